package com.lorlano.poweradapters.data.kotlin;

public final class R {
    private R() {
    }

    public static final class animator {
        public static int data_layout_default_in = 0x7f020000;
        public static int data_layout_default_out = 0x7f020001;

        private animator() {
        }
    }

    public static final class attr {
        public static int animationsEnabled = 0x7f04003b;
        public static int animatorIn = 0x7f04003c;
        public static int animatorOut = 0x7f04003d;
        public static int contentView = 0x7f04016c;
        public static int data_layout_animationsEnabled = 0x7f040195;
        public static int data_layout_animatorIn = 0x7f040196;
        public static int data_layout_animatorOut = 0x7f040197;
        public static int data_layout_componentVisibilityWhenHidden = 0x7f040198;
        public static int emptyView = 0x7f0401d9;
        public static int errorView = 0x7f0401f1;
        public static int layout_component = 0x7f0402c5;
        public static int loadingView = 0x7f040320;

        private attr() {
        }
    }

    public static final class id {
        public static int content = 0x7f090149;
        public static int empty = 0x7f0901e4;
        public static int error = 0x7f0901f2;
        public static int gone = 0x7f090257;
        public static int invisible = 0x7f0902bd;
        public static int loading = 0x7f0902f5;
        public static int none = 0x7f0903a2;

        private id() {
        }
    }

    public static final class layout {
        public static int power_adapters_divider_adapter_wrapper = 0x7f0c0146;

        private layout() {
        }
    }

    public static final class styleable {
        public static int[] DataLayout = { 0x7f04003b, 0x7f04003c, 0x7f04003d, 0x7f04016c, 0x7f040195, 0x7f040196, 0x7f040197, 0x7f040198, 0x7f0401d9, 0x7f0401f1, 0x7f040320 };

        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#animationsEnabled}
         * attribute's value can be found in the {@link #DataLayout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:animationsEnabled
         */
        public static int DataLayout_animationsEnabled = 0;
        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#animatorIn}
         * attribute's value can be found in the {@link #DataLayout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:animatorIn
         */
        public static int DataLayout_animatorIn = 1;
        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#animatorOut}
         * attribute's value can be found in the {@link #DataLayout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:animatorOut
         */
        public static int DataLayout_animatorOut = 2;
        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#contentView}
         * attribute's value can be found in the {@link #DataLayout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:contentView
         */
        public static int DataLayout_contentView = 3;
        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#data_layout_animationsEnabled}
         * attribute's value can be found in the {@link #DataLayout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:data_layout_animationsEnabled
         */
        public static int DataLayout_data_layout_animationsEnabled = 4;
        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#data_layout_animatorIn}
         * attribute's value can be found in the {@link #DataLayout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:data_layout_animatorIn
         */
        public static int DataLayout_data_layout_animatorIn = 5;
        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#data_layout_animatorOut}
         * attribute's value can be found in the {@link #DataLayout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:data_layout_animatorOut
         */
        public static int DataLayout_data_layout_animatorOut = 6;
        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#data_layout_componentVisibilityWhenHidden}
         * attribute's value can be found in the {@link #DataLayout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:data_layout_componentVisibilityWhenHidden
         */
        public static int DataLayout_data_layout_componentVisibilityWhenHidden = 7;
        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#emptyView}
         * attribute's value can be found in the {@link #DataLayout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:emptyView
         */
        public static int DataLayout_emptyView = 8;
        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#errorView}
         * attribute's value can be found in the {@link #DataLayout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:errorView
         */
        public static int DataLayout_errorView = 9;
        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#loadingView}
         * attribute's value can be found in the {@link #DataLayout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:loadingView
         */
        public static int DataLayout_loadingView = 10;
        public static int[] DataLayout_Layout = { 0x7f0402c5 };
        /**
         * <p>This symbol is the offset where the {@link com.lorlano.poweradapters.data.kotlin.R.attr#layout_component}
         * attribute's value can be found in the {@link #DataLayout_Layout} array.
         *
         * @attr name com.lorlano.poweradapters.data.kotlin:layout_component
         */
        public static int DataLayout_Layout_layout_component = 0;

        private styleable() {
        }
    }
}

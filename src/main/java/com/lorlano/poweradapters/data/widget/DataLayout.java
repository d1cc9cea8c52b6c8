package com.lorlano.poweradapters.data.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlano.poweradapters.data.Data;
import com.lorlano.poweradapters.data.internal.DataWatcher;
import com.lorlano.poweradapters.data.kotlin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A FrameLayout whose children each show one state of its {@link Data}: the content, the empty state, loading or an
 * error. A child names its state with {@code app:layout_component} (content, empty, loading, error, or none for a
 * child this layout leaves alone); a child without it is content. The datas are watched, and so loaded, while this
 * layout is attached to a window.
 */
public class DataLayout extends FrameLayout {

    public enum Component {
        CONTENT, EMPTY, LOADING, ERROR
    }

    /**
     * Decides whether a component is shown, given whether all datas are empty, whether any is loading, and whether
     * an error is pending.
     */
    public interface VisibilityPolicy {
        boolean isVisible(@NonNull Component component, boolean empty, boolean loading, boolean error);
    }

    /**
     * Turns an error into the text of an error child that is a TextView.
     */
    public interface ErrorFormatter {
        @Nullable
        CharSequence format(@NonNull Context context, @NonNull Throwable error);
    }

    /**
     * Loading shows only while there is nothing else to show, and an error only once loading has stopped.
     */
    public static final VisibilityPolicy DEFAULT_VISIBILITY_POLICY = (component, empty, loading, error) -> {
        switch (component) {
            case CONTENT:
                return !empty;
            case EMPTY:
                return empty && !loading && !error;
            case LOADING:
                return empty && loading;
            default:
                return empty && !loading && error;
        }
    };

    private final ArrayList<Data<?>> mDatas = new ArrayList<>();
    private VisibilityPolicy mVisibilityPolicy = DEFAULT_VISIBILITY_POLICY;
    private ErrorFormatter mErrorFormatter = (context, error) -> error.getMessage();
    @Nullable
    private Throwable mError;

    private final DataWatcher mWatcher = new DataWatcher() {
        @Override
        protected void onDataChange() {
            updateViews();
        }

        @Override
        protected void onDataLoadingChange() {
            // A new load replaces the outcome of the last one.
            if (isLoading()) {
                mError = null;
            }
            updateViews();
        }

        @Override
        protected void onDataError(@NonNull Throwable throwable) {
            mError = throwable;
            updateViews();
        }
    };

    public DataLayout(@NonNull Context context) {
        super(context);
    }

    public DataLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DataLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(@Nullable Data<?> data) {
        setDatas(data != null ? Collections.singletonList(data) : Collections.emptyList());
    }

    @Nullable
    public Data<?> getData() {
        return mDatas.isEmpty() ? null : mDatas.get(0);
    }

    public void setDatas(@NonNull Data<?>... datas) {
        setDatas(Arrays.asList(datas));
    }

    public void setDatas(@NonNull Iterable<? extends Data<?>> datas) {
        mDatas.clear();
        for (Data<?> data : datas) {
            if (!mDatas.contains(data)) {
                mDatas.add(data);
            }
        }
        mError = null;
        mWatcher.setDatas(mDatas);
        updateViews();
    }

    @NonNull
    public List<Data<?>> getDatas() {
        return Collections.unmodifiableList(new ArrayList<>(mDatas));
    }

    public void addData(@NonNull Data<?> data) {
        ArrayList<Data<?>> datas = new ArrayList<>(mDatas);
        datas.add(data);
        setDatas(datas);
    }

    public void removeData(@NonNull Data<?> data) {
        ArrayList<Data<?>> datas = new ArrayList<>(mDatas);
        datas.remove(data);
        setDatas(datas);
    }

    @NonNull
    public VisibilityPolicy getVisibilityPolicy() {
        return mVisibilityPolicy;
    }

    public void setVisibilityPolicy(@NonNull VisibilityPolicy visibilityPolicy) {
        mVisibilityPolicy = visibilityPolicy;
        updateViews();
    }

    public void setErrorFormatter(@NonNull ErrorFormatter errorFormatter) {
        mErrorFormatter = errorFormatter;
        updateViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mWatcher.setEnabled(true);
        updateViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        mWatcher.setEnabled(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateViews();
    }

    private boolean isLoading() {
        for (Data<?> data : mDatas) {
            if (data.isLoading()) {
                return true;
            }
        }
        return false;
    }

    private void updateViews() {
        boolean empty = true;
        for (Data<?> data : mDatas) {
            if (data.size() > 0) {
                empty = false;
            }
        }
        boolean loading = isLoading();
        boolean error = mError != null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Component component = ((LayoutParams) child.getLayoutParams()).component;
            if (component == null) {
                continue;
            }
            boolean visible = mVisibilityPolicy.isVisible(component, empty, loading, error);
            child.setVisibility(visible ? VISIBLE : GONE);
            if (component == Component.ERROR && visible && mError != null && child instanceof TextView) {
                ((TextView) child).setText(mErrorFormatter.format(getContext(), mError));
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /**
         * Null for a child this layout leaves alone.
         */
        @Nullable
        public Component component = Component.CONTENT;

        public LayoutParams(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DataLayout_Layout);
            try {
                // The attribute's values: none 0, content 1, empty 2, loading 3, error 4.
                int value = a.getInt(R.styleable.DataLayout_Layout_layout_component, 1);
                component = value == 0 ? null : Component.values()[value - 1];
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(@NonNull ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                component = ((LayoutParams) source).component;
            }
        }
    }
}

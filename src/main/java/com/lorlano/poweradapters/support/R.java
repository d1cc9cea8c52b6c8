package com.lorlano.poweradapters.support;

public final class R
{
    private R() {
    }

    public static final class attr
    {
        public static int alpha = 2130968626;
        public static int font = 2130969145;
        public static int fontProviderAuthority = 2130969147;
        public static int fontProviderCerts = 2130969148;
        public static int fontProviderFetchStrategy = 2130969150;
        public static int fontProviderFetchTimeout = 2130969151;
        public static int fontProviderPackage = 2130969152;
        public static int fontProviderQuery = 2130969153;
        public static int fontStyle = 2130969155;
        public static int fontVariationSettings = 2130969156;
        public static int fontWeight = 2130969157;
        public static int ttcIndex = 2130969936;

        private attr() {
        }
    }

    public static final class color
    {
        public static int notification_action_color_filter = 2131100567;
        public static int notification_icon_bg_color = 2131100568;
        public static int ripple_material_light = 2131100590;
        public static int secondary_text_default_material_light = 2131100607;

        private color() {
        }
    }

    public static final class dimen
    {
        public static int compat_button_inset_horizontal_material = 2131165298;
        public static int compat_button_inset_vertical_material = 2131165299;
        public static int compat_button_padding_horizontal_material = 2131165300;
        public static int compat_button_padding_vertical_material = 2131165301;
        public static int compat_control_corner_material = 2131165302;
        public static int compat_notification_large_icon_max_height = 2131165303;
        public static int compat_notification_large_icon_max_width = 2131165304;
        public static int notification_action_icon_size = 2131166075;
        public static int notification_action_text_size = 2131166076;
        public static int notification_big_circle_margin = 2131166077;
        public static int notification_content_margin_start = 2131166078;
        public static int notification_large_icon_height = 2131166079;
        public static int notification_large_icon_width = 2131166080;
        public static int notification_main_column_padding_top = 2131166081;
        public static int notification_media_narrow_margin = 2131166082;
        public static int notification_right_icon_size = 2131166083;
        public static int notification_right_side_padding_top = 2131166084;
        public static int notification_small_icon_background_padding = 2131166085;
        public static int notification_small_icon_size_as_large = 2131166086;
        public static int notification_subtext_size = 2131166087;
        public static int notification_top_pad = 2131166088;
        public static int notification_top_pad_large_text = 2131166089;

        private dimen() {
        }
    }

    public static final class drawable
    {
        public static int notification_action_background = 2131231158;
        public static int notification_bg = 2131231159;
        public static int notification_bg_low = 2131231160;
        public static int notification_bg_low_normal = 2131231161;
        public static int notification_bg_low_pressed = 2131231162;
        public static int notification_bg_normal = 2131231163;
        public static int notification_bg_normal_pressed = 2131231164;
        public static int notification_icon_background = 2131231165;
        public static int notification_template_icon_bg = 2131231167;
        public static int notification_template_icon_low_bg = 2131231168;
        public static int notification_tile_bg = 2131231169;
        public static int notify_panel_notification_icon_bg = 2131231170;

        private drawable() {
        }
    }

    public static final class id
    {
        public static int action_container = 2131296321;
        public static int action_divider = 2131296323;
        public static int action_image = 2131296324;
        public static int action_text = 2131296332;
        public static int actions = 2131296333;
        public static int async = 2131296413;
        public static int blocking = 2131296433;
        public static int chronometer = 2131296554;
        public static int forever = 2131296826;
        public static int icon = 2131296907;
        public static int icon_group = 2131296909;
        public static int info = 2131296949;
        public static int italic = 2131296961;
        public static int line1 = 2131297002;
        public static int line3 = 2131297007;
        public static int normal = 2131297187;
        public static int notification_background = 2131297194;
        public static int notification_main_column = 2131297195;
        public static int notification_main_column_container = 2131297196;
        public static int right_icon = 2131297381;
        public static int right_side = 2131297382;
        public static int tag_transition_group = 2131297590;
        public static int tag_unhandled_key_event_manager = 2131297591;
        public static int tag_unhandled_key_listeners = 2131297592;
        public static int text = 2131297598;
        public static int text2 = 2131297599;
        public static int time = 2131297621;
        public static int title = 2131297624;

        private id() {
        }
    }

    public static final class integer
    {
        public static int status_bar_notification_info_maxnum = 2131361862;

        private integer() {
        }
    }

    public static final class layout
    {
        public static int notification_action = 2131493145;
        public static int notification_action_tombstone = 2131493146;
        public static int notification_template_custom_big = 2131493147;
        public static int notification_template_icon_group = 2131493148;
        public static int notification_template_part_chronometer = 2131493149;
        public static int notification_template_part_time = 2131493150;
        public static int power_adapters_divider_adapter_wrapper = 2131493190;

        private layout() {
        }
    }

    public static final class string
    {
        public static int status_bar_notification_info_overflow = 2131953271;

        private string() {
        }
    }

    public static final class style
    {
        public static int TextAppearance_Compat_Notification = 2132017745;
        public static int TextAppearance_Compat_Notification_Info = 2132017746;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017747;
        public static int TextAppearance_Compat_Notification_Time = 2132017748;
        public static int TextAppearance_Compat_Notification_Title = 2132017749;
        public static int Widget_Compat_NotificationActionContainer = 2132018131;
        public static int Widget_Compat_NotificationActionText = 2132018132;

        private style() {
        }
    }

    public static final class styleable
    {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968626, 2130969265};
        public static int[] FontFamily = {2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969145, 2130969155, 2130969156, 2130969157, 2130969936};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}

package com.dalrenex.marvin.map;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int maps_active_route_fill = 2131100335;
        public static int maps_active_route_stroke = 2131100336;
        public static int maps_aircraft_shadow_color = 2131100338;
        public static int maps_dtk_highlight = 2131100339;
        public static int maps_traffic_icon_label_color = 2131100340;
        public static int maps_traffic_route_colour = 2131100341;
        public static int maps_traffic_route_marker_outer = 2131100342;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int map_crosshair_dash_size = 2131165792;
        public static int map_crosshair_stroke_width = 2131165793;
        public static int map_dashboard_width = 2131165794;
        public static int map_overscroll_padding = 2131165795;
        public static int map_toggle_drawer_corner_radius = 2131165796;
        public static int map_toggle_drawer_icon_size = 2131165797;
        public static int map_toggle_drawer_item_corner_radius = 2131165798;
        public static int map_toggle_drawer_item_padding = 2131165799;
        public static int map_toggle_drawer_margin = 2131165800;
        public static int map_toggle_ripple_corner_radius = 2131165801;
        public static int map_toggle_ripple_padding = 2131165802;
        public static int map_touch_hit_zone = 2131165803;
        public static int map_touch_search_zone = 2131165804;
        public static int maps_aircraft_range_ring_width = 2131165805;
        public static int maps_aircraft_shadow_displacement = 2131165806;
        public static int maps_dtk_highlight_width = 2131165807;
        public static int maps_dtk_line_width = 2131165808;
        public static int maps_long_press_touch_slop = 2131165809;
        public static int maps_marker_font_size = 2131165810;
        public static int maps_marker_text_bg_radius = 2131165811;
        public static int maps_marker_text_padding = 2131165812;
        public static int maps_placemark_font_size = 2131165813;
        public static int maps_placemark_icon_size = 2131165814;
        public static int maps_placemark_stroke_width = 2131165815;
        public static int maps_placemark_text_bg_radius = 2131165816;
        public static int maps_placemark_text_padding = 2131165817;
        public static int maps_placemark_wind_barb_stroke_width = 2131165818;
        public static int maps_placemark_wind_barb_unit_size = 2131165819;
        public static int maps_rocket_box_corner_radius = 2131165820;
        public static int maps_rocket_box_stroke_width = 2131165821;
        public static int maps_rocket_box_text_size = 2131165822;
        public static int maps_rocket_box_waypoint_padding = 2131165823;
        public static int maps_route_line_inner_width = 2131165824;
        public static int maps_route_line_outer_width = 2131165825;
        public static int maps_route_marker_inner_radius = 2131165826;
        public static int maps_route_marker_outer_radius = 2131165827;
        public static int maps_traffic_icon_flight_level_selected_font_size = 2131165828;
        public static int maps_traffic_icon_flight_level_unselected_font_size = 2131165829;
        public static int maps_traffic_icon_label_selected_font_size = 2131165830;
        public static int maps_traffic_icon_label_unselected_font_size = 2131165831;
        public static int maps_traffic_icon_speed_selected_font_size = 2131165832;
        public static int maps_traffic_icon_text_padding = 2131165833;
        public static int maps_traffic_route_line_inner_width = 2131165834;
        public static int maps_traffic_route_line_outer_width = 2131165835;
        public static int maps_traffic_route_marker_inner_radius = 2131165836;
        public static int maps_traffic_route_marker_outer_radius = 2131165837;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int map_kml_placemark = 2131231089;
        public static int map_overlay_background = 2131231090;
        public static int map_toggle_drawer_ripple = 2131231091;
    }

    public static final class id {
        private id() {
        }

        public static int map_view_double_tap_zooming = 2131297051;
    }

    public static final class style {
        private style() {
        }

        public static int MapToggleDrawerItem = 2132017516;
    }
}

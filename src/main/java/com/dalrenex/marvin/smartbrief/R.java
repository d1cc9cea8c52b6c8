package com.dalrenex.marvin.smartbrief;

public final class R {
  private R() {}

  public static final class color {
    public static int sb_area_header_bg = 2131100594;

    public static int sb_area_header_text = 2131100595;

    public static int sb_details_card_bg = 2131100596;

    public static int sb_details_notam_item_background = 2131100597;

    public static int sb_details_weather_item_background = 2131100598;

    public static int sb_details_weather_item_border = 2131100599;

    public static int sb_notam_ai_button = 2131100600;

    public static int sb_notam_hidden_button = 2131100601;

    public static int sb_notam_star_button = 2131100602;

    public static int sb_plain_text_button = 2131100603;

    public static int sb_time_button_background = 2131100604;

    public static int sb_time_button_text = 2131100605;

    public static int smartbrief_route_marker_inner = 2131100612;

    public static int smartbrief_route_marker_outer = 2131100613;

    private color() {}
  }

  public static final class dimen {
    public static int sb_details_padding_inside = 2131166104;

    public static int sb_details_padding_outside = 2131166105;

    public static int sb_details_padding_vertical = 2131166106;

    public static int sb_direction_arrow_radius = 2131166107;

    public static int sb_direction_arrow_stroke_width = 2131166108;

    public static int sb_gpwt_control_layout_max_height = 2131166109;

    public static int sb_location_radius = 2131166110;

    public static int smartbrief_details_sheet_corners = 2131166120;

    public static int smartbrief_details_sheet_margin = 2131166121;

    public static int smartbrief_location_label_text_size = 2131166122;

    public static int smartbrief_location_stroke_width = 2131166123;

    public static int smartbrief_rounded_corners = 2131166124;

    public static int smartbrief_route_line_width = 2131166125;

    public static int smartbrief_route_marker_radius = 2131166126;

    public static int smartbrief_route_marker_stroke_width = 2131166127;

    private dimen() {}
  }

  public static final class drawable {
    public static int drag_handle = 2131230916;

    public static int ic_amendment = 2131230929;

    public static int ic_bird = 2131230934;

    public static int ic_blast = 2131230935;

    public static int ic_charts = 2131230948;

    public static int ic_cloud_icing_turb = 2131230962;

    public static int ic_cloud_icing_turb_if_room = 2131230963;

    public static int ic_crane = 2131230964;

    public static int ic_drone = 2131230973;

    public static int ic_freezing_level = 2131230981;

    public static int ic_gaf_mode = 2131230984;

    public static int ic_ifr = 2131230993;

    public static int ic_jet = 2131230998;

    public static int ic_layers = 2131231001;

    public static int ic_lightaircraft = 2131231002;

    public static int ic_notam = 2131231019;

    public static int ic_prohibited = 2131231035;

    public static int ic_restricted = 2131231040;

    public static int ic_runway_closed = 2131231042;

    public static int ic_star = 2131231050;

    public static int ic_star_border = 2131231051;

    public static int ic_thumb_down = 2131231054;

    public static int ic_tower = 2131231056;

    public static int ic_translate = 2131231060;

    public static int ic_tree = 2131231061;

    public static int ic_vis_weather = 2131231063;

    public static int ic_vis_weather_if_room = 2131231064;

    public static int ic_weather = 2131231067;

    public static int ic_wind_turbine = 2131231071;

    public static int sb_label_bg = 2131231197;

    public static int sb_notam_star_button = 2131231198;

    public static int sb_time_button_bg = 2131231199;

    public static int sb_time_button_left_bg = 2131231200;

    public static int sb_time_button_right_bg = 2131231201;

    public static int weather_cyclone = 2131231247;

    public static int weather_low = 2131231248;

    private drawable() {}
  }

  public static final class id {
    public static int activationTimeView = 2131296336;

    public static int aiButton = 2131296368;

    public static int aiWarningView = 2131296369;

    public static int airworkButton = 2131296389;

    public static int altitudeTxt = 2131296398;

    public static int altitudeView = 2131296399;

    public static int altitude_slider = 2131296400;

    public static int areaName = 2131296411;

    public static int birdButton = 2131296431;

    public static int buttonBarrier = 2131296518;

    public static int cardView = 2131296530;

    public static int chartsButton = 2131296543;

    public static int closeButton = 2131296564;

    public static int cloudIceTurb = 2131296566;

    public static int cloudTitle = 2131296567;

    public static int column_divider = 2131296572;

    public static int conditions_group = 2131296574;

    public static int currentTimeTxt = 2131296608;

    public static int detailsRecyclerView = 2131296650;

    public static int detailsView = 2131296651;

    public static int details_container = 2131296652;

    public static int documentAmendmentsButton = 2131296680;

    public static int droneButton = 2131296701;

    public static int editButton = 2131296714;

    public static int emptyView = 2131296741;

    public static int endDragHandle = 2131296748;

    public static int forecastDescription = 2131296824;

    public static int forecastGroup = 2131296825;

    public static int freezeLevelIcon = 2131296834;

    public static int freezeLevelLabel = 2131296835;

    public static int freezeLevelTxt = 2131296836;

    public static int freezeSection = 2131296837;

    public static int fullscreenButton = 2131296840;

    public static int gafButton = 2131296842;

    public static int gafModeContentLayout = 2131296844;

    public static int gafModeScrollView = 2131296845;

    public static int gafModeToggleDrawer = 2131296846;

    public static int gpwtButton = 2131296857;

    public static int gpwtModeContentLayout = 2131296858;

    public static int gpwtModeToggleDrawer = 2131296859;

    public static int headingView = 2131296870;

    public static int hiddenButton = 2131296875;

    public static int hideButton = 2131296878;

    public static int iconView = 2131296908;

    public static int ifrButton = 2131296912;

    public static int infoButton = 2131296950;

    public static int infoView = 2131296951;

    public static int insetContentContainer = 2131296954;

    public static int issuedAtView = 2131296960;

    public static int lastDataUpdate = 2131296989;

    public static int lastDataUpdateCheck = 2131296990;

    public static int left_guide = 2131296998;

    public static int loading = 2131297013;

    public static int map_container = 2131297048;

    public static int maxAltitudeTxt = 2131297078;

    public static int maxTimeTxt = 2131297079;

    public static int minAltitudeTxt = 2131297093;

    public static int minTimeTxt = 2131297094;

    public static int modeToggleDrawer = 2131297096;

    public static int notamButton = 2131297189;

    public static int notamModeContentDivider = 2131297190;

    public static int notamModeContentLayout = 2131297191;

    public static int notamModeScrollView = 2131297192;

    public static int notamModeToggleDrawer = 2131297193;

    public static int obstacleButton = 2131297198;

    public static int pdfButton = 2131297261;

    public static int plainTextButton = 2131297276;

    public static int planButton = 2131297277;

    public static int preFlightAttribution = 2131297315;

    public static int progress = 2131297331;

    public static int refreshButton = 2131297363;

    public static int restrictedButton = 2131297374;

    public static int right_guide = 2131297380;

    public static int sbModeContentDivider = 2131297406;

    public static int sbModeContentLayout = 2131297407;

    public static int sbModeScrollView = 2131297408;

    public static int selectedTimeTxt = 2131297447;

    public static int significantWeatherButton = 2131297504;

    public static int sliderView = 2131297513;

    public static int starButton = 2131297538;

    public static int subtitleView = 2131297564;

    public static int surfaceVis = 2131297574;

    public static int surfaceVisTitle = 2131297575;

    public static int text_content = 2131297608;

    public static int timeline_slider = 2131297623;

    public static int title = 2131297624;

    public static int titleTxt = 2131297629;

    public static int titleView = 2131297630;

    public static int topBarrier = 2131297638;

    public static int topDragHandle = 2131297641;

    public static int top_barrier = 2131297648;

    public static int top_guide = 2131297649;

    public static int translateButton = 2131297676;

    private id() {}
  }

  public static final class integer {
    public static int sb_altitude_slider_scale_visibility = 2131361860;

    private integer() {}
  }

  public static final class layout {
    public static int sb_altitude_slider = 2131493210;

    public static int sb_details_area = 2131493211;

    public static int sb_details_feature = 2131493212;

    public static int sb_details_fragment = 2131493213;

    public static int sb_details_notam = 2131493214;

    public static int sb_details_restricted_area = 2131493215;

    public static int sb_details_row = 2131493216;

    public static int sb_details_sig_weather = 2131493217;

    public static int sb_details_text_block = 2131493218;

    public static int sb_details_weather = 2131493219;

    public static int sb_gaf_mode_toggle_drawer = 2131493220;

    public static int sb_gpwt_mode_toggle_drawer = 2131493221;

    public static int sb_info_view = 2131493222;

    public static int sb_map_fragment = 2131493223;

    public static int sb_mode_toggle_drawer = 2131493224;

    public static int sb_notam_mode_toggle_drawer = 2131493225;

    public static int sb_time_slider = 2131493226;

    public static int sb_time_slider_forecast_button = 2131493227;

    public static int smart_brief_fragment = 2131493240;

    private layout() {}
  }

  public static final class string {
    public static int better_notams_multiple_placemark_label = 2131951758;

    public static int brief = 2131951786;

    public static int d_ft = 2131951906;

    public static int data_last_checked = 2131951908;

    public static int data_updated = 2131951910;

    public static int error_rendering_significant_weather = 2131952068;

    public static int feature_type_cold_front = 2131952120;

    public static int feature_type_cyclone = 2131952121;

    public static int feature_type_cyclone_severe = 2131952122;

    public static int feature_type_low = 2131952123;

    public static int feature_type_trough = 2131952124;

    public static int feature_type_unknown = 2131952125;

    public static int gaf_periods = 2131952445;

    public static int gpwt_periods = 2131952456;

    public static int heading_format = 2131952464;

    public static int layers_dialog_background = 2131952779;

    public static int layers_dialog_gaf = 2131952780;

    public static int layers_dialog_sigmet = 2131952781;

    public static int layers_dialog_title = 2131952782;

    public static int notam_ai_text_warning = 2131953005;

    public static int notam_periods = 2131953007;

    public static int notam_radius_format = 2131953008;

    public static int notam_span_format = 2131953009;

    public static int notam_title_format = 2131953010;

    public static int notams_and_airspaces = 2131953011;

    public static int notams_for_plan = 2131953012;

    public static int remarks = 2131953154;

    public static int selected_location_no_notam_or_airspace_text = 2131953192;

    public static int selected_location_no_weather_text = 2131953193;

    public static int selected_location_notams_title = 2131953194;

    public static int selected_misc_notams_title = 2131953195;

    public static int show_gaf = 2131953218;

    public static int show_gpwt = 2131953219;

    public static int sigmet = 2131953233;

    public static int significant_weather = 2131953249;

    public static int standard_inclusions = 2131953262;

    public static int weather_issued_format_long = 2131953400;

    public static int weather_issued_format_short = 2131953401;

    private string() {}
  }

  public static final class style {
    public static int SmartBriefDetails = 2132017686;

    public static int SmartBriefDetailsItem = 2132017687;

    public static int SmartBriefDetailsItem_Notam = 2132017688;

    public static int SmartBriefDetailsItem_SignificantWeather = 2132017689;

    private style() {}
  }
}

package com.dalrenex.marvin;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int button_scale_down=2130771994;

    public static int button_scale_up=2130771995;

    public static int modal_dialog_slide_down=2130772013;

    public static int modal_dialog_slide_up=2130772014;

    public static int slide_in_from_left=2130772022;

    public static int slide_in_from_right=2130772023;

    public static int slide_out_to_left=2130772024;

    public static int slide_out_to_right=2130772025;
  }

  public static final class array {
    private array() {}

    public static int flight_hud_items=2130903041;

    public static int regular_hud_items=2130903043;
  }

  public static final class attr {
    private attr() {}

    public static int backgroundColor=2130968658;

    public static int backgroundProgressColor=2130968664;

    public static int description=2130968998;

    public static int dialogTitle=2130969009;

    public static int emptyDescription=2130969048;

    public static int foregroundProgressColor=2130969161;

    public static int helpText=2130969183;

    public static int icon=2130969202;

    public static int message=2130969467;

    public static int noPresetsInstructions=2130969538;

    public static int otherColor=2130969551;

    public static int rwyColor=2130969637;

    public static int timeEnabled=2130969881;

    public static int title=2130969885;
  }

  public static final class color {
    private color() {}

    public static int airspace_entry_status_background_null=2131099675;

    public static int airspace_entry_status_background_ra1=2131099676;

    public static int airspace_entry_status_background_ra2=2131099677;

    public static int airspace_entry_status_background_ra3=2131099678;

    public static int airspace_entry_status_background_unknown=2131099679;

    public static int airspace_entry_status_foreground_null=2131099680;

    public static int airspace_entry_status_foreground_ra1=2131099681;

    public static int airspace_entry_status_foreground_ra2=2131099682;

    public static int airspace_entry_status_foreground_ra3=2131099683;

    public static int airspace_entry_status_text_deactive=2131099684;

    public static int airspace_entry_status_text_unknown=2131099685;

    public static int airspace_info_view_background=2131099686;

    public static int airspace_info_view_class_background_a=2131099687;

    public static int airspace_info_view_class_background_default=2131099688;

    public static int airspaces_overlay_fill_deactive=2131099689;

    public static int airspaces_overlay_fill_null=2131099690;

    public static int airspaces_overlay_fill_ra1=2131099691;

    public static int airspaces_overlay_fill_ra2=2131099692;

    public static int airspaces_overlay_fill_ra3=2131099693;

    public static int airspaces_overlay_restricted_overlay_stroke=2131099694;

    public static int airspaces_overlay_restricted_tile_source_fill=2131099695;

    public static int highlighted_item_background=2131099850;

    public static int hud_extra_value_colour=2131099853;

    public static int hud_normal_value_colour=2131099854;

    public static int hud_simulated_value_colour=2131099855;

    public static int ic_launcher_background=2131099856;

    public static int ic_launcher_foreground=2131099857;

    public static int ruler_background=2131100591;

    public static int ruler_label_background=2131100592;

    public static int ruler_thin_line=2131100593;
  }

  public static final class dimen {
    private dimen() {}

    public static int airspace_entry_stroke_width_null=2131165265;

    public static int airspace_entry_stroke_width_ra1=2131165266;

    public static int airspace_entry_stroke_width_ra2=2131165267;

    public static int airspace_entry_stroke_width_ra3=2131165268;

    public static int airspace_entry_stroke_width_unknown=2131165269;

    public static int airspace_info_view_corner_radius=2131165270;

    public static int airspaces_overlay_restricted_overlay_stroke_width=2131165271;

    public static int camera_toggle_min_width=2131165275;

    public static int camera_toggle_text_size=2131165276;

    public static int circular_progress_view_stroke_width_default=2131165280;

    public static int closest_waypoint_action_padding=2131165282;

    public static int closest_waypoint_action_size=2131165283;

    public static int closest_waypoint_icon_runway_stroke_width=2131165284;

    public static int closest_waypoint_icon_size=2131165285;

    public static int closest_waypoint_pill_horizontal_padding=2131165286;

    public static int closest_waypoint_pill_text_size=2131165287;

    public static int closest_waypoint_pill_vertical_padding=2131165288;

    public static int closest_waypoint_showcase_icon_runway_stroke_width=2131165289;

    public static int closest_waypoint_showcase_icon_runway_text_border=2131165290;

    public static int closest_waypoint_showcase_icon_runway_text_padding=2131165291;

    public static int closest_waypoint_showcase_icon_runway_text_size=2131165292;

    public static int closest_waypoint_showcase_icon_size=2131165293;

    public static int closest_waypoint_showcase_windsock_size=2131165294;

    public static int closest_waypoint_small_text_size=2131165295;

    public static int closest_waypoint_text_size=2131165296;

    public static int closest_waypoint_weather_camera_image_size=2131165297;

    public static int form_divider_thickness=2131165370;

    public static int form_help_dialog_padding=2131165371;

    public static int form_input_padding=2131165372;

    public static int form_row_padding=2131165373;

    public static int form_section_padding=2131165374;

    public static int hud_arc_arrow_length=2131165383;

    public static int hud_arc_arrow_stroke_width=2131165384;

    public static int hud_arc_dash_length=2131165385;

    public static int hud_arc_stroke_width=2131165386;

    public static int hud_arc_text_size=2131165387;

    public static int hud_arc_title_text_size=2131165388;

    public static int hud_cancel_button_size=2131165389;

    public static int hud_hsi_indicator_stroke_width=2131165390;

    public static int hud_hsi_ship_stroke_width=2131165391;

    public static int hud_view_button_text_size=2131165392;

    public static int hud_view_height=2131165393;

    public static int hud_view_padding=2131165394;

    public static int hud_view_small_value_text_size=2131165395;

    public static int hud_view_title_text_size=2131165396;

    public static int hud_view_value_text_size=2131165397;

    public static int integration_icon_size=2131165398;

    public static int integration_summary_text_size=2131165399;

    public static int list_item_padding=2131165403;

    public static int pdf_delegate_view_page_margin=2131166090;

    public static int range_ring_colour_button_size=2131166092;

    public static int ruler_cancel_distance_threshold=2131166101;

    public static int ruler_label_width=2131166102;

    public static int ruler_vertical_offset=2131166103;

    public static int scratchpad_button_margin=2131166111;

    public static int scratchpad_button_size=2131166112;

    public static int scratchpad_preview_height=2131166113;

    public static int scratchpad_preview_item_margin=2131166114;

    public static int scratchpad_preview_long_side=2131166115;

    public static int scratchpad_preview_recycler_size=2131166116;

    public static int scratchpad_preview_small_side=2131166117;

    public static int scratchpad_preview_width=2131166118;

    public static int waypoint_action_internal_margin=2131166142;
  }

  public static final class drawable {
    private drawable() {}

    public static int active_leg_bg=2131230846;

    public static int active_leg_bottom=2131230847;

    public static int active_leg_top=2131230848;

    public static int add_to_plan=2131230849;

    public static int airspace_entry_view_ra_status=2131230850;

    public static int airspace_info_view_bottom_block_background=2131230851;

    public static int airspace_info_view_top_tab_background=2131230852;

    public static int alpha_button=2131230853;

    public static int close_button=2131230904;

    public static int closest_waypoint_pill_background_solid=2131230905;

    public static int closest_waypoint_pill_background_transparent=2131230906;

    public static int direct_to=2131230913;

    public static int features_devtools_bubble_background=2131230918;

    public static int features_devtools_bubble_foreground=2131230919;

    public static int features_devtools_icon=2131230920;

    public static int hud_accuracy_indicator=2131230921;

    public static int ic_action_timer=2131230925;

    public static int ic_action_timer_off=2131230926;

    public static int ic_air_route=2131230927;

    public static int ic_airplane=2131230928;

    public static int ic_arrow_back=2131230930;

    public static int ic_brief_case_empty_plan=2131230937;

    public static int ic_briefcase=2131230938;

    public static int ic_clean=2131230955;

    public static int ic_cloud_download=2131230961;

    public static int ic_crosshairs=2131230965;

    public static int ic_delete=2131230968;

    public static int ic_drop_waypoint=2131230974;

    public static int ic_flight_land=2131230977;

    public static int ic_flight_takeoff=2131230978;

    public static int ic_gps=2131230985;

    public static int ic_grounded=2131230990;

    public static int ic_import_export=2131230994;

    public static int ic_invert_plan=2131230997;

    public static int ic_launcher_foreground=2131231000;

    public static int ic_map=2131231007;

    public static int ic_map_minus=2131231008;

    public static int ic_map_plus=2131231009;

    public static int ic_misc=2131231014;

    public static int ic_option_bearing=2131231020;

    public static int ic_option_circle=2131231021;

    public static int ic_option_hud=2131231022;

    public static int ic_outline_lock=2131231023;

    public static int ic_outline_lock_open=2131231024;

    public static int ic_pause=2131231025;

    public static int ic_plan_sequencer=2131231031;

    public static int ic_plan_sheet=2131231032;

    public static int ic_pre_flight=2131231033;

    public static int ic_radar=2131231036;

    public static int ic_recenter=2131231037;

    public static int ic_runways=2131231043;

    public static int ic_sd_card=2131231045;

    public static int ic_select_all=2131231047;

    public static int ic_storage=2131231052;

    public static int ic_test=2131231053;

    public static int ic_toggle_on=2131231055;

    public static int ic_traffic_button_icon=2131231057;

    public static int ic_traffic_button_icon_transmitting=2131231058;

    public static int ic_traffic_button_icon_transmitting2=2131231059;

    public static int ic_weather=2131231067;

    public static int ic_wifi_1=2131231068;

    public static int ic_wifi_2=2131231069;

    public static int ic_wifi_3=2131231070;

    public static int launch_screen=2131231074;

    public static int lightning_bolt=2131231075;

    public static int logo=2131231076;

    public static int map_hud_background=2131231088;

    public static int naips_ic_air=2131231148;

    public static int naips_ic_error=2131231149;

    public static int naips_ic_gaf=2131231150;

    public static int naips_ic_page=2131231151;

    public static int naips_ic_text=2131231152;

    public static int naips_ic_volcanic=2131231153;

    public static int naips_ic_warning=2131231154;

    public static int plan_cancelled=2131231176;

    public static int plan_draft=2131231177;

    public static int plan_filed=2131231178;

    public static int plan_row_activatable_border=2131231179;

    public static int powered_by_aeropath_nz=2131231180;

    public static int remove_from_plan=2131231187;

    public static int ruler_background=2131231194;

    public static int ruler_dot=2131231195;

    public static int ruler_label_background=2131231196;

    public static int traffic_button_a=2131231216;

    public static int traffic_button_at=2131231217;

    public static int traffic_button_broadcast=2131231218;

    public static int traffic_button_t=2131231219;

    public static int traffic_climbing_overlay=2131231220;

    public static int traffic_default_overlay=2131231221;

    public static int traffic_descending_overlay=2131231222;

    public static int traffic_icon_off_on_animation=2131231223;

    public static int traffic_icon_on_off_animation=2131231224;

    public static int traffic_overlay=2131231225;

    public static int traffic_tintable=2131231226;

    public static int velocity_tile_not_loaded=2131231228;

    public static int windsock_0=2131231249;

    public static int windsock_12=2131231250;

    public static int windsock_15=2131231251;

    public static int windsock_3=2131231252;

    public static int windsock_6=2131231253;

    public static int windsock_9=2131231254;
  }

  public static final class id {
    private id() {}

    public static int WebViewDocumentView=2131296270;

    public static int accuracyIndicatorView=2131296306;

    public static int acknowledgementsButton=2131296307;

    public static int actionButton=2131296308;

    public static int action_brief=2131296319;

    public static int action_charts=2131296320;

    public static int action_print=2131296330;

    public static int action_refresh=2131296331;

    public static int activate=2131296334;

    public static int activateButton=2131296335;

    public static int activeCard=2131296337;

    public static int activeCode=2131296338;

    public static int activeDatabaseButton=2131296339;

    public static int activeEta=2131296340;

    public static int activeLabel=2131296341;

    public static int activeRegionButton=2131296342;

    public static int active_database_dialog_fragment_cancel_button=2131296343;

    public static int active_database_dialog_fragment_data_layout=2131296344;

    public static int active_database_dialog_fragment_empty=2131296345;

    public static int active_database_dialog_fragment_error=2131296346;

    public static int active_database_dialog_fragment_list=2131296347;

    public static int active_database_dialog_fragment_loading=2131296348;

    public static int active_leg_bg=2131296349;

    public static int active_region_dialog_fragment_button_layout=2131296350;

    public static int active_region_dialog_fragment_cancel_button=2131296351;

    public static int active_region_dialog_fragment_data_collection_view=2131296352;

    public static int active_region_dialog_fragment_ok_button=2131296353;

    public static int adButton=2131296356;

    public static int add=2131296357;

    public static int addButton=2131296358;

    public static int addToPlan=2131296359;

    public static int addToPlanButton=2131296360;

    public static int address=2131296363;

    public static int advanced_usage_back_button=2131296364;

    public static int advanced_usage_copy_button=2131296365;

    public static int advanced_usage_done_button=2131296366;

    public static int advanced_usage_recycler_view=2131296367;

    public static int airSwitchLabelView=2131296370;

    public static int aircraftSpinner=2131296371;

    public static int airfield_file_draw_on_map_toggle=2131296372;

    public static int airfield_preset_toggle=2131296373;

    public static int airspaceListDialogFragmentShowActiveSwitch=2131296374;

    public static int airspace_entry_view_name=2131296375;

    public static int airspace_entry_view_ra_status=2131296376;

    public static int airspace_entry_view_vertical_limits=2131296377;

    public static int airspace_info_view_activity=2131296378;

    public static int airspace_info_view_class=2131296379;

    public static int airspace_info_view_description=2131296380;

    public static int airspace_info_view_ident=2131296381;

    public static int airspace_info_view_name=2131296382;

    public static int airspace_info_view_remark=2131296383;

    public static int airspace_info_view_type=2131296384;

    public static int airspace_info_view_validity_period=2131296385;

    public static int airspace_info_view_vertical_limits=2131296386;

    public static int airspace_list_dialog_fragment_data_collection_view=2131296387;

    public static int airspace_list_dialog_fragment_done_button=2131296388;

    public static int alaButton=2131296390;

    public static int allowRealtimeSwitch=2131296397;

    public static int arcView=2131296410;

    public static int authority=2131296414;

    public static int automaticCleanup=2131296419;

    public static int backButton=2131296421;

    public static int backgroundDownloads=2131296422;

    public static int blueButton=2131296434;

    public static int blueLabelView=2131296435;

    public static int blueMediumButton=2131296436;

    public static int bottomBarrier=2131296438;

    public static int bottomCrosshairInfoView=2131296439;

    public static int bottomLeftContentLayout=2131296440;

    public static int bottomLeftDrawer=2131296441;

    public static int bottomLeftScrollView=2131296442;

    public static int bottomPillBarrier=2131296443;

    public static int bottomRightContentLayout=2131296444;

    public static int bottomRightDrawer=2131296445;

    public static int bottomRightScrollView=2131296446;

    public static int bottomSeparator=2131296447;

    public static int bottomValueView=2131296448;

    public static int briefing=2131296453;

    public static int briefingActivityContent=2131296454;

    public static int broadcastPositionSwitch=2131296455;

    public static int brushHorizontalScrollView=2131296456;

    public static int brushVerticalScrollView=2131296457;

    public static int btn_agree=2131296458;

    public static int btn_container=2131296477;

    public static int btn_disagree=2131296478;

    public static int bubbleScaleBarrier=2131296506;

    public static int bubbleScaleLabelView=2131296507;

    public static int bubbleScaleSlider=2131296508;

    public static int buildInfo=2131296514;

    public static int bullseye=2131296515;

    public static int burn=2131296516;

    public static int burnLabel=2131296517;

    public static int buttonBarrier=2131296518;

    public static int buttonLayout=2131296519;

    public static int buttonView=2131296521;

    public static int callsignEditText=2131296524;

    public static int callsignEditTextLayout=2131296525;

    public static int camButton=2131296526;

    public static int cameraModeButton=2131296527;

    public static int cancelButton=2131296528;

    public static int centerGuideline=2131296534;

    public static int centreGuide=2131296538;

    public static int chartTitle=2131296542;

    public static int checkBox=2131296544;

    public static int chipGroup=2131296549;

    public static int chipScrollView=2131296550;

    public static int chooseStorageButton=2131296553;

    public static int circleSlider=2131296555;

    public static int circleSubtitleView=2131296556;

    public static int circleTitleView=2131296557;

    public static int clearButton=2131296559;

    public static int code=2131296568;

    public static int colourButtonSeparator=2131296571;

    public static int confirmPasswordEditText=2131296575;

    public static int confirmPasswordInputLayout=2131296576;

    public static int confirmed_task_dialog_close=2131296578;

    public static int confirmed_task_dialog_confirm=2131296579;

    public static int confirmed_task_dialog_message=2131296580;

    public static int confirmed_task_dialog_progress=2131296581;

    public static int confirmed_task_dialog_view_animator=2131296582;

    public static int container=2131296584;

    public static int contentLayout=2131296586;

    public static int contentWebView=2131296588;

    public static int coord=2131296591;

    public static int coordLabel=2131296592;

    public static int crosshairButton=2131296597;

    public static int crosshairView=2131296598;

    public static int currentBarrier=2131296599;

    public static int currentCycleView=2131296600;

    public static int currentEndBarrier=2131296601;

    public static int currentErrorView=2131296602;

    public static int currentLoadingView=2131296603;

    public static int currentPasswordEditText=2131296604;

    public static int currentPasswordInputLayout=2131296605;

    public static int currentProgressView=2131296606;

    public static int customActionButton=2131296610;

    public static int customDeviceAddressInputLayout=2131296611;

    public static int customGroupsButton=2131296612;

    public static int customWaypointGroupsDataLayout=2131296614;

    public static int custom_device=2131296615;

    public static int custom_ip=2131296616;

    public static int custom_url=2131296617;

    public static int darkFilterSwitch=2131296619;

    public static int dataCollectionView=2131296620;

    public static int dataLayout=2131296621;

    public static int data_layout=2131296622;

    public static int databaseEnvironmentButton=2131296623;

    public static int databaseInfo=2131296624;

    public static int database_region_view_check_box=2131296625;

    public static int database_region_view_delete_button=2131296626;

    public static int database_region_view_text=2131296627;

    public static int dateInputLayout=2131296628;

    public static int dateView=2131296629;

    public static int date_field_view_date_edit_text=2131296630;

    public static int date_field_view_picker_button=2131296631;

    public static int date_field_view_time_edit_text=2131296632;

    public static int delete=2131296641;

    public static int descriptionView=2131296644;

    public static int detailsView=2131296651;

    public static int devToolsFab=2131296653;

    public static int device_list=2131296654;

    public static int device_web_page=2131296655;

    public static int directTo=2131296659;

    public static int directToButton=2131296660;

    public static int disclaimerView=2131296665;

    public static int disconnected=2131296666;

    public static int displayTrafficSwitch=2131296668;

    public static int distField=2131296669;

    public static int distLabel=2131296670;

    public static int distance=2131296671;

    public static int doc_entry_icon=2131296674;

    public static int doc_entry_icon_switcher=2131296675;

    public static int doc_entry_name=2131296676;

    public static int doc_entry_progress=2131296677;

    public static int doc_list_download_all=2131296678;

    public static int document=2131296679;

    public static int documentViewPager=2131296681;

    public static int document_print=2131296682;

    public static int document_search=2131296683;

    public static int document_view_delegate_container=2131296684;

    public static int document_view_loading=2131296685;

    public static int documents=2131296686;

    public static int doneButton=2131296687;

    public static int doubleTapSwitch=2131296688;

    public static int download=2131296689;

    public static int downloadOnStartup=2131296690;

    public static int download_folder_migration_size=2131296691;

    public static int drawerSettings=2131296700;

    public static int dropWaypointButton=2131296702;

    public static int dropdownButton=2131296703;

    public static int duration=2131296705;

    public static int earth_item=2131296706;

    public static int edit=2131296712;

    public static int editBriefingBarrier=2131296713;

    public static int editText=2131296715;

    public static int editTextDialogInputEditText1=2131296716;

    public static int editTextDialogInputEditText2=2131296717;

    public static int editTextDialogInputLayout1=2131296718;

    public static int editTextDialogInputLayout2=2131296719;

    public static int editUserScrollView=2131296720;

    public static int edit_fileable_plan_amend=2131296721;

    public static int edit_fileable_plan_cancel=2131296722;

    public static int edit_fileable_plan_create_copy=2131296723;

    public static int edit_fileable_plan_sign_in=2131296724;

    public static int edit_fileable_plan_submit=2131296725;

    public static int edit_subscriber_save=2131296732;

    public static int emailButton=2131296735;

    public static int emailEditText=2131296736;

    public static int emailInputLayout=2131296737;

    public static int emailTextInputLayout=2131296738;

    public static int empty=2131296740;

    public static int emptyView=2131296741;

    public static int emptyViewGroup=2131296742;

    public static int enableSwitch=2131296743;

    public static int enable_autopilot_switch=2131296744;

    public static int enable_gdl90_switch=2131296745;

    public static int endBarrier=2131296747;

    public static int endSeparator=2131296749;

    public static int eraserButton=2131296753;

    public static int errorContainerView=2131296755;

    public static int errorView=2131296756;

    public static int errorViewGroup=2131296757;

    public static int etaField=2131296761;

    public static int etaLabel=2131296762;

    public static int etiField=2131296763;

    public static int etiLabel=2131296764;

    public static int expandButton=2131296766;

    public static int explanationView=2131296769;

    public static int external_device_select_cancel_button=2131296770;

    public static int external_device_select_data_layout=2131296771;

    public static int external_device_select_recycler_view=2131296772;

    public static int extra1=2131296773;

    public static int extra2=2131296774;

    public static int faqButton=2131296776;

    public static int fieldContainer=2131296778;

    public static int file=2131296779;

    public static int fileStatsView=2131296780;

    public static int file_plan_print=2131296781;

    public static int file_plan_row_airway=2131296782;

    public static int file_plan_row_level=2131296783;

    public static int file_plan_row_rules=2131296784;

    public static int file_plan_row_significant_point=2131296785;

    public static int file_plan_row_speed=2131296786;

    public static int file_plan_submission_date=2131296787;

    public static int file_plan_submission_details=2131296788;

    public static int fileable_item_plan_filing_provider=2131296789;

    public static int fileable_plan_item_aircraft_id=2131296790;

    public static int fileable_plan_item_dof=2131296791;

    public static int fileable_plan_item_filed=2131296792;

    public static int fileable_plan_item_waypoints=2131296793;

    public static int filenameView=2131296794;

    public static int files=2131296795;

    public static int filledButton=2131296800;

    public static int flightDate=2131296807;

    public static int flightDetails=2131296808;

    public static int flightHistoryDataCollectionView=2131296809;

    public static int flightHistoryDescription=2131296810;

    public static int flightHistoryTitle=2131296811;

    public static int flightTime=2131296812;

    public static int flightTimerIconView=2131296813;

    public static int flightTimerLabel=2131296814;

    public static int flightTimerView=2131296815;

    public static int flight_director_hud=2131296816;

    public static int folder_selector_dialog_fragment_data_collection_view=2131296819;

    public static int folder_selector_dialog_radio=2131296820;

    public static int folder_selector_dialog_removable_icon=2131296821;

    public static int folder_selector_dialog_subtitle=2131296822;

    public static int folder_selector_dialog_title=2131296823;

    public static int formSpinner=2131296827;

    public static int formatText=2131296828;

    public static int fragment=2131296829;

    public static int fragmentContainerLayout=2131296830;

    public static int fragmentContainerView=2131296831;

    public static int freeSummaryView=2131296833;

    public static int fuel=2131296839;

    public static int gafImage=2131296843;

    public static int gafProgress=2131296847;

    public static int gafSelectionRecyclerView=2131296848;

    public static int gafSelectionSpinner=2131296849;

    public static int geoRefView=2131296850;

    public static int georef_track_toggle=2131296851;

    public static int georef_traffic_toggle=2131296852;

    public static int gpsButton=2131296856;

    public static int greenButton=2131296862;

    public static int greenLabelView=2131296863;

    public static int heading=2131296868;

    public static int headingText=2131296869;

    public static int heading_bg=2131296871;

    public static int helpButton=2131296872;

    public static int helpRecyclerView=2131296873;

    public static int helpTextView=2131296874;

    public static int hideBottomLeftDrawerView=2131296876;

    public static int hideBottomRightDrawerView=2131296877;

    public static int hideFlightTimerView=2131296879;

    public static int hideHudView=2131296880;

    public static int hidePlanView=2131296881;

    public static int hideTopRightDrawerView=2131296882;

    public static int hideTrafficButton=2131296883;

    public static int hideWaypointDrawerView=2131296884;

    public static int hlsButton=2131296887;

    public static int horizontalDataCollectionView=2131296892;

    public static int horizontalPlanSequencer=2131296893;

    public static int horizontalUserScaleSlider=2131296894;

    public static int hostLayout=2131296896;

    public static int hudColumnCountLabelView=2131296898;

    public static int hudColumnCountSlider=2131296899;

    public static int hudColumnCountValueView=2131296900;

    public static int hudCoordinateFormatLabelView=2131296901;

    public static int hudCoordinateFormatSpinner=2131296902;

    public static int hudSelectDialogRecyclerView=2131296903;

    public static int hudSelectDoneButton=2131296904;

    public static int hudSizeSlider=2131296905;

    public static int hud_fragment=2131296906;

    public static int icon=2131296907;

    public static int iconView=2131296908;

    public static int ifisView=2131296911;

    public static int ifrButton=2131296912;

    public static int ilevil_device=2131296915;

    public static int imageAgeText=2131296917;

    public static int importButton=2131296940;

    public static int import_waypoints_cancel=2131296941;

    public static int import_waypoints_import=2131296942;

    public static int import_waypoints_invalid=2131296943;

    public static int import_waypoints_overwritten=2131296944;

    public static int inaccessibleItemView=2131296945;

    public static int indicatorView=2131296948;

    public static int insertAfter=2131296952;

    public static int insertBefore=2131296953;

    public static int insetContentContainer=2131296954;

    public static int instructionsIcon=2131296955;

    public static int invert=2131296956;

    public static int itemContainer=2131296962;

    public static int itemScrollView=2131296963;

    public static int item_container=2131296964;

    public static int key=2131296968;

    public static int kind=2131296969;

    public static int kmlDataCollectionView=2131296970;

    public static int kmlImportButton=2131296971;

    public static int kmlOverlaysButton=2131296972;

    public static int labelBarrier=2131296977;

    public static int labelContainerLayout=2131296978;

    public static int labelTextView=2131296979;

    public static int landingCard=2131296981;

    public static int landingCode=2131296982;

    public static int landingEta=2131296983;

    public static int landingFees=2131296984;

    public static int landingFeesAttribution=2131296985;

    public static int landingFeesGroup=2131296986;

    public static int landingFeesTitle=2131296987;

    public static int landingLabel=2131296988;

    public static int latitudeView=2131296991;

    public static int legalButton=2131297000;

    public static int legendImageView=2131297001;

    public static int line1Text=2131297003;

    public static int line1View=2131297004;

    public static int line2Text=2131297005;

    public static int line2View=2131297006;

    public static int list=2131297009;

    public static int listView=2131297011;

    public static int loading=2131297013;

    public static int loadingView=2131297014;

    public static int locationDisabledGroup=2131297016;

    public static int locationEnabledGroup=2131297017;

    public static int login_loading=2131297025;

    public static int login_recover_id=2131297026;

    public static int login_sign_in=2131297027;

    public static int login_start_trial=2131297028;

    public static int longitudeView=2131297029;

    public static int magentaButton=2131297034;

    public static int manageSpaceButton=2131297035;

    public static int manageSpaceItemViewButton=2131297036;

    public static int manageSpaceItemViewMessage=2131297037;

    public static int manageSpaceRecyclerView=2131297038;

    public static int mapContainerLayout=2131297039;

    public static int mapOptionsButton=2131297040;

    public static int mapSelectButton=2131297041;

    public static int mapSelectEntryDownloadIconView=2131297042;

    public static int mapSelectEntryIndeterminateProgressView=2131297043;

    public static int mapSelectEntryIndicatorView=2131297044;

    public static int mapSelectEntryIssueTextView=2131297045;

    public static int mapSelectEntryProgressView=2131297046;

    public static int mapSelectEntryTitleView=2131297047;

    public static int map_select_dialog_fragment_data_collection_view=2131297049;

    public static int map_select_dialog_fragment_legend_button=2131297050;

    public static int mauvePinkButton=2131297077;

    public static int menuPlaceholder=2131297080;

    public static int messageView=2131297082;

    public static int metEyeButton=2131297083;

    public static int metarLabel=2131297084;

    public static int metarText=2131297085;

    public static int metarTime=2131297086;

    public static int mgrs=2131297087;

    public static int mgrsLabel=2131297088;

    public static int migrating_folder_cancel_button=2131297090;

    public static int migrating_folder_ok_button=2131297091;

    public static int migrating_folder_progress=2131297092;

    public static int moreHelpView=2131297103;

    public static int multi_choice_delete_delete=2131297128;

    public static int multi_choice_delete_select_all=2131297129;

    public static int myAircraftBlueSlider=2131297131;

    public static int myAircraftGreenSlider=2131297132;

    public static int myAircraftRedSlider=2131297133;

    public static int myAircraftShapePicker=2131297134;

    public static int myAircraftSizeSlider=2131297135;

    public static int my_aircraft_shape_picker_item_image=2131297136;

    public static int my_aircraft_shape_picker_view_pager=2131297137;

    public static int naipsView=2131297138;

    public static int name=2131297139;

    public static int nameView=2131297140;

    public static int navButton=2131297141;

    public static int nav_graph=2131297143;

    public static int nav_host_container=2131297144;

    public static int navigationView=2131297146;

    public static int navigationViewContainer=2131297147;

    public static int navigation_airfields=2131297148;

    public static int navigation_airfields_host=2131297149;

    public static int navigation_brief=2131297156;

    public static int navigation_brief_host=2131297157;

    public static int navigation_documents=2131297158;

    public static int navigation_documents_host=2131297159;

    public static int navigation_maps=2131297161;

    public static int navigation_maps_host=2131297162;

    public static int navigation_pre_flight=2131297163;

    public static int navigation_quick_briefing=2131297164;

    public static int navigation_settings=2131297165;

    public static int navigation_settings_host=2131297166;

    public static int nearby_aircraft=2131297168;

    public static int neutralButton=2131297169;

    public static int newButton=2131297173;

    public static int newPasswordEditText=2131297174;

    public static int newPasswordInputLayout=2131297175;

    public static int nextChevron=2131297176;

    public static int nicknameEditText=2131297177;

    public static int nicknameTextInputLayout=2131297178;

    public static int noDocumentsView=2131297179;

    public static int noLocationServicesView=2131297180;

    public static int no_free_space_dialog_cancel=2131297183;

    public static int no_free_space_dialog_message=2131297184;

    public static int no_free_space_dialog_ok=2131297185;

    public static int nz_notams_briefing_print=2131297197;

    public static int offBlackButton=2131297200;

    public static int ok_button=2131297201;

    public static int onlineSupportButton=2131297204;

    public static int orangeButton=2131297219;

    public static int orientation1=2131297220;

    public static int orientation1Button=2131297221;

    public static int orientation1Name=2131297222;

    public static int orientation2=2131297223;

    public static int orientation2Button=2131297224;

    public static int orientation2Name=2131297225;

    public static int orientation3=2131297226;

    public static int orientation3Button=2131297227;

    public static int orientation3Name=2131297228;

    public static int orientation4=2131297229;

    public static int orientation4Button=2131297230;

    public static int orientation4Name=2131297231;

    public static int orientation5=2131297232;

    public static int orientation5Button=2131297233;

    public static int orientation5Name=2131297234;

    public static int orientation6=2131297235;

    public static int orientation6Button=2131297236;

    public static int orientation6Name=2131297237;

    public static int otherSummaryView=2131297238;

    public static int outlineButton=2131297240;

    public static int overlayContentDivider=2131297242;

    public static int overlayContentLayout=2131297243;

    public static int overlayScrollView=2131297244;

    public static int overlayToggleDrawer=2131297245;

    public static int passedCard=2131297253;

    public static int passedCode=2131297254;

    public static int passedEta=2131297255;

    public static int passedLabel=2131297256;

    public static int pause=2131297260;

    public static int pendingBarrier=2131297266;

    public static int pendingCycleView=2131297267;

    public static int pendingEndBarrier=2131297268;

    public static int pendingErrorView=2131297269;

    public static int pendingLoadingView=2131297270;

    public static int pendingProgressView=2131297271;

    public static int pickerButton=2131297273;

    public static int pilotSpinner=2131297274;

    public static int planButton=2131297277;

    public static int planHeader=2131297278;

    public static int planList=2131297279;

    public static int planNoLocationError=2131297280;

    public static int planSequencerButton=2131297281;

    public static int planSheetButton=2131297282;

    public static int plan_sheet_activity_discard_changes=2131297283;

    public static int plan_sheet_activity_fragment=2131297284;

    public static int plan_sheet_fragment_divider=2131297285;

    public static int plan_sheet_fragment_empty=2131297286;

    public static int plan_sheet_fragment_error=2131297287;

    public static int plan_sheet_fragment_etd=2131297288;

    public static int plan_sheet_fragment_first_waypoint_code=2131297289;

    public static int plan_sheet_fragment_header=2131297290;

    public static int plan_sheet_fragment_load_winds=2131297291;

    public static int plan_sheet_fragment_loading=2131297292;

    public static int plan_sheet_fragment_print=2131297293;

    public static int plan_sheet_fragment_segments_group=2131297294;

    public static int plan_sheet_fragment_segments_scroll=2131297295;

    public static int plan_sheet_fragment_share=2131297296;

    public static int plan_sheet_segment_view_alt_edit_text=2131297297;

    public static int plan_sheet_segment_view_ata=2131297298;

    public static int plan_sheet_segment_view_dist=2131297299;

    public static int plan_sheet_segment_view_eet=2131297300;

    public static int plan_sheet_segment_view_est=2131297301;

    public static int plan_sheet_segment_view_eti=2131297302;

    public static int plan_sheet_segment_view_gs=2131297303;

    public static int plan_sheet_segment_view_hdg=2131297304;

    public static int plan_sheet_segment_view_label=2131297305;

    public static int plan_sheet_segment_view_lower_safe_alt_edit_text=2131297306;

    public static int plan_sheet_segment_view_rev=2131297307;

    public static int plan_sheet_segment_view_tas=2131297308;

    public static int plan_sheet_segment_view_trk=2131297309;

    public static int plan_sheet_segment_view_wind=2131297310;

    public static int popupAnchor=2131297312;

    public static int preFlightView=2131297316;

    public static int presetBar=2131297318;

    public static int preset_view_add_button=2131297319;

    public static int preset_view_button_group=2131297320;

    public static int preset_view_preset1=2131297321;

    public static int preset_view_preset2=2131297322;

    public static int preset_view_preset3=2131297323;

    public static int preset_view_preset4=2131297324;

    public static int preset_view_preset5=2131297325;

    public static int preset_view_presets_instructions=2131297326;

    public static int previousChevron=2131297328;

    public static int progressBar=2131297332;

    public static int progressLabel=2131297333;

    public static int progressOverlay=2131297334;

    public static int progressView=2131297335;

    public static int queryText=2131297338;

    public static int quickBriefingButton=2131297339;

    public static int quickPlanButton=2131297340;

    public static int quick_plan_chip=2131297341;

    public static int radarButton=2131297348;

    public static int radarProgressView=2131297349;

    public static int radarWebView=2131297350;

    public static int radioButton=2131297352;

    public static int rangeRing=2131297354;

    public static int recentre=2131297356;

    public static int recyclerView=2131297358;

    public static int redButton=2131297359;

    public static int redCrossView=2131297360;

    public static int redLabelView=2131297361;

    public static int redoButton=2131297362;

    public static int regular_hud=2131297364;

    public static int removeFromPlan=2131297365;

    public static int rename_plan_cancel=2131297366;

    public static int rename_plan_content=2131297367;

    public static int rename_plan_error=2131297368;

    public static int rename_plan_name=2131297369;

    public static int rename_plan_ok=2131297370;

    public static int rename_plan_progress=2131297371;

    public static int resetButton=2131297373;

    public static int restrictedOrMeteredDataWarningView=2131297375;

    public static int retryButton=2131297376;

    public static int ringSizeSlider=2131297383;

    public static int ringSubtitleView=2131297384;

    public static int ringTitleView=2131297385;

    public static int rootFragmentContainerLayout=2131297386;

    public static int rootLayout=2131297387;

    public static int route_description_add=2131297389;

    public static int route_description_card=2131297390;

    public static int route_description_table=2131297391;

    public static int ruler_view_background=2131297394;

    public static int ruler_view_bearing_from=2131297395;

    public static int ruler_view_bearing_to=2131297396;

    public static int ruler_view_distance=2131297397;

    public static int rwySummaryView=2131297398;

    public static int sarCategoryHeader=2131297399;

    public static int satviewButton=2131297400;

    public static int save=2131297401;

    public static int scratchPadButton=2131297410;

    public static int scratchPadView=2131297411;

    public static int screenLockButton=2131297413;

    public static int screenLockShim=2131297414;

    public static int scrollView=2131297418;

    public static int search=2131297420;

    public static int searchButton=2131297421;

    public static int searchNumberText=2131297422;

    public static int search_badge=2131297423;

    public static int search_bar=2131297424;

    public static int search_button=2131297425;

    public static int search_close_btn=2131297426;

    public static int search_down_btn=2131297427;

    public static int search_edit_frame=2131297428;

    public static int search_go_btn=2131297429;

    public static int search_mag_icon=2131297430;

    public static int search_plate=2131297431;

    public static int search_src_text=2131297432;

    public static int search_up_btn=2131297433;

    public static int search_voice_btn=2131297434;

    public static int secureAccountSave=2131297435;

    public static int secureAccountScrollView=2131297436;

    public static int select_external_device_pref=2131297443;

    public static int selectedGroupsView=2131297445;

    public static int selectedSwitch=2131297446;

    public static int setActive=2131297450;

    public static int settingsFragment=2131297452;

    public static int settings_fragment_aircraft_button=2131297453;

    public static int settings_fragment_announcements=2131297454;

    public static int settings_fragment_data_management_button=2131297455;

    public static int settings_fragment_database_button=2131297456;

    public static int settings_fragment_downloads_button=2131297457;

    public static int settings_fragment_external_devices_button=2131297458;

    public static int settings_fragment_filed_plans_button=2131297459;

    public static int settings_fragment_flight_history_button=2131297460;

    public static int settings_fragment_help_button=2131297461;

    public static int settings_fragment_information_button=2131297462;

    public static int settings_fragment_integrations_button=2131297463;

    public static int settings_fragment_other_heading=2131297464;

    public static int settings_fragment_pilots_button=2131297465;

    public static int settings_fragment_preferences_button=2131297466;

    public static int settings_fragment_scroll_view=2131297467;

    public static int settings_fragment_subscriptions_button=2131297468;

    public static int settings_fragment_traffic_button=2131297469;

    public static int settings_fragment_user_data_heading=2131297470;

    public static int settings_fragment_user_waypoint_catalogue_button=2131297471;

    public static int shapeSubtitleView=2131297472;

    public static int share=2131297473;

    public static int shareButton=2131297474;

    public static int shareCallsignSwitch=2131297475;

    public static int share_gpx_item=2131297476;

    public static int share_kml_item=2131297478;

    public static int sheet=2131297481;

    public static int showAircraftSwitch=2131297483;

    public static int showAllInPlan=2131297484;

    public static int showBearingLine=2131297485;

    public static int showCircleSwitch=2131297486;

    public static int showHelpButton=2131297488;

    public static int showHideExplanationView=2131297489;

    public static int showHudSwitch=2131297491;

    public static int showMgrsUtmSwitch=2131297492;

    public static int showPlanMarkersSwitch=2131297493;

    public static int showRocketBoxesSwitch=2131297494;

    public static int showRunwaysSwitch=2131297495;

    public static int showTrackPointer=2131297497;

    public static int showWeatherColoursSwitch=2131297498;

    public static int showcaseView=2131297501;

    public static int signOut=2131297502;

    public static int simulatorModeSwitch=2131297505;

    public static int sizeLabelView=2131297507;

    public static int sizeSlider=2131297508;

    public static int sliderTitleBarrier=2131297512;

    public static int spinner=2131297523;

    public static int spinnerContainer=2131297524;

    public static int stacktraceScrollView=2131297534;

    public static int stacktraceTitleView=2131297535;

    public static int stacktraceView=2131297536;

    public static int startBarrier=2131297540;

    public static int startPlanButton=2131297542;

    public static int startSeparator=2131297543;

    public static int startStopButton=2131297544;

    public static int stateView=2131297547;

    public static int statusBarScrim=2131297550;

    public static int storageGraphView=2131297552;

    public static int stratus_configure=2131297553;

    public static int stratus_configure_disable=2131297554;

    public static int submissionResultBanner=2131297557;

    public static int submitButton=2131297558;

    public static int submit_area=2131297559;

    public static int subscription_delete_account_edit_text=2131297560;

    public static int subscription_footer_delete_account=2131297561;

    public static int subscription_header_manage_subscription=2131297562;

    public static int subscriptionsListView=2131297563;

    public static int subtype=2131297565;

    public static int summaryBarrier=2131297566;

    public static int summaryTextView=2131297567;

    public static int summaryView=2131297568;

    public static int sunlight=2131297569;

    public static int sunlightLabel=2131297570;

    public static int sunset=2131297571;

    public static int sunsetLabel=2131297572;

    public static int swipeRefreshLayout=2131297576;

    public static int tabBar=2131297578;

    public static int tabLayout=2131297579;

    public static int takeOffButton=2131297594;

    public static int tas=2131297595;

    public static int tasLabel=2131297596;

    public static int tasLabel2=2131297597;

    public static int text=2131297598;

    public static int textInputEditText=2131297601;

    public static int textView=2131297606;

    public static int text_bg=2131297607;

    public static int themeButton=2131297618;

    public static int thresholdSpinner=2131297619;

    public static int timeInputLayout=2131297622;

    public static int title=2131297624;

    public static int titleBarrier=2131297625;

    public static int titleContainer=2131297626;

    public static int titleLayout=2131297628;

    public static int titleView=2131297630;

    public static int toneCurveSwitch=2131297634;

    public static int toolbar=2131297635;

    public static int toolbarContainer=2131297636;

    public static int topBarrier=2131297638;

    public static int topContainer=2131297639;

    public static int topCrosshairInfoView=2131297640;

    public static int topRightContentLayout=2131297643;

    public static int topRightDrawer=2131297644;

    public static int topRightScrollView=2131297645;

    public static int topSeparator=2131297646;

    public static int topValueView=2131297647;

    public static int trafficButtonBroadcastView=2131297651;

    public static int trafficButtonConnectionView=2131297652;

    public static int trafficButtonIconView=2131297653;

    public static int trafficButtonView=2131297654;

    public static int trafficCallsignLabel=2131297655;

    public static int trafficStatus=2131297656;

    public static int traffic_callsign_dialog_fragment_cancel_button=2131297657;

    public static int traffic_callsign_dialog_fragment_edit_text=2131297658;

    public static int traffic_callsign_dialog_fragment_ok_button=2131297659;

    public static int traffic_settings_broadcast_position_switch=2131297660;

    public static int traffic_settings_default_callsign=2131297661;

    public static int traffic_settings_display_traffic_switch=2131297662;

    public static int traffic_settings_privacy_policy=2131297663;

    public static int traffic_settings_share_callsign=2131297664;

    public static int traffic_settings_web_link=2131297665;

    public static int transparencyLabelView=2131297677;

    public static int transparencySlider=2131297678;

    public static int trkField=2131297680;

    public static int trkLabel=2131297681;

    public static int undoButton=2131297718;

    public static int units=2131297720;

    public static int usedSpaceView=2131297724;

    public static int userDocumentationButton=2131297725;

    public static int userIdEditText=2131297726;

    public static int userIdTextInputLayout=2131297727;

    public static int user_wpt_cat_import=2131297728;

    public static int user_wpt_cat_new=2131297729;

    public static int user_wpt_cat_save=2131297730;

    public static int user_wpt_cat_share=2131297731;

    public static int user_wpt_edit_add_to_plan=2131297732;

    public static int user_wpt_edit_code=2131297733;

    public static int user_wpt_edit_coordinate_input_format=2131297734;

    public static int user_wpt_edit_dct=2131297735;

    public static int user_wpt_edit_latitude_degrees=2131297736;

    public static int user_wpt_edit_latitude_minutes=2131297737;

    public static int user_wpt_edit_latitude_minutes_symbol=2131297738;

    public static int user_wpt_edit_latitude_ns=2131297739;

    public static int user_wpt_edit_latitude_seconds=2131297740;

    public static int user_wpt_edit_latitude_seconds_symbol=2131297741;

    public static int user_wpt_edit_longitude_degrees=2131297742;

    public static int user_wpt_edit_longitude_ew=2131297743;

    public static int user_wpt_edit_longitude_minutes=2131297744;

    public static int user_wpt_edit_longitude_minutes_symbol=2131297745;

    public static int user_wpt_edit_longitude_seconds=2131297746;

    public static int user_wpt_edit_longitude_seconds_symbol=2131297747;

    public static int user_wpt_edit_name=2131297748;

    public static int user_wpt_edit_save=2131297749;

    public static int user_wpt_eula_share=2131297750;

    public static int usrButton=2131297751;

    public static int utcTimeView=2131297752;

    public static int utm=2131297753;

    public static int utmLabel=2131297754;

    public static int value=2131297755;

    public static int valueView=2131297756;

    public static int verticalDataCollectionView=2131297758;

    public static int verticalPlanSequencer=2131297759;

    public static int verticalUserScaleSlider=2131297760;

    public static int vfrButton=2131297762;

    public static int view=2131297763;

    public static int viewPager=2131297764;

    public static int visible_aircraft=2131297797;

    public static int visualTouchSwitch=2131297799;

    public static int vpnWarningView=2131297800;

    public static int waypointCodeView=2131297822;

    public static int waypointSubtypesButton=2131297823;

    public static int waypoint_cat_code=2131297824;

    public static int waypoint_cat_lat=2131297825;

    public static int waypoint_cat_lon=2131297826;

    public static int waypoint_cat_name=2131297827;

    public static int waypoint_sub_types_fragment_expandable_listview=2131297828;

    public static int waypoint_sub_types_fragment_header=2131297829;

    public static int waypoint_type_view_count=2131297830;

    public static int waypoint_type_view_title=2131297831;

    public static int weatherCamImage=2131297832;

    public static int weatherOverlayButton=2131297833;

    public static int webLink=2131297834;

    public static int webView=2131297835;

    public static int webViewContainer=2131297836;

    public static int web_view=2131297837;

    public static int windSock=2131297840;

    public static int windText=2131297841;

    public static int wind_view_dialog_direction_edit_text=2131297842;

    public static int wind_view_dialog_speed_edit_text=2131297843;

    public static int windyButton=2131297844;

    public static int yellowButton=2131297853;
  }

  public static final class integer {
    private integer() {}

    public static int default_hud_column_count=2131361799;
  }

  public static final class layout {
    private layout() {}

    public static int active_database_dialog_fragment=2131492892;

    public static int active_database_dialog_fragment_item=2131492893;

    public static int active_region_dialog_fragment=2131492894;

    public static int active_region_dialog_fragment_item=2131492895;

    public static int advanced_usage_dialog_fragment=2131492896;

    public static int aip_list_fragment=2131492897;

    public static int airborne_settings_dialog_fragment=2131492898;

    public static int aircraft_basic=2131492899;

    public static int aircraft_profiles_fragment=2131492900;

    public static int airfield_document_view=2131492901;

    public static int airfield_entry_view=2131492902;

    public static int airfield_file_popup=2131492903;

    public static int airfield_file_popup_item=2131492904;

    public static int airfield_file_popup_section_divider=2131492905;

    public static int airfield_file_popup_section_header=2131492906;

    public static int airfield_fragment=2131492907;

    public static int airfield_list_fragment=2131492908;

    public static int airfield_list_fragment_child_item=2131492909;

    public static int airspace_entry_view=2131492910;

    public static int airspace_info_view=2131492911;

    public static int airspace_list_dialog_fragment=2131492912;

    public static int airspace_list_dialog_fragment_airspace_item=2131492913;

    public static int basic_brief_fragment=2131492922;

    public static int briefing_activity=2131492924;

    public static int briefing_activity_content=2131492925;

    public static int choose_environment_fragment=2131492930;

    public static int closest_waypoint_camera_view=2131492931;

    public static int closest_waypoint_showcase_view=2131492932;

    public static int closest_waypoint_view=2131492933;

    public static int closest_waypoints_fragment=2131492934;

    public static int closest_waypoints_fragment_camera_item=2131492935;

    public static int closest_waypoints_fragment_waypoint_header=2131492936;

    public static int closest_waypoints_fragment_waypoint_item=2131492937;

    public static int confirmed_task_dialog_fragment=2131492938;

    public static int crosshair_info_view=2131492939;

    public static int crosshair_options_dialog_fragment=2131492940;

    public static int custom_waypoint_groups_dialog_fragment=2131492942;

    public static int data_collection_view=2131492943;

    public static int database_environment_fragment=2131492944;

    public static int database_fragment=2131492945;

    public static int database_region_view=2131492946;

    public static int date_field_view=2131492947;

    public static int dialog_fragment_loading=2131492965;

    public static int document_entry_view=2131492978;

    public static int document_folder_list_fragment=2131492979;

    public static int document_fragment=2131492980;

    public static int document_list_fragment=2131492981;

    public static int document_list_fragment_child_item=2131492982;

    public static int document_view=2131492983;

    public static int download_group_view=2131492984;

    public static int download_list_fragment=2131492985;

    public static int download_list_fragment_footer_item=2131492986;

    public static int download_list_fragment_group_item=2131492987;

    public static int download_list_fragment_section_item=2131492988;

    public static int download_region_list_fragment=2131492989;

    public static int download_region_list_fragment_item=2131492990;

    public static int download_region_list_fragment_settings_item=2131492991;

    public static int download_region_list_fragment_storage_item=2131492992;

    public static int download_region_view=2131492993;

    public static int download_settings_view=2131492994;

    public static int download_storage_view=2131492995;

    public static int download_system_instructions=2131492996;

    public static int edit_fileable_plan_activity=2131492997;

    public static int edit_fileable_plan_submission_result_banner=2131492998;

    public static int edit_text_dialog=2131492999;

    public static int empty_view=2131493000;

    public static int error_view=2131493001;

    public static int eula_activity=2131493002;

    public static int external_device_selection_fragment=2131493003;

    public static int external_device_settings_item=2131493004;

    public static int external_devices_autopilot_fragment=2131493005;

    public static int external_devices_settings_fragment=2131493006;

    public static int externel_device_selection_item=2131493007;

    public static int features_devtools_content=2131493008;

    public static int features_devtools_fragment=2131493009;

    public static int features_devtools_item=2131493010;

    public static int features_devtools_overlay=2131493011;

    public static int fileable_plan_item=2131493012;

    public static int fileable_plans_list=2131493013;

    public static int flight_history_fragment=2131493014;

    public static int flight_history_item_view=2131493015;

    public static int flight_history_list_item=2131493016;

    public static int flight_timer_view=2131493017;

    public static int folder_selector_dialog_fragment=2131493018;

    public static int folder_selector_dialog_item=2131493019;

    public static int form_checkbox=2131493020;

    public static int form_checkbox_field=2131493021;

    public static int form_date_field=2131493022;

    public static int form_date_view=2131493023;

    public static int form_edit_text=2131493024;

    public static int form_edit_text_field=2131493025;

    public static int form_fragment=2131493026;

    public static int form_help_dialog=2131493027;

    public static int form_multi_choice_field=2131493028;

    public static int form_multi_choice_view=2131493029;

    public static int form_route_description_field=2131493030;

    public static int form_row=2131493031;

    public static int form_section=2131493032;

    public static int form_section_field=2131493033;

    public static int form_spinner=2131493034;

    public static int form_spinner_field=2131493035;

    public static int fragment_container_activity=2131493036;

    public static int gaf_fragment_layout=2131493037;

    public static int gaf_fragment_layout_master_detail=2131493038;

    public static int gaf_fragment_layout_top=2131493039;

    public static int gaf_selection_item_layout=2131493040;

    public static int help_fragment=2131493041;

    public static int hud_active_waypoint_box_view=2131493042;

    public static int hud_box_layout=2131493043;

    public static int hud_box_view=2131493044;

    public static int hud_compass_box=2131493045;

    public static int hud_fragment=2131493046;

    public static int hud_frequency_box=2131493047;

    public static int hud_hsi_box=2131493048;

    public static int hud_item_view=2131493049;

    public static int hud_lat_lon_box_view=2131493050;

    public static int hud_options_fragment=2131493051;

    public static int hud_select_dialog_fragment=2131493052;

    public static int hud_select_dialog_fragment_item=2131493053;

    public static int hud_two_value_view=2131493054;

    public static int import_waypoints_fragment=2131493057;

    public static int information_fragment=2131493058;

    public static int integration_view=2131493059;

    public static int integrations_fragment=2131493060;

    public static int key_value_row_view=2131493067;

    public static int kml_overlay_selection_dialog_fragment=2131493068;

    public static int licenses_fragment=2131493069;

    public static int list_section_item=2131493070;

    public static int login_activity=2131493071;

    public static int main_activity=2131493078;

    public static int manage_space_activity=2131493079;

    public static int manage_space_activity_item=2131493080;

    public static int manage_space_item_view=2131493081;

    public static int map_bottom_left_drawer=2131493082;

    public static int map_bottom_right_drawer=2131493083;

    public static int map_drawer_options_fragment=2131493084;

    public static int map_help_dialog_fragment=2131493085;

    public static int map_legend_dialog_fragment=2131493086;

    public static int map_options_root_fragment=2131493087;

    public static int map_radar_dialog_fragment=2131493088;

    public static int map_select_dialog_fragment=2131493089;

    public static int map_select_dialog_fragment_item=2131493090;

    public static int map_top_right_drawer=2131493091;

    public static int maps_fragment=2131493092;

    public static int migrating_folder_dialog_fragment=2131493107;

    public static int my_aircraft_circle_fragment=2131493140;

    public static int my_aircraft_icon_fragment=2131493141;

    public static int my_aircraft_shape_picker=2131493142;

    public static int my_aircraft_shape_picker_item=2131493143;

    public static int no_free_space_dialog_fragment=2131493144;

    public static int nz_notams_briefing_fragment=2131493151;

    public static int overlay_toggle_drawer=2131493152;

    public static int pilot_profiles_fragment=2131493163;

    public static int plan_action_fragment=2131493164;

    public static int plan_filing_fragment=2131493165;

    public static int plan_fragment=2131493166;

    public static int plan_header_view=2131493167;

    public static int plan_row_view=2131493168;

    public static int plan_select_fragment=2131493169;

    public static int plan_select_item=2131493170;

    public static int plan_select_item_view=2131493171;

    public static int plan_sequencer_horizontal=2131493172;

    public static int plan_sequencer_vertical=2131493173;

    public static int plan_sheet_activity=2131493174;

    public static int plan_sheet_fragment=2131493175;

    public static int plan_sheet_fragment_header=2131493176;

    public static int plan_sheet_fragment_waypoint_entry=2131493177;

    public static int plan_sheet_segment_view=2131493178;

    public static int preferences_fragment=2131493192;

    public static int preset_bar_view=2131493193;

    public static int progress_dialog_fragment=2131493194;

    public static int quick_plan_air_route_item_view=2131493196;

    public static int quick_plan_air_route_list_item=2131493197;

    public static int quick_plan_fragment=2131493198;

    public static int quick_plan_section_item=2131493199;

    public static int quick_plan_waypoint_item_view=2131493200;

    public static int quick_plan_waypoint_list_item=2131493201;

    public static int range_ring_settings_fragment=2131493204;

    public static int rename_plan_dialog_fragment=2131493205;

    public static int route_description_row=2131493206;

    public static int route_description_view=2131493207;

    public static int ruler_view=2131493208;

    public static int runways_options_fragment=2131493209;

    public static int scratchpad_fragment=2131493228;

    public static int scratchpad_item=2131493229;

    public static int section_item=2131493230;

    public static int secure_account_fragment=2131493231;

    public static int settings_activity=2131493235;

    public static int settings_fragment=2131493236;

    public static int simple_spinner=2131493239;

    public static int stack_dialog_fragment=2131493241;

    public static int stack_fragment=2131493242;

    public static int subscriptions_delete_account_edit_text=2131493243;

    public static int subscriptions_edit_subscriber_details=2131493244;

    public static int subscriptions_footer=2131493245;

    public static int subscriptions_fragment=2131493246;

    public static int subscriptions_header=2131493247;

    public static int text_search_view=2131493251;

    public static int traffic_button_view=2131493252;

    public static int traffic_callsign_dialog_fragment=2131493253;

    public static int traffic_settings_dialog_fragment=2131493254;

    public static int traffic_settings_fragment=2131493255;

    public static int user_waypoint_catalog_fragment=2131493256;

    public static int user_waypoint_catalog_fragment_child_item=2131493257;

    public static int user_wpt_edit_fragment=2131493258;

    public static int waypoint_action_fragment=2131493259;

    public static int waypoint_catalog_item_view=2131493260;

    public static int waypoint_search_fragment=2131493261;

    public static int waypoint_sub_types_fragment=2131493262;

    public static int waypoint_sub_types_fragment_child_item=2131493263;

    public static int waypoint_sub_types_fragment_group_item=2131493264;

    public static int waypoint_type_view=2131493265;

    public static int weather_camera_fragment=2131493266;

    public static int weather_camera_fullscreen_dialog_fragment=2131493267;

    public static int wind_view_dialog=2131493269;
  }

  public static final class menu {
    private menu() {}

    public static int aip_list_fragment=2131623936;

    public static int aircraft_profile_fragment=2131623937;

    public static int aircraft_profiles_fragment=2131623938;

    public static int airfield_file_fragment=2131623939;

    public static int airfield_fragment=2131623940;

    public static int airfield_list_fragment=2131623941;

    public static int briefing_activity=2131623942;

    public static int briefing_activity_navigation=2131623943;

    public static int document_list_fragment=2131623944;

    public static int document_viewer_fragment=2131623945;

    public static int download_host_fragment=2131623946;

    public static int download_list_fragment=2131623947;

    public static int edit_fileable_plan_fragment=2131623948;

    public static int eula=2131623949;

    public static int external_devices_settings=2131623950;

    public static int flight_history_fragment_menu=2131623951;

    public static int georef_document_fragment=2131623952;

    public static int multi_choice_delete_cab=2131623953;

    public static int naips_active_flight_notification_fragment_menu=2131623954;

    public static int nz_notams_briefing_fragment=2131623955;

    public static int pilot_profile_fragment=2131623956;

    public static int pilot_profiles_fragment=2131623957;

    public static int plan_select_waypoint_action_menu=2131623958;

    public static int plan_sheet_activity=2131623959;

    public static int plan_sheet_fragment=2131623960;

    public static int subscriptions_fragment=2131623961;

    public static int user_waypoint_catalog_fragment=2131623962;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=2131689472;
  }

  public static final class navigation {
    private navigation() {}

    public static int navigation_airfields=2131755008;

    public static int navigation_brief=2131755009;

    public static int navigation_documents=2131755010;

    public static int navigation_main=2131755011;

    public static int navigation_maps=2131755012;

    public static int navigation_settings=2131755013;
  }

  public static final class string {
    private string() {}

    public static int data_collection_view_empty_text_default=2131951907;

    public static int rwy=2131953163;
  }

  public static final class style {
    private style() {}

    public static int AirspaceInfoViewTab=2132017156;

    public static int AirspaceInfoViewText=2132017157;

    public static int AirspaceInfoViewText_Caption=2132017158;

    public static int BetaTesterItem=2132017448;

    public static int CameraToggleGroup=2132017450;

    public static int ClosestWaypointViewButton=2132017461;

    public static int ClosestWaypointViewCameraImage=2132017462;

    public static int ClosestWaypointViewCameraLabel=2132017463;

    public static int ClosestWaypointViewText=2132017464;

    public static int ClosestWaypointViewText_Pill=2132017465;

    public static int ClosestWaypointViewText_Pill_Orange=2132017466;

    public static int ClosestWaypointViewText_Small=2132017467;

    public static int ClosestWaypointViewText_Title=2132017468;

    public static int ClosestWaypointViewText_Title_Light=2132017469;

    public static int DataLayout=2132017491;

    public static int FormInlineLabel=2132017492;

    public static int FormRow=2132017493;

    public static int HudBox=2132017494;

    public static int HudContainer=2132017495;

    public static int HudViewButton=2132017496;

    public static int HudViewText=2132017497;

    public static int HudViewText_Title=2132017498;

    public static int HudViewText_Value=2132017499;

    public static int IntegrationButton=2132017500;

    public static int ListEmpty=2132017506;

    public static int ListError=2132017507;

    public static int ListItem=2132017508;

    public static int ListItemLabel=2132017510;

    public static int ListItemLabel_DownloadFolder=2132017511;

    public static int ListItemSubtitle=2132017512;

    public static int ListItem_Simple=2132017509;

    public static int ListTitle=2132017513;

    public static int LoginButtonContainer=2132017514;

    public static int LoginButtons=2132017515;

    public static int Marvin=2132017517;

    public static int Marvin_Dark=2132017518;

    public static int Marvin_Dialog=2132017519;

    public static int Marvin_LaunchScreen=2132017520;

    public static int Marvin_Light=2132017521;

    public static int Marvin_Translucent=2132017522;

    public static int PlanRow=2132017546;

    public static int PlanSequencerCard=2132017547;

    public static int PlanSequencerCard_Active=2132017548;

    public static int PlanSequencerCard_Landing=2132017549;

    public static int PlanSequencerCard_Passed=2132017550;

    public static int PlanSequencerChevron=2132017551;

    public static int PlanSequencerCode=2132017552;

    public static int PlanSequencerLabel=2132017553;

    public static int PlanSequencerLabel_Active=2132017554;

    public static int PlanSequencerLabel_Landing=2132017555;

    public static int PlanSequencerLabel_Passed=2132017556;

    public static int PlanSequencerTime=2132017557;

    public static int PlanSheetHeaderCell=2132017558;

    public static int PlanSheetHeaderRoot=2132017559;

    public static int PlanSheetHeaderRow=2132017560;

    public static int PlanSheetSegmentViewField=2132017561;

    public static int PlanSheetSegmentViewField_Clickable=2132017562;

    public static int PlanSheetSegmentViewField_Editable=2132017563;

    public static int PlanSheetSegmentViewField_Label=2132017564;

    public static int PresetBarViewPreset=2132017579;

    public static int RangeRingColourButton=2132017583;

    public static int RouteDescriptionCell=2132017594;

    public static int RouteDescriptionColumnHeading=2132017595;

    public static int RouteDescriptionRow=2132017596;

    public static int RouteDescriptionRow_Heading=2132017597;

    public static int RulerDot=2132017615;

    public static int RulerLabel=2132017616;

    public static int ScratchPadActionButton=2132017617;

    public static int ScratchPadButton=2132017618;

    public static int ScratchPadButton_Brush=2132017619;

    public static int Summary_Integration=2132017691;

    public static int Summary_IntegrationState=2132017692;

    public static int Summary_IntegrationState_Error=2132017693;

    public static int TextSearchView=2132017817;

    public static int Title_Integration=2132018042;

    public static int UserWptEditDegrees=2132018050;

    public static int UserWptEditMinutes=2132018051;

    public static int UserWptEditSeconds=2132018052;

    public static int UserWptEditView=2132018053;

    public static int WaypointAction_Colored=2132018054;

    public static int WaypointAction_Colored_Red=2132018055;

    public static int WaypointAction_Outline=2132018056;

    public static int WaypointAction_Outline_Red=2132018057;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] CircularProgressView={16842904, 16843783, 2130968664,
    2130969161};

    public static int CircularProgressView_android_strokeWidth=1;

    public static int CircularProgressView_android_textColor=0;

    public static int CircularProgressView_backgroundProgressColor=2;

    public static int CircularProgressView_foregroundProgressColor=3;

    public static int[] DataCollectionView={16842766, 16842965, 16842966,
    16842967, 16842968, 16842969, 16842986, 16842987, 16843699, 16843700,
    2130969048};

    public static int DataCollectionView_android_clipChildren=6;

    public static int DataCollectionView_android_clipToPadding=7;

    public static int DataCollectionView_android_enabled=0;

    public static int DataCollectionView_android_padding=1;

    public static int DataCollectionView_android_paddingBottom=5;

    public static int DataCollectionView_android_paddingEnd=9;

    public static int DataCollectionView_android_paddingLeft=2;

    public static int DataCollectionView_android_paddingRight=4;

    public static int DataCollectionView_android_paddingStart=8;

    public static int DataCollectionView_android_paddingTop=3;

    public static int DataCollectionView_emptyDescription=10;

    public static int[] DateFieldView={2130969009, 2130969881};

    public static int DateFieldView_dialogTitle=0;

    public static int DateFieldView_timeEnabled=1;

    public static int[] DownloadStorageGraphView={2130968658, 2130969551, 2130969637};

    public static int DownloadStorageGraphView_backgroundColor=0;

    public static int DownloadStorageGraphView_otherColor=1;

    public static int DownloadStorageGraphView_rwyColor=2;

    public static int[] EmptyView={2130968998, 2130969202, 2130969885};

    public static int EmptyView_description=0;

    public static int EmptyView_icon=1;

    public static int EmptyView_title=2;

    public static int[] ErrorView={2130969467, 2130969885};

    public static int ErrorView_message=0;

    public static int ErrorView_title=1;

    public static int[] FormContainer={16842753, 16843241, 2130969183};

    public static int FormContainer_android_label=0;

    public static int FormContainer_android_summary=1;

    public static int FormContainer_helpText=2;

    public static int[] FormDateFieldView={2130969009, 2130969881};

    public static int FormDateFieldView_dialogTitle=0;

    public static int FormDateFieldView_timeEnabled=1;

    public static int[] FormEditText={16843087, 16843088, 16843296, 16843364};

    public static int FormEditText_android_hint=1;

    public static int FormEditText_android_imeOptions=3;

    public static int FormEditText_android_inputType=2;

    public static int FormEditText_android_text=0;

    public static int[] FormMultiChoiceView={2130969009};

    public static int FormMultiChoiceView_dialogTitle=0;

    public static int[] IntegrationView={16842754, 16843233, 16843241, 16844126};

    public static int IntegrationView_android_icon=0;

    public static int IntegrationView_android_iconTint=3;

    public static int IntegrationView_android_summary=2;

    public static int IntegrationView_android_title=1;

    public static int[] PlanSequencer={16842948};

    public static int PlanSequencer_android_orientation=0;

    public static int[] PresetBarView={2130969538};

    public static int PresetBarView_noPresetsInstructions=0;
  }

  public static final class xml {
    private xml() {}

    public static int auto_backup_scheme=2132148224;

    public static int data_extraction_rules=2132148225;

    public static int my_paths=2132148226;

    public static int network_security_config=2132148227;
  }
}

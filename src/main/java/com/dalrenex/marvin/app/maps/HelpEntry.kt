/*
 * Describes each item of the map screen's help, grouped by comment into the overlay drawer and
 * three button panels, as fixed resource ids plus a colour lambda. Titles and icons come from two
 * R classes, the core one as R and the app one imported as AppR, so an entry's icon can live in
 * either module. Nothing is resolved here: a caller reads titleRes, summaryRes and iconRes and
 * invokes iconTint with a Context. HelpSection picks these constants into its own ordered lists,
 * so declaration order here does not by itself set the order of a section.
 */
package com.dalrenex.marvin.app.maps

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalrenex.android.getColorAquaOnBackground
import com.dalrenex.android.getColorBlueOnBackground
import com.dalrenex.android.getColorGreenOnBackground
import com.dalrenex.android.getColorOnBackground
import com.dalrenex.android.getColorOrangeOnBackground
import com.dalrenex.android.getColorPurpleOnBackground
import com.dalrenex.android.getColorRedOnBackground
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.R as AppR

/**
 * iconTint is a lambda with a Context receiver, so the colour is fetched through whatever Context
 * the caller passes, for example entry.iconTint(context), each time it is invoked rather than once
 * when the enum is initialised. summaryRes defaults to null and only TOP_RIGHT_TRAFFIC_BUTTON and
 * BOTTOM_LEFT_RECENTRE set it, so any reader of it has to handle null. A new constant belongs to
 * no section until it is also added to a HelpSection entries list.
 */
enum class HelpEntry(
    @StringRes val titleRes: Int,
    @StringRes val summaryRes: Int? = null,
    @DrawableRes val iconRes: Int,
    val iconTint: Context.() -> Int,
) {

    // -- Overlay drawer ----------------------------------------------------------------------

    OVERLAY_FULLSCREEN(
        titleRes = R.string.overlay_drawer_fullscreen_title,
        iconRes = R.drawable.toggle_show_icon,
        iconTint = { getColorGreenOnBackground() },
    ),
    /**
     * OVERLAY_AD, OVERLAY_ALA and OVERLAY_HLS all use the blue tint, so only their icons tell them
     * apart.
     */
    OVERLAY_AD(
        titleRes = R.string.overlay_drawer_ad_title,
        iconRes = R.drawable.waypoint_ad,
        iconTint = { getColorBlueOnBackground() },
    ),
    OVERLAY_ALA(
        titleRes = R.string.overlay_drawer_ala_title,
        iconRes = R.drawable.waypoint_ala,
        iconTint = { getColorBlueOnBackground() },
    ),
    OVERLAY_HLS(
        titleRes = R.string.overlay_drawer_hls_title,
        iconRes = R.drawable.waypoint_hls,
        iconTint = { getColorBlueOnBackground() },
    ),
    /**
     * The only purple entry; OVERLAY_NAVAID, OVERLAY_USER and OVERLAY_GPS below are likewise the
     * only red, orange and aqua entries.
     */
    OVERLAY_VFR(
        titleRes = R.string.overlay_drawer_vfr_title,
        iconRes = R.drawable.waypoint_vfa,
        iconTint = { getColorPurpleOnBackground() },
    ),
    OVERLAY_IFR(
        titleRes = R.string.overlay_drawer_ifr_title,
        iconRes = R.drawable.waypoint_vfr,
        iconTint = { getColorGreenOnBackground() },
    ),
    OVERLAY_NAVAID(
        titleRes = R.string.overlay_drawer_navaid_title,
        iconRes = R.drawable.waypoint_vor,
        iconTint = { getColorRedOnBackground() },
    ),
    OVERLAY_USER(
        titleRes = R.string.overlay_drawer_user_title,
        iconRes = R.drawable.waypoint_usr,
        iconTint = { getColorOrangeOnBackground() },
    ),
    OVERLAY_GPS(
        titleRes = R.string.overlay_drawer_gps_title,
        iconRes = R.drawable.waypoint_gps,
        iconTint = { getColorAquaOnBackground() },
    ),
    /**
     * Uses the plain on-background colour with no hue, as do TOP_RIGHT_FLIGHT_TIMER and
     * BOTTOM_LEFT_RECENTRE.
     */
    OVERLAY_CAM(
        titleRes = R.string.overlay_drawer_cam_title,
        iconRes = R.drawable.waypoint_cam,
        iconTint = { getColorOnBackground() },
    ),
    OVERLAY_CUSTOM_GROUPS(
        titleRes = R.string.overlay_drawer_custom_groups_title,
        iconRes = R.drawable.toggle_custom_groups,
        iconTint = { getColorGreenOnBackground() },
    ),
    /**
     * The only overlay entry whose icon comes from AppR; every other overlay icon resolves through
     * the core R.
     */
    OVERLAY_WEATHER(
        titleRes = R.string.overlay_drawer_weather_title,
        iconRes = AppR.drawable.ic_weather,
        iconTint = { getColorGreenOnBackground() },
    ),
    OVERLAY_KML(
        titleRes = R.string.overlay_drawer_kml_title,
        iconRes = R.drawable.toggle_overlays,
        iconTint = { getColorGreenOnBackground() },
    ),

    // -- Top-right button panel ---------------------------------------------------------------

    TOP_RIGHT_FLIGHT_TIMER(
        titleRes = R.string.top_right_flight_timer_title,
        iconRes = AppR.drawable.ic_action_timer,
        iconTint = { getColorOnBackground() },
    ),
    /**
     * One of the two entries with a summary, so a caller that shows summaries gets extra text here
     * besides the title.
     */
    TOP_RIGHT_TRAFFIC_BUTTON(
        titleRes = R.string.top_right_traffic_button_title,
        summaryRes = R.string.top_right_traffic_button_summary,
        iconRes = AppR.drawable.traffic_icon_on_off_animation,
        iconTint = { getColorBlueOnBackground() },
    ),
    TOP_RIGHT_DROP_MARKER(
        titleRes = R.string.top_right_drop_marker_title,
        iconRes = AppR.drawable.ic_drop_waypoint,
        iconTint = { getColorBlueOnBackground() },
    ),
    TOP_RIGHT_LOCK(
        titleRes = R.string.top_right_lock_title,
        iconRes = AppR.drawable.ic_outline_lock,
        iconTint = { getColorGreenOnBackground() },
    ),
    TOP_RIGHT_CURSOR(
        titleRes = R.string.top_right_cursor_title,
        iconRes = AppR.drawable.ic_crosshairs,
        iconTint = { getColorGreenOnBackground() },
    ),
    TOP_RIGHT_TAKEOFF(
        titleRes = R.string.top_right_takeoff_title,
        iconRes = AppR.drawable.ic_flight_takeoff,
        iconTint = { getColorBlueOnBackground() },
    ),
    TOP_RIGHT_SEQUENCER(
        titleRes = R.string.top_right_sequencer_title,
        iconRes = AppR.drawable.ic_plan_sequencer,
        iconTint = { getColorGreenOnBackground() },
    ),
    /**
     * Icon comes from the core R, as does TOP_RIGHT_HELP, while the seven top-right entries above
     * take their icons from AppR.
     */
    TOP_RIGHT_OPTIONS(
        titleRes = R.string.top_right_options_title,
        iconRes = R.drawable.toggle_map_settings,
        iconTint = { getColorBlueOnBackground() },
    ),
    /**
     * Describes the help button itself, so the help lists its own entry point among the top-right
     * controls.
     */
    TOP_RIGHT_HELP(
        titleRes = R.string.top_right_help_title,
        iconRes = R.drawable.ic_help,
        iconTint = { getColorBlueOnBackground() },
    ),

    // -- Bottom-left button panel --------------------------------------------------------------

    BOTTOM_LEFT_RECENTRE(
        titleRes = R.string.bottom_left_recentre_title,
        summaryRes = R.string.bottom_left_recentre_summary,
        iconRes = AppR.drawable.ic_gps,
        iconTint = { getColorOnBackground() },
    ),
    BOTTOM_LEFT_RADAR(
        titleRes = R.string.bottom_left_radar_title,
        iconRes = AppR.drawable.ic_radar,
        iconTint = { getColorBlueOnBackground() },
    ),
    BOTTOM_LEFT_MAP(
        titleRes = R.string.bottom_left_map_title,
        iconRes = AppR.drawable.ic_map,
        iconTint = { getColorBlueOnBackground() },
    ),
    BOTTOM_LEFT_SCRATCHPAD(
        titleRes = R.string.bottom_left_scratchpad_title,
        iconRes = R.drawable.ic_draw,
        iconTint = { getColorBlueOnBackground() },
    ),

    // -- Bottom-right button panel --------------------------------------------------------------

    BOTTOM_RIGHT_PLAN_SHEET(
        titleRes = R.string.bottom_right_plan_sheet_title,
        iconRes = AppR.drawable.ic_plan_sheet,
        iconTint = { getColorBlueOnBackground() },
    ),
    BOTTOM_RIGHT_PLANS(
        titleRes = R.string.bottom_right_plans_title,
        iconRes = R.drawable.ic_plan,
        iconTint = { getColorBlueOnBackground() },
    ),
    /**
     * Last constant; the enum declares no members after its constants, so the list needs no
     * closing semicolon.
     */
    BOTTOM_RIGHT_SEARCH(
        titleRes = R.string.bottom_right_search_title,
        iconRes = R.drawable.ic_action_search,
        iconTint = { getColorBlueOnBackground() },
    ),
}

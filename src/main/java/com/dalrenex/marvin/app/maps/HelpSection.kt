/*
 * Groups HelpEntry constants into four titled sections, one per area of the map screen, each
 * holding its entries in a fixed list order.
 */
package com.dalrenex.marvin.app.maps

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R

/**
 * entries is an explicit list rather than a filter on HelpEntry names or ordinals, so reordering
 * HelpEntry leaves sections unchanged, while a new HelpEntry must be added here by hand. In these
 * lists every HelpEntry appears in exactly one section: 13, 9, 4 and 3 entries, 29 in all.
 */
enum class HelpSection(@StringRes val titleRes: Int, val entries: List<HelpEntry>) {
    OVERLAYS(
        titleRes = R.string.overlay_drawer_section_title,
        entries = listOf(
            HelpEntry.OVERLAY_FULLSCREEN,
            HelpEntry.OVERLAY_AD,
            HelpEntry.OVERLAY_ALA,
            HelpEntry.OVERLAY_HLS,
            HelpEntry.OVERLAY_VFR,
            HelpEntry.OVERLAY_IFR,
            HelpEntry.OVERLAY_NAVAID,
            HelpEntry.OVERLAY_USER,
            HelpEntry.OVERLAY_GPS,
            HelpEntry.OVERLAY_CAM,
            HelpEntry.OVERLAY_CUSTOM_GROUPS,
            HelpEntry.OVERLAY_WEATHER,
            HelpEntry.OVERLAY_KML,
        ),
    ),
    TOP_RIGHT(
        titleRes = R.string.top_right_section_title,
        entries = listOf(
            HelpEntry.TOP_RIGHT_FLIGHT_TIMER,
            HelpEntry.TOP_RIGHT_TRAFFIC_BUTTON,
            HelpEntry.TOP_RIGHT_DROP_MARKER,
            HelpEntry.TOP_RIGHT_LOCK,
            HelpEntry.TOP_RIGHT_CURSOR,
            HelpEntry.TOP_RIGHT_TAKEOFF,
            HelpEntry.TOP_RIGHT_SEQUENCER,
            HelpEntry.TOP_RIGHT_OPTIONS,
            HelpEntry.TOP_RIGHT_HELP,
        ),
    ),
    BOTTOM_LEFT(
        titleRes = R.string.bottom_left_section_title,
        entries = listOf(
            HelpEntry.BOTTOM_LEFT_RECENTRE,
            HelpEntry.BOTTOM_LEFT_RADAR,
            HelpEntry.BOTTOM_LEFT_MAP,
            HelpEntry.BOTTOM_LEFT_SCRATCHPAD,
        ),
    ),
    /**
     * Last constant; its semicolon closes the constant list, which Kotlin requires only when
     * members follow, and none do.
     */
    BOTTOM_RIGHT(
        titleRes = R.string.bottom_right_section_title,
        entries = listOf(
            HelpEntry.BOTTOM_RIGHT_PLAN_SHEET,
            HelpEntry.BOTTOM_RIGHT_PLANS,
            HelpEntry.BOTTOM_RIGHT_SEARCH,
        ),
    );
}

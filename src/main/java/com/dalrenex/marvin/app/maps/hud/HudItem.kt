/*
 * Lists every item a HUD box can show, with the title and summary strings used for it and two
 * flags. In HudFragment, isEditable decides whether a long press on the box opens the select
 * dialog. HudBoxLayout maps each entry to a box view and shows NONE as an empty slot with an add
 * button. Only ACTIVE_WAYPOINT and NONE have no strings and are not selectable, and
 * ACTIVE_WAYPOINT alone is not editable.
 */
package com.dalrenex.marvin.app.maps.hud

import com.dalrenex.marvin.core.R

enum class HudItem(
    val titleRes: Int?,
    val summaryRes: Int?,
    val isEditable: Boolean,
    val isSelectable: Boolean
) {
    GROUND_SPEED(R.string.gs, R.string.ground_speed, true, true),
    TRACK(R.string.gps_track, R.string.track, true, true),
    TRACK_CARD(R.string.gps_track_card, R.string.track_card, true, true),
    GPS_ALTITUDE(R.string.gps_alt, R.string.gps_altitude, true, true),
    GPS_ERROR(R.string.gps_error, R.string.gps_accuracy, true, true),
    UTC(R.string.utc, R.string.utc_time, true, true),
    LAT_LON(R.string.lat_lon, R.string.latitude_longitude, true, true),
    UTM(R.string.utm, R.string.utm_description, true, true),
    UTM_MGRS(R.string.utm_mgrs, R.string.utm_mgrs_description, true, true),
    MGRS(R.string.mgrs, R.string.mgrs_description, true, true),
    LAT(R.string.lat, R.string.current_latitude, true, true),
    LON(R.string.lon, R.string.current_longitude, true, true),
    LCL(R.string.lcl, R.string.local_time, true, true),
    VS(R.string.vs, R.string.vertical_speed, true, true),
    CURSOR(R.string.cursor, R.string.cursor_description, true, true),
    CRSR_BRA(R.string.cursor_bra, R.string.cursor_bra_description, true, true),
    HSI(R.string.hsi, R.string.hsi_description, true, true),
    DTG(R.string.dtg, R.string.distance_to_go, true, true),
    BRG(R.string.brg, R.string.bearing, true, true),
    ETE(R.string.ete, R.string.estimated_time_enroute, true, true),
    ETA(R.string.eta, R.string.estimated_time_of_arrival, true, true),
    XTK(R.string.xtk, R.string.cross_track_error, true, true),
    /**
     * Not editable, so a long press on this box does nothing; instead, its box exposes a cancel
     * listener that HudFragment wires to cancelling the flight.
     */
    ACTIVE_WAYPOINT(titleRes = null, summaryRes = null, isEditable = false, isSelectable = false),
    FREQ(R.string.freq, R.string.center_frequency, true, true),
    FREQ_NXT(R.string.freq_next, R.string.center_frequency_next, true, true),
    FREQ_BOTH(R.string.freq_both, R.string.center_frequency_both, true, true),

    @Suppress("SpellCheckingInspection")
    FL(R.string.fl, R.string.first_light, true, true),
    LL(R.string.ll, R.string.last_light, true, true),
    /**
     * Uses the same string for both title and summary.
     */
    QNH(R.string.qnh, R.string.qnh, true, true),
    TMP(R.string.tmp, R.string.tmp_description, true, true),
    BULLSEYE(R.string.bullseye_title, R.string.bullseye_description, true, true),
    CRSR_BULL(R.string.crsr_bull_title, R.string.crsr_bull_description, true, true),
    SELF_BULL(R.string.self_bull_title, R.string.self_bull_description, true, true),
    /**
     * Editable, so an empty slot can be long-pressed or clicked to pick an item even though NONE
     * itself is not selectable.
     */
    NONE(titleRes = null, summaryRes = null, isEditable = true, isSelectable = false)
}

package com.dalrenex.marvin.app.maps.hud

/**
 * The rows in which items are displayed in the HUD.
 */
enum class HudRow {
    /**
     * A regular set of HUD items.
     */
    REGULAR,

    /**
     * Flight-specific HUD items.
     */
    FLIGHT
}

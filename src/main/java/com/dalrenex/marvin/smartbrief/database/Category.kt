/*
 * Lists NOTAM categories, each pairing a string code with a drawable icon. Several categories
 * share an icon, such as the restricted icon used by RESTRICTED, TEMPO_RESTRICTED, TEMPO_MOA and
 * MOA.
 */
package com.dalrenex.marvin.smartbrief.database

import com.dalrenex.marvin.smartbrief.R

/**
 * Code equals the enum name for every entry except UNKNOWN, whose code is empty.
 */
enum class Category(val code: String, val iconResource: Int) {
    NOTAM("NOTAM", R.drawable.ic_notam),
    RUNWAYCLOSED("RUNWAYCLOSED", R.drawable.ic_runway_closed),
    RESTRICTED("RESTRICTED", R.drawable.ic_restricted),
    /**
     * DANGER and TEMPO_DANGER take their warning icon from the core module resources, not this
     * module's.
     */
    DANGER("DANGER", com.dalrenex.marvin.core.R.drawable.ic_warning),
    PROHIBITED("PROHIBITED", R.drawable.ic_prohibited),
    BIRDS("BIRDS", R.drawable.ic_bird),
    CRANE("CRANE", R.drawable.ic_crane),
    WINDFARM("WINDFARM", R.drawable.ic_wind_turbine),
    MAST("MAST", R.drawable.ic_tower),
    MULTICOPTER("MULTICOPTER", R.drawable.ic_drone),
    JET("JET", R.drawable.ic_jet),
    TREE("TREE", R.drawable.ic_tree),
    BLAST("BLAST", R.drawable.ic_blast),
    AIRWORK("AIRWORK", R.drawable.ic_lightaircraft),
    AMENDMENT("AMENDMENT", R.drawable.ic_amendment),
    TEMPO_RESTRICTED("TEMPO_RESTRICTED", R.drawable.ic_restricted),
    TEMPO_MOA("TEMPO_MOA", R.drawable.ic_restricted),
    TEMPO_DANGER("TEMPO_DANGER", com.dalrenex.marvin.core.R.drawable.ic_warning),
    MOA("MOA", R.drawable.ic_restricted),
    AIRSPACE("AIRSPACE", com.dalrenex.marvin.core.R.drawable.waypoint_ala),
    /**
     * Fallback for unmatched values; its empty code matches no stored category name.
     */
    UNKNOWN("", com.dalrenex.marvin.core.R.drawable.waypoint_unknown)
}

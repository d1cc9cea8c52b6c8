package com.dalrenex.marvin.ersadb

import android.content.Context
import android.content.res.ColorStateList
import com.dalrenex.marvin.core.R

/** Create a tint list for a given [WaypointEntry.Type]. */
fun Context.tintListForType(type: WaypointEntry.Type?): ColorStateList = when (type) {
    // A null type, or any type not listed here, falls through to the plain `button_on_background`
    // tint.
    WaypointEntry.Type.APT -> getColorStateList(R.color.button_blue_on_background)
    WaypointEntry.Type.VFR -> getColorStateList(R.color.button_purple_on_background)
    WaypointEntry.Type.IFR -> getColorStateList(R.color.button_green_on_background)
    WaypointEntry.Type.NAV -> getColorStateList(R.color.button_red_on_background)
    WaypointEntry.Type.GPS -> getColorStateList(R.color.button_aqua_on_background)
    WaypointEntry.Type.USR -> getColorStateList(R.color.button_orange_on_background)
    else -> getColorStateList(R.color.button_on_background)
}

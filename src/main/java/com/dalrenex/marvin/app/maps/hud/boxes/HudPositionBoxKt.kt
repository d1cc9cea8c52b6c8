/*
 * Extension setters that format one position reading into a HUD box's value view, each writing the
 * NO_VALUE placeholder when given null. Unit conversions happen here: metres to feet for altitude,
 * and metres per second to knots or to feet per minute for speeds. All numeric text goes through
 * applyFormattedValue, which uses String.format with the default locale.
 */
@file:JvmName("HudPositionBoxKt")

package com.dalrenex.marvin.app.maps.hud.boxes

import com.dalrenex.java.roundTo
import com.dalrenex.marvin.databinding.HudBoxViewBinding
import com.dalrenex.marvin.util.Conversions
import com.dalrenex.marvin.util.CoordinateFormat

const val NO_VALUE = "--"

fun HudBoxViewBinding.setAltitude(altitude: Double?) {
    if (altitude != null) {
        // metres to feet
        applyFormattedValue("%.0f'", altitude * 3.28084)
    } else {
        setNoValue()
    }
}

fun HudBoxViewBinding.setAccuracy(accuracy: Double?) {
    if (accuracy != null) {
        applyFormattedValue("%.0fm", accuracy)
    } else {
        setNoValue()
    }
}

fun HudBoxViewBinding.setLatitude(
    latitude: Double?,
    coordinateFormat: CoordinateFormat,
) {
    if (latitude != null) {
        // formatDisplayInfo needs a full coordinate pair, so longitude is pinned to 0.0, and only
        // line1 is kept as the latitude text.
        val info = coordinateFormat.formatDisplayInfo(latitude, longitude = 0.0)
        valueView.text = info.line1
    } else {
        setNoValue()
    }
}

fun HudBoxViewBinding.setLongitude(
    longitude: Double?,
    coordinateFormat: CoordinateFormat,
) {
    if (longitude != null) {
        // Latitude is pinned to 0.0, and only line2 is kept as the longitude text.
        val info = coordinateFormat.formatDisplayInfo(latitude = 0.0, longitude)
        valueView.text = info.line2
    } else {
        setNoValue()
    }
}

fun HudBoxViewBinding.setGroundSpeed(groundSpeed: Double?) {
    // A speed of exactly 0.0 also shows "--". For example, 10 m/s is 19.44 kt and is shown as "19
    // Kt".
    if (groundSpeed != null && groundSpeed != 0.0) {
        // metres per second to knots
        applyFormattedValue("%.0f Kt", groundSpeed / 0.514444444)
    } else {
        setNoValue()
    }
}

fun HudBoxViewBinding.setVerticalSpeed(verticalSpeed: Double?) {
    if (verticalSpeed != null) {
        val verticalSpeedInFeetPerMinute =
            Conversions.metersPerSecondToFeetPerMinute(verticalSpeed).roundTo(1)
        // The converted rate goes through roundTo(1) first, then %.0f prints it with no decimals.
        applyFormattedValue("%.0f'", verticalSpeedInFeetPerMinute)
    } else {
        setNoValue()
    }
}

fun HudBoxViewBinding.setTracking(trackingMagnetic: Double?) {
    if (trackingMagnetic != null) {
        // %03.0f zero-pads to three digits, so a track of 5.2 shows as "005˚M" and a track of
        // 359.6 shows as "360˚M".
        applyFormattedValue("%03.0f\u02DAM", trackingMagnetic)
    } else {
        setNoValue()
    }
}

fun HudBoxViewBinding.applyFormattedValue(fmt: String?, vararg args: Any?) {
    // A null format clears the text. Without an explicit locale, the digits follow the device's
    // default locale.
    valueView.text = fmt?.let { String.format(it, *args) }
}

fun HudBoxViewBinding.setNoValue() {
    valueView.text = NO_VALUE
}

/*
 * Three degree-based formats, each with a precision and minute/second flags. formatDisplayInfo
 * does no formatting itself and hands off to the same-named CoordinateDisplayFormat constant.
 */
package com.dalrenex.marvin.util

import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.ui.Named

/**
 * Enum for user-selected coordinate formats.
 */
enum class CoordinateFormat(
        override val nameResId: Int,
        val precision: Int,
        val includesMinutes: Boolean,
        val includesSeconds: Boolean
) : Named {

    /**
     * Example: 40.123456, -105.123456 ==> N  40° 07.4', W 105° 07.4'
     */
    DD_MM_M(
            R.string.coordinate_type_dd_mm_m,
            precision = 1,
            includesMinutes = true,
            includesSeconds = false
    ),

    /**
     * Zero precision with both minutes and seconds, matching the %d fields of
     * CoordinateDisplayFormat.DD_MM_SS.
     */
    DD_MM_SS(
            R.string.coordinate_type_dd_mm_ss,
            precision = 0,
            includesMinutes = true,
            includesSeconds = true
    ),
    /**
     * Example: 40.123456, -105.123456 ==> N 40.123° W 105.123°
     */
    DD_DDD(
            R.string.coordinate_type_dd_ddd,
            precision = 3,
            includesMinutes = false,
            includesSeconds = false
    )

    ;

    fun formatDisplayInfo(latLong: LatLong): CoordinateDisplayInfo {
        return formatDisplayInfo(latitude = latLong.latitude, longitude = latLong.longitude)
    }

    /**
     * The when is exhaustive, so a new constant needs its own mapping. precision and the include
     * flags are not read on this path.
     */
    fun formatDisplayInfo(latitude: Double, longitude: Double): CoordinateDisplayInfo {
        return when (this) {
            DD_DDD -> CoordinateDisplayFormat.DD_DDD.formatDisplayInfo(latitude, longitude)
            DD_MM_SS -> CoordinateDisplayFormat.DD_MM_SS.formatDisplayInfo(latitude, longitude)
            DD_MM_M -> CoordinateDisplayFormat.DD_MM_M.formatDisplayInfo(latitude, longitude)
        }
    }
}

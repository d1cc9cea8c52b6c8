/*
 * Each constant is a selectable coordinate format with name and summary string resources, and
 * formatDisplayInfo turns a latitude/longitude pair into a CoordinateDisplayInfo for that format.
 * The three degree-based formats build hemisphere-prefixed lines from the coordinateDegrees family
 * of helpers. UTM, UTM_MGRS and MGRS delegate to UtmCoordinate and MgrsCoordinate and leave fields
 * null when those conversions return null.
 */
package com.dalrenex.marvin.util

import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.location.MgrsCoordinate
import com.dalrenex.marvin.location.UtmCoordinate
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.ui.Named
import java.util.Locale

/**
 * Enum for user-selected coordinate formats.
 */
enum class CoordinateDisplayFormat(
        override val nameResId: Int,
        val summaryResId: Int
) : Named {

    DD_MM_M(
            R.string.coordinate_type_dd_mm_m,
            R.string.coordinate_type_dd_mm_m_summary
    ),
    DD_MM_SS(
            R.string.coordinate_type_dd_mm_ss,
            R.string.coordinate_type_dd_mm_ss_summary
    ),
    DD_DDD(
            R.string.coordinate_type_dd_ddd,
            R.string.coordinate_type_dd_ddd_summary
    ),
    UTM(R.string.utm, R.string.utm_description),
    UTM_MGRS(R.string.utm_mgrs, R.string.utm_mgrs_description),
    MGRS(R.string.mgrs, R.string.mgrs_description)

    ;

    /**
     * Only strictly positive latitudes get N, so zero and negatives get S.
     */
    private fun latPrefix(lat: Double) = if (lat > 0) "N" else "S"

    /**
     * Same sign rule for longitude, so 0 maps to W.
     */
    private fun lonPrefix(lon: Double) = if (lon > 0) "E" else "W"

    /**
     * Formats the given latitude / longitude using the selected [CoordinateDisplayFormat].
     */
    fun formatDisplayInfo(latLong: LatLong): CoordinateDisplayInfo {
        return formatDisplayInfo(latitude = latLong.latitude, longitude = latLong.longitude)
    }

    /**
     * The when has no else branch, so any new constant will not compile until it gets a branch
     * here.
     */
    fun formatDisplayInfo(latitude: Double, longitude: Double): CoordinateDisplayInfo {
        return when (this) {
            // %04.1f pads minutes to width four with one decimal, so 7.4 prints as 07.4.
            DD_MM_M -> {
                CoordinateDisplayInfo(
                        line1 = "%s%d° %04.1f'".format(latPrefix(latitude), coordinateDegrees(latitude), coordinateMinutesDecimal(latitude)),
                        line2 = "%s%d° %04.1f'".format(lonPrefix(longitude), coordinateDegrees(longitude), coordinateMinutesDecimal(longitude))
                )
            }
            // These degree lines use the default locale, so separators follow the device, while
            // the UTM-based branches pin Locale.US.
            DD_MM_SS -> CoordinateDisplayInfo(
                    line1 = "%s%d° %d' %d\"".format(latPrefix(latitude), coordinateDegrees(latitude), coordinateMinutes(latitude), coordinateSeconds(latitude)),
                    line2 = "%s%d° %d' %d\"".format(lonPrefix(longitude), coordinateDegrees(longitude), coordinateMinutes(longitude), coordinateSeconds(longitude))
            )
            DD_DDD -> CoordinateDisplayInfo(
                    line1 = "%s%.3f°".format(latPrefix(latitude), coordinateDegreesDecimal(latitude)),
                    line2 = "%s%.3f°".format(lonPrefix(longitude), coordinateDegreesDecimal(longitude))
            )
            UTM -> {
                // When this returns null, easting, northing and heading are all null, and
                // singleLine then leaves them out. Easting and northing are cut to integers by
                // toInt.
                val utmCoordinate = UtmCoordinate.fromLatLng(latitude, longitude)
                CoordinateDisplayInfo(
                        line1 = utmCoordinate?.let { String.format(Locale.US, "%d", it.easting.toInt()) },
                        line2 = utmCoordinate?.let { String.format(Locale.US, "%d", it.northing.toInt()) },
                        heading = utmCoordinate?.let { "${it.zone}${it.hemisphere}" }
                )
            }
            // UTM easting and northing appear under the MGRS grid zone designator, not the UTM
            // zone. The two conversions run separately, so either part can be null alone.
            UTM_MGRS -> {
                val utmCoordinate = UtmCoordinate.fromLatLng(latitude, longitude)
                val mgrsCoordinate = MgrsCoordinate.fromLatLng(latitude, longitude)
                CoordinateDisplayInfo(
                        line1 = utmCoordinate?.let { String.format(Locale.US, "%d", it.easting.toInt()) },
                        line2 = utmCoordinate?.let { String.format(Locale.US, "%d", it.northing.toInt()) },
                        heading = mgrsCoordinate?.gridZoneDesignator
                )
            }
            // Easting and northing go to %d without toInt, and the heading joins grid zone
            // designator and square id with a space.
            MGRS -> {
                val mgrsCoordinate = MgrsCoordinate.fromLatLng(latitude, longitude)
                CoordinateDisplayInfo(
                        line1 = mgrsCoordinate?.let { String.format(Locale.US, "%d", it.easting) },
                        line2 = mgrsCoordinate?.let { String.format(Locale.US, "%d", it.northing) },
                        heading = mgrsCoordinate?.let { "${it.gridZoneDesignator} ${it.gridSquareId}" }
                )
            }
        }
    }
}

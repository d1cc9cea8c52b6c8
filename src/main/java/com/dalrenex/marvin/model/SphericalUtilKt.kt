@file:JvmName("SphericalUtilKt")

package com.dalrenex.marvin.model

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Mean Earth radius in meters; dividing a distance by it gives radians of arc.
 */
const val EARTH_RADIUS: Double = 6371009.0

/**
 * Returns the destination Location having travelled the given distance from this origin [Location] with the given heading from North.
 *
 * @param distance The distance travelled, in meters.
 * @param heading The heading in degrees clockwise from north.
 */
fun Location.computeOffset(distance: Double, heading: Double): Location {
    val angularDistance = distance / EARTH_RADIUS
    val trueCourse = Math.toRadians(heading)
    val lat1 = Math.toRadians(latitude)
    val lng1 = Math.toRadians(longitude)
    val cosDistance = cos(angularDistance)
    val sinDistance = sin(angularDistance)
    val sinLat1 = sin(lat1)
    val cosLat1 = cos(lat1)
    // This holds the sine of the destination latitude, and asin below recovers the angle.
    val cosLat2 = cosDistance * sinLat1 + sinDistance * cosLat1 * cos(trueCourse)
    val lng2 = lng1 + atan2(sinDistance * cosLat1 * sin(trueCourse), cosDistance - sinLat1 * cosLat2)

    return Location.fromLatLong(Math.toDegrees(asin(cosLat2)), Math.toDegrees(lng2))
}

package com.dalrenex.marvin.sensor

import com.dalrenex.marvin.util.Conversions
import com.dalrenex.marvin.util.getMagneticDeclination

/**
 * Generic geographical location containing (at minimum) latitude and
 * longitude.
 *
 * Contains methods for distances, bearings and rhumb lines. Uses
 * great-circle calculations via [BearingDistanceCache].
 *
 * NOTE: The concrete implementation must be easily serializable,
 * so that it can be easily passed between services and activities,
 * because it just values, no logic.
 */
abstract class LatLong(open val latitude: Double, open val longitude: Double) {
    /** The (dynamic) magnetic declination for this location */
    abstract val magneticDeclination: Float

    /** Returns whether this location is exactly 0,0 */
    val isZero: Boolean by lazy { latitude == 0.0 && longitude == 0.0 }

    /** Returns whether this location is not exactly 0,0 */
    val isNonZero: Boolean by lazy { !isZero }

    /*
     * DISTANCE MEASUREMENT
     */

    /** Compute initial bearing from this point to another */
    fun initialBearingTo(dest: LatLong): Float = BearingDistanceCache.initialBearingTo(latitude, longitude, dest.latitude, dest.longitude)

    /** Compute distance from this point to another */
    fun distanceTo(destLat: Double, destLong: Double): Float = Companion.distanceTo(latitude, longitude, destLat, destLong)

    /** Compute distance from this point to another */
    fun distanceTo(dest: LatLong): Float = Companion.distanceTo(latitude, longitude, dest.latitude, dest.longitude)

    /*
     * BEARING
     */

    /** Compute final bearing from this point to another */
    fun finalBearingTo(dest: LatLong): Float = BearingDistanceCache.finalBearingTo(latitude, longitude, dest.latitude, dest.longitude)

    /* convenience method */
    fun toMagnetic(trueBearing: Double) = Conversions.normalizeDegrees(trueBearing - magneticDeclination)

    /** Converts a magnetic bearing at this location to a true bearing */
    fun toTrue(mag: Double) = Companion.toTrue(mag, magneticDeclination)

    /** Compute magnetic bearing from this point to another */
    fun initialMagneticBearingTo(dst: LatLong) = toMagnetic(initialBearingTo(dst).toDouble()).toFloat()

    /*RHUMBS*/


    /** Computes the midpoint of a rhumb line between this point and the specified destination. */
    fun midPointRhumbTo(dst: LatLong): LatLong = Companion.midPointRhumbTo(this, dst)

    /** Computes the bearing of a rhumb line between this point and the specified destination. */
    fun rhumbCourseTo(dst: LatLong, useTrueBearing: Boolean = false): Float =
            Companion.magneticRhumbAngle(this, dst, useTrueBearing)

    /*HELPER THINGS*/

    fun computeOffset(distMtr: Double, bearing: Double): Location = Companion.computeOffset(latitude, longitude, distMtr, bearing)

    /**
     * Raw-coordinate versions of the instance methods, usable without building a LatLong.
     */
    companion object {
        /*
         * BEARING
         */
        fun initialBearingTo(originLat: Double, originLong: Double, destLat: Double, destLong: Double): Float =
                BearingDistanceCache.initialBearingTo(originLat, originLong, destLat, destLong)

        // Magnetic plus declination gives true, the inverse of toMagnetic; e.g. 350 + 12 = 362 is
        // handed to normalizeDegrees.
        fun toTrue(mag: Double, declination: Float) = Conversions.normalizeDegrees(mag + declination)
        fun toTrue(lat: Double, lon: Double, mag: Double): Double = toTrue(mag, getMagneticDeclination(lat, lon))

        /*
         * DISTANCE
         */
        fun distanceTo(originLat: Double, originLong: Double, destLat: Double, destLong: Double): Float =
                BearingDistanceCache.distanceBetween(originLat, originLong, destLat, destLong)

        private fun midPointRhumbTo(origin: LatLong, dst: LatLong): LatLong {
            val lat1 = origin.latitude / 180.0 * Math.PI
            var lon1 = origin.longitude / 180.0 * Math.PI
            val lat2 = dst.latitude / 180.0 * Math.PI
            val lon2 = dst.longitude / 180.0 * Math.PI

            // When the longitudes are more than 180° apart, lon1 is moved by a full turn before
            // interpolating.
            if (Math.abs(lon2 - lon1) > Math.PI) lon1 += 2 * Math.PI

            val lat3 = (lat1 + lat2) / 2.0
            val f1 = Math.tan(Math.PI / 4 + lat1 / 2.0)
            val f2 = Math.tan(Math.PI / 4 + lat2 / 2.0)
            val f3 = Math.tan(Math.PI / 4 + lat3 / 2.0)
            // Interpolates longitude linearly in Mercator isometric latitude, ln(tan(π/4 + φ/2)),
            // which keeps the point on the rhumb line.
            var lon3 = ((lon2 - lon1) * Math.log(f3) + lon1 * Math.log(f2) - lon2 * Math.log(f1)) / Math.log(f2 / f1)

            // Equal latitudes make f2/f1 equal 1 and the divisor ln 1 = 0, so the midpoint falls
            // back to the plain longitude average.
            if (lon3.isInfinite() || lon3.isNaN()) lon3 = (lon1 + lon2) / 2.0

            // Adding 540, taking the remainder and subtracting 180 wraps into −180..180 for lon3
            // above −540°; e.g. 190 gives 730 % 360 − 180 = −170.
            return Location(lat3 * 180.0 / Math.PI, ((lon3 * 180.0 / Math.PI) + 540) % 360 - 180)
        }

        private fun magneticRhumbAngle(origin: LatLong, dst: LatLong, useTrueBearing: Boolean): Float {
            val lat1 = origin.latitude
            val lon1 = origin.longitude
            val lat2 = dst.latitude
            val lon2 = dst.longitude
            // The names cross over: φ1 is the destination latitude, φ2 the origin's, and Δλ runs
            // origin minus destination.
            val φ1 = lat2 * Math.PI / 180.0
            val φ2 = lat1 * Math.PI / 180.0
            val Δλ = lon1 * Math.PI / 180 - lon2 * Math.PI / 180.0
            // This is the rhumb-line bearing from dst toward origin, in −π..π: Δλ taken the short
            // way round, over the difference in Mercator isometric latitude, ln(tan(π/4 + φ/2)).
            val θ = Math.atan2(Math.IEEEremainder(Δλ, 2 * Math.PI), Math.log(Math.tan(Math.PI / 4 + φ2 / 2) / Math.tan(Math.PI / 4 + φ1 / 2)))

            // Adding 180° reverses that bearing and gives a value in 0..360.
            val bearingTrue = (θ * 180.0 / Math.PI) + 180.0

            // This branch subtracts the mean declination of both ends without normalizing; the
            // other uses only the origin's declination.
            val hdg = if (useTrueBearing) bearingTrue - (origin.magneticDeclination + dst.magneticDeclination) / 2.0
            else origin.toMagnetic(bearingTrue)

            return hdg.toFloat()
        }

        /**
         * Calculating destination
         *
         * Calculate a new point starting from another by turning on a specific degree and going for a certain distance.
         *
         * @param origLatitude      starting latitude.
         * @param origLongitude     starting longitude.
         * @param distance          distance in meters
         * @param brng              bearing in degrees
         * @return the destination point
         */
        fun computeOffset(origLatitude: Double, origLongitude: Double, distance: Double, brng: Double): Location {
            val distMeters = distance
            // Mean Earth radius; dividing turns metres into angular distance, e.g. 100 km ≈ 0.0157
            // rad.
            val radiusEarth = 6371009.0 // approx. radius of earth in meters
            val distRadius = distMeters / radiusEarth

            val brngRadians = Math.toRadians(brng)
            val latRadians = Math.toRadians(origLatitude)
            val lngRadians = Math.toRadians(origLongitude)

            val cosDistRadius = Math.cos(distRadius)
            val sinDistRadius = Math.sin(distRadius)
            val sinLatRadians = Math.sin(latRadians)
            val cosLatRadians = Math.cos(latRadians)
            val cosDistRadiusMulSinLatRadians = cosDistRadius * sinLatRadians
            val sinDistRadiusMulCosLatRadians = sinDistRadius * cosLatRadians

            // Holds the sine of the new latitude; asin below recovers the angle.
            val latitude = cosDistRadiusMulSinLatRadians + sinDistRadiusMulCosLatRadians * Math.cos(brngRadians)
            val longitude = lngRadians + Math.atan2(sinDistRadiusMulCosLatRadians * Math.sin(brngRadians),
                    cosDistRadius - sinLatRadians * latitude)

            // Longitude is not wrapped, so results may fall outside −180..180.
            return Location(Math.toDegrees(Math.asin(latitude)), Math.toDegrees(longitude))
        }
    }
}

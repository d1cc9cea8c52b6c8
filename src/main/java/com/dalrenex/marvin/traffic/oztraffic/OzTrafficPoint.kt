/*
 * Holds a latitude/longitude pair and converts it to and from 24-bit wire fields. NaN marks an
 * unknown coordinate and maps to the 0xFFFFFF sentinel both ways.
 */
package com.dalrenex.marvin.traffic.oztraffic

import kotlin.math.roundToInt

data class OzTrafficPoint(
    val latitude: Double,
    val longitude: Double,
) {
    /**
     * Rounds both coordinates to the nearest whole degree
     */
    fun roundedOff(): OzTrafficPoint {
        // rint rounds half to even, so 2.5 becomes 2.0 and 3.5 becomes 4.0.
        return OzTrafficPoint(
            latitude = Math.rint(latitude),
            longitude = Math.rint(longitude),
        )
    }

    /**
     * The NaN check must come first because roundToInt throws on NaN.
     */
    val latitudeField get() = if (latitude.isNaN()) 0xFFFFFF else latToField(latitude)

    val longitudeField get() = if (longitude.isNaN()) 0xFFFFFF else lonToField(longitude)

    override fun toString(): String {
        return "OzTrafficPoint($latitude, $longitude)"
    }

    companion object {
        fun fromOzTrafficMediumFormat(
            latField: Int,
            longField: Int,
        ) = OzTrafficPoint(
            if (latField == 0xFFFFFF) {
                Double.NaN
            } else {
                latFieldToDouble(latField)
            },
            if (longField == 0xFFFFFF) {
                Double.NaN
            } else {
                lonFieldToDouble(longField)
            },
        )

        /**
         * The scale maps the full 180-degree range onto 0..0xFFFFFF, since 180 × 93206.75 =
         * 16777215. For example, latitude 0 gives 8388607.5, which rounds to 8388608.
         */
        private fun latToField(lat: Double) = ((lat + 90.0) * 93206.75).roundToInt()

        /**
         * Longitude uses half the latitude scale because it spans 360 degrees.
         */
        private fun lonToField(lon: Double) = ((lon + 180.0) * 46603.375).roundToInt()

        /**
         * [-90, 90]
         */
        private fun latFieldToDouble(field: Int) = field / 93206.75 - 90.0

        /**
         * [-180, 180]
         */
        private fun lonFieldToDouble(field: Int) = field / 46603.375 - 180.0

        /**
         * Both coordinates are NaN, so both fields encode as 0xFFFFFF.
         */
        val UNKNOWN = OzTrafficPoint(Double.NaN, Double.NaN)
    }
}

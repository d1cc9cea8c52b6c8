package com.dalrenex.marvin.map.placemark

/**
 * A wind barb as typically depicted on charts.
 *
 * @param trueDirection The direction of the wind in degrees true.
 */
data class WindBarb(
        val fifties: Int,
        val tens: Int,
        val fives: Int,
        val trueDirection: Int,
        val hemisphere: Hemisphere
) {
    enum class Hemisphere {
        NORTH,
        SOUTH,
        EQUATOR
    }

    companion object {
        val NO_WIND_BARB = WindBarb(0, 0, 0, 0, Hemisphere.EQUATOR)

        /**
         * Splits [kts] into fifty-, ten- and five-knot barbs; the hemisphere is taken from [lat].
         */
        fun windBarb(kts: Int, trueDirection: Int, lat: Double): WindBarb {
            // Zero or negative speed returns NO_WIND_BARB, discarding trueDirection and lat.
            if (kts <= 0) return NO_WIND_BARB

            // Example for kts = 67: fifties = 50 / 50 = 1. remainderWithTensRemoved = 17, so tens
            // = 1. remainderWithFivesRemoved = 67 - 60 = 7, so fives = 1. The last 2 knots are
            // dropped.
            val remainderWithBarbsRemoved = kts - (kts % 50)
            val fifties = remainderWithBarbsRemoved / 50

            val remainderWithTensRemoved = kts - remainderWithBarbsRemoved
            val tens = (remainderWithTensRemoved - (remainderWithTensRemoved % 10)) / 10

            val remainderWithFivesRemoved = kts - (remainderWithBarbsRemoved + (remainderWithTensRemoved - remainderWithTensRemoved % 10))
            val fives = (remainderWithFivesRemoved - remainderWithFivesRemoved % 5) / 5

            val hem = when {
                // Only exactly 0.0 counts as EQUATOR. NaN fails both tests and becomes SOUTH.
                lat == 0.0 -> Hemisphere.EQUATOR
                lat > 0.0 -> Hemisphere.NORTH
                else -> Hemisphere.SOUTH
            }

            return WindBarb(fifties, tens, fives, trueDirection, hem)
        }
    }
}

/*
 * Converts between meters, feet, nautical miles, knots and feet per minute, and normalizes angles
 * into [0, 360). Float overloads widen to Double, call the Double version and narrow the result.
 */
package com.dalrenex.marvin.util

private const val FEET_PER_METER = 3.280839895013123

private const val METERS_PER_FOOT = 0.3048

private const val METERS_PER_NAUTICAL_MILE = 1852.0

private const val NAUTICAL_MILES_PER_METRE = 0.0005399568034557236

/**
 * Sixty seconds per minute times FEET_PER_METER.
 */
private const val FEET_PER_MINUTE_PER_METERS_PER_SECOND = 196.85039370079

/** Contains common conversion factors and methods. */
object Conversions {
    @JvmStatic
    fun metersToHundredFeet(d: Double) = metersToFeet(d) / 100

    @JvmStatic
    fun metersToFeet(d: Double) = d * FEET_PER_METER

    @JvmStatic
    fun feetToMeters(d: Double) = d * METERS_PER_FOOT

    @JvmStatic
    fun metersToNauticalMiles(d: Double) = d * NAUTICAL_MILES_PER_METRE

    @JvmStatic
    fun nauticalMilesToMeters(d: Double) = d * METERS_PER_NAUTICAL_MILE

    @JvmStatic
    fun nauticalMilesToMeters(d: Float) = nauticalMilesToMeters(d.toDouble()).toFloat()

    @JvmStatic
    fun metersToNauticalMiles(d: Float) = metersToNauticalMiles(d.toDouble()).toFloat()

    /**
     * Multiplying m/s by 3600 gives meters per hour, then nautical miles per hour, so 1 m/s ≈
     * 1.944 knots.
     */
    @JvmStatic
    fun metersPerSecondToKnots(d: Double) = d * 3600 * NAUTICAL_MILES_PER_METRE

    /**
     * The inverse step, so 1 knot = 1852 / 3600 ≈ 0.514 m/s.
     */
    @JvmStatic
    fun knotsToMetersPerSecond(d: Double) = d / 3600.0 * METERS_PER_NAUTICAL_MILE

    @JvmStatic
    fun knotsToMetersPerMinute(d: Double) = knotsToMetersPerSecond(d) * 60f

    @JvmStatic
    fun metersPerSecondToFeetPerMinute(d: Double) = d * FEET_PER_MINUTE_PER_METERS_PER_SECOND

    @JvmStatic
    fun metersPerSecondToKnots(f: Float): Float {
        return metersPerSecondToKnots(f.toDouble()).toFloat()
    }

    @JvmStatic
    fun normalizeDegrees(d: Double): Double {
        // Kotlin's % keeps the dividend's sign, so -30 stays -30 and is lifted to 330 below, while
        // 720.5 becomes 0.5.
        var normalized = d % 360
        if (normalized < 0.0) {
            normalized += 360.0
        }
        // -360 % 360 yields -0.0, which fails the < 0 check; IEEE equality also matches 0.0, so
        // both leave as positive 0.0.
        if (normalized == -0.0) {
            normalized = 0.0
        }
        return normalized
    }

    @JvmStatic
    fun normalizeDegrees(f: Float): Float {
        var normalized = f % 360
        if (normalized < 0.0f) {
            normalized += 360.0f
        }
        if (normalized == -0.0f) {
            normalized = 0.0f
        }
        return normalized
    }
}

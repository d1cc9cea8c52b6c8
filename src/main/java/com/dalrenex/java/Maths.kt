package com.dalrenex.java

import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Round a double to the specified number of decimal places.
 */
fun Double.roundTo(decimalPlaces: Int): Double {
    var factor = 10.0.pow(decimalPlaces)
    // For example, 3.14159 to 2 places gives 314.159, rounded to 314, then 3.14. Scaled values
    // beyond the Int range clamp.
    return (this * factor).roundToInt() / factor
}

/**
 * Convert radians into degrees.
 */
fun Double.toDegrees() = Math.toDegrees(this)

/**
 * Convert radians into degrees.
 */
fun Float.toDegrees() = toDouble().toDegrees().toFloat()

/**
 * Convert degrees into radians.
 */
fun Double.toRadians() = Math.toRadians(this)

/**
 * Convert degrees into radians.
 */
fun Float.toRadians() = toDouble().toRadians().toFloat()

/**
 * Round a number to the nearest multiple of [precision].
 */
fun Float.roundToNearest(precision: Float): Float {
    // Avoids dividing by zero.
    if (precision == 0f) {
        return this
    }
    // rint rounds halves to even, so 2.5 with precision 1 gives 2. For example, 7.3 with precision
    // 0.5 gives 7.5.
    return Math.rint((this / precision).toDouble()).toFloat() * precision
}

/**
 * Returns the distance between two points.
 */
fun distance(x1: Float, x2: Float, y1: Float, y2: Float) =
    sqrt((x1 - x2).pow(2f) + (y1 - y2).pow(2f))

/**
 * Returns the angle between two points relative to the X axis, in degrees.
 */
fun angle(x1: Float, x2: Float, y1: Float, y2: Float) =
    atan2(y2 - y1, x2 - x1).toDegrees()

@JvmName("roundToFor") fun roundTo(value: Double, decimalPlaces: Int): Double = value.roundTo(decimalPlaces)
@JvmName("toRadiansFor") fun toRadians(value: Float): Float = value.toRadians()
@JvmName("toDegreesFor") fun toDegrees(value: Double): Double = value.toDegrees()

package com.dalrenex.marvin.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * A wind vector
 *
 * The direction is given as a bearing.
 */
@JsonClass(generateAdapter = true)
data class Wind(
    @Json(name = "direction") val direction: Float,
    @Json(name = "speed") val speed: Float,
) {
    /**
     * Linearly interpolate the Wind vector with another (higher) wind vector, with that vector
     * weighted at `proportion` and this vector at `1-proportion`. Thus, for example,
     * `linearInterpolateTo(0.25, newWind)` will return a Wind vector which is one quarter of the way
     * between `this` (the current, lower wind vector) and `higherWind`.
     *
     * @param proportion Weighting for `higherWind`; `1-proportion` weighting applies to `this`
     * @param higherWind Higher wind vector
     *
     * @return Interpolated wind vector
     */
    fun linearInterpolateTo(
        proportion: Double,
        higherWind: Wind,
    ): Wind {
        // check is used, so a proportion outside 0..1 throws IllegalStateException.
        check(proportion >= 0) { "Expected proportion to be non-negative" }
        check(proportion <= 1) { "Expected proportion not to exceed 1" }

        // Direction and speed are rounded to whole numbers first, so a speed of 10.4 gives the
        // same result as 10.
        val (aX, aY) = polarToCartesian(direction.roundToInt(), speed.roundToInt())
        val (bX, bY) = polarToCartesian(higherWind.direction.roundToInt(), higherWind.speed.roundToInt())

        // Interpolating components rather than angles lets opposite winds cancel: 090 at 10 and
        // 270 at 10 with proportion 0.5 give speed 0.
        val interpolatedX = aX + (bX - aX) * proportion
        val interpolatedY = aY + (bY - aY) * proportion

        // The swapped order makes the round trip return the input bearing. For example, 090 at 10
        // becomes X=0, Y=10, and cartesianToPolar(10, 0) gives 90.
        val (speed, direction) = cartesianToPolar(interpolatedY, interpolatedX)

        return Wind(direction.toFloat(), speed.toFloat())
    }

    /**
     * For example, a direction of 247.4 becomes 250, and 355 rounds up to 360 rather than 0.
     */
    fun roundedForPresentation(): Wind = Wind((direction / 10).roundToInt() * 10F, speed.roundToInt().toFloat())

    companion object {
        fun fromCartesian(
            x: Double,
            y: Double,
        ): Wind {
            // Here x is the east component and y the north component, so (0, 10) gives bearing 0
            // at speed 10.
            val (speed, direction) = cartesianToPolar(x, y)
            return Wind(direction.toFloat(), speed.toFloat())
        }
    }
}

/**
 * Convert a bearing and windspeed (e.g. a wind vector) to X and Y coordinates
 *
 * @param direction Bearing in degrees (0-360)
 * @param speed Magnitude
 *
 * @return X, Y coordinates
 */
fun polarToCartesian(
    direction: Int,
    speed: Int,
): Pair<Double, Double> {
    // A bearing runs clockwise from north, whereas the math angle runs anticlockwise from east. In
    // effect x is speed·cos(bearing) and y is speed·sin(bearing).
    val radians = (90 - direction).toDouble() / 180.0 * Math.PI

    val x = speed * sin(radians)
    val y = speed * cos(radians)

    return Pair(x, y)
}

/**
 * Convert cartesian coordinates to a bearing and windspeed (e.g. a wind vector)
 *
 * @return Pair of (windspeed, direction)
 */
fun cartesianToPolar(
    x: Double,
    y: Double,
): Pair<Double, Double> {
    val speed = hypot(x, y)

    // atan2 returns -180..180, so this starts in -90..270, and adding 360 to negatives puts it in
    // [0, 360). A zero vector gives speed 0 and direction 90.
    var direction = 90 - atan2(y, x) * 180.0 / PI
    if (direction < 0) {
        direction += 360.0
    }

    return Pair(speed, direction)
}

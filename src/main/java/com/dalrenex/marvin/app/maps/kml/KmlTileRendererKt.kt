/*
 * Holds the pixel-size thresholds used by KmlTileRenderer and a five-stop HSL color ramp from blue
 * to red for render times.
 */
@file:JvmName("KmlTileRendererKt")

package com.dalrenex.marvin.app.maps.kml

import androidx.core.graphics.ColorUtils

internal const val MIN_TILE_PIXELS_FOR_FEATURE = 1.5  /* px */
internal const val MIN_TILE_PIXELS_FOR_DOCUMENT = 4.0  /* px */

private val COLOR_SCALE = listOf(
    // Blue
    floatArrayOf(206.8421f, 0.71250004f, 0.6862745f),
    // Green
    floatArrayOf(89.09091f, 0.42857143f, 0.5470588f),
    // Yellow
    floatArrayOf(58.032787f, 0.8672986f, 0.5862745f),
    // Orange
    floatArrayOf(19.999998f, 0.8898306f, 0.5372549f),
    // Red
    floatArrayOf(7.7777767f, 0.6585366f, 0.48235294f),
)

/**
 * Return a color reflecting the given value within some range.
 *
 * The color is interpolated along a linear [COLOR_SCALE].
 */
internal fun colorForRenderTime(value: Double, minVal: Double, maxVal: Double): Int {
    val clamped = value.coerceIn(minVal, maxVal)
    val relValue = clamped - minVal
    // With 16..250 ms the range splits into four bands of 58.5. 100 ms gives relValue 84, idx 1
    // and frac about 0.44, a green-to-yellow blend. Anything at or above 250 reaches idx 4 and
    // returns plain red.
    val relRange = (maxVal - minVal) / (COLOR_SCALE.size - 1)
    val idx = (relValue / relRange).toInt()

    if (idx >= COLOR_SCALE.size - 1) {
        return ColorUtils.HSLToColor(COLOR_SCALE.last())
    }

    val frac = ((relValue / relRange) - idx).toFloat()
    // Values within 1% past a stop return that stop unblended.
    if (frac < 0.01) {
        return ColorUtils.HSLToColor(COLOR_SCALE[idx])
    }
    val color = FloatArray(3)
    ColorUtils.blendHSL(COLOR_SCALE[idx], COLOR_SCALE[idx + 1], frac, color)
    return ColorUtils.HSLToColor(color)
}

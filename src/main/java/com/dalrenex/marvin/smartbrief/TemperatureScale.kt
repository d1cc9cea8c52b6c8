/*
 * Turns a temperature into an ARGB colour by blending in HSL between fixed colour stops. The stops
 * are spaced TEMP_STEP apart, starting at FIRST_TEMP, and are also exposed by index.
 */
package com.dalrenex.marvin.smartbrief

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

private const val FIRST_TEMP = -20.0

private const val TEMP_STEP = 10.0

val TEMP_COLORS_HSL = listOf(
        floatArrayOf(270.0f, 0.30327868f, 0.4784314f),
        floatArrayOf(206.8421f, 0.71250004f, 0.6862745f),
        floatArrayOf(223.75f, 0.39024395f, 0.5176471f),
        floatArrayOf(89.09091f, 0.42857143f, 0.5470588f),
        floatArrayOf(58.032787f, 0.8672986f, 0.5862745f),
        floatArrayOf(19.999998f, 0.8898306f, 0.5372549f),
        floatArrayOf(7.7777767f, 0.6585366f, 0.48235294f)
)

/**
 * With seven stops, the range runs from -20 to 40.
 */
private val LAST_TEMP = FIRST_TEMP + TEMP_STEP * (TEMP_COLORS_HSL.size - 1)

fun colorForTemperature(temperature: Double): Int {
    val temp = temperature.coerceIn(FIRST_TEMP, LAST_TEMP)
    val rawCol = (temp - FIRST_TEMP) / TEMP_STEP
    val col = rawCol.toInt()
    val remainder = (rawCol - col).toFloat()
    // Whole steps, including the clamped top value 40, use a single stop, so col + 1 never
    // overruns. For example, 5.0 gives rawCol 2.5 and blends stops 2 and 3 halfway.
    if (remainder < 0.01) {
        return ColorUtils.HSLToColor(TEMP_COLORS_HSL[col])
    } else {
        return FloatArray(3).also { ColorUtils.blendHSL(TEMP_COLORS_HSL[col], TEMP_COLORS_HSL[col+1], remainder, it) }.let { ColorUtils.HSLToColor(it) }
    }
}

fun getNumberOfTemperatureColors(): Int {
    return TEMP_COLORS_HSL.size
}

fun temperatureOfIndex(idx: Int): Int {
    return (FIRST_TEMP + idx * TEMP_STEP).roundToInt()
}

/*
 * Colour arithmetic on packed ARGB ints, plus tint filters for drawables and paints. blend, darken
 * and lighten interpolate toward another colour, adjustAlpha scales the existing alpha while
 * withAlpha replaces it, and every tint helper funnels into one colour-matrix builder.
 */
package com.dalrenex.android

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.graphics.ColorUtils

import kotlin.math.roundToInt

fun Int.colorToTintList() = ColorStateList.valueOf(this)

/**
 * Fraction 0 returns the colour unchanged and 1 returns black; darken(0.25) moves each channel a
 * quarter of the way to black.
 */
fun Int.darken(@FloatRange(from = 0.0, to = 1.0) fraction : Float) = blend(Color.BLACK, fraction)
fun Int.lighten(@FloatRange(from = 0.0, to = 1.0) fraction : Float) = blend(Color.WHITE, fraction)
fun Int.blend(@ColorInt other : Int, @FloatRange(from = 0.0, to = 1.0) fraction : Float) : Int {
    return ColorUtils.blendARGB(this, other, fraction)
}

/**
 * Scales rather than replaces alpha: alpha 200 with factor 0.5 gives 100, and an opaque colour
 * with 0.5 gives 128 after rounding 127.5.
 */
fun Int.adjustAlpha(@FloatRange(from = 0.0, to = 1.0) factor : Float) : Int {
    return Color.argb((Color.alpha(this) * factor).roundToInt(), Color.red(this), Color.green(this), Color.blue(this))
}

fun Int.withAlpha(@FloatRange(from = 0.0, to = 1.0) alpha : Float) : Int {
    return Color.argb((alpha * 255).roundToInt(), Color.red(this), Color.green(this), Color.blue(this))
}

/**
 * Inverse multiply tint. Eww.
 */
fun Drawable.setInverseMultiplyFilter(@ColorInt color : Int) {
    colorFilter = color.colorMatrixFilterForTint(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f)
}

/**
 * Inverse multiply tint. Eww.
 */
fun Paint.setInverseMultiplyFilter(@ColorInt color : Int) {
    colorFilter = color.colorFilterForTint()
}

/**
 * Inverse multiply tint. Eww.
 */
fun @receiver:ColorInt Int.colorFilterForTint() : ColorFilter {
    return colorMatrixFilterForTint(Color.red(this) / 255f, Color.green(this) / 255f, Color.blue(this) / 255f)
}
@JvmName("colorFilterForTintOf") fun colorFilterForTint(@ColorInt color : Int) : ColorFilter = color.colorFilterForTint()

private fun @receiver:ColorInt Int.colorMatrixFilterForTint(r : Float, g : Float, b : Float) : ColorMatrixColorFilter {
    // Each colour row computes out = (1 - c) * in + 255 * c, mapping black to the tint channel and
    // leaving white at 255; with c = 0.5 an input of 0 becomes 127.5. The alpha row scales input
    // alpha by the tint's alpha over 255.
    val f = floatArrayOf(1 - r, 0f, 0f, 0f, 255 * r, 0f, 1 - g, 0f, 0f, 255 * g, 0f, 0f, 1 - b, 0f, 255 * b, 0f, 0f, 0f, Color.alpha(this) / 255f, 0f)
    val cmf = ColorMatrix(f)
    return ColorMatrixColorFilter(cmf)
}

/*
 * Plain-function forms of the extensions above, for callers that pass the colour as the first
 * argument.
 */
@JvmName("colorToTintListFor") fun colorToTintList(@ColorInt color : Int) = color.colorToTintList()
@JvmName("darkenFor") fun darken(@ColorInt color : Int, fraction : Float) = color.darken(fraction)
@JvmName("adjustAlphaFor") fun adjustAlpha(@ColorInt color : Int, factor : Float) = color.adjustAlpha(factor)

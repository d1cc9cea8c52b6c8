package com.dalrenex.marvin.ui.theme

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import com.dalrenex.android.isLightTheme
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Does nothing below API 31, where RenderEffect is unavailable. On newer versions a null result
 * clears any effect set earlier.
 */
fun View.setThemeRenderEffect(darkModeFilter: Boolean, toneCurveFilter: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        setRenderEffect(getRenderEffect(context.isLightTheme, darkModeFilter, toneCurveFilter))
    }
}

@RequiresApi(Build.VERSION_CODES.S)
fun getRenderEffect(
        isLightTheme: Boolean,
        darkModeFilter: Boolean,
        toneCurveFilter: Boolean
): RenderEffect? {
    // Light themes never get an effect. In a dark theme the dark mode filter takes priority when
    // both flags are on.
    return when {
        !isLightTheme && darkModeFilter -> {
            // The inverse is applied first. Inverting RGB also moves hue by 180 degrees, so the
            // outer 180 degree rotation brings hues roughly back while lightness stays flipped.
            val inner = RenderEffect.createColorFilterEffect(negativeFilter())
            RenderEffect.createColorFilterEffect(rotateHueFilter(), inner)
        }
        // RuntimeShader needs API 33, so on API 31 and 32 the tone curve filter is skipped even
        // when enabled.
        !isLightTheme && toneCurveFilter && Build.VERSION.SDK_INT >= 33 -> {
            val shader = RuntimeShader(
                    """
                            uniform shader adjusted;
                            half4 main(float2 coord) {
                              half4 pixel = adjusted.eval(coord);
                              return half4(toLinearSrgb(pixel.rgb), pixel.a);
                            }
                                """.trimIndent()
            )
            // The name must match the uniform shader declared in the source, since the view's
            // content is bound to it.
            RenderEffect.createRuntimeShaderEffect(shader, "adjusted")
        }
        else -> null
    }
}

@RequiresApi(Build.VERSION_CODES.S)
private fun negativeFilter(): ColorMatrixColorFilter = ColorMatrixColorFilter(negative)

@RequiresApi(Build.VERSION_CODES.S)
private fun rotateHueFilter(): ColorMatrixColorFilter {
    val cm = ColorMatrix()
    // 180 is exactly the clamp limit, so the full half turn survives cleanValue.
    rotateHue(cm, 180f)
    return ColorMatrixColorFilter(cm)
}

/**
 * Color matrix that inverts the red, green and blue channels and keeps alpha.
 */
private val negative: FloatArray = floatArrayOf(
        -1f, 0f, 0f, 0f, 255f,
        0f, -1f, 0f, 0f, 255f,
        0f, 0f, -1f, 0f, 255f,
        0f, 0f, 0f, 1f, 0f
)

/**
 * Rotates the hue of the colors by the given angle.
 *
 * @param cm The ColorMatrix to append the hue rotation to
 * @param value An angle in degrees, clamped to the range -180 to 180
 */
private fun rotateHue(cm: ColorMatrix, value: Float) {
    // Example: 90 degrees gives 90 / 180 * PI = PI / 2. Inputs past 180 or -180 become PI or -PI.
    val theta = cleanValue(value, 180f) / 180f * PI.toFloat()
    // A zero angle leaves cm unchanged.
    if (theta == 0f) {
        return
    }
    val c = cos(theta.toDouble()).toFloat()
    val s = sin(theta.toDouble()).toFloat()
    // postConcat applies this after whatever cm already holds. With c = 1 and s = 0 the matrix is
    // the identity.
    cm.postConcat(
            ColorMatrix(
                    floatArrayOf(
                            +.213f + c * +(1 - .213f) + s * -.213f, +.715f + c * -.715f + s * -.715f, +.072f + c * -.072f + s * +(1 - .072f), 0f, 0f,
                            +.213f + c * -.213f + s * +.143f, +.715f + c * +(1 - .715f) + s * +.140f, +.072f + c * -.072f + s * -.283f, 0f, 0f,
                            +.213f + c * -.213f + s * -(1 - .213f), +.715f + c * -.715f + s * +.715f, +.072f + c * +(1 - .072f) + s * +.072f, 0f, 0f,
                            0f, 0f, 0f, 1f, 0f
                    )
            )
    )
}

/**
 * Restricts a given number to the range [-max, max].
 *
 * @param value A float between -max and max, inclusive
 * @param max The highest value that value can be
 * @return A value between -max and max, inclusive
 */
private fun cleanValue(value: Float, max: Float) = min(max, max(-max, value))

/**
 * A one step approximation of a saturation adjustment.
 *
 * @param cm The ColorMatrix to append the saturation to
 * @param value A value between -100 and 100, inclusive
 */
private fun adjustSaturation(cm: ColorMatrix, value: Float) {
    val saturation = cleanValue(value, 100f)
    if (saturation == 0f) {
        return
    }
    // Example: +50 gives x = 2.5, -50 gives x = 0.5, and -100 gives x = 0, which is grayscale. The
    // positive side is scaled threefold, so x spans 0 to 4.
    val x = 1 + if (saturation > 0) 3 * saturation / 100 else saturation / 100
    val lumR = 0.3086f
    val lumG = 0.6094f
    val lumB = 0.0820f
    // The luminance weights sum to 1, so grays stay unchanged for any x.
    cm.postConcat(
            ColorMatrix(
                    floatArrayOf(
                            lumR * (1 - x) + x, lumG * (1 - x), lumB * (1 - x), 0f, 0f,
                            lumR * (1 - x), lumG * (1 - x) + x, lumB * (1 - x), 0f, 0f,
                            lumR * (1 - x), lumG * (1 - x), lumB * (1 - x) + x, 0f, 0f,
                            0f, 0f, 0f, 1f, 0f
                    )
            )
    )
}

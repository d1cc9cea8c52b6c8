/*
 * Fixed ring colour palette; each entry packs float channels in 0..1 into an ARGB int with full
 * alpha, which RangeRing stores as its raw colour value.
 */
package com.dalrenex.marvin.app.settings.waypoints

import android.graphics.Color
import androidx.annotation.ColorInt

enum class RingColor(
    @ColorInt val color: Int
) {
    MAUVE_PINK(Color.rgb(0.718f, 0.337f, 0.6f)),
    BLUE_MEDIUM(Color.rgb(0.286f, 0.588f, 0.855f)),
    YELLOW(Color.rgb(0.945f, 0.922f, 0.227f)),
    GREEN(Color.rgb(0.337f, 0.616f, 0.298f)),
    OFF_BLACK(Color.rgb(0.141f, 0.192f, 0.247f)),
    ORANGE(Color.rgb(0.961f, 0.651f, 0.161f)),
    MAGENTA(Color.rgb(0.928f, 0.397f, 0.556f)),
    RED(Color.rgb(0.8f, 0.247f, 0.165f))
}

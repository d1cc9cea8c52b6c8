/*
 * Ring drawing styles, each paired with the string resource used to display its name.
 */
package com.dalrenex.marvin.app.settings.waypoints

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R

enum class RingStyle(
    @StringRes val nameRes: Int
) {
    OUTLINE(R.string.range_ring_style_outline),
    FILLED(R.string.range_ring_style_filled)
}

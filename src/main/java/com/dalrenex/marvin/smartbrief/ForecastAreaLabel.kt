/*
 * Turns a relative size into a label alpha: linearTransform(relativeSize, 1.7, 1.3), multiplied by
 * 196 and rounded.
 */
package com.dalrenex.marvin.smartbrief

import kotlin.math.roundToInt

object ForecastAreaLabel : SmartBriefLabelType() {
    override fun alphaForRelativeSize(relativeSize: Double) =
        (linearTransform(relativeSize, 1.7, 1.3) * 196).roundToInt()
}

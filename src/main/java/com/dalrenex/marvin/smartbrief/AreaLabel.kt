/*
 * Area label alpha is linearTransform of relative size over 1.3 to 1.7, scaled by 223 and rounded.
 */
package com.dalrenex.marvin.smartbrief

import kotlin.math.roundToInt

object AreaLabel : SmartBriefLabelType() {
    override fun alphaForRelativeSize(relativeSize: Double): Int =
        (linearTransform(relativeSize, 1.3, 1.7) * 223).roundToInt()
}

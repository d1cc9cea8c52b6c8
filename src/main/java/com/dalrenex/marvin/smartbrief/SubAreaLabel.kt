/*
 * Sub-area labels fade in as relativeSize rises from 1.3, where alpha is 0, to 1.7, where alpha is
 * 255.
 */
package com.dalrenex.marvin.smartbrief

import kotlin.math.roundToInt

internal object SubAreaLabel : SmartBriefLabelType() {

    override fun alphaForRelativeSize(relativeSize: Double) = (linearTransform(relativeSize, 1.3, 1.7) * 255).roundToInt()
}

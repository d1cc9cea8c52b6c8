/*
 * Sealed base whose subtypes each turn a relative size into an integer alpha.
 */
package com.dalrenex.marvin.smartbrief

sealed class SmartBriefLabelType {
    abstract fun alphaForRelativeSize(relativeSize: Double): Int
}

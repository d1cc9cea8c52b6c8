@file:JvmName("PropellerViewKt")

package com.dalrenex.marvin.ui.widget

/**
 * Time to wait before stopping the animation.
 */
internal const val STOP_ANIMATION_DELAY = 500L

/**
 * Minimum scale for the propeller hub image.
 */
internal const val HUB_MIN_SCALE = 0.7f

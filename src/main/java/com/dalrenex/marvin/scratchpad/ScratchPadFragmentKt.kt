/*
 * Slider factor and limits for the user's brush scale, from 0.5 to 8.
 */
@file:JvmName("ScratchPadFragmentKt")

package com.dalrenex.marvin.scratchpad

private const val SLIDER_MULTIPLIER = 10f

private const val MAX_USER_SCALE = 8f

private const val MIN_USER_SCALE = 0.5f

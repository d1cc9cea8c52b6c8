package com.dalrenex.marvin.smartbrief

/**
 * Each slider step moves the time by ten minutes.
 */
private const val MINUTES_PER_SLIDER_STEP = 10

/**
 * At ten minutes per step, four hours spans 24 steps.
 */
private const val MAX_GPWT_DURATION_HOURS = 4

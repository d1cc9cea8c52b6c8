package com.dalrenex.marvin.traffic

/**
 * These are the slider bounds for the bubble scale, a fourfold range from 0.5 to 2.
 */
const val TRAFFIC_BUBBLE_MIN_SCALE = 0.5f
const val TRAFFIC_BUBBLE_MAX_SCALE = 2f

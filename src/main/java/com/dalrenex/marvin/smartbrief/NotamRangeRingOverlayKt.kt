/*
 * Colours and alpha factors for NOTAM rings: grey for inactive NOTAMs, blue for selected ones,
 * with fills fainter than strokes.
 */
@file:JvmName("NotamRangeRingOverlayKt")

package com.dalrenex.marvin.smartbrief

import android.graphics.Color

val NOTAM_SELECTED_COLOR = Color.argb(255, 33, 33, 200)
val INACTIVE_NOTAM_COLOR = Color.argb(255, 130, 130, 130)
const val NOTAM_STROKE_ALPHA = 0.4F
const val NOTAM_SELECTED_STROKE_ALPHA = 0.8F
const val NOTAM_FILL_ALPHA = 0.1F
const val NOTAM_SELECTED_FILL_ALPHA = 0.3F

package com.dalrenex.marvin.documents

import android.graphics.PointF

/**
 * Own aircraft on a geo-referenced document: [position] in document source pixels and
 * [tracking] in degrees true (null when unknown).
 */
data class AircraftMarker(
    val position: PointF,
    val tracking: Float?
)

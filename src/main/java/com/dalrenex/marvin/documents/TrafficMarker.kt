/*
 * Holds what GeoreferencedDocumentView needs to draw one traffic aircraft: its position in source
 * coordinates, its label and its tint source.
 */
package com.dalrenex.marvin.documents

import android.graphics.PointF

import com.dalrenex.marvin.traffic.TrafficSource

data class TrafficMarker(
    val position: PointF,
    val callsign: String,
    val source: TrafficSource,
    val isPale: Boolean,
    val relativeAltitude: Int?,
    val trueTrack: Int?
)

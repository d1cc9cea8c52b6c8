package com.dalrenex.marvin.app.maps.route

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import org.osmdroid.util.PointL

/**
 * Cached projections, label bounds and paint colour used to draw a runway pair.
 */
data class RunwayPairProjectionCache(
    val cachedCenterProjection: PointL = PointL(),
    val centerPixels: PointF = PointF(),
    val cachedProjection1: PointL = PointL(),
    val textBounds1: Rect,
    val textBoxBounds1: RectF,
    val cachedProjection2: PointL = PointL(),
    val textBounds2: Rect,
    val textBoxBounds2: RectF,
    val paintColor: Int
)

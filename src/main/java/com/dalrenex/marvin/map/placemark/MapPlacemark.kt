package com.dalrenex.marvin.map.placemark

import android.graphics.Bitmap
import android.graphics.ColorFilter
import org.osmdroid.util.PointL

/**
 * One placemark to draw on the map: an icon with optional overlay, labels above and below it and
 * an optional wind barb. Placemarks are drawn in ascending [zPriority], and [scale] multiplies the
 * icon size. [firstStageProjection] carries a projection from an earlier snapshot, so reused
 * placemarks are not projected again.
 */
data class MapPlacemark(
    val id: String?,
    val zPriority: Int = 0,
    val topString: String? = null,
    val bottomString: String? = null,
    val icon: Bitmap? = null,
    val iconTint: ColorFilter? = null,
    val iconOverlay: Bitmap? = null,
    val iconOverlayTint: ColorFilter? = null,
    val scale: Float = 1f,
    val latitude: Double,
    val longitude: Double,
    val windBarb: WindBarb? = null,
    val firstStageProjection: PointL? = null,
)

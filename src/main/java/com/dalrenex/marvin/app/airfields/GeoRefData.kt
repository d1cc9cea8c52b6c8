/*
 * Holds one georeference entry together with its precomputed box, anchor point, source rectangle,
 * source diagonal length and rotation in both degrees and radians, as one immutable value.
 */
package com.dalrenex.marvin.app.airfields

import android.graphics.RectF
import com.dalrenex.marvin.ersadb.DapGeoEntry
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint

internal data class GeoRefData(
        val entry: DapGeoEntry,
        val geoRefBox: BoundingBox,
        val geoRefAnchor: GeoPoint,
        val geoRefSrcRect: RectF,
        val geoRefDiagonalDistance: Double,
        val localRotationDegrees: Float,
        val localRotationRadians: Double
)

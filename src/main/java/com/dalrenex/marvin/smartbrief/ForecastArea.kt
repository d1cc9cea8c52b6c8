package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.GeoPath

import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.Polygon

/**
 * The outline is held in two forms: boundary as a GeoPath, and polygon as JTS geometry.
 */
data class ForecastArea(
    val region: SmartBriefRegion,
    val name: String,
    val product: String,
    /** Polygon co-ordinates */
    val boundary: GeoPath,
    /** Structured co-ordinates */
    val polygon: Polygon,
    val labelLocation: Point,
    val areas: List<Area>,
    val features: List<Feature>,
    val pdfUrl: String?,
    /** Date time stamp at which this forecast area is valid to. */
    val validTo: Long,
    val remarks: String?,
)

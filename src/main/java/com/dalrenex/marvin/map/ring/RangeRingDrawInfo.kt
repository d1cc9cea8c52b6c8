/*
 * Describes one ring, with its colours, style and nautical-mile size, plus precomputed geographic
 * bounds for culling and arc projections for drawing.
 */
package com.dalrenex.marvin.map.ring

import com.dalrenex.marvin.app.settings.waypoints.RingStyle
import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.sensor.Location

/**
 * The tag is matched against the overlay's selection; selected colours default to the normal ones,
 * so a ring without them looks unchanged when selected.
 */
data class RangeRingDrawInfo<T : Any>(val tag: T,
                                      val location: Location,
                                      val strokeColor: Int,
                                      val selectedStrokeColor: Int = strokeColor,
                                      val fillColor: Int,
                                      val selectedFillColor: Int = fillColor,
                                      val style: RingStyle,
                                      val sizeNm: Int,
                                      val boundingBox: GeoBoundingBox,
                                      val arcProjections: ArcProjections)

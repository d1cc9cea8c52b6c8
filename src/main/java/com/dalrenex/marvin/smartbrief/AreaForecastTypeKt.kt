/*
 * Measures a bounding box in meters between the midpoints of opposite edges: west to east along
 * the middle row, north to south along the middle column.
 */
@file:JvmName("AreaForecastTypeKt")

package com.dalrenex.marvin.smartbrief

import org.osmdroid.util.BoundingBox

val BoundingBox.westEastMeters: Double
    get() = getGeoPointOfRelativePositionWithLinearInterpolation(0.0f, 0.5f)
        .distanceToAsDouble(getGeoPointOfRelativePositionWithLinearInterpolation(1.0f, 0.5f))

val BoundingBox.northSouthMeters: Double
    get() = getGeoPointOfRelativePositionWithLinearInterpolation(0.5f, 0.0f)
        .distanceToAsDouble(getGeoPointOfRelativePositionWithLinearInterpolation(0.5f, 1.0f))

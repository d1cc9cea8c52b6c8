/*
 * Pairs a geo path with a non-null tag of any type.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.GeoPath

data class GeoPathItem<T : Any>(val tag: T, val geoPath: GeoPath)

/*
 * Pairs any value with the GeoPath that boundary computes from it.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.GeoPath

fun <T : Any> T.toItem(boundary: (T) -> GeoPath): GeoPathItem<T> = GeoPathItem(this, boundary(this))

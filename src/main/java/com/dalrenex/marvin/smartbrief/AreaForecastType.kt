/*
 * Lists the supported area forecast kinds, each with a code and a bounding box.
 */
package com.dalrenex.marvin.smartbrief

import org.osmdroid.util.BoundingBox

enum class AreaForecastType(val code: String, val boundary: BoundingBox) {
    BomGaf(
        code = "bomgaf",
        boundary = BoundingBox(-9.13, 155.0, -44.5, 112.0)
    )
}

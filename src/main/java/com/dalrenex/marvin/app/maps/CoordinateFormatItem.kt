/*
 * Pairs a coordinate format with whether it is currently selected.
 */
package com.dalrenex.marvin.app.maps

import com.dalrenex.marvin.util.CoordinateDisplayFormat

data class CoordinateFormatItem(
    val format: CoordinateDisplayFormat,
    val isChecked: Boolean
)

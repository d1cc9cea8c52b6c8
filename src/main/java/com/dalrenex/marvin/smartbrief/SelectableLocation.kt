package com.dalrenex.marvin.smartbrief

/**
 * A selectable item at a position on the map; [id] starts as the name it was created with.
 */
sealed class SelectableLocation(
    name: String,
    open val latitude: Double,
    open val longitude: Double,
) : SelectableItem() {
    open val id: String = name
}

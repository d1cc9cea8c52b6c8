package com.dalrenex.marvin.smartbrief

/** A selectable location represented by a single point. */
sealed class SelectablePoint(
    name: String,
    latitude: Double,
    longitude: Double,
) : SelectableLocation(
    name = name,
    latitude = latitude,
    longitude = longitude,
)

package com.dalrenex.marvin.smartbrief

/** A selectable location represented by a ring (a point and a radius). */
sealed class SelectableRing(
    name: String,
    latitude: Double,
    longitude: Double,
    open val radiusNm: Double,
) : SelectableLocation(
    name = name,
    latitude = latitude,
    longitude = longitude,
)

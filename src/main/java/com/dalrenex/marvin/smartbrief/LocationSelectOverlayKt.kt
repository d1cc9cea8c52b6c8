/*
 * Builds a LocationSelectOverlay whose hit radius is the map_touch_hit_zone dimension, which
 * getDimension returns in pixels.
 */
@file:JvmName("LocationSelectOverlayKt")

package com.dalrenex.marvin.smartbrief

import android.content.res.Resources

fun locationSelectOverlayFromResources(
    mode: SmartBriefMode,
    selectedItem: SmartBriefSelectedItem,
    resources: Resources,
    locations: List<SelectableLocation>,
): LocationSelectOverlay = LocationSelectOverlay(
    mode,
    selectedItem,
    locations,
    resources.getDimension(com.dalrenex.marvin.map.R.dimen.map_touch_hit_zone),
)

/*
 * Holds zoom thresholds; only the waypoint one is visible outside this file.
 */
@file:JvmName("SmartBriefWaypointPlacemarkProviderKt")

package com.dalrenex.marvin.smartbrief.placemark

internal const val MIN_SMARTBRIEF_WAYPOINT_ZOOM = 9
private const val MIN_SMARTBRIEF_POINT_ICON_ZOOM = 12

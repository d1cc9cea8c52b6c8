/*
 * Bundle keys shared by create() and the lazy argument reads of MapRadarDialogFragment.
 */
@file:JvmName("MapRadarDialogFragmentKt")

package com.dalrenex.marvin.app.maps

const val ARG_ZOOM_LEVEL = "zoomLevel"
const val ARG_CAMERA_LOCATION = "cameraLocation"
const val ARG_CURRENT_POSITION = "currentPosition"
const val ARG_ACTIVE_ROUTE = "activeRoute"

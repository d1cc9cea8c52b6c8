package com.dalrenex.marvin.weatherCameras

/**
 * Argument keys shared by the camera fragments; writer and reader must match.
 */
internal const val KEY_CAMERA_INFO = "cameraInfo"
internal const val KEY_SELECTED_INDEX = "selectedIndex"
internal const val KEY_FULLSCREEN = "fullscreen"

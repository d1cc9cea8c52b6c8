/*
 * Pairs an image path with the time parsed from it, if any.
 */
package com.dalrenex.marvin.weatherCameras

import java.time.LocalDateTime

data class CameraFile(val filename: String, val timestamp: LocalDateTime?)

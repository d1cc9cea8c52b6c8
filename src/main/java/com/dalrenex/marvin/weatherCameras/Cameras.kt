/*
 * Pairs a URL prefix with a list of camera info entries.
 */
package com.dalrenex.marvin.weatherCameras

data class Cameras(
  val urlBase: String,
  val cameraInfo: List<CameraInfo>
)

/*
 * Parcelable value pairing an orientation name with its image files.
 */
package com.dalrenex.marvin.weatherCameras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraOrientation(
  val name: String,
  val files: List<OrientationFile>
) : Parcelable

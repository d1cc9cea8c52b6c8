/*
 * Parcelable record of one image filename and its local date-time.
 */
package com.dalrenex.marvin.weatherCameras

import android.os.Parcelable

import java.time.LocalDateTime

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrientationFile(
  val filename: String,
  val timestamp: LocalDateTime
) : Parcelable

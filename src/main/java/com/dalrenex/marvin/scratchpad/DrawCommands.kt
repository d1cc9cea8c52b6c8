/*
 * Wraps the list of draw commands, serialized under the JSON key drawCommands and parcelable.
 */
package com.dalrenex.marvin.scratchpad

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DrawCommands(
  @Json(name = "drawCommands") val entries: List<DrawCommand>
) : Parcelable

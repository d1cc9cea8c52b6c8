/*
 * Holds the latest version code plus an update title and message, mapped to JSON by Moshi.
 */
package com.dalrenex.marvin.launch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionResponse (
  @Json(name = "latestVersionCode") val latestVersionCode: Int,
  @Json(name = "updateTitle") val updateTitle: String,
  @Json(name = "updateMessage") val updateMessage: String
) {
  companion object {
    /**
     * A code of -1 stays below installed version codes, so no update is reported.
     */
    val NO_RESPONSE = AppVersionResponse(-1, "", "")
  }
}

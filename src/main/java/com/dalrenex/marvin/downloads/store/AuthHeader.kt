package com.dalrenex.marvin.downloads.store

import com.squareup.moshi.JsonClass

/**
 * One HTTP header to send with requests to a download realm. Both fields are required.
 */
@JsonClass(generateAdapter = true) data class AuthHeader(
  val name: String,
  val value: String,
)

/*
 * Holds an expiry time and a list of auth headers, and Moshi generates its JSON adapter.
 */
package com.dalrenex.marvin.downloads.store

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true) data class AuthResponse(
  val expires: LocalDateTime,
  val headers: List<AuthHeader>,
)

package com.dalrenex.marvin.preflight

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the username and password written as a JSON object with keys "username" and "password",
 * both required strings.
 */
@JsonClass(generateAdapter = true)
data class PreFlightLoginRequest(@Json(name = "username") val username: String,
                                 @Json(name = "password") val password: String)

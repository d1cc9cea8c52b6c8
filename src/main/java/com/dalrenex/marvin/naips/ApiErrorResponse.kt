/*
 * Moshi model for an API error body, holding a required code and description.
 */
package com.dalrenex.marvin.naips

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorResponse(
        @Json(name = "code")
        val code: String,

        @Json(name = "description")
        val description: String)

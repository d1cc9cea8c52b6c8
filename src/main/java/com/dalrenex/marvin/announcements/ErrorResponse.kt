/*
 * Error body parsed from failed announcement responses by AnnouncementsErrorInterceptor.
 */
package com.dalrenex.marvin.announcements

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val status: String,
    val resultCode: String,
    val description: String
)

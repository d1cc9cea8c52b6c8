/*
 * Announcement payload decoded from JSON; link defaults to null when absent.
 */
package com.dalrenex.marvin.announcements

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnnouncementResponse(
    val message: String,
    val link: Link? = null,
    val urgency: Urgency
)

/*
 * Moshi-serializable pair of a link's URL and its text.
 */
package com.dalrenex.marvin.announcements

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Link(
    val url: String,
    val text: String
)

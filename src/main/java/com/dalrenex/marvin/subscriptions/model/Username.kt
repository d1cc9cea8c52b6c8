package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonClass

/**
 * The subscriber part of a user ID lookup: only the username.
 */
@JsonClass(generateAdapter = true)
data class Username(
        val username: String
)

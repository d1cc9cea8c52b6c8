/*
 * Models a server reply with a status code, an optional description and an optional subscriber,
 * and derives a success flag, the username and an exception built from code and description.
 */
package com.dalrenex.marvin.subscriptions.model

import com.dalrenex.marvin.subscriptions.SubscriptionException
import com.squareup.moshi.JsonClass

/**
 * Response carrying a status code, an optional description and the subscriber's username.
 *
 */
@JsonClass(generateAdapter = true)
data class UsernameResponse(
    var code: String,
    var description: String? = null,
    val subscriber: Username? = null
) {

    val username: String?
        get() {
            return subscriber?.username
        }

    val isOk: Boolean
        get() {
            // Case-insensitive, so "ok" also counts as success.
            return code.equals("OK", true)
        }

    val subscriptionException: SubscriptionException
        get() {
            return SubscriptionException(code, description)
        }
}

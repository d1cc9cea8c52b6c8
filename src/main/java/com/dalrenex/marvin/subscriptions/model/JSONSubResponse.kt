/*
 * Carries a subscription response: a required code plus optional description, subscriber, device
 * and authDomain, each defaulting to null.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JSONSubResponse(var code: String,
                           var description: String? = null,
                           val subscriber: Subscriber? = null,
                           val device: Device? = null,
                           val authDomain: String? = null)

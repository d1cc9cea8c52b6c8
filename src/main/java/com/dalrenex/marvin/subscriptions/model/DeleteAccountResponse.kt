/*
 * Carries one required, mutable description string for JSON reading and writing.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccountResponse(
        var description : String
)

/*
 * Server reply fields; Moshi generates its JSON adapter.
 */
package com.dalrenex.marvin.naips

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerResponse(
    val description : String,
    val resultCode : String,
    val status : String
) {
    fun isOk() : Boolean{
        // Exact, case-sensitive match; resultCode is ignored.
        return status == "OK"
    }
}

/*
 * Holds one account holder's profile: identity, contact and store details, the subscription list,
 * lock state, and optional database and feature data. It is mapped to JSON by Moshi and passed as
 * a Parcelable.
 */
package com.dalrenex.marvin.subscriptions.model

import android.os.Parcelable
import com.dalrenex.moshi.SkipInvalidValues
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Subscriber(
    val id: Long = 0,
    val username: String,
    val hasPassword: Boolean = false,
    val storeKey: String? = null,
    val handle: String? = null,
    val email: String? = null,
    @SkipInvalidValues val subscriptions: List<Subscription>,
    val country: String? = null,
    val organisation: String? = null,
    val orgSupportMessage: String? = null,
    val txId: String? = null,
    val locked: Boolean = false,
    val customDatabase: Database? = null,
    val features: List<Feature>? = null
) : Parcelable {

    /**
     * Prints only id and username, so email and every other field stay out of the text.
     */
    override fun toString(): String = "Subscriber{id=$id, username='$username'}"
}

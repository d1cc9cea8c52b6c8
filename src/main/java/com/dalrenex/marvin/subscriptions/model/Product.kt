/*
 * Holds one product's identity and display data, read from JSON through Moshi and passed between
 * Android components as a Parcelable.
 */
package com.dalrenex.marvin.subscriptions.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Product(
    val code: String,
    val kind: String,
    val title: String,
    val regionCode: String? = null,
    val hidden: Boolean = false
) : Parcelable {
    /**
     * Matches "base", "BASE" or "Base" alike; any other kind, including an empty one, gives false.
     */
    val isBaseKind get() = kind.equals("base", ignoreCase = true)
}

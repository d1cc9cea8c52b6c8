/*
 * Holds a product with optional start and end dates, read from JSON by the generated Moshi adapter
 * and passed between Android components as a Parcelable. Parceling writes product, then starts,
 * then ends, and the Parcel constructor must read them back in that same order.
 */
package com.dalrenex.marvin.subscriptions.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import kotlinx.parcelize.parcelableCreator

/**
 * Class represents a subscription. Has a [Product] and start/expiry dates.
 *
 */
@JsonClass(generateAdapter = true)
data class Subscription(
    val product: Product,
    val starts: LocalDate? = null,
    val ends: LocalDate? = null
) : Parcelable {

    val isExpired: Boolean
        get() {
            // With no end date a subscription never expires; otherwise it counts as expired only
            // once today is strictly after the end date, so it is still active on that day.
            val expiry = ends ?: return false
            return LocalDate.now().isAfter(expiry)
        }

    constructor(parcel: Parcel) : this(
        parcelableCreator<Product>().createFromParcel(parcel),
        parcel.readSerializable() as LocalDate?,
        parcel.readSerializable() as LocalDate?
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        product.writeToParcel(parcel, flags)
        parcel.writeSerializable(starts)
        parcel.writeSerializable(ends)
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(parcel)
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }
}

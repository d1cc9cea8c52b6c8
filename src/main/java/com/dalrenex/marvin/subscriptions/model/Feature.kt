/*
 * Holds a feature's code, name and active flag, with active defaulting to true, and lets it travel
 * through an Android Parcel as well as through Moshi.
 */
package com.dalrenex.marvin.subscriptions.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature (
    val code: String? = null,
    val name: String? = null,
    val active: Boolean? = true): Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        // Presence flag, followed by the value when set
        if (active == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (active) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Feature> {
        /**
         * Reads fields in the order writeToParcel wrote them; the first int for active is the
         * presence flag, so 0 gives null and otherwise the next int decides true or false.
         */
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feature> = Creator()
    }
}

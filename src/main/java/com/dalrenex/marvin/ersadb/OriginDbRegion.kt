/*
 * Wraps a region string as a Parcelable value class that writes only that string. It adds
 * null-tolerant matching helpers.
 */
package com.dalrenex.marvin.ersadb

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JvmInline
@JsonClass(generateAdapter = true)
value class OriginDbRegion(
        val value: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        // A missing region on either side matches anything
        fun isMatch(regionA: OriginDbRegion?, regionB: OriginDbRegion?) =
                regionA == null || regionB == null || regionA == regionB

        fun isMatch(regionA: String?, regionB: OriginDbRegion?) =
                regionA == null || regionB == null || regionA == regionB.value

        /**
         * Keeps null as null, so a missing region still matches anything in isMatch.
         */
        fun String?.toOriginDbRegion(): OriginDbRegion? = this?.let { OriginDbRegion(it) }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OriginDbRegion> {
            // Reads back the single string that writeToParcel wrote; a null string read here
            // throws.
            override fun createFromParcel(parcel: Parcel): OriginDbRegion = OriginDbRegion(parcel.readString()!!)

            override fun newArray(size: Int): Array<OriginDbRegion?> = arrayOfNulls(size)
        }
    }
}

package com.dalrenex.marvin.naips.charts

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.extra.Interval

/**
 * The information from a tab.
 */
@JsonClass(generateAdapter = true)
data class Tab(
    /**
     * The key identifying the tab.
     */
    @Json(name = "key")
    val key: String,
    /**
     * The heading that the tab should use
     */
    @Json(name = "heading")
    val heading: String,

    /**
     * The period that the tab is valid for, if it has one.
     */
    @Json(name = "validity")
    val validity: Interval?,

    /**
     * The format of the tab.
     */
    @Json(name = "format")
    val format: Format,
) : Parcelable {
    /**
     * Reads in writeToParcel's order: key, heading, validity, format. Format.valueOf throws
     * IllegalArgumentException for a name that is not a constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Interval?,
        Format.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(heading)
        // A null validity is written and read back as null, so a tab without a period survives
        // parcelling.
        parcel.writeSerializable(validity)
        parcel.writeString(format.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tab> {
        override fun createFromParcel(parcel: Parcel): Tab {
            return Tab(parcel)
        }

        override fun newArray(size: Int): Array<Tab?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one database record with three required fields and four nullable ones that default to
 * null, usable both as a Moshi JSON type and as an Android Parcelable. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so the two must change
 * together.
 */
package com.dalrenex.marvin.subscriptions.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class Database(
        val id : Long,
        val org : String,
        val version : Long,
        val created : LocalDate? = null,
        val md5 : String? = null,
        val url : String? = null,
        val status : String? = null
) : Parcelable
{
    // Throws if the org slot holds null, and rebuilds created through Java serialization.
    constructor(parcel: Parcel): this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            ( parcel.readSerializable() as LocalDate? ),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )
    {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeLong(id)
        parcel.writeString(org)
        parcel.writeLong(version)
        parcel.writeSerializable(created)
        parcel.writeString(md5)
        parcel.writeString(url)
        parcel.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<Database>
    {
        override fun createFromParcel(parcel: Parcel): Database = Database( parcel)
        override fun newArray(size: Int): Array<Database?> = arrayOfNulls( size)
    }

    override fun describeContents(): Int = 0
}

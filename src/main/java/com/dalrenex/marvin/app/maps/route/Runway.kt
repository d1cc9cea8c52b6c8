/*
 * Holds one runway end, with its name, side, parallel-runway flag, position and true bearing, and
 * lets it be passed through an Android Parcel. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order.
 */
package com.dalrenex.marvin.app.maps.route

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.ersadb.Side

data class Runway(
    val name: String,
    val side: Side,
    val hasMultipleParallel: Boolean,
    val latitude: Double,
    val longitude: Double,
    val trueBearing: Double
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // The enum is stored by constant name and turned back with Side.valueOf when read.
        dest.writeString(side.name)
        // Stored as 1 or 0; on reading, any nonzero int means true.
        dest.writeInt(if (hasMultipleParallel) 1 else 0)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeDouble(trueBearing)
    }
    class Creator : Parcelable.Creator<Runway> {
        override fun createFromParcel(parcel: Parcel): Runway = Runway(
            parcel.readString()!!,
            Side.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble()
        )
        override fun newArray(size: Int): Array<Runway?> = arrayOfNulls(size)
    }
    companion object {
        /**
         * Android's Parcel looks up this static CREATOR field by reflection when it rebuilds a
         * Runway.
         */
        @JvmField val CREATOR: Parcelable.Creator<Runway> = Creator()
    }
}

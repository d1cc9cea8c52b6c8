/*
 * Links two RunwayEntry values to a waypoint record id and a runway id, and lets the group be
 * passed through an Android Parcel. The fields are read back in the order they are written: the
 * id, the runway id, then r1 and r2.
 */
package com.dalrenex.marvin.app.maps.route

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.ersadb.RunwayEntry

data class RunwayEntryPair(
    val wptRecordId: Long,
    val runwayId: String,
    val r1: RunwayEntry,
    val r2: RunwayEntry
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(wptRecordId)
        dest.writeString(runwayId)
        // writeParcelable stores the class name before each entry, so readParcelable can find that
        // class's creator with the given class loader.
        dest.writeParcelable(r1, flags)
        dest.writeParcelable(r2, flags)
    }
    class Creator : Parcelable.Creator<RunwayEntryPair> {
        override fun createFromParcel(parcel: Parcel): RunwayEntryPair = RunwayEntryPair(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readParcelable(RunwayEntryPair::class.java.classLoader)!!,
            parcel.readParcelable(RunwayEntryPair::class.java.classLoader)!!
        )
        override fun newArray(size: Int): Array<RunwayEntryPair?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RunwayEntryPair> = Creator()
    }
}

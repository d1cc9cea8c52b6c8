/*
 * Wraps a WaypointItem as a closest-waypoint item keyed by its entry's code and parcels it through
 * the wrapped item alone. The write and read sides must stay in step: writeToParcel writes only
 * the inner item, and Creator reads it back with WaypointItem.CREATOR.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.os.Parcel
import android.os.Parcelable

data class ShowcaseWaypointItem(val item: WaypointItem) : ClosestWaypointItem(item.entry.code),
        Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing of this wrapper is written beyond the inner item, because the code is rebuilt
        // from item.entry on read.
        item.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShowcaseWaypointItem> = Creator()
    }

    class Creator : Parcelable.Creator<ShowcaseWaypointItem> {

        override fun createFromParcel(parcel: Parcel): ShowcaseWaypointItem {
            val item = WaypointItem.CREATOR.createFromParcel(parcel)
            return ShowcaseWaypointItem(item)
        }

        override fun newArray(size: Int) = arrayOfNulls<ShowcaseWaypointItem>(size)
    }
}

/*
 * Holds what the showcase needs about one waypoint: the entry, the viewer's position, the MGRS/UTM
 * display flag, usable runways, an observation and landing fees. It gives the distance and rhumb
 * course from a given point to the entry. Parcelling is written by hand in a fixed field order,
 * which Creator.createFromParcel reads back in exactly the same order.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.app.maps.route.RunwayPair
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.smartbrief.landingfees.LandingFeeDetails
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation

data class WaypointItem(val currentLocation: Location3D?,
                        val entry: WaypointEntry,
                        val showMgrsUtm: Boolean,
                        val runwayPairs: List<RunwayPair>,
                        val metar: NaipsObservation?,
                        val landingFees: LandingFeeDetails?)
    : ClosestWaypointItem(entry.code), Parcelable {

    /**
     * Both methods measure from the given latLong to the entry, not from currentLocation, in
     * whatever units LatLong returns.
     */
    fun distanceTo(latLong: LatLong): Float = latLong.distanceTo(entry.location)

    fun headingTo(latLong: LatLong): Float = latLong.rhumbCourseTo(entry.location)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(currentLocation, flags)
        dest.writeParcelable(entry, flags)
        // The flag is written as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (showMgrsUtm) 1 else 0)
        // The list is written as its size followed by each pair, with no class name. The reader
        // must therefore use RunwayPair.CREATOR directly; for example, two pairs write 2 and then
        // both pairs.
        dest.writeInt(runwayPairs.size)
        runwayPairs.forEach { it.writeToParcel(dest, flags) }
        dest.writeParcelable(metar, flags)
        dest.writeParcelable(landingFees, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaypointItem> = Creator()
    }

    class Creator : Parcelable.Creator<WaypointItem> {
        override fun createFromParcel(parcel: Parcel): WaypointItem {
            // Reads follow the write order: location, entry, flag, runway count and pairs,
            // observation, fees. Any mismatch shifts every field read after it.
            val currentLocation = parcel.readParcelable<Location3D?>(
                WaypointItem::class.java.classLoader
            )
            // entry is a non-null property, so writeToParcel always writes a value and the
            // assertion holds for parcels written by this class.
            val entry = parcel.readParcelable<WaypointEntry>(WaypointItem::class.java.classLoader)!!
            val showMgrsUtm = parcel.readInt() != 0
            // 0.until(n) runs n times, so a count of 0 gives an empty list.
            val runwayPairs = 0.until(parcel.readInt()).map { RunwayPair.CREATOR.createFromParcel(parcel) }
            val metar = parcel.readParcelable<NaipsObservation?>(WaypointItem::class.java.classLoader)
            val landingFees = parcel.readParcelable<LandingFeeDetails?>(
                WaypointItem::class.java.classLoader
            )
            return WaypointItem(
                currentLocation,
                entry,
                showMgrsUtm,
                runwayPairs,
                metar,
                landingFees
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<WaypointItem>(size)
    }
}

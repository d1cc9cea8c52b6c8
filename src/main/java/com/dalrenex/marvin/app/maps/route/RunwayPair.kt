/*
 * Describes a runway by its two ends, its length, its surface type and a drawing rectangle, and
 * lets it be passed through an Android Parcel. createFromParcel reads the fields back in the same
 * order that writeToParcel writes them.
 */
package com.dalrenex.marvin.app.maps.route

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.ersadb.SurfaceType

data class RunwayPair(
    val id: String,
    val wptRecordId: Long,
    val r1: Runway,
    val r2: Runway,
    val length: Int,
    val drawRect: RectF,
    val surfaceType: SurfaceType
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(wptRecordId)
        // The two Runway ends are written inline without a class header. Reading them back
        // therefore calls Runway.CREATOR directly, r1 first and then r2.
        r1.writeToParcel(dest, flags)
        r2.writeToParcel(dest, flags)
        dest.writeInt(length)
        // The RectF is written with its class name, so it is read back with readParcelable.
        dest.writeParcelable(drawRect, flags)
        // The surface type is stored by its constant name and restored with SurfaceType.valueOf.
        dest.writeString(surfaceType.name)
    }
    class Creator : Parcelable.Creator<RunwayPair> {
        override fun createFromParcel(parcel: Parcel): RunwayPair = RunwayPair(
            parcel.readString()!!,
            parcel.readLong(),
            Runway.CREATOR.createFromParcel(parcel),
            Runway.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readParcelable(RunwayPair::class.java.classLoader)!!,
            SurfaceType.valueOf(parcel.readString()!!)
        )
        override fun newArray(size: Int): Array<RunwayPair?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RunwayPair> = Creator()
    }
}

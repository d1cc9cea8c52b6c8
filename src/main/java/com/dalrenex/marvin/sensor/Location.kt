package com.dalrenex.marvin.sensor

import android.os.Parcel
import android.os.Parcelable

import com.dalrenex.marvin.util.getMagneticDeclination

/**
 * A plain latitude/longitude point, in degrees, for passing locations around. The parcel holds
 * latitude then longitude.
 */
data class Location(override val latitude: Double, override val longitude: Double) :
        LatLong(latitude, longitude), Parcelable {

    /**
     * Computed on first read at sea level with the current time, then fixed for this instance.
     */
    override val magneticDeclination: Float by lazy {
        getMagneticDeclination(latitude, longitude)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel) = Location(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}

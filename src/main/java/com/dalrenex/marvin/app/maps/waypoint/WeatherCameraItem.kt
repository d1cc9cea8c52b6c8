/*
 * Wraps a weather camera's CameraInfo, plus an optional current Location3D, as a
 * ClosestWaypointItem keyed by the camera name that can be passed through a Parcel.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.weatherCameras.CameraInfo

data class WeatherCameraItem(
        val currentLocation: Location3D?,
        val info: CameraInfo
) : ClosestWaypointItem(info.name), Parcelable {

    fun distanceTo(latLong: LatLong): Float {
        return latLong.distanceTo(info.location)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeParcelable(currentLocation, i)
        info.writeToParcel(dest, i)
    }

    class Creator : Parcelable.Creator<WeatherCameraItem> {
        /**
         * Reads in the same order writeToParcel writes: the nullable location first, then the
         * CameraInfo through its own CREATOR; changing either side's order breaks unparcelling.
         */
        override fun createFromParcel(parcel: Parcel): WeatherCameraItem =
                WeatherCameraItem(parcel.readParcelable<Location3D>(WeatherCameraItem::class.java.classLoader), CameraInfo.CREATOR.createFromParcel(parcel))

        override fun newArray(i: Int): Array<WeatherCameraItem?> = arrayOfNulls(i)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WeatherCameraItem> = Creator()
    }
}

/*
 * Carries a camera's fixed details (identity, names, URL base, location and orientations) and lets
 * Android pass them between components as a Parcelable. createFromParcel must read fields in
 * exactly the order writeToParcel writes them, with the orientation count written before the
 * orientations themselves.
 */
package com.dalrenex.marvin.weatherCameras

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.sensor.Location

/**
 * Static information about a web camera.
 */
data class CameraInfo(
    val id: String, val name: String, val code: String?, val urlBase: String, val location: Location,
    val orientations: List<CameraOrientation>
) : Parcelable {

        /**
         * This order is the layout createFromParcel reads back; code is the one written field that
         * may be null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(name)
                writeString(code)
                writeString(urlBase)
                writeParcelable(location, flags)
                // The count tells the reader how many orientation parcelables follow.
                writeInt(orientations.size)
                orientations.forEach { writeParcelable(it, flags) }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CameraInfo> {
            override fun createFromParcel(parcel: Parcel): CameraInfo {
                // The non-null assertions make a parcel missing id, name, urlBase or location
                // throw instead of building a partial object.
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val code = parcel.readString()
                val urlBase = parcel.readString()!!
                // The class's own loader is passed so Location and CameraOrientation classes can
                // be found while unparceling.
                val location = parcel.readParcelable<Location>(CameraInfo::class.java.classLoader)!!
                val size = parcel.readInt()
                val orientations = ArrayList<CameraOrientation>(size)
                for (i in 0 until size) {
                    orientations.add(parcel.readParcelable<CameraOrientation>(CameraInfo::class.java.classLoader)!!)
                }
                return CameraInfo(
                    id,
                    name,
                    code,
                    urlBase,
                    location,
                    orientations
                )
            }

            override fun newArray(size: Int): Array<CameraInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

/*
 * Carries latitude, longitude and mean-sea-level altitude as a Parcelable value, adding a magnetic
 * declination that is computed on first use and left out of the parcel.
 */
package com.dalrenex.marvin.sensor

import android.os.Parcelable

import com.dalrenex.marvin.util.getMagneticDeclination

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

// a simple, pure data class for passing location around
@Parcelize
data class Location3D(override val latitude: Double, override val longitude: Double, val mslAltitude: Double) :
        LatLong(latitude, longitude), Parcelable {

    /**
     * An unparcelled copy recomputes this value on first access, using the clock at that moment.
     */
    @IgnoredOnParcel
    override val magneticDeclination: Float by lazy {
        // The current time is read once per instance, so later reads return the value cached at
        // first access.
        getMagneticDeclination(latitude, longitude, mslAltitude, System.currentTimeMillis())
    }
}

/*
 * Holds one location fix with optional altitude, speed and direction fields, and derives MSL
 * altitude, best direction estimates and magnetic-referenced values from them. The magnetic values
 * depend on a declination computed lazily from the fix's own position, altitude and time. Parcel
 * serialization writes each nullable field as an int flag followed, when non-null, by its value,
 * and createFromParcel must read the fields in exactly the same order.
 */
package com.dalrenex.marvin.sensor

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.util.Conversions
import com.dalrenex.marvin.util.getMagneticDeclination
import kotlin.jvm.JvmField

private const val EARTH_RADIUS = 6371009.0

data class Position(
    override val latitude: Double,
    override val longitude: Double,
    val wgsAltitude: Double?,
    val mslAltitude: Double?,
    val groundSpeed: Double?,
    val heading: Double?,
    val tracking: Double?,
    val horizontalAccuracy: Double,
    val receivedAtMillis: Long,
    val isSimulated: Boolean,
    val verticalSpeed: Double?
) : LatLong(latitude, longitude), Parcelable {

    /**
     * Computed once per instance on first access. Altitude falls back from WGS to MSL to 0.0, and
     * the receipt time is passed as the moment for the declination.
     */
    override val magneticDeclination: Float by lazy {
        getMagneticDeclination(latitude, longitude, wgsAltitude ?: mslAltitude ?: 0.0, receivedAtMillis).toFloat()
    }

    val mslAltitudeWithFallback: Double?
        get() = mslAltitude ?: wgsAltitude

    /**
     * Course over ground is preferred only while moving: groundSpeed 5, tracking 90, heading 80
     * gives 90; groundSpeed 0 or null gives 80; a missing tracking also falls back to heading.
     */
    val bestTrackingEstimateTrue: Double?
        get() = if ((groundSpeed ?: 0.0) > 0.0) tracking ?: heading else heading

    /**
     * True bearing minus declination, e.g. 10 minus 15 gives -5 before normalizeDegrees; null when
     * no true estimate exists.
     */
    val bestTrackingEstimateMagnetic: Double?
        get() = bestTrackingEstimateTrue?.let { Conversions.normalizeDegrees(it - magneticDeclination) }

    val trackingMagnetic: Double?
        get() = tracking?.let { Conversions.normalizeDegrees(it - magneticDeclination) }

    override fun describeContents() = 0

    /**
     * Nullable fields use 0 for absent and 1 followed by the double for present; isSimulated
     * becomes 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        if (wgsAltitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(wgsAltitude)
        }
        if (mslAltitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(mslAltitude)
        }
        if (groundSpeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(groundSpeed)
        }
        if (heading == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(heading)
        }
        if (tracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(tracking)
        }
        dest.writeDouble(horizontalAccuracy)
        dest.writeLong(receivedAtMillis)
        dest.writeInt(if (isSimulated) 1 else 0)
        if (verticalSpeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(verticalSpeed)
        }
    }

    companion object {

        /**
         * Placeholder fix at 0,0 with no optional data; a horizontalAccuracy of Double.MAX_VALUE
         * marks it as having the worst accuracy.
         */
        @JvmStatic
        val UNKNOWN = Position(
            latitude = 0.0,
            longitude = 0.0,
            wgsAltitude = null,
            mslAltitude = null,
            groundSpeed = null,
            heading = null,
            tracking = null,
            horizontalAccuracy = Double.MAX_VALUE,
            receivedAtMillis = 0L,
            isSimulated = false,
            verticalSpeed = null
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<Position> {
            // Kotlin evaluates named arguments in the order written, so these reads consume the
            // parcel in the same order writeToParcel wrote it.
            override fun createFromParcel(parcel: Parcel) = Position(
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                wgsAltitude = run { if (parcel.readInt() == 0) null else parcel.readDouble() },
                mslAltitude = run { if (parcel.readInt() == 0) null else parcel.readDouble() },
                groundSpeed = run { if (parcel.readInt() == 0) null else parcel.readDouble() },
                heading = run { if (parcel.readInt() == 0) null else parcel.readDouble() },
                tracking = run { if (parcel.readInt() == 0) null else parcel.readDouble() },
                horizontalAccuracy = parcel.readDouble(),
                receivedAtMillis = parcel.readLong(),
                isSimulated = parcel.readInt() != 0,
                verticalSpeed = run { if (parcel.readInt() == 0) null else parcel.readDouble() }
            )

            override fun newArray(size: Int) = arrayOfNulls<Position>(size)
        }
    }
}

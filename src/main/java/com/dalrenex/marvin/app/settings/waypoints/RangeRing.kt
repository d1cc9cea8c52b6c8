/*
 * Describes a waypoint's range ring as a Room row keyed by id and as a Parcelable, with default
 * size, style and colour.
 */
package com.dalrenex.marvin.app.settings.waypoints

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import com.dalrenex.marvin.sensor.Location
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

const val RANGE_RING_MIN_RADIUS = 3f
const val RANGE_RING_MAX_RADIUS = 100f

@Parcelize
@Entity(primaryKeys = ["id"])
data class RangeRing(
        val id: String,
        val waypointId: String? = null,
        val waypointName: String? = null,
        val waypointLat: Double? = null,
        val waypointLon: Double? = null,
        val size: Int = 5,
        val enabled: Boolean = false,
        val style: RingStyle = RingStyle.OUTLINE,
        val color: Int = RingColor.MAUVE_PINK.color
) : Parcelable {

    /**
     * Both annotations keep the lazy delegate out of the table and the parcel, so it is rebuilt on
     * first access.
     */
    @delegate:Ignore
    @IgnoredOnParcel
    val location: Location? by lazy {
        if (waypointLat != null && waypointLon != null) Location(waypointLat, waypointLon) else null
    }
}

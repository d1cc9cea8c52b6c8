/*
 * Describes one route point: its position, its database identity, flight-plan data such as speed,
 * fuel and level, and its timings. Moshi serialises it through a generated adapter. The companion
 * builds waypoints from a database entry, a user position or a direct-from position, and formats
 * coordinates as text. The type and source decide how a waypoint is shown and what code it is
 * filed under. Equality and hashing use id, index and position, while ordering uses only the code,
 * and eta, atd and ata are the only mutable fields.
 */
package com.dalrenex.marvin.model

import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.util.Conversions
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * JSON keys keep an "m" prefix that differs from the property names, and constructor defaults fill
 * any key missing from the input.
 */
@JsonClass(generateAdapter = true)
data class Waypoint(
    @Json(name = "mId") val id: String? = null,
    @Json(name = "mRecordId") val recordId: Long = 0L,
    @Json(name = "mLatitude") val latitude: Double = 0.0,
    @Json(name = "mLongitude") val longitude: Double = 0.0,
    @Json(name = "mWaypointID") val waypointID: String? = null,
    @Json(name = "mCode") val code: String? = null,
    @Json(name = "mType") val type: WaypointEntry.Type? = null,
    @Json(name = "mSubtype") val subtype: WaypointEntry.Subtype? = null,
    @Json(name = "mTas") val waypointTas: Int = 0,
    @Json(name = "mFuelBurn") val waypointFuelBurn: Float = 0f,
    @Json(name = "mLanding") val isLanding: Boolean = false,
    @Json(name = "mDelayMinutes") val delayMinutes: Int = 0,
    @Json(name = "mStartFuel") val startFuel: Double = 0.0,
    @Json(name = "mName") val name: String? = null,
    @Json(name = "mLevel") val level: String? = null,
    @Json(name = "mFlightRules") val flightRules: FlightRules? = null,
    @Json(name = "mAirway") val airway: String? = null,
    @Json(name = "mSource") val source: String? = null,
    @Json(name = "mWind") val wind: Wind? = null,
    @Json(name = "mIndex") val index: Int = 0,
    @Json(name = "mAltitude") val mslAltitude: Int = 0,
    @Json(name = "mLowerSafeAlt") val lowerSafeMslAltitude: Int = 0,
    @Json(name = "mEet") val eet: Int = 0,
    @Json(name = "mEta") var eta: Date? = null,
    @Json(name = "mAtd") var atd: Date? = null,
    @Json(name = "mAta") var ata: Date? = null
) : Comparable<Waypoint> {

    // For a user waypoint with no code at 51.5, -0.25 this yields "51° 30' N 000° 15' W"; a user
    // waypoint with a code but no name shows the code alone.
    val displayName: String
        get() {
            var code = this.code ?: ""
            // Null becomes empty, and trimming removes every character up to and including the
            // space.
            val name = this.name?.trim { it <= ' ' } ?: ""
            
            if (isUserWaypoint) {
                if (code.isNotEmpty() && name.isNotEmpty()) {
                    code = "$code $name"
                } else if (code.isEmpty()) {
                    code = getLocationString("%02d° %02d' %s %03d° %02d' %s", latitude, longitude)
                }
            } else {
                // A name is appended only when it differs from the code ignoring case, so "EGLL
                // egll" is never produced.
                if (name.isNotEmpty() && !name.equals(code, ignoreCase = true)) {
                    code = String.format("%s %s", code, name)
                }
            }
            return code
        }

    fun getLatitudeString(decimalPlaces: Int): String = formatLatitude(latitude, decimalPlaces)

    fun getLongitudeString(decimalPlaces: Int): String = formatLongitude(longitude, decimalPlaces)

    // Lazy is sound because latitude, longitude and altitude are vals; each copy builds its own
    // instance.
    val location: Location3D by lazy { Location3D(latitude, longitude, mslAltitude.toDouble()) }

    /**
     * Estimate time of flight in seconds, from a given location, at a given speed.
     */
    fun getEnrouteTimeEstimateSecs(from: LatLong, kts: Float): Int {
        // Zero speed returns 0 instead of dividing by zero. The result is seconds when distanceTo
        // gives nautical miles, e.g. 60 at 120 kts gives 0.5 × 3600 = 1800.
        if (kts == 0f) return 0
        return (from.distanceTo(location) / kts * 3600f).roundToInt()
    }

    fun magneticBearingFrom(from: LatLong): Float {
        return Conversions.normalizeDegrees(from.initialMagneticBearingTo(location))
    }

    fun trueBearingFrom(from: LatLong): Float {
        // Unlike the magnetic bearing, this value is returned without normalising.
        return from.initialBearingTo(location)
    }

    val isAirfield: Boolean
        get() = type == WaypointEntry.Type.APT

    // Equality only considers id, index and position
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so subclasses never equal a Waypoint.
        if (other == null || Waypoint::class.java != other.javaClass) return false
        other as Waypoint
        if (index != other.index) return false
        if (id != other.id) return false
        return latitude == other.latitude && longitude == other.longitude
    }

    // Uses the same four fields as equals, so equal waypoints hash alike, and changing eta, atd or
    // ata never changes the hash.
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + index
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun compareTo(other: Waypoint): Int {
        // Throws if either code is null. Two unequal waypoints with the same code compare as 0.
        return this.code!!.compareTo(other.code!!, ignoreCase = true)
    }

    // Java callers also get a no-argument overload. A null id keeps the current id, so this cannot
    // clear it.
    @JvmOverloads
    fun copyKt(id: String? = null): Waypoint {
        return if (id != null) {
            this.copy(id = id)
        } else {
            this.copy()
        }
    }

    companion object {
        private fun formatCoordinate(coordinate: Double, decimalPlaces: Int): String {
            // The sign is dropped and degrees are truncated; 51.5083 with 2 places gives "51°
            // 30.50'".
            val degrees = abs(coordinate).toInt()
            val decMinutes = (abs(coordinate) - degrees) * 60
            return String.format("%02d° %02.${decimalPlaces}f'", degrees, decMinutes)
        }

        private fun getLocationString(format: String, latitude: Double, longitude: Double): String {
            var latDegrees = abs(latitude).toInt()
            // Rounding can reach 60, e.g. 51.9999 gives 59.994 → 60, so it carries to 52° 00'.
            var latMinutes = ((abs(latitude) - latDegrees) * 60).roundToInt()

            if (latMinutes == 60) {
                latDegrees++
                latMinutes = 0
            }

            var lonDegrees = abs(longitude).toInt()
            var lonMinutes = ((abs(longitude) - lonDegrees) * 60).roundToInt()

            if (lonMinutes == 60) {
                lonDegrees++
                lonMinutes = 0
            }

            // Hemisphere comes from the sign, so exactly 0 is labelled N or E.
            return String.format(
                format,
                latDegrees,
                latMinutes,
                if (latitude < 0) "S" else "N",
                lonDegrees,
                lonMinutes,
                if (longitude < 0) "W" else "E"
            )
        }

        @JvmStatic
        fun getLatLonShortDegreesMinutes(latitude: Double, longitude: Double): String {
            // 51.5, -0.25 gives "5130N00015W".
            return getLocationString("%02d%02d%s%03d%02d%s", latitude, longitude)
        }

        @JvmStatic
        val Waypoint.latLonShortDegreesMinutes: String
            get() = getLatLonShortDegreesMinutes(latitude, longitude)

        @JvmStatic
        val Waypoint.codeForPlanFiling: String?
            get() = if (isNonOfficialWaypoint) latLonShortDegreesMinutes else code

        val Waypoint.isUserWaypoint: Boolean
            get() = (type == WaypointEntry.Type.USR)

        @JvmStatic
        val Waypoint.isNonOfficialWaypoint: Boolean
            get() = (isUserWaypoint || type == WaypointEntry.Type.DCT || (source != null && (source == "USER" || source == "USER_CODE")))

        @JvmStatic
        fun formatLatitude(latitude: Double, decimalPlaces: Int): String {
            val coord = formatCoordinate(latitude, decimalPlaces)
            val dir = if (latitude < 0) " S" else " N"
            return coord + dir
        }

        @JvmStatic
        fun formatLongitude(longitude: Double, decimalPlaces: Int): String {
            val coord = formatCoordinate(longitude, decimalPlaces)
            val dir = if (longitude < 0) " W" else " E"
            return coord + dir
        }

        @JvmStatic
        fun validateLatLon(latitude: Double, longitude: Double): Boolean {
            // Both ranges are inclusive, and NaN fails both checks.
            return latitude in -90.0..90.0 && longitude in -180.0..180.0
        }

        @JvmStatic
        @JvmOverloads
        fun createUserWaypoint(
            ll: LatLong?,
            subtype: WaypointEntry.Subtype,
            code: String? = null,
            name: String? = null
        ): Waypoint {
            // A null LatLong produces a waypoint at 0.0, 0.0.
            return createUserWaypoint(
                ll?.latitude ?: 0.0,
                ll?.longitude ?: 0.0,
                subtype,
                code,
                name
            )
        }

        @JvmStatic
        @JvmOverloads
        fun createUserWaypoint(
            latitude: Double,
            longitude: Double,
            subtype: WaypointEntry.Subtype,
            code: String? = null,
            name: String? = null
        ): Waypoint {
            // Only position, type USR, subtype, code and name are set; id stays null and index is
            // 0.
            return Waypoint(
                latitude = latitude,
                longitude = longitude,
                subtype = subtype,
                type = WaypointEntry.Type.USR,
                code = code,
                name = name
            )
        }

        @JvmStatic
        fun directFrom(latLong: LatLong): Waypoint {
            // The DCT type makes this non-official, so it is filed by coordinates rather than
            // "DCT".
            return Waypoint(
                latitude = latLong.latitude,
                longitude = latLong.longitude,
                type = WaypointEntry.Type.DCT,
                code = "DCT",
                name = "Direct From"
            )
        }

        @JvmStatic
        fun fromWaypointEntry(entry: WaypointEntry): Waypoint {
            // The entry's id goes into waypointID, not id, so id stays null; speed, fuel, level
            // and timings keep their defaults.
            return Waypoint(
                recordId = entry.recordId,
                latitude = entry.latitude,
                longitude = entry.longitude,
                waypointID = entry.id,
                code = entry.code,
                type = entry.type,
                subtype = entry.subtype,
                name = entry.name,
                source = entry.source
            )
        }
    }
}

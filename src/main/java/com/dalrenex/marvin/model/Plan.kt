/*
 * Models a flight plan as an immutable list of waypoints plus cached totals for distance, time and
 * fuel. Every edit (replace, add, remove, invert) builds a new list, renumbers the waypoint
 * indices and passes the copy through withUpdatedTotals, which recomputes the totals and each
 * waypoint's cumulative eet. Leg values are computed for the leg ending at a waypoint, using the
 * waypoint before it, which is found by an equality scan. Cruise speed and burn come from the
 * transient aircraft profile; without one they read 0, so only waypoint overrides give nonzero
 * speed and burn.
 */
package com.dalrenex.marvin.model

import com.dalrenex.marvin.app.settings.profiles.AircraftProfile
import com.dalrenex.marvin.app.settings.profiles.PilotProfile
import com.dalrenex.marvin.app.settings.profiles.ProfileManager
import com.dalrenex.marvin.planfiling.FuelUnit
import com.dalrenex.marvin.util.Conversions
import com.dalrenex.marvin.util.getMagneticDeclination
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant
import java.util.Date
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import org.slf4j.LoggerFactory

@JsonClass(generateAdapter = true)
data class Plan(
    @Json(name = "mId") val id: String,
    @Json(name = "mWaypoints") val waypoints: List<Waypoint> = emptyList(),
    @Json(name = "mName") val name: String? = null,
    @Json(name = "mAccessed") val accessed: Date? = null,
    @Json(name = "mAlternate") val alternate: String? = null,
    @Json(name = "aircraftProfileId") val aircraftProfileId: String? = null,
    @Json(name = "pilotProfileId") val pilotProfileId: String? = null,
    @Json(name = "mEstimatedDeparture") val estimatedDeparture: Instant? = null,
    @Json(name = "mTotalTime") val totalTime: Int = 0,
    @Json(name = "mDistance") val distance: Float = 0f,
    @Json(name = "mTotalFuel") val totalFuel: Double = 0.0,
    @Transient val aircraftProfile: AircraftProfile? = null,
    @Transient val pilotProfile: PilotProfile? = null
) : Comparable<Plan?> {
    val displayName: String
        get() {
            // A name that trims to nothing falls back to the codes of the first and last
            // waypoints, e.g. codes A, B, C give "A - C", a single A gives "A - A", and no
            // waypoints give " - ".
            return if (name != null && name.trim { it <= ' ' }.isNotEmpty()) name else {
                var start = ""
                var end = ""
                for (wpt in waypoints) {
                    // start stays empty until a waypoint with a non-empty code is seen, while end
                    // always takes the last waypoint's code, or an empty string if that code is
                    // null.
                    if (start.isEmpty()) start = wpt.code ?: ""
                    end = wpt.code ?: ""
                }
                String.format("%s - %s", start, end)
            }
        }

    /**
     * totalTime holds seconds, as summed by withUpdatedTotals.
     */
    val totalTimeDuration: Duration
        get() = Duration.ofSeconds(totalTime.toLong())

    // Cruise values taken from the aircraft profile
    val planFuelBurn: Float get() = aircraftProfile?.cruiseBurn ?: 0f
    val planTas: Int get() = aircraftProfile?.cruiseTas ?: 0
    val planFuelUnit: FuelUnit? get() = aircraftProfile?.fuelUnit

    val isEmpty: Boolean get() = waypoints.isEmpty()
    fun size() = waypoints.size

    /**
     * pos must be an existing index, or removeAt throws; unlike addWaypoint, no duplicate check is
     * made here.
     */
    fun replaceWaypoint(wpt: Waypoint, pos: Int): Plan {
        val mutableWpts = waypoints.toMutableList()
        mutableWpts.removeAt(pos)
        mutableWpts.add(pos, wpt)
        return copy(waypoints = mutableWpts.mapIndexed { idx, w -> w.copy(index = idx) }).withUpdatedTotals()
    }

    /**
     * A pos outside 0 until size appends. A waypoint whose non-null waypointID equals its new
     * neighbour's is refused and this plan is returned unchanged, e.g. with IDs [X, Y], adding Y
     * at pos 1 or appending Y is ignored.
     */
    fun addWaypoint(wpt: Waypoint, pos: Int): Plan {
        val mutableWpts = waypoints.toMutableList()

        if (pos < 0 || pos >= waypoints.size) {
            if (waypoints.isNotEmpty()) {
                // The fifth destructured component of the last waypoint is what gets compared with
                // wpt.waypointID.
                val (_, _, _, _, existingID) = waypoints[waypoints.size - 1]
                if (wpt.waypointID != null && wpt.waypointID == existingID) {
                    log.debug("Duplicate waypoint at end of plan, ignoring.")
                    return this
                }
            }

            mutableWpts.add(wpt)
        } else {
            if (pos > 0) {
                val (_, _, _, _, prevID) = waypoints[pos - 1]
                if (wpt.waypointID != null && wpt.waypointID == prevID) {
                    log.debug("Duplicate waypoint found before insert index, ignoring.")
                    return this
                }
            }

            if (pos < waypoints.size) {
                val (_, _, _, _, nextID) = waypoints[pos]
                if (wpt.waypointID != null && wpt.waypointID == nextID) {
                    log.debug("Duplicate waypoint found after insert index, ignoring.")
                    return this
                }
            }

            mutableWpts.add(pos, wpt)
        }

        return copy(waypoints = mutableWpts.mapIndexed { idx, w -> w.copy(index = idx) }).withUpdatedTotals()
    }

    /**
     * Removes only the first equal waypoint; if none matches, the list is unchanged but a
     * recomputed copy is still returned.
     */
    fun removeWaypoint(wpt: Waypoint): Plan {
        val mutableWpts = waypoints.toMutableList()
        mutableWpts.remove(wpt)
        return copy(waypoints = mutableWpts.mapIndexed { idx, w -> w.copy(index = idx) }).withUpdatedTotals()
    }

    /**
     * Returns null for the first waypoint, and returns the last waypoint when the argument is not
     * in the plan, because the loop never breaks.
     */
    fun getPreviousWaypoint(waypoint: Waypoint?): Waypoint? {
        var previous: Waypoint? = null
        for (wpt in waypoints) {
            if (wpt == waypoint) break
            previous = wpt
        }
        return previous
    }

    /**
     * Returns null when the waypoint is last or not in the plan; with equal duplicates, only the
     * first match counts.
     */
    fun getNextWaypoint(waypoint: Waypoint?): Waypoint? {
        var found = false
        for (wpt in waypoints) {
            when {
                found -> return wpt
                wpt == waypoint -> found = true
            }
        }
        return null
    }

    /**
     * A positive waypoint TAS overrides the profile's cruise TAS.
     */
    fun getTas(waypoint: Waypoint) = if (waypoint.waypointTas > 0) waypoint.waypointTas else planTas

    /**
     * Great-circle bearing from the previous waypoint; 0 for the first waypoint.
     */
    fun getTrueInitialBearing(waypoint: Waypoint): Float {
        val prev = getPreviousWaypoint(waypoint) ?: return 0f
        return prev.location.initialBearingTo(waypoint.location)
    }

    /**
     * Rhumb-line course from the previous waypoint, normalized; 0 for the first waypoint.
     */
    fun getTrackMagnetic(waypoint: Waypoint): Float {
        val prev = getPreviousWaypoint(waypoint) ?: return 0f
        return Conversions.normalizeDegrees(prev.location.rhumbCourseTo(waypoint.location, false))
    }

    /*
* Returns degrees in magnetic format.
*/
    fun getHeading(waypoint: Waypoint): Float {
        val prev = getPreviousWaypoint(waypoint) ?: return 0f
        val course = getTrackMagnetic(waypoint)
        // Without a usable wind (none, zero speed, negative direction) the course is returned
        // uncorrected.
        if (waypoint.wind == null || waypoint.wind.speed == 0f || waypoint.wind.direction < 0) return course
        val trueAirspeed = getTas(waypoint)
        if (trueAirspeed == 0) return 0f
        // The wind direction is shifted by the declination at the previous waypoint, rounded to
        // whole degrees.
        val windDirection = waypoint.wind.direction.toDouble() - getMagneticDeclination(
            prev.latitude,
            prev.longitude,
            prev.mslAltitude.toDouble()
        ).roundToInt()
        // Crosswind component against the course, using the direction the wind blows toward. For
        // course 90, wind 20 from 0, TAS 100 and zero declination: b = 20·sin(−90°) = −20,
        // asin(−0.2) ≈ −11.5°, heading ≈ 78.5.
        val b = waypoint.wind.speed * sin(Math.toRadians(course - (windDirection + 180.0)))
        val headingSine = asin(b / trueAirspeed)
        return Conversions.normalizeDegrees(course + 180 * headingSine / Math.PI).toFloat()
    }

    /**
     * Ground speed on the leg into this waypoint, corrected for the waypoint's wind.
     * A negative wind speed is treated as a plain headwind.
     */
    fun calculateGroundSpeedForWind(waypoint: Waypoint): Float {
        val trueAirspeed = getTas(waypoint).toFloat()
        if (trueAirspeed == 0f) return 0f
        if (waypoint.wind == null || waypoint.wind.speed == 0f) return trueAirspeed
        // A negative speed is subtracted, so it adds to TAS: speed −10 with TAS 100 gives 110.
        if (waypoint.wind.speed < 0) return trueAirspeed - waypoint.wind.speed
        val prev = getPreviousWaypoint(waypoint) ?: return trueAirspeed
        val trackToNext = getTrackMagnetic(waypoint)
        val windDirection = waypoint.wind.direction - getMagneticDeclination(
            prev.latitude,
            prev.longitude,
            prev.mslAltitude.toDouble()
        ).roundToInt()

        // Ground speed is TAS times the cosine of the correction angle plus the wind's along-track
        // part. For the example at getHeading: 100·cos(−11.5°) ≈ 98 and 20·cos(−90°) = 0, so about
        // 98.
        return ((trueAirspeed * cos(
                asin((waypoint.wind.speed * sin(
                    Math.toRadians((trackToNext - (windDirection + 180)).toDouble())
                )) / trueAirspeed
                )
                )) + (waypoint.wind.speed * cos(Math.toRadians((trackToNext - (windDirection + 180)).toDouble())))).toFloat()
    }

    /** Return seconds */
    fun getEnrouteTimeEstimateSecs(waypoint: Waypoint, groundSpeed: Float): Int {
        // A NaN ground speed arises when the crosswind exceeds TAS and asin fails; it yields 0
        // like a zero speed. Otherwise, e.g. 60 over 120 gives 0.5 h, 1800 s.
        if (groundSpeed == 0f || groundSpeed.isNaN()) return 0
        val distance = getDistanceFromPrevious(waypoint)

        // hours to seconds
        return (distance / groundSpeed * 3600f).roundToInt()
    }

    /** Return seconds */
    fun getEnrouteTimeEstimateSecs(waypoint: Waypoint) =
        getEnrouteTimeEstimateSecs(waypoint = waypoint, groundSpeed = calculateGroundSpeedForWind(waypoint))

    /**
     * Zero when there is no previous waypoint.
     */
    private fun getDistanceNm(from: Waypoint?, to: Waypoint): Float {
        return from?.location?.distanceTo(to.location) ?: 0f
    }

    fun getDistanceFromPrevious(to: Waypoint): Float {
        return getDistanceNm(getPreviousWaypoint(to), to)
    }

    /**
     * Rates are per hour, so e.g. 10 per hour over 1800 s burns 5; a leg with zero time burns
     * nothing.
     */
    fun fuelBurnt(waypoint: Waypoint): Float {
        val burnRate = waypoint.waypointFuelBurn
        val enrouteTime = getEnrouteTimeEstimateSecs(waypoint)

        if (enrouteTime == 0) return 0f
        // Waypoint burn rate overrides the plan's cruise burn; rates are per hour
        return (if (burnRate > 0f) burnRate else planFuelBurn) / 3600f * enrouteTime
    }

    /**
     * Sorts the most recently accessed plan first; if either accessed date is null the plans
     * compare as equal.
     */
    override fun compareTo(plan: Plan?) = when {
        plan?.accessed == null || accessed == null -> 0
        accessed.before(plan.accessed) -> 1
        accessed.after(plan.accessed) -> -1
        else -> 0
    }

    @JvmOverloads
    fun copyKt(name: String? = null): Plan = if (name != null) copy(name = name) else {
        copy()
    }

    /**
     * The reversed waypoints lose their airway. A null name stays null.
     */
    fun invert(): Plan = copy(
        id = UUID.randomUUID().toString(),
        waypoints = waypoints.reversed().mapIndexed { idx, wpt ->
            wpt.copy(index = idx, airway = null)
        },
        name = name?.let { "$name (INV)" }
    ).withUpdatedTotals()

    companion object {
        private val log = LoggerFactory.getLogger(Plan::class.java)

        // Both the ids, which are serialized, and the profile objects, which give cruise values,
        // come from the active profiles; accessed is set to now.
        fun newPlanFrom(profileManager: ProfileManager, vararg waypoints: Waypoint): Plan {
            val indexedWaypoints = waypoints.mapIndexed { idx, wpt -> wpt.copy(index = idx) }
            val acp = profileManager.activeAircraftProfile
            val pp = profileManager.activePilotProfile

            return Plan(
                id = UUID.randomUUID().toString(),
                waypoints = indexedWaypoints,
                accessed = Date(),
                aircraftProfileId = acp?.id,
                pilotProfileId = pp?.id,
                aircraftProfile = acp,
                pilotProfile = pp
            ).withUpdatedTotals()
        }

        // Each leg value calls getPreviousWaypoint, a linear scan over this plan's list, so the
        // waypoints must already be in final order, and the work grows with the square of the
        // count.
        fun Plan.withUpdatedTotals(): Plan {
            val totalDistance = waypoints.fold(0f) { total, waypoint ->
                total + this.getDistanceFromPrevious(waypoint)
            }
            val fuelBurnt = waypoints.fold(0f) { total, waypoint -> total + this.fuelBurnt(waypoint) }
            val totalTime = waypoints.fold(0) { sum, waypoint ->
                sum + this.getEnrouteTimeEstimateSecs(waypoint)
            }
            // Each waypoint stores the elapsed time from the start of the plan
            var elapsed = 0
            // eet is cumulative: leg times 0, 600 and 900 give eet values 0, 600 and 1500, and
            // totalTime 1500.
            return this.copy(
                waypoints = waypoints.mapIndexed { idx, wpt ->
                    elapsed += getEnrouteTimeEstimateSecs(wpt)
                    wpt.copy(index = idx, eet = elapsed)
                },
                totalTime = totalTime,
                distance = totalDistance,
                totalFuel = fuelBurnt.toDouble()
            )
        }
    }
}

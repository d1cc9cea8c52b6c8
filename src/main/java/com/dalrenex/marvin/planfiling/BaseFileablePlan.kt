/*
 * Describes a plan that can be filed. fillInFromPlan rebuilds significantPoints from a Plan's
 * waypoints. Subclasses supply the display strings and the availability flags, and the shared UTC
 * formatters and formatLevel produce field text.
 */
package com.dalrenex.marvin.planfiling

import com.dalrenex.marvin.model.Plan
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

abstract class BaseFileablePlan(private val allPointsAreSignificant: Boolean = false) {
    var planFilingResult: PlanFilingResult? = null

    var significantPoints = mutableListOf<RouteDescriptionEntry>()

    /**
     * With allPointsAreSignificant, every waypoint becomes an entry. Otherwise the endpoints are
     * dropped: 4 waypoints give 2 middle entries, 2 give one DCT airway entry, and 0 or 1 leave
     * the list empty.
     */
    open fun fillInFromPlan(plan: Plan) {
        val waypoints = plan.waypoints

        significantPoints.clear()

        if (allPointsAreSignificant) {
            significantPoints.addAll(waypoints.map { RouteDescriptionEntry(it) })
        } else if (waypoints.size > 2) {
            significantPoints.addAll(waypoints.subList(1, waypoints.size - 1).map { RouteDescriptionEntry(it) })
        } else if (waypoints.size == 2) {
            significantPoints.add(RouteDescriptionEntry.withAirway("DCT"))
        }
    }

    /**
     * Integer division truncates: 8500 gives "A085", 12550 gives "F125".
     */
    protected fun formatLevel(altitude: Int): String {
        val levelUnit = if (altitude < 10000) "A" else "F"

        return String.format(Locale.US, "%s%03d", levelUnit, altitude / 100)
    }

    abstract val displayDeparture: String

    abstract val displayDestination: String

    abstract val displayDepartureDateTime: String

    abstract val aircraftId: String?

    abstract val isCancelAvailable: Boolean

    abstract val isAmendAvailable: Boolean

    /**
     * Every formatter is fixed to UTC, so Instants format without a system zone.
     */
    companion object {
        @JvmStatic val dateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE.withZone(ZoneOffset.UTC)

        @JvmStatic val departureTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HHmm'Z'").withZone(ZoneOffset.UTC)

        @JvmStatic val sarTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyMMddHHmm").withZone(ZoneOffset.UTC)
    }
}

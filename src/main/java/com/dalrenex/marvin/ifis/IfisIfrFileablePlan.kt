/*
 * Holds an IFR flight plan in the shape the IFIS filing path expects, as mutable fields.
 * fillInFromPlan first lets the base class copy its part, then overlays values from the plan's
 * aircraft and pilot profiles, and finally runs processWaypoints to derive the departure,
 * destination, cruising level and per-point level and speed. fillInTemplateFields copies a small
 * set of user-chosen values from an earlier plan. The display properties show coordinates instead
 * of the "ZZZZ" placeholder. equals and hashCode cover the same field list and must be edited
 * together.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.model.FlightRules
import com.dalrenex.marvin.model.FlightType
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.planfiling.AdsBEquipment
import com.dalrenex.marvin.planfiling.AdsCEquipment
import com.dalrenex.marvin.planfiling.BaseFileablePlan
import com.dalrenex.marvin.planfiling.EquipmentItem
import com.dalrenex.marvin.planfiling.IfisWakeCategory
import com.dalrenex.marvin.planfiling.LifeJacketType
import com.dalrenex.marvin.planfiling.PBNEquipment
import com.dalrenex.marvin.planfiling.PerformanceCategory
import com.dalrenex.marvin.planfiling.RadioType
import com.dalrenex.marvin.planfiling.STSReason
import com.dalrenex.marvin.planfiling.SurveillanceEquipment
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType
import com.dalrenex.time.toMinutesPartCompat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Locale
import java.util.Objects

class IfisIfrFileablePlan : IfisFileablePlan() {
    /**
     * Follows callsign, so after fillInFromPlan a pilot's personal callsign takes the place of the
     * aircraft's.
     */
    override val aircraftId: String?
        get() = callsign

    var callsign: String? = null
    var reg: String? = null
    var flightRules: FlightRules = FlightRules.I
    var flightType: FlightType = FlightType.N
    var aircraftNumber: Int? = null
    var aircraftType: String? = null
    var wakeCategory: IfisWakeCategory? = null
    var aircraftColorAndMarkings: String? = null

    /**
     * Starts as the single N_NIL item until an aircraft profile supplies a list.
     */
    var equipment: List<EquipmentItem> = listOf(EquipmentItem.N_NIL)
    var surveillanceEquipment: SurveillanceEquipment? = SurveillanceEquipment.N
    var adsBEquipment: List<AdsBEquipment> = emptyList()
    var adsCEquipment: List<AdsCEquipment> = emptyList()
    var emergencyRadios: List<RadioType> = emptyList()
    var com: String? = null
    var dat: String? = null
    var sur: String? = null

    /**
     * Order matters. The super call runs first so the profile values below overwrite it. The pilot
     * block runs after the aircraft block so a personal callsign wins. processWaypoints runs last
     * and needs significantPoints to hold at least waypoints.size - 2 entries, or its indexing
     * throws.
     */
    override fun fillInFromPlan(plan: Plan) {
        super.fillInFromPlan(plan)

        altN1 = plan.alternate

        // Hours and the minutes part, each padded to at least two digits, so 1 h 30 min gives
        // "0130" and 27 h 5 min gives "2705".
        totalEstimatedElapsedTime = String.format(Locale.ROOT, "%02d%02d",
                plan.totalTimeDuration.toHours(),
                plan.totalTimeDuration.toMinutesPartCompat())

        plan.aircraftProfile?.let { aircraftProfile ->
            callsign = aircraftProfile.callsign
            reg = aircraftProfile.registration
            aircraftType = aircraftProfile.type
            aircraftColorAndMarkings = aircraftProfile.colour

            per = aircraftProfile.performanceCategory
            wakeCategory = aircraftProfile.ifisWakeCategory

            equipment = aircraftProfile.equipment.toList()
            // Four-digit knots with an N prefix, so a cruise TAS of 120 gives "N0120". Locale.US
            // keeps the digits ASCII.
            cruisingSpeed = String.format(Locale.US, "N%04d",
                    aircraftProfile.cruiseTas)

            equipment = aircraftProfile.equipment
            com = aircraftProfile.com
            dat = aircraftProfile.dat
            surveillanceEquipment = aircraftProfile.surveillance
            adsBEquipment = aircraftProfile.adsBEquipment
            adsCEquipment = aircraftProfile.adsCEquipment
            emergencyRadios = aircraftProfile.emergencyRadios
            survivalEquipment = aircraftProfile.survivalEquipment
            lifeJacketTypes = aircraftProfile.lifeJackets
            pbn = aircraftProfile.pbn
            sts = aircraftProfile.sts
            numberOfDinghies = aircraftProfile.numberOfDinghies
            dinghyCapacity = aircraftProfile.dinghyCapacity
            dinghyColor = aircraftProfile.dinghyColor
            dinghyCovered = aircraftProfile.dinghyCovered
        }

        plan.pilotProfile?.let { pilotProfile ->
            pilotProfile.personalCallsign?.let { callsign = it }
            pilotInCommand = pilotProfile.name
        }

        // Null remarks are dropped and the rest joined with one space. With neither present, rmk
        // becomes an empty string rather than null.
        rmk = listOfNotNull(plan.aircraftProfile?.rmk, plan.pilotProfile?.remark).joinToString(" ")

        processWaypoints(plan)
    }

    var sts: List<STSReason> = emptyList()

    var pbn: List<PBNEquipment> = emptyList()

    var nav: String? = null
    var sel: String? = null
    var eet: String? = null
    var typ: String? = null
    var code: String? = null
    var dle: String? = null
    var opr: String? = null
    var orgn: String? = null
    /**
     * Default category A. A profile can replace it with null.
     */
    var per: PerformanceCategory? = PerformanceCategory.A

    /**
     * Copies only these five fields; everything else on this plan is left as it was.
     */
    fun fillInTemplateFields(template: IfisIfrFileablePlan) {
        flightRules = template.flightRules
        flightType = template.flightType
        endurance = template.endurance
        personsOnBoard = template.personsOnBoard
        nav = template.nav
    }

    var dep: String? = null
    var dest: String? = null

    /**
     * The first waypoint is the departure and the last is the destination. With one waypoint the
     * destination is cleared, and with none only the destination fields are cleared. An unofficial
     * waypoint sets the aerodrome to "ZZZZ" and puts its short lat/lon text in dep or dest; an
     * official one clears dep or dest.
     */
    private fun processWaypoints(plan: Plan) {
        val points = plan.waypoints
        val nPoints = points.size

        if (nPoints > 0) {
            val departureWaypoint = points.first()

            if (with(Waypoint) { departureWaypoint.isNonOfficialWaypoint }) {
                departureAerodrome = "ZZZZ"
                dep = with(Waypoint) { departureWaypoint.latLonShortDegreesMinutes }
            }
            else {
                departureAerodrome = departureWaypoint.code
                dep = null
            }
        }

        if (nPoints > 1) {
            val destinationWaypoint = points.last()

            if (with(Waypoint) { destinationWaypoint.isNonOfficialWaypoint }) {
                destinationAerodrome = "ZZZZ"
                dest = with(Waypoint) { destinationWaypoint.latLonShortDegreesMinutes }
            }
            else {
                destinationAerodrome = destinationWaypoint.code
                dest = null
            }
        }
        else {
            destinationAerodrome = null
            dest = null
        }

        // The -1 sentinels make the first real altitude and speed always count as a change.
        var prevAltitude = -1
        var lastRealAltitude = -1
        var prevSpeed = -1

        // Index 0 is the departure and gives nothing. Index 1 gives cruisingLevel, and each later
        // index i writes into significantPoints[i - 2].
        points.forEachIndexed { i, wpt ->
            if (i == 0) {
                return@forEachIndexed
            }

            val altitude: Int = wpt.mslAltitude
            val speed: Int = plan.getTas(wpt)

            val levelString: String
            var speedString = ""

            // && binds tighter than ||, so this fires when the altitude changed to a positive
            // value or the speed changed to a positive value. Trace altitudes 0, 5500, 5500, 7500
            // with TAS 120 throughout. i=1 gives level formatLevel(5500) and speed "N0120". i=2
            // gives "" for both. i=3 gives formatLevel(7500) and "N0120" again, because the speed
            // is emitted whenever it is positive once the block is entered.
            if (altitude != prevAltitude && altitude > 0 || speed != prevSpeed && speed > 0) {
                if (altitude > 0) {
                    lastRealAltitude = altitude
                    levelString = formatLevel(altitude)
                }
                else {
                    // Reached when only the speed changed. The last positive altitude is repeated
                    // so the speed is not sent without a level, or "" if none was seen yet.
                    levelString = if (lastRealAltitude > 0) formatLevel(lastRealAltitude) else ""
                }

                if (speed > 0) {
                    speedString = String.format(Locale.US, "N%04d", speed)
                }
            }
            else {
                levelString = ""
            }

            if (i == 1) {
                // The speed string is discarded here; cruisingSpeed comes from the aircraft
                // profile instead.
                cruisingLevel = levelString
            }
            else {
                significantPoints[i - 2].level = levelString
                significantPoints[i - 2].speed = speedString
            }

            // Updated even for zero values, so a return from 0 to an earlier altitude counts as a
            // change again.
            prevAltitude = altitude
            prevSpeed = speed
        }
    }

    /**
     * Neither dof nor eobt is set by fillInFromPlan in this class.
     */
    var dof: LocalDate? = null
    var eobt: LocalTime? = null

    /**
     * Null unless both the date and the time are set.
     */
    val eobtDateTime: LocalDateTime?
        get() {
            val localDate = dof ?: return null
            val localTime = eobt ?: return null

            return LocalDateTime.of(localDate, localTime)
        }

    var cruisingSpeed: String? = null
    var cruisingLevel: String? = null

    var departureAerodrome: String? = null
    var destinationAerodrome: String? = null

    var altN1: String? = null
    var altN2: String? = null

    var totalEstimatedElapsedTime: String? = null

    var endurance: String? = null
    var personsOnBoard: String? = null
    var pilotInCommand: String? = null

    var survivalEquipment: List<SurvivalEquipmentType> = emptyList()

    var lifeJacketTypes: List<LifeJacketType> = emptyList()

    var numberOfDinghies: Int? = null
    var dinghyCapacity: Int? = null
    var dinghyColor: String? = null
    var dinghyCovered: Boolean? = null

    /**
     * fillInFromPlan does not write this; profile remarks go to rmk instead.
     */
    var remarks: String? = null

    //region Other strings

    var altn: String? = null
    var ralt: String? = null
    var talt: String? = null
    var rif: String? = null
    var rmk: String? = null

    //endregion

    override val displayDeparture: String
        get() = when (departureAerodrome) {
            "ZZZZ" -> dep ?: ""
            else -> departureAerodrome ?: ""
        }

    /**
     * Shows the destination coordinates when the aerodrome is the "ZZZZ" placeholder, and "" when
     * nothing is set.
     */
    override val displayDestination: String
        get() = when (destinationAerodrome) {
            "ZZZZ" -> dest ?: ""
            else -> destinationAerodrome ?: ""
        }

    /**
     * The date, then a space, then the time, each only if set. Both null gives "", and a date
     * alone leaves a trailing space.
     */
    override val displayDepartureDateTime: String
        get() {
            val builder = StringBuilder()
            dof?.let {
                builder.append(BaseFileablePlan.dateFormatter.format(it))
                builder.append(' ')
            }
            eobt?.let { builder.append(BaseFileablePlan.departureTimeFormatter.format(it)) }
            return builder.toString()
        }

    /**
     * Besides this class's fields it compares the inherited planFilingResult, significantPoints
     * and isCancelled. Any object that is not an IfisIfrFileablePlan is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is IfisIfrFileablePlan) return false

        return planFilingResult == other.planFilingResult &&
                significantPoints == other.significantPoints &&
                callsign == other.callsign &&
                flightRules == other.flightRules &&
                flightType == other.flightType &&
                wakeCategory == other.wakeCategory &&
                aircraftNumber == other.aircraftNumber &&
                aircraftType == other.aircraftType &&
                equipment == other.equipment &&
                surveillanceEquipment == other.surveillanceEquipment &&
                adsBEquipment == other.adsBEquipment &&
                adsCEquipment == other.adsCEquipment &&
                dof == other.dof &&
                eobt == other.eobt &&
                cruisingSpeed == other.cruisingSpeed &&
                cruisingLevel == other.cruisingLevel &&
                departureAerodrome == other.departureAerodrome &&
                destinationAerodrome == other.destinationAerodrome &&
                altN1 == other.altN1 &&
                altN2 == other.altN2 &&
                totalEstimatedElapsedTime == other.totalEstimatedElapsedTime &&
                endurance == other.endurance &&
                personsOnBoard == other.personsOnBoard &&
                emergencyRadios == other.emergencyRadios &&
                survivalEquipment == other.survivalEquipment &&
                lifeJacketTypes == other.lifeJacketTypes &&
                numberOfDinghies == other.numberOfDinghies &&
                dinghyCapacity == other.dinghyCapacity &&
                dinghyColor == other.dinghyColor &&
                dinghyCovered == other.dinghyCovered &&
                aircraftColorAndMarkings == other.aircraftColorAndMarkings &&
                remarks == other.remarks &&
                pilotInCommand == other.pilotInCommand &&
                reg == other.reg &&
                sts == other.sts &&
                pbn == other.pbn &&
                nav == other.nav &&
                com == other.com &&
                dat == other.dat &&
                sur == other.sur &&
                dep == other.dep &&
                dest == other.dest &&
                eet == other.eet &&
                sel == other.sel &&
                typ == other.typ &&
                code == other.code &&
                dle == other.dle &&
                opr == other.opr &&
                orgn == other.orgn &&
                per == other.per &&
                altn == other.altn &&
                ralt == other.ralt &&
                talt == other.talt &&
                rif == other.rif &&
                rmk == other.rmk &&
                isCancelled == other.isCancelled
    }

    /**
     * Hashes exactly the fields equals compares, in the same order, so equal plans get equal
     * hashes. Adding a field to only one of the two breaks that.
     */
    override fun hashCode(): Int {
        return Objects.hash(planFilingResult, significantPoints, callsign, flightRules,
                flightType, wakeCategory, aircraftNumber, aircraftType, equipment, surveillanceEquipment,
                adsBEquipment, adsCEquipment, dof, eobt, cruisingSpeed, cruisingLevel, departureAerodrome,
                destinationAerodrome, altN1, altN2, totalEstimatedElapsedTime, endurance,
                personsOnBoard, emergencyRadios, survivalEquipment, lifeJacketTypes, numberOfDinghies,
                dinghyCapacity, dinghyColor, dinghyCovered, aircraftColorAndMarkings, remarks,
                pilotInCommand, reg, sts, pbn, nav, com, dat, sur, dep, dest, eet, sel, typ,
                code, dle, opr, orgn, per, altn, ralt, talt, rif, rmk, isCancelled)
    }
}

/*
 * Models a VFR flight plan for IFIS filing, holding aircraft, pilot, timing and route details on
 * top of IfisFileablePlan. fillInFromPlan copies data from a Plan's aircraft and pilot profiles,
 * and fillInTemplateFields copies a few reusable values from another plan. The display properties
 * are derived from the route and the SAR time. equals and hashCode compare the same set of fields.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.planfiling.BaseFileablePlan

import java.time.LocalDateTime
import java.util.Objects

class IfisVfrFileablePlan : IfisFileablePlan(true) {

    /**
     * This follows callsign, so after fillInFromPlan it is the pilot's personal callsign when set,
     * otherwise the aircraft's.
     */
    override val aircraftId: String?
        get() = callsign

    /**
     * Departure is the first significant point and destination the last, so a one-point route
     * shows the same value for both, and an empty route gives "" rather than null.
     */
    override val displayDeparture: String
        get() = significantPoints.firstOrNull()?.significantPoint.orEmpty()

    override val displayDestination: String
        get() = significantPoints.lastOrNull()?.significantPoint.orEmpty()

    /**
     * A null SAR time displays as "" instead of failing.
     */
    override val displayDepartureDateTime: String
        get() = sartime?.format(BaseFileablePlan.sarTimeFormatter).orEmpty()

    var registration: String? = null
    var callsign: String? = null

    var aircraftType: String? = null

    var endurance: String? = null

    var personsOnBoard: String? = null

    var otherInfo: String? = null

    var sartime: LocalDateTime? = null

    var pilotInCommand: String? = null

    var phoneNumber: String? = null

    var operator: String? = null

    /**
     * Only these three fields are copied, and a null value in the template overwrites the current
     * one.
     */
    fun fillInTemplateFields(template: IfisVfrFileablePlan) {
        endurance = template.endurance
        personsOnBoard = template.personsOnBoard
        operator = template.operator
    }

    override fun fillInFromPlan(plan: Plan) {
        super.fillInFromPlan(plan)

        // Profiles are applied aircraft first, then pilot, so the personal callsign can overwrite
        // the aircraft's callsign. A null profile leaves its fields as they were.
        plan.aircraftProfile?.let { aircraftProfile ->
            callsign = aircraftProfile.callsign
            registration = aircraftProfile.registration
            aircraftType = aircraftProfile.type
        }

        plan.pilotProfile?.let { pilotProfile ->
            // A personal callsign takes precedence over the aircraft's callsign
            pilotProfile.personalCallsign?.let { personalCallsign ->
                callsign = personalCallsign
            }

            pilotInCommand = pilotProfile.name
            phoneNumber = pilotProfile.phone
        }
    }

    /**
     * Keep equals and hashCode in step: a field added to one must be added to the other.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is IfisVfrFileablePlan) {
            return false
        }

        return planFilingResult == other.planFilingResult
                && significantPoints == other.significantPoints

                && registration == other.registration
                && callsign == other.callsign
                && aircraftType == other.aircraftType
                && endurance == other.endurance
                && personsOnBoard == other.personsOnBoard
                && otherInfo == other.otherInfo
                && sartime == other.sartime
                && pilotInCommand == other.pilotInCommand
                && phoneNumber == other.phoneNumber
                && operator == other.operator
                && isCancelled == other.isCancelled
    }

    override fun hashCode() =
            Objects.hash(
                    planFilingResult,
                    significantPoints,
                    registration,
                    callsign,
                    aircraftType,
                    endurance,
                    personsOnBoard,
                    otherInfo,
                    sartime,
                    pilotInCommand,
                    phoneNumber,
                    operator,
                    isCancelled)
}

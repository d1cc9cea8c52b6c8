/*
 * Builds default aircraft and pilot profiles from the most recently saved IFR and VFR plans held
 * in two file stores. Each create method loads the last saved plan from the IFR store and then
 * from the VFR store. For each plan that is present, it maps the plan's fields into a new profile
 * with a fresh random id. The result therefore holds zero, one or two entries, with the IFR
 * profile first. Nothing is cached, so every call reloads both stores and produces new ids.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.app.settings.profiles.AircraftProfile
import com.dalrenex.marvin.app.settings.profiles.DefaultProfileGenerator
import com.dalrenex.marvin.app.settings.profiles.PilotProfile
import com.dalrenex.marvin.planfiling.FileStore
import com.dalrenex.marvin.planfiling.IfisWakeCategory
import com.dalrenex.marvin.planfiling.PerformanceCategory
import com.dalrenex.marvin.planfiling.SurveillanceEquipment
import com.dalrenex.marvin.planfiling.WakeCategory
import java.util.UUID
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class IfisProfileGenerator(
    private val ifisIfrStore: FileStore<IfisIfrFileablePlan>,
    private val ifisVfrStore: FileStore<IfisVfrFileablePlan>
) : DefaultProfileGenerator {
    private val log: Logger = LoggerFactory.getLogger(IfisProfileGenerator::class.simpleName!!)

    /**
     * If both stores hold a plan, two aircraft profiles are returned even when they describe the
     * same aircraft, because no deduplication is done.
     */
    override fun createDefaultAircraftProfiles(): List<AircraftProfile> {
        return mutableListOf<AircraftProfile>().apply {
            // A null from either loadLastSaved or get skips the IFR profile entirely rather than
            // failing.
            ifisIfrStore.loadLastSaved()?.get()?.let {
                log.debug("Found IFR plan, generating aircraft profile: {}", it)
                // Missing categories fall back to fixed values: performance becomes A, wake
                // becomes L and surveillance becomes A. Remarks are kept only when they contain
                // "PIFR"; otherwise they are null.
                AircraftProfile(
                    id = UUID.randomUUID().toString(),

                    callsign = it.callsign,
                    registration = it.reg,
                    model = it.aircraftType,

                    colour = it.aircraftColorAndMarkings,
                    performanceCategory = it.per ?: PerformanceCategory.A,
                    wakeCategory = it.wakeCategory?.let { cat -> with(IfisWakeCategory) { cat.toProfile() } }
                            ?: WakeCategory.L,

                    equipment = it.equipment,
                    surveillance = it.surveillanceEquipment ?: SurveillanceEquipment.A,
                    adsBEquipment = it.adsBEquipment,
                    adsCEquipment = it.adsCEquipment,
                    pbn = it.pbn,

                    emergencyRadios = it.emergencyRadios,
                    survivalEquipment = it.survivalEquipment,
                    lifeJackets = it.lifeJacketTypes,
                    rmk = it.rmk?.takeIf { r -> r.contains("PIFR") },

                    numberOfDinghies = it.numberOfDinghies,
                    dinghyCapacity = it.dinghyCapacity,
                    dinghyColor = it.dinghyColor,
                    dinghyCovered = it.dinghyCovered
                ).let { profile ->
                    log.debug("Created aircraft profile: {}", profile)
                    add(profile)
                }
            }

            // The VFR plan goes through the same load-then-map path independently of the IFR
            // result.
            ifisVfrStore.loadLastSaved()?.get()?.let {
                log.debug("Found VFR plan, generating aircraft profile: {}", it)
                // Only the id, callsign, registration and model are set from a VFR plan; no other
                // aircraft fields are passed here.
                AircraftProfile(
                    id = UUID.randomUUID().toString(),

                    callsign = it.callsign,
                    registration = it.registration,
                    model = it.aircraftType
                ).let { profile ->
                    log.debug("Created aircraft profile: {}", profile)
                    add(profile)
                }
            }
        }.toList()
    }

    /**
     * The IFR plan supplies only the pilot name. The VFR plan below also supplies a phone number.
     */
    override fun createDefaultPilotProfiles(): List<PilotProfile> {
        return mutableListOf<PilotProfile>().apply {
            ifisIfrStore.loadLastSaved()?.get()?.let {
                log.debug("Found IFR plan, generating pilot profile: {}", it)
                PilotProfile(
                    id = UUID.randomUUID().toString(),

                    name = it.pilotInCommand
                ).let { profile ->
                    log.debug("Created pilot profile: {}", profile)
                    add(profile)
                }
            }

            ifisVfrStore.loadLastSaved()?.get()?.let {
                log.debug("Found VFR plan, generating pilot profile: {}", it)
                PilotProfile(
                    id = UUID.randomUUID().toString(),

                    name = it.pilotInCommand,
                    phone = it.phoneNumber
                ).let { profile ->
                    log.debug("Created pilot profile: {}", profile)
                    add(profile)
                }
            }
        }.toList()
    }
}

/*
 * Builds default aircraft and pilot profiles from the most recently saved NAIPS plan in the file
 * store. Each create method loads that plan again on its own and returns an empty list when the
 * store yields none, or else a list with one profile under a fresh random UUID. The two methods
 * share only the store and the logger, so they can be called in any order.
 */
package com.dalrenex.marvin.naips

import com.dalrenex.marvin.app.settings.profiles.AircraftProfile
import com.dalrenex.marvin.app.settings.profiles.DefaultProfileGenerator
import com.dalrenex.marvin.app.settings.profiles.PilotProfile
import com.dalrenex.marvin.planfiling.AdsBEquipment
import com.dalrenex.marvin.planfiling.AdsCEquipment
import com.dalrenex.marvin.planfiling.FileStore
import com.dalrenex.marvin.planfiling.SurveillanceEquipment

import java.util.UUID

import org.slf4j.LoggerFactory

class NaipsProfileGenerator(
        private val naipsStore: FileStore<NaipsFileablePlan>
) : DefaultProfileGenerator {

    private val log = LoggerFactory.getLogger(NaipsProfileGenerator::class.simpleName!!)

    override fun createDefaultAircraftProfiles(): List<AircraftProfile> {

        val profiles = mutableListOf<AircraftProfile>()
        // The plan is read on every call rather than cached, so a plan saved between calls is
        // picked up.
        val plan = naipsStore.loadLastSaved()?.get()

        if (plan != null) {
            log.debug("Found plan, generating aircraft profile: {}", plan)

            // The surveillance field takes the first SurveillanceEquipment among the non-null
            // delegates and falls back to SurveillanceEquipment.A when there is none; the ADS-B
            // and ADS-C lists filter the same delegates by type. The remark is kept only if it
            // contains "PIFR", otherwise it is null. A dinghy capacity of "12" becomes 12, while
            // non-numeric text becomes null.
            val aircraftProfile = AircraftProfile(
                    id = UUID.randomUUID().toString(),
                    callsign = plan.aircraftId,
                    registration = plan.reg,

                    type = plan.aircraftType,
                    performanceCategory = plan.per,
                    wakeCategory = plan.wakeCategory,
                    equipment = plan.equipment,
                    surveillance = plan.surveillance.mapNotNull { it.delegate }.filterIsInstance<SurveillanceEquipment>().firstOrNull() ?: SurveillanceEquipment.A,
                    adsBEquipment = plan.surveillance.mapNotNull { it.delegate }.filterIsInstance<AdsBEquipment>(),
                    adsCEquipment = plan.surveillance.mapNotNull { it.delegate }.filterIsInstance<AdsCEquipment>(),
                    emergencyRadios = plan.radioTypes.toList(),
                    survivalEquipment = plan.currentlySupportedSurvivalTypes.toList(),
                    lifeJackets = plan.lifeJacketTypes.toList(),
                    pbn = plan.pbn,
                    rmk = plan.rmk?.takeIf { it.contains("PIFR") },

                    numberOfDinghies = plan.numberOfDinghies,
                    dinghyCapacity = plan.dinghyCapacity?.toIntOrNull(),
                    dinghyCovered = plan.dinghyCovered,
                    dinghyColor = plan.dinghyColor,

                    colour = plan.aircraftColorAndMarkings
            )

            log.debug("Created aircraft profile: {}", aircraftProfile)

            profiles += aircraftProfile
        }

        // Returns a read-only copy, so callers cannot add to the working list.
        return profiles.toList()
    }

    override fun createDefaultPilotProfiles(): List<PilotProfile> {

        val profiles = mutableListOf<PilotProfile>()
        val plan = naipsStore.loadLastSaved()?.get()

        if (plan != null) {
            log.debug("Found plan, generating pilot profile: {}", plan)

            val pilotProfile = PilotProfile(
                    id = UUID.randomUUID().toString(),
                    name = plan.pilotName,
                    phone = plan.pilotPhone
            )

            log.debug("Created pilot profile: {}", pilotProfile)

            profiles += pilotProfile
        }

        return profiles.toList()
    }
}

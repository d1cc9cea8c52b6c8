/*
 * Declares how the starter pilot and aircraft profiles are produced.
 */
package com.dalrenex.marvin.app.settings.profiles

interface DefaultProfileGenerator {
    fun createDefaultPilotProfiles(): List<PilotProfile>
    fun createDefaultAircraftProfiles(): List<AircraftProfile>
}

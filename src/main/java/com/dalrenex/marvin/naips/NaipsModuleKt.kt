/*
 * Builds a fully populated NaipsFileablePlan for the Prefill developer tool. Fixed literals fill
 * the aircraft, route, pilot and survival fields. The dates and times come from the current UTC
 * clock: dof is today, eobt is two hours from now, and sartime is eight hours from now.
 */
@file:JvmName("NaipsModuleKt")

package com.dalrenex.marvin.naips

import com.dalrenex.marvin.model.FlightRules
import com.dalrenex.marvin.model.FlightType
import com.dalrenex.marvin.naips.model.SartimeForType
import com.dalrenex.marvin.planfiling.EquipmentItem
import com.dalrenex.marvin.planfiling.LifeJacketType
import com.dalrenex.marvin.planfiling.NaipsSSREquipment
import com.dalrenex.marvin.planfiling.NaipsSTSReason
import com.dalrenex.marvin.planfiling.PBNEquipment
import com.dalrenex.marvin.planfiling.PerformanceCategory
import com.dalrenex.marvin.planfiling.RadioType
import com.dalrenex.marvin.planfiling.RouteDescriptionEntry
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType
import com.dalrenex.marvin.planfiling.WakeCategory
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.EnumSet

internal fun prefillNaipsPlan(): NaipsFileablePlan = NaipsFileablePlan().apply {
    // The aircraft id and reg use the same literal.
    setAircraftId("NOSEND")
    flightRules = FlightRules.V
    flightType = FlightType.G
    wakeCategory = WakeCategory.L
    numberOfAircraft = 1
    aircraftType = "C172"
    equipment = listOf(
        EquipmentItem.A_GBAS,
        EquipmentItem.S_STANDARD,
        EquipmentItem.R_PBN,
        EquipmentItem.G_GNSS,
        EquipmentItem.D_DME,
        EquipmentItem.I_INS
    )
    surveillance = listOf(
        NaipsSSREquipment.A_MODE,
        NaipsSSREquipment.B1_ADS_B
    )
    dof = LocalDate.now(ZoneOffset.UTC)
    // LocalTime wraps at midnight. At 23:00 UTC this gives 01:00, while dof stays on the current
    // UTC date.
    eobt = LocalTime.now(ZoneOffset.UTC).plusHours(2)
    departure = "YKSC"
    destination = "YPAD"
    alternate = "YPAD"
    teet = "0038"
    speed = "N0120"
    level = "A050"
    // A mutable list holding a single entry, a DCT airway with no other fields set.
    significantPoints = mutableListOf(
        RouteDescriptionEntry().apply { airway = "DCT" }
    )
    reg = "NOSEND"
    // Also a mutable list, unlike the read-only lists used for equipment and pbn.
    sts = mutableListOf(NaipsSTSReason.ALTRV, NaipsSTSReason.ATFMX)
    pbn = listOf(PBNEquipment.A1_RNAV, PBNEquipment.B1_RNAV)
    per = PerformanceCategory.A
    // Unlike eobt, this is a full OffsetDateTime, so adding eight hours near midnight moves the
    // date forward too.
    setSartime(OffsetDateTime.now(ZoneOffset.UTC).plusHours(8))
    sartimeFor = SartimeForType.ARRIVAL
    sartimeLocation = "YPAD"
    pilotName = "TESTPILOT"
    pilotPhone = "0491570006"
    endurance = "0145"
    personOnBoard = "1"
    aircraftColorAndMarkings = "RED"
    // EnumSet.allOf selects every constant, so each survival, radio and life-jacket option is
    // ticked.
    setSurvivalTypes(EnumSet.allOf(SurvivalEquipmentType::class.java))
    survivalEquipmentNotes = "SURV EQUIP NOTES"
    radioTypes = EnumSet.allOf(RadioType::class.java)
    lifeJacketTypes = EnumSet.allOf(LifeJacketType::class.java)
    numberOfDinghies = 1
    dinghyCapacity = "2"
    dinghyColor = "BLUE"
    dinghyCovered = true
}

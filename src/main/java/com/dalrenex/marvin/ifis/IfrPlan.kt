/*
 * Holds one IFR flight plan as a single immutable Moshi-serializable record, with identity and
 * aircraft data, departure time and route, destination and alternates, a set of short free-text
 * indicator fields, and survival and emergency equipment details. Equipment, route and category
 * lists use enum or model types from the plan-filing package, while most other entries are plain
 * strings or numbers.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.model.FlightRules
import com.dalrenex.marvin.model.FlightType
import com.dalrenex.marvin.planfiling.EquipmentItem
import com.dalrenex.marvin.planfiling.IfisWakeCategory
import com.dalrenex.marvin.planfiling.LifeJacketType
import com.dalrenex.marvin.planfiling.PBNEquipment
import com.dalrenex.marvin.planfiling.PerformanceCategory
import com.dalrenex.marvin.planfiling.RadioType
import com.dalrenex.marvin.planfiling.STSReason
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Moshi codegen builds the adapter at compile time, so callsign, rules, flightType, type, eobt and
 * registration must be present and non-null in JSON or parsing throws. Nullable fields may be
 * missing. The eobt field needs a LocalDateTime adapter registered with Moshi.
 */
@JsonClass(generateAdapter = true)
data class IfrPlan(
    val callsign: String,
    val rules: FlightRules,
    val flightType: FlightType,
    val numberOfAircraft: Int?,
    val type: String,
    val wakeCategory: IfisWakeCategory?,
    val equipment: List<EquipmentItem>?,
    val surveillance: List<String>?,
    val departure: String?,
    val eobt: LocalDateTime,
    val speed: String?,
    val level: String?,
    val destination: String?,
    val teet: Int?,
    val alternate: String?,
    val alternate2: String?,
    val routeDescription: List<RouteSegment>?,
    val registration: String,
    val sts: List<STSReason>?,
    val pbn: List<PBNEquipment>?,
    val nav: String?,
    val com: String?,
    val dat: String?,
    val sur: String?,
    val dep: String?,
    val dest: String?,
    val sel: String?,
    val typ: String?,
    val code: String?,
    val dle: String?,
    val eet: String?,
    val opr: String?,
    val orgn: String?,
    val per: PerformanceCategory?,
    val altn: String?,
    val ralt: String?,
    val talt: String?,
    val rif: String?,
    val rmk: String?,
    val pilot: String?,
    val endurance: Int?,
    val pob: String?,
    val emergencyRadios: List<RadioType>?,
    val survivalEquipment: List<SurvivalEquipmentType>?,
    val lifeJackets: List<LifeJacketType>?,
    val dinghies: Int?,
    val dinghyCapacity: Int?,
    val dinghyColor: String?,
    val dinghyCovered: Boolean?,
    val aircraftColour: String?,
    val survivalRemarks: String?,
)

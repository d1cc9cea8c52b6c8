/*
 * Builds an IfrPlan request from a stored IFR plan and sends it to IfisApi, or sends a cancel call
 * identifying that plan, using the current IfisCredentials. Each call reads the username and
 * password fresh and fails before looking at the plan if either is null. It then requires certain
 * plan fields, throwing what missingFieldException builds for the first absent one. The API
 * response, this client, the shared adapter and a logout reference go to trySubmit, which produces
 * the PlanFilingResult.
 */
package com.dalrenex.marvin.ifis

import android.content.res.Resources
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.naips.ServerResponse
import com.dalrenex.marvin.planfiling.FileablePlanClient
import com.dalrenex.marvin.planfiling.PlanFilingResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class IfisIfrClient(
        private val resources: Resources,
        moshi: Moshi,
        private val ifisApi: IfisApi,
        private val ifisCredentials: IfisCredentials
) : FileablePlanClient<IfisIfrFileablePlan> {

    /**
     * Built once per client, so every submit and cancel call reuses this adapter.
     */
    private val responseAdapter: JsonAdapter<ServerResponse> = moshi.adapter(ServerResponse::class.java)

    /**
     * Read from resources on each access rather than stored.
     */
    override val serviceName: String
        get() = resources.getString(R.string.ifis_ifr)

    /**
     * Reads the credential store on each access, so it reflects whatever username is stored at
     * that moment, including null.
     */
    override val userName: String?
        get() = ifisCredentials.username

    override fun submitNotification(fileablePlan: IfisIfrFileablePlan): PlanFilingResult {
        val username = ifisCredentials.username
        val password = ifisCredentials.password
        // Credentials are checked before any plan field, so a missing login is reported even when
        // the plan is also incomplete.
        if (username == null || password == null) {
            throw IfisSubmitException("Username and password must both be non-null")
        }

        // Only off-blocks time, TEET and endurance are mandatory here; callsign, aircraft type and
        // registration fall back to empty strings below instead of failing.
        val eobtDateTime = fileablePlan.eobtDateTime ?: throw missingFieldException("Estimated off-blocks time")
        // Entries keep this order: the surveillance name, then ADS-B codes, then ADS-C codes. For
        // example, one surveillance item, two ADS-B and one ADS-C give four entries, and a null
        // surveillance item just drops the first.
        val equipment = arrayListOf<String>().apply {
            fileablePlan.surveillanceEquipment?.also { add(it.name) }
            addAll(fileablePlan.adsBEquipment.map { it.code })
            addAll(fileablePlan.adsCEquipment.map { it.code })
        }.toList()


        // TEET is checked before endurance, so a plan missing both reports TEET.
        val totalEstimatedElapsedTime = fileablePlan.totalEstimatedElapsedTime
                ?: throw missingFieldException("TEET")
        val teet = hhmmToMinutes(totalEstimatedElapsedTime, "TEET")
        val endurance = fileablePlan.endurance
                ?: throw missingFieldException("Endurance")
        val enduranceMinutes = hhmmToMinutes(endurance, "Endurance")

        // Arguments are positional, so they must follow IfrPlan's constructor order exactly;
        // swapping two parameters of the same type would still compile but put values in the wrong
        // fields.
        val ifrPlan = IfrPlan(
                fileablePlan.callsign ?: "",
                fileablePlan.flightRules,
                fileablePlan.flightType,
                fileablePlan.aircraftNumber,
                fileablePlan.aircraftType ?: "",
                fileablePlan.wakeCategory,
                fileablePlan.equipment.toList(),
                equipment,
                fileablePlan.departureAerodrome,
                eobtDateTime,
                fileablePlan.cruisingSpeed,
                fileablePlan.cruisingLevel,
                fileablePlan.destinationAerodrome,
                teet,
                fileablePlan.altN1,
                fileablePlan.altN2,
                fileablePlan.significantPoints.map { it.toRouteSegment() },
                fileablePlan.reg ?: "",
                fileablePlan.sts.toList(),
                fileablePlan.pbn.toList(),
                fileablePlan.nav,
                fileablePlan.com,
                fileablePlan.dat,
                fileablePlan.sur,
                fileablePlan.dep,
                fileablePlan.dest,
                fileablePlan.sel,
                fileablePlan.typ,
                fileablePlan.code,
                fileablePlan.dle,
                fileablePlan.eet,
                fileablePlan.opr,
                fileablePlan.orgn,
                fileablePlan.per,
                fileablePlan.altn,
                fileablePlan.ralt,
                fileablePlan.talt,
                fileablePlan.rif,
                fileablePlan.rmk,
                fileablePlan.pilotInCommand,
                enduranceMinutes,
                fileablePlan.personsOnBoard,
                fileablePlan.emergencyRadios.toList(),
                fileablePlan.survivalEquipment.toList(),
                fileablePlan.lifeJacketTypes.toList(),
                fileablePlan.numberOfDinghies,
                fileablePlan.dinghyCapacity,
                fileablePlan.dinghyColor,
                fileablePlan.dinghyCovered,
                fileablePlan.aircraftColorAndMarkings,
                fileablePlan.remarks
        )

        val apiResponse = ifisApi.submitIfrFlightPlan(username, password, ifrPlan)
        // The bound reference means any logout call made through it acts on this client's own
        // credentials object.
        return apiResponse.trySubmit(this, responseAdapter, ifisCredentials::logout)
    }

    /**
     * Cancels by identifying the plan rather than resending it, so callsign, both aerodromes and
     * off-blocks time must be present; unlike submit, a null callsign fails here instead of
     * becoming empty.
     */
    override fun cancelNotification(fileablePlan: IfisIfrFileablePlan): PlanFilingResult {
        val username = ifisCredentials.username
        val password = ifisCredentials.password
        if (username == null || password == null) {
            throw IfisSubmitException("Username and password must both be non-null")
        }

        val callsign = fileablePlan.callsign ?: throw missingFieldException("Callsign")
        val departureAerodrome = fileablePlan.departureAerodrome ?: throw missingFieldException("Departure Aerodrome")
        val destinationAerodrome = fileablePlan.destinationAerodrome
                ?: throw missingFieldException("Destination Aerodrome")
        val eobtDateTime = fileablePlan.eobtDateTime
                ?: throw missingFieldException("Estimated off-blocks time")

        val apiResponse = ifisApi.cancelIfrFlightPlan(username, password, callsign,
                departureAerodrome, destinationAerodrome, eobtDateTime)
        return apiResponse.trySubmit(this, responseAdapter, ifisCredentials::logout)
    }
}

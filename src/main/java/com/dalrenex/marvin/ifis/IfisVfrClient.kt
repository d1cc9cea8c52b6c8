/*
 * Submits and cancels IFIS VFR flight notifications through IfisApi using the stored IFIS
 * credentials. Both operations first require a username and password, then the plan fields they
 * need, and throw before any network call if one is missing. The API call is passed to trySubmit
 * with the JSON response adapter and the credentials' logout, and trySubmit produces the
 * PlanFilingResult.
 */
package com.dalrenex.marvin.ifis

import android.content.res.Resources
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.naips.ServerResponse
import com.dalrenex.marvin.planfiling.FileablePlanClient
import com.dalrenex.marvin.planfiling.PlanFilingResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class IfisVfrClient(
    private val resources: Resources,
    moshi: Moshi,
    private val ifisApi: IfisApi,
    private val ifisCredentials: IfisCredentials
) : FileablePlanClient<IfisVfrFileablePlan> {
    private val responseAdapter: JsonAdapter<ServerResponse> = moshi.adapter(ServerResponse::class.java)

    override val serviceName: String get() = resources.getString(R.string.ifis_vfr)

    override val userName: String? get() = ifisCredentials.username

    override fun submitNotification(fileablePlan: IfisVfrFileablePlan): PlanFilingResult {
        return ifisCredentials.run {
            // A missing username or password aborts with the same message, so the caller cannot
            // tell which one was absent.
            val username = this.username ?: throw IfisSubmitException("Username and password must both be non-null")
            val password = this.password ?: throw IfisSubmitException("Username and password must both be non-null")

            val sartime = fileablePlan.sartime ?: throw missingFieldException("Sartime")

            // Endurance is required. It is converted by hhmmToMinutes, which is given the field
            // name "Endurance".
            val endurance = fileablePlan.endurance
                    ?.let { hhmmToMinutes(it, "Endurance") }
                    ?: throw missingFieldException("Endurance")
            // Other optional fields become empty strings, so only sartime and endurance are
            // mandatory in the request body.
            val personsOnBoard = fileablePlan.personsOnBoard ?: ""
            // Points with a null significantPoint are dropped and the rest are joined with single
            // spaces; for example, A, null, B becomes "A B".
            val messageRoute = fileablePlan.significantPoints.mapNotNull { it.significantPoint }.joinToString(" ")

            val fields = VfrPlan(
                endurance = endurance,
                callsign = fileablePlan.callsign ?: "",
                pob = personsOnBoard,
                route = messageRoute,
                registration = fileablePlan.registration ?: "",
                sartime = sartime,
                pilot = fileablePlan.pilotInCommand ?: "",
                otherInfo = fileablePlan.otherInfo ?: "",
                phone = fileablePlan.phoneNumber ?: "",
                type = fileablePlan.aircraftType ?: "",
                operator = fileablePlan.operator ?: ""
            )

            // Making network call.

            return@run ifisApi.submitVfrFlightPlan(username, password, fields)
                    .trySubmit(this@IfisVfrClient, responseAdapter, this::logout)
        }
    }

    override fun cancelNotification(fileablePlan: IfisVfrFileablePlan): PlanFilingResult {
        return ifisCredentials.run {
            val username = this.username ?: throw IfisSubmitException("Username and password must both be non-null")
            val password = this.password ?: throw IfisSubmitException("Username and password must both be non-null")

            // Cancellation identifies the plan only by its registration, so the registration is
            // required.
            val registration = fileablePlan.registration ?: throw missingFieldException("Registration")

            // Making network call.

            return@run ifisApi.cancelVfrFlightPlan(username, password, registration)
                    .trySubmit(this@IfisVfrClient, responseAdapter, this::logout)
        }
    }
}

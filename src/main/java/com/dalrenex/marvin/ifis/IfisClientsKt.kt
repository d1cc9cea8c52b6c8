/*
 * Shared helpers for Ifis requests. trySubmit builds on parseIfisResponseErrors, so HTTP error
 * bodies are mapped to Ifis exceptions first and non-OK success responses are rejected afterwards.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.naips.ServerResponse
import com.dalrenex.marvin.planfiling.FileablePlanClient
import com.dalrenex.marvin.planfiling.PlanFilingResult
import com.squareup.moshi.JsonAdapter

import io.reactivex.rxjava3.core.Single

import java.io.IOException
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset

import retrofit2.HttpException

private const val RESULT_CODE_LOGIN_FAIL = "LOGIN_FAIL"

/**
 * Turns a four-character HHMM string into total minutes; for example, "0130" gives 1 h + 30 min =
 * 90. A wrong length or a non-numeric part becomes an IfisSubmitException that names inName.
 */
internal fun hhmmToMinutes(hhmm: String, inName: String) = if (hhmm.length != 4) {
    throw IfisSubmitException("Invalid $inName, length = ${hhmm.length}")
} else try {
    val hours = hhmm.substring(0, 2).toLong()
    val minutes = hhmm.substring(2, 4).toLong()
    Duration.ofHours(hours).plusMinutes(minutes).toMinutes().toInt()
} catch (t: Throwable) {
    throw IfisSubmitException("Invalid $inName: $hhmm")
}

internal fun missingFieldException(name: String) = IfisSubmitException("$name required.")

/**
 * Only HttpException errors are rewritten, by parsing the error body as a ServerResponse. A
 * LOGIN_FAIL code fires onInvalidCredentials and becomes an access violation, and any other parsed
 * code becomes a submit exception. If the body can't be read, the original error is kept.
 */
fun Single<ServerResponse>.parseIfisResponseErrors(
        adapter: JsonAdapter<*>,
        onInvalidCredentials: (() -> Unit)? = null
) = onErrorResumeNext {
    Single.error(when {
        it is HttpException -> {
            val response = try {
                it.response()?.errorBody()?.let { adapter.fromJson(it.string()) as ServerResponse? }
            } catch (th: IOException) {
                null
            }

            if (response != null && response.resultCode == RESULT_CODE_LOGIN_FAIL) {
                onInvalidCredentials?.invoke()
                IfisAccessViolationException(response.description)
            } else if (response != null) {
                IfisSubmitException(response.description)
            } else {
                it
            }
        }

        else -> it
    })
}

/**
 * Blocks the calling thread until the server answers. A non-OK response throws with the server's
 * description. A successful one is stamped with the current UTC time and the client's service
 * name.
 */
internal fun Single<ServerResponse>.trySubmit(
        client: FileablePlanClient<*>,
        adapter: JsonAdapter<*>,
        onInvalidCredentials: (() -> Unit)?
): PlanFilingResult {
    return parseIfisResponseErrors(adapter, onInvalidCredentials)
            .map {
                if (!it.isOk()) {
                    throw IfisSubmitException(it.description)
                }
                PlanFilingResult(OffsetDateTime.now(ZoneOffset.UTC), client.serviceName, it.description)
            }
            .blockingGet()
}

/*
 * Retrofit endpoints for PreFlight sign-in and sign-out: login posts a caller-built request body
 * and returns the parsed response, while logout reports only completion.
 */
package com.dalrenex.marvin.preflight

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface PreFlightApi {

    @POST("api/v1/authenticate-preflight")
    fun login(
        @Body requestBody: RequestBody,
    ): Single<PreFlightLoginResponse>

    @POST("api/v1/logout-preflight")
    fun logout(): Completable
}

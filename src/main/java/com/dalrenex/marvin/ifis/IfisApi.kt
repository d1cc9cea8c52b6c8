/*
 * Retrofit endpoints for the Ifis service: login, plus submit and cancel for VFR and domestic IFR
 * plans. Each call is a form-encoded POST that resolves to a single ServerResponse. Every filing
 * and cancel call sends the username and password again rather than relying on a session from
 * login.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.naips.ServerResponse

import io.reactivex.rxjava3.core.Single

import java.time.LocalDateTime

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IfisApi {
    @FormUrlEncoded
    @POST("ifis/login")
    fun login(
            @Field("username") username: String,
            @Field("password") password: String
    ): Single<ServerResponse>

    @FormUrlEncoded
    @POST("world/file/ifis/vfr")
    fun submitVfrFlightPlan(
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("plan") plan: VfrPlan
    ): Single<ServerResponse>

    /**
     * A VFR plan is cancelled by aircraft registration alone.
     */
    @FormUrlEncoded
    @POST("world/file/ifis/vfr/cancel")
    fun cancelVfrFlightPlan(
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("registration") registration: String
    ): Single<ServerResponse>

    @FormUrlEncoded
    @POST("world/file/ifis/ifr-domestic")
    fun submitIfrFlightPlan(
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("plan") plan: IfrPlan
    ): Single<ServerResponse>

    /**
     * An IFR plan is cancelled by matching the callsign, both aerodromes and the EOBT.
     */
    @FormUrlEncoded
    @POST("world/file/ifis/ifr-domestic/cancel")
    fun cancelIfrFlightPlan(
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("callsign") callsign: String,
            @Field("departure") departure: String,
            @Field("destination") destination: String,
            @Field("eobt") eobt: LocalDateTime
    ): Single<ServerResponse>
}

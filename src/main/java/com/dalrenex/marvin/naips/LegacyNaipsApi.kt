/*
 * Older NAIPS endpoints called through Retrofit. One posts credentials and restricted area IDs as
 * a form, and the other lists active restricted areas.
 */
package com.dalrenex.marvin.naips

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LegacyNaipsApi {

    /**
     * Each ID in ids is sent as its own repeated "ra" form field.
     */
    @FormUrlEncoded
    @POST("restricted")
    fun restrictedAreaDetails(
            @Field("user") username: String,
            @Field("password") password: String,
            @Field("ra") ids: List<String>): Single<Set<RestrictedAreaDetails>>

    @POST("active")
    fun restrictedAreas(): Single<Set<RestrictedArea>>
}

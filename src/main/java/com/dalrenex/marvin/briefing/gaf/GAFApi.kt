/*
 * Declares the gaf endpoint in Rx and suspend forms, each returning entry lists grouped under
 * string keys.
 */
package com.dalrenex.marvin.briefing.gaf

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

val Map<String, List<GafEntry>>.gafEntries: List<GafEntry> get() = values.flatten()

interface GafApi {

    @GET("gaf")
    fun gaf(
        @Query("area") naipsIds: Int
    ): Single<Map<String, List<GafEntry>>>

    // Retrofit repeats the area query parameter once for each element of the set.
    @GET("gaf")
    suspend fun gaf(
        @Query("area") naipsIds: Set<String>
    ): Map<String, List<GafEntry>>
}

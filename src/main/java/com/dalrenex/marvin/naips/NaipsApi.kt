/*
 * Retrofit endpoints returning RxJava Singles: the chart list, one chart's raw body by key, and
 * Australian realtime observations.
 */
package com.dalrenex.marvin.naips

import com.dalrenex.marvin.naips.charts.ChartResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface NaipsApi {

    @GET("api/v1/charts")
    fun charts(): Single<ChartResponse>

    /**
     * Returns the unparsed body, leaving decoding of the chart content to the caller.
     */
    @GET("api/v1/charts/{key}")
    fun chart(@Path("key") key: String): Single<ResponseBody>

    @GET("observations/realtime/au")
    fun realtimeObservations(): Single<RealtimeObservationsResponse>
}

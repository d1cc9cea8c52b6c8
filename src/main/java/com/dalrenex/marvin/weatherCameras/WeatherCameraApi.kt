/*
 * Retrofit interface fetching camera locations from a caller-supplied full URL as a Single.
 */
package com.dalrenex.marvin.weatherCameras

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface WeatherCameraApi {
  @GET
  fun getCameras(@Url url: String): Single<List<CameraLocation>>
}

/*
 * Supplies the weather-camera Moshi instance, with null-safe adapters for LocalDateTime and
 * CameraFile, and builds WeatherCameraApi from the shared Retrofit builder, the disk-cached OkHttp
 * client and that Moshi converter.
 */
package com.dalrenex.marvin.weatherCameras

import com.dalrenex.marvin.okhttp.DiskCache
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create
import java.time.LocalDateTime

/**
 * Fallback base used when the selected database is closed or has no wxcams config, and for the
 * initial empty camera list.
 */
const val DEFAULT_WEATHER_CAM_BASE_URL = "https://cams.weather.example/cams/"

internal class WeatherCameraModule {
	@WeatherCamera
	fun provideMoshi(): Moshi = Moshi.Builder()
		.add(LocalDateTime::class.java, WeatherCameraTimestampAdapter().nullSafe())
		.add(CameraFile::class.java, CameraFileAdapter().nullSafe())
		.build()

	internal fun weatherCameraApi(
		@WeatherCamera moshi: Moshi,
		@DiskCache okHttpClient: OkHttpClient,
		retrofitBuilder: Retrofit.Builder
	) = retrofitBuilder
		.baseUrl("https://wx.invalid/")
		.client(okHttpClient)
		.addConverterFactory(MoshiConverterFactory.create(moshi))
		.build()
		.create<WeatherCameraApi>()
}

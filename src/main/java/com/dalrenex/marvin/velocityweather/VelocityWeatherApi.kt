package com.dalrenex.marvin.velocityweather

import io.reactivex.rxjava3.core.Single
import java.time.ZonedDateTime
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VelocityWeatherApi {
	/**
	 * Get a list of lightning strikes within the specified bounds and time range.
	 * @param [wLon] The west bounding longitude.
	 * @param [eLon] The east bounding longitude.
	 * @param [nLat] The north bounding latitude.
	 * @param [sLat] The south bounding latitude.
	 * @param [timeStart] The starting timestamp for lightning strikes to be returned.
	 * @param [timeEnd] The end timestamp for lightning strikes to be returned.
	 */
	@GET("reports/lightning/region.json")
	fun lightningReport(
		@Query("w_lon") wLon: Double,
		@Query("e_lon") eLon: Double,
		@Query("n_lat") nLat: Double,
		@Query("s_lat") sLat: Double,
		@Query("time_start") timeStart: ZonedDateTime,
		@Query("time_end") timeEnd: ZonedDateTime? = null
	): Single<LightningReport>

	/**
	 * Request time steps of the given [productCode].
	 * @param [productCode] Product code of selected product.
	 * @param [limit] Limit the number of time steps per request.
	 * @param [olderThan] The data received will be older than this time.
	 */
	@GET("meta/tiles/product-instances/{productCode}/Standard-Mercator.json")
	fun timeSteps(
		@Path("productCode") productCode: String,
		@Query("limit") limit: Int? = 5,
		@Query("older_than") olderThan: ZonedDateTime? = null
	): Single<List<ProductInstance>>
}

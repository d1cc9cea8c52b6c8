/*
 * Is a weather layer whose instances are sorted time steps fetched from the API. Alpha, animated
 * and selectedInstance live in behavior relays, which are exposed both as properties and as
 * distinct observables. update refreshes the instance times and sets lastUpdated. contains checks
 * tiles against drawRegions and remembers each answer in a packed-key map. attach wires up
 * resetting the selection and clearing that map once the product is disabled.
 */
package com.dalrenex.marvin.velocityweather

import android.content.Context
import androidx.annotation.StringRes
import com.carrotsearch.hppc.LongByteHashMap
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.time.toSecondsCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.math.abs

/**
 * Access the weather product layers.
 * @param [drawRegions] Used to cull the weather layers to only these regions
 */
class TileProduct(
	context: Context,
	api: VelocityWeatherApi,
	code: String,
	@StringRes name: Int,
	updateInterval: Duration,
	override val drawRegions: List<DrawRegion> = listOf(),
	zOrder: Int = 0,
	animated: Boolean = true
) : WeatherProduct<ZonedDateTime>(
	context,
	api,
	code,
	name,
	updateInterval,
	zOrder
),
	VelocityWeatherTileProduct {
	private val alphaRelay = behaviorRelay(0.8f)
	override var alpha: Float by alphaRelay.propertyDelegate()

	private val animatedRelay = behaviorRelay(animated)
	override var animated: Boolean by animatedRelay.propertyDelegate()

	/**
	 * Starts unset, and attach clears it whenever the instance list no longer holds it.
	 */
	private val selectedInstanceRelay = optionalBehaviorRelay<ZonedDateTime>(null)
	var selectedInstance: ZonedDateTime? by selectedInstanceRelay.optionalPropertyDelegate()

	/**
	 * Get the observable [alpha] of this instance of [TileProduct]
	 */
	override fun alpha(): Observable<Float> = alphaRelay.distinctUntilChanged().hide()

	/**
	 * Get the observable [animated] value of this instance of [TileProduct]
	 */
	fun animated(): Observable<Boolean> = animatedRelay.distinctUntilChanged().hide()

	/**
	 * Get the observable [selectedInstance] value of this instance of [TileProduct]
	 */
	fun selectedInstance(): Observable<Optional<ZonedDateTime>> = selectedInstanceRelay.distinctUntilChanged().hide()

	/**
	 * Fetches at most 3 time steps and sorts their times ascending on the computation scheduler.
	 * lastUpdated is derived only when instances already has a last entry.
	 */
	override fun update(): Single<List<ZonedDateTime>> =
		requestTimeSteps()
			.observeOn(Schedulers.computation())
			.map { it.map { instance -> instance.time }.sorted() }
			.doOnSuccess {
				instances.lastOrNull()?.let { lastInstance ->
					val now = ZonedDateTime.now(ZoneOffset.UTC)
					// This is negative when the last instance lies in the past.
					val elapsed = Duration.between(now, lastInstance).toSecondsCompat()

					// Shifts the last instance time by whole update intervals.
					val offset =
						elapsed + updateInterval.toSecondsCompat() *
						abs(elapsed / updateInterval.toSecondsCompat())

					lastUpdated = ZonedDateTime.now(ZoneOffset.UTC).plusSeconds(offset)
				}
			}

	private fun requestTimeSteps(time: ZonedDateTime? = null): Single<List<ProductInstance>> =
		api.timeSteps(code, 3, time)

	/**
	 * Maps a packed tile key to 1 (inside), -1 (outside) or the missing-key default 0 (not yet
	 * checked).
	 */
	private val containsTiles = LongByteHashMap(50000)

	override operator fun contains(tile: ViewTile): Boolean {
		// Packs x from bit 46, y from bit 28 and zoom from bit 23 into one Long key.
		fun mapTileToKey(x: Int, y: Int, zoom: Int): Long =
			(x.toLong() shl 46) or (y.toLong() shl 28) or (zoom.toLong() shl 23)

		fun viewTileToKey(x: Int, y: Int, zoom: Int): Long {
			val mapSpan = 1 shl zoom
			// Wraps view tiles onto the map before keying them. For example, x -1 at zoom 3
			// becomes 7, so repeated world copies share one cache entry.
			return mapTileToKey(Math.floorMod(x, mapSpan), Math.floorMod(y, mapSpan), zoom)
		}

		val key = viewTileToKey(tile.x, tile.y, tile.zoom)
		val cached = containsTiles.get(key)
		if (cached > 0) return true
		if (cached < 0) return false

		// On a miss, the tile counts as inside if any draw region contains it.
		val result = drawRegions.any { tile in it }

		containsTiles.put(key, if (result) 1 else -1)

		return result
	}

	override fun attach() {
		super.attach()

		// When the selected instance doesn't match any instances, set it to null.
		instances()
			.subscribe { if (selectedInstance !in it) selectedInstance = null }
			.autoDispose()

		// The map is cleared on the main thread each time the product is disabled, so answers are
		// recomputed once it is used again.
		enabled()
			.filter { it == false }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { containsTiles.clear() }
			.autoDispose()
	}
}

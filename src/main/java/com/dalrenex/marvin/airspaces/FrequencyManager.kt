/*
 * Derives the current and next frequency from nearby airspaces while a lifecycle is started. The
 * lifecycle listener sets active; switching it on subscribes a pipeline that maps each new
 * snapshot through FrequencyLookup and stores results with FrequencySetter, and switching it off
 * disposes that subscription. Results are read from frequencies or frequencies().
 */
package com.dalrenex.marvin.airspaces

import androidx.lifecycle.LifecycleOwner
import com.dalrenex.android.LifecycleStartedDwellingListener
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.sensor.Position
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FrequencyManager(internal val airspacesManager: AirspacesManager)
{
	internal val log: Logger = LoggerFactory.getLogger(FrequencyManager::class.simpleName!!)

	private var frequenciesDisposable: Disposable? = null

	/**
	 * Acts only on a real change, so setting true twice does not add a second subscription.
	 */
	private var active: Boolean by object : ObservableProperty<Boolean>(false)
	{
		override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean)
		{
			if (oldValue != newValue)
			{
				if (log.isInfoEnabled)
					log.info("Set active=$newValue", null as Throwable?)
				if (newValue)
				{
					// Lookups run on the computation scheduler, and distinctUntilChanged skips
					// snapshots equal to the previous one.
					val observable = airspacesManager.nearbyAirspaces()
						.observeOn(Schedulers.computation())
						.distinctUntilChanged()
						.map(FrequencyLookup(this@FrequencyManager))
					frequenciesDisposable = observable
						.filterNotNull()
						.subscribe(FrequencySetter(this@FrequencyManager), ErrorLogger(this@FrequencyManager))
				}
				else
				{
					frequenciesDisposable?.dispose()
					frequenciesDisposable = null
				}
			}
		}
	}
	private val lifecycleListener = LifecycleStartedDwellingListener { active = it }

	/**
	 * Starts empty and is written through the internal setter by FrequencySetter.
	 */
	private val frequenciesCache = optionalBehaviorRelay<Frequencies>(null)
	var frequencies by optionalPropertyDelegate(frequenciesCache)
		internal set

	fun frequencies(): Observable<Optional<Frequencies>> = frequenciesCache.hide()

	fun registerUntilStop(lifecycleOwner: LifecycleOwner) = lifecycleListener.registerUntilStop(lifecycleOwner)

	/**
	 * The best airspace for a position is the one with the smallest bounding box
	 * that contains the position at its altitude.
	 */
	private fun bestAirspace(airspaces: List<Airspace>, position: Position): Airspace?
	{
		// Keeps airspaces whose shape contains a non-zero position with a known altitude strictly
		// between the limits, then picks the smallest bounding-box area: a 1×2 degree box beats a
		// 3×1 one.
		return airspaces.filter { (entry, shape) ->
			!position.isZero
				&& position.mslAltitudeWithFallback.let { altitude ->
				altitude != null
					&& shape.contains(position)
					&& altitude > entry.lowerLimitAltitudeMeters
					&& altitude < entry.upperLimitAltitudeMeters
			}
		}.minByOrNull { (entry, _) -> entry.boundingBox.latitudeSpan * entry.boundingBox.longitudeSpan }
	}

	internal fun getFrequencies(nearbyAirspaces: List<Airspace>, positions: List<Position>): Frequencies
	{
		// first() needs a non-empty list; FrequencyLookup always passes at least the query
		// position.
		val currentAirspace = bestAirspace(nearbyAirspaces, positions.first())

		val currentFrequency = currentAirspace?.entry?.let {
			it.toFrequency()
		}
		// Walks the track points in order and returns the first airspace whose frequency differs
		// from the current one and that has a display id; point 0 gives the current airspace, so
		// it yields nothing.
		val closestNextAirspaceWithFreq = positions.firstNotNullOfOrNull {
			bestAirspace(nearbyAirspaces, it)?.let { airspace ->
				(if (airspace.entry.getFrequency() != currentAirspace?.entry?.getFrequency()) airspace.entry.toFrequency() else null)
			}
		}

		return Frequencies(currentFrequency, closestNextAirspaceWithFreq)
	}
}

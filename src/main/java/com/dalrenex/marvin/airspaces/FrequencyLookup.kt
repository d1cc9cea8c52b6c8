/*
 * Turns a nearby-airspaces snapshot into current and next frequencies: it keeps frequency-bearing
 * airspaces, builds test points ahead along the true track, and lets FrequencyManager pick the
 * airspace at each point.
 */
package com.dalrenex.marvin.airspaces

import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.sensor.Position
import io.reactivex.rxjava3.functions.Function
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Look for freq airspaces on path between position and heading dest point
 */
class FrequencyLookup(private val manager: FrequencyManager) : Function<Optional<NearbyAirspaces>, Optional<Frequencies>>
{
	override fun apply(it: Optional<NearbyAirspaces>): Optional<Frequencies>
	{
		// A missing snapshot or a zero query position yields NONE.
		val value = it.value ?: return NONE
		val queryPosition = value.queryPosition
		if (queryPosition.isZero)
			return NONE
		// FIA and EFREQ always pass, but a PRD airspace passes only with one of the listed
		// descriptions.
		val nearbyAirspaces = value.nearbyAirspaces.filter {
			FREQ_TYPES.contains(it.entry.type) && (it.entry.type != "PRD" || PRD_FREQ_DESCRIPTIONS.contains(it.entry.description))
		}
		val positions: List<Position> = queryPosition.bestTrackingEstimateTrue?.let { headingDegrees ->
			// Test points every 0.05 degrees along the track
			val latStep = 0.05 * sin((90 - headingDegrees) / 180 * PI)
			val lonStep = 0.05 * cos((90 - headingDegrees) / 180 * PI)
			(0..45).map {
				queryPosition.copy(
					latitude = queryPosition.latitude + (it * latStep),
					longitude = queryPosition.longitude + (it * lonStep)
				)
			}
		} ?: listOf(queryPosition)
		if (manager.log.isTraceEnabled)
			manager.log.trace("Positions for hit testing: LINESTRING (${positions.joinToString { "${it.longitude} ${it.latitude}" }})")
		val airspaces = manager.getFrequencies(nearbyAirspaces, positions)
		return airspaces.toOptional()
	}
}

/*
 * Fetches lightning strikes for the regions in view and exposes display options for them. Setting
 * viewRegion pushes the value into a relay. Once attach has run, each distinct new value triggers
 * update(true). update queries the API for strikes from the last ten minutes in every GeoRegion of
 * the view and merges the answers. The scale and tint flags are also kept in relays and exposed as
 * observables that skip repeated values.
 */
package com.dalrenex.marvin.velocityweather

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import com.dalrenex.android.getDrawableCompat
import com.dalrenex.marvin.R
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import org.slf4j.LoggerFactory

class LightningProduct(context: Context, api: VelocityWeatherApi) : WeatherProduct<LightningStrike>(
    context, api, "lightning", com.dalrenex.marvin.core.R.string.weather_lightning, Duration.ofMinutes(3), 2
) {
    private val log = LoggerFactory.getLogger(LightningProduct::class.simpleName!!)

    private val scaleRelay = behaviorRelay(false)
    var scale: Boolean by propertyDelegate(scaleRelay)

    fun scale(): Observable<Boolean> = scaleRelay.distinctUntilChanged().hide()

    private val tintPositiveRelay = behaviorRelay(false)
    var tintPositive: Boolean by propertyDelegate(tintPositiveRelay)

    fun tintPositive(): Observable<Boolean> = tintPositiveRelay.distinctUntilChanged().hide()

    val positiveTint = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY)

    val strikeDrawable: Drawable = context.getDrawableCompat(R.drawable.lightning_bolt)!!

    private fun queryRegion(region: ViewRegion): Single<List<LightningStrike>> {
        if (log.isTraceEnabled) {
            log.trace("Querying region $region", null as Throwable?)
        }

        // The cutoff is taken in UTC at call time, so each query asks only for strikes from the
        // ten minutes before it.
        val earliest = ZonedDateTime.now(ZoneOffset.UTC).minusMinutes(10)
        val requests = region.geoRegions.map { geoRegion ->
            api.lightningReport(geoRegion.lonWest, geoRegion.lonEast, geoRegion.latNorth, geoRegion.latSouth, earliest)
                .map { it.data }
        }
        // Merge all region results, dropping strikes reported by more than one region
        return Single.zip(requests) {
            // Any element that is not an Iterable is dropped. toSet removes strikes that are
            // equal, keeping the first one in the order the regions were listed.
            listOf(*it).filterIsInstance<Iterable<LightningStrike>>().flatten().toSet().toList()
        }
    }

    /**
     * With no view region set, this emits an empty list and makes no API call.
     */
    override fun update(): Single<List<LightningStrike>> =
        viewRegion?.let { region ->
            queryRegion(region)
        } ?: Single.just(emptyList())

    private val viewRegionRelay = optionalBehaviorRelay<ViewRegion>(null)
    var viewRegion: ViewRegion? by optionalPropertyDelegate(viewRegionRelay)

    override fun attach() {
        super.attach()

        // distinctUntilChanged stops setting an equal region from triggering another fetch.
        viewRegionRelay.distinctUntilChanged().subscribe { update(true) }.autoDispose()
    }
}

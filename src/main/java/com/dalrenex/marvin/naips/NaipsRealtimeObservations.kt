/*
 * Polls NAIPS realtime observations once a minute, but only while three conditions hold: map
 * settings allow them, the subscription state is LoggedIn, and "au" is among the active region
 * codes. When any condition fails, the stream emits an empty list. Each fetch drops observations
 * that fail to parse and sorts the rest newest first. A failed request becomes an empty list, so
 * polling carries on. One shared stream replays the latest list to each new subscriber.
 */
package com.dalrenex.marvin.naips

import com.dalrenex.marvin.ersadb.ActiveRegionProvider
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import com.dalrenex.marvin.smartbrief.observations.ObservationParseException
import com.dalrenex.marvin.smartbrief.observations.RealtimeObservations
import com.dalrenex.marvin.smartbrief.observations.parseNaipsObservation
import com.dalrenex.marvin.subscriptions.LoggedIn
import com.dalrenex.marvin.subscriptions.SubscriptionManager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.slf4j.LoggerFactory

class NaipsRealtimeObservations(
        activeRegionProvider: ActiveRegionProvider,
        subscriptionManager: SubscriptionManager,
        mapSettings: MapSettings,
        naipsApi: NaipsApi
) : RealtimeObservations {

    private val log = LoggerFactory.getLogger(NaipsRealtimeObservations::class.simpleName!!)

    /**
     * Each subscription to this Single starts a new request, and the interval below relies on that
     * to refetch.
     */
    private val observationsSingle = naipsApi.realtimeObservations()
            .map {
                it.observations
                        .mapNotNull {
                            try {
                                parseNaipsObservation(it)
                            } catch (e: ObservationParseException) {
                                log.error("Unable to parse observation: $it, skipping.", e)
                                null
                            }
                        }
                        .sortedByDescending { it.time }
            }
            .onErrorReturn {
                log.error("Error retrieving realtime observations.", it)

                emptyList()
            }

    private val observationsObservable = combineLatest(
            mapSettings.allowRealtimeObservations(),
            subscriptionManager.loggedInState().map { it is LoggedIn }.toObservable(),
            activeRegionProvider.activeRegionCodes()
    )
            .map { (allowRealtimeObservations, isLoggedIn, activeRegionCodes) ->
                allowRealtimeObservations && isLoggedIn && "au" in activeRegionCodes
            }
            .distinctUntilChanged()
            .switchMap {
                if (it) {
                    // The zero initial delay fetches at once. switchMapSingle drops a request
                    // still in flight when the next tick arrives.
                    Observable.interval(0, 1, TimeUnit.MINUTES)
                            .switchMapSingle { observationsSingle.subscribeOn(Schedulers.io()) }

                } else {
                    Observable.just(listOf())
                }
            }
            .replay(1).refCount(5, TimeUnit.SECONDS)

    override fun observations(): Observable<List<NaipsObservation>> = observationsObservable
}

/*
 * Merges SmartBrief and realtime observations into one sorted list, and emits a new list on the
 * main thread whenever either source changes while the app is in the foreground. combineLatest
 * waits until both sources have emitted once. Adding the list to the set removes duplicates by
 * equality. SPECI reports come first, each group newest first. replay(1) hands the latest list to
 * new subscribers, and refCount keeps the upstream alive five seconds after the last subscriber
 * leaves.
 */
package com.dalrenex.marvin.smartbrief.observations

import com.dalrenex.marvin.app.ForegroundTracker
import com.dalrenex.marvin.rx.takeWhile
import com.dalrenex.marvin.smartbrief.database.WeatherType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.TimeUnit

class ObservationManager(
    smartBriefObservations: SmartBriefObservations,
    realtimeObservations: RealtimeObservations,
    foregroundTracker: ForegroundTracker
) {

    private val observationsObservable: Observable<List<NaipsObservation>> = Observable.combineLatest(
        smartBriefObservations.observations(),
        realtimeObservations.observations(),
        BiFunction { smartBriefObs: Set<NaipsObservation>, realtimeObs: List<NaipsObservation> ->
            val comparator = compareBy<NaipsObservation>({
                    obs -> obs.type == WeatherType.SPECI
            }, {
                    obs -> obs.time
            }).reversed()
            val combined = smartBriefObs + realtimeObs
            combined.sortedWith(comparator)
        }
    ).takeWhile(foregroundTracker.foreground())
        .observeOn(AndroidSchedulers.mainThread())
        .replay(1)
        .refCount(5, TimeUnit.SECONDS)

    fun sortedObservations(): Observable<List<NaipsObservation>> = observationsObservable
}

/*
 * Reads METAR and SPECI text from the databases through flatMapActive, parses each report and
 * shares the resulting set. A five-minute timer runs each read on the io scheduler, and one
 * replayed stream serves all subscribers.
 */
package com.dalrenex.marvin.smartbrief.observations

import com.dalrenex.marvin.rx.singleExponentialBackoff
import com.dalrenex.marvin.rx.trySingleFromCallable
import com.dalrenex.marvin.smartbrief.SmartBriefDatabases
import com.dalrenex.marvin.smartbrief.database.WeatherType

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SmartBriefObservations(
    private val smartBriefDatabases: SmartBriefDatabases,
) {

    private val log: Logger = LoggerFactory.getLogger(SmartBriefObservations::class.simpleName!!)

    private val observationsSingle: Single<Set<NaipsObservation>> = trySingleFromCallable {
        return@trySingleFromCallable smartBriefDatabases.flatMapActive { smartBriefDatabase ->
            smartBriefDatabase
                .weatherForTypes(setOf(WeatherType.METAR, WeatherType.SPECI))
                .mapNotNull {
                    try {
                        parseNaipsObservation(it.text)
                    } catch (e: ObservationParseException) {
                        // A report that fails to parse is logged and skipped, leaving the other
                        // reports in the set.
                        log.error("Unable to parse observation: ${it.text}, skipping", e)
                        null
                    }
                }
        }
    }

    /**
     * The interval fires at once and then every five minutes, and switchMapSingle disposes a read
     * still running when the next tick arrives. replay(1) gives late subscribers the last set, and
     * refCount stops polling five seconds after the last subscriber leaves.
     */
    private val observationsObservable: Observable<Set<NaipsObservation>> = Flowable
        .interval(0, 5, TimeUnit.MINUTES)
        .switchMapSingle { observationsSingle.subscribeOn(Schedulers.io()).singleExponentialBackoff(1, TimeUnit.MINUTES, 10, TimeUnit.SECONDS) }
        .toObservable()
        .replay(1)
        .refCount(5, TimeUnit.SECONDS)

    fun observations(): Observable<Set<NaipsObservation>> = observationsObservable

}

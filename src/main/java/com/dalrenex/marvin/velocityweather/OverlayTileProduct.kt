/*
 * Wraps a tile product and turns its enabled, animated, selection and instance streams into a
 * sliding window of three instances, kept in relays. attach starts the wrapped product and builds
 * the pipeline, which writes each window into currentTimes. currentTimes then feeds the
 * currentTime and nextTime relays. detach clears the subscriptions, so attach can run again. While
 * animating, a frame advances only after the loading flag has settled to false.
 */
package com.dalrenex.marvin.velocityweather

import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.toOptional
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

class OverlayTileProduct(val tileProduct: TileProduct) : VelocityWeatherTileProduct by tileProduct {
    val cacheId = getCacheId(code)

    private val loadingRelay = behaviorRelay(false)
    var loading by propertyDelegate(loadingRelay)
    /**
     * When set before attach, this replaces loading() as the signal that gates animation frames.
     */
    var loadingFlag: Observable<Boolean>? = null
    fun loading() = loadingRelay.distinctUntilChanged().hide()

    private val currentTimesRelay = behaviorRelay(CurrentTimes(null, null, null))
    var currentTimes by propertyDelegate(currentTimesRelay)
    fun currentTimes() = currentTimesRelay.distinctUntilChanged().hide()

    private val currentTimeRelay = optionalBehaviorRelay<ZonedDateTime>(null)
    var currentTime by optionalPropertyDelegate(currentTimeRelay)
    fun currentTime() = currentTimeRelay.distinctUntilChanged().hide()

    private val nextTimeRelay = optionalBehaviorRelay<ZonedDateTime>(null)
    var nextTime by optionalPropertyDelegate(nextTimeRelay)
    fun nextTime() = nextTimeRelay.distinctUntilChanged().hide()

    /**
     * This is false whenever one instance fills the whole window, as in the static and disabled
     * branches.
     */
    val isAnimating: Boolean
        get() = currentTimes.let { it.currentTime != it.nextTime }

    private val disposables = CompositeDisposable()

    fun attach() {
        tileProduct.attach()
        // Copies the currentTime and nextTime of each window into their own relays.
        autoDispose(currentTimes().distinctUntilChanged().subscribe {
            currentTime = it.currentTime
            nextTime = it.nextTime
        })
        // Any change to the four inputs switches to a new instance stream. buffer(3, 1) then
        // slides a three-wide window over that stream, so right after a switch the window mixes
        // old and new items until three new ones have arrived.
        autoDispose(Observable.switchOnNext(Observable.combineLatest(
                enabled().observeOn(Schedulers.computation()),
                tileProduct.animated().observeOn(Schedulers.computation()),
                tileProduct.selectedInstance().observeOn(Schedulers.computation()),
                tileProduct.instances().observeOn(Schedulers.computation()).map { it.toList() },
                Function4 { enabled, animated, selected, instances ->
                    if (enabled && instances.isNotEmpty()) {
                        if (selected.value == null && animated) {
                            val last = instances.first()
                            var isLast = false
                            // Plays the list starting from its last two items and repeats forever.
                            // For [a, b, c, d] the order is c, d, a, b, c, d, a. Each item waits
                            // for a gate value. The three leading trues release the first window
                            // at once. After that, an item passes only once loading has stayed
                            // false for 500 ms, or 2000 ms right after instances.first() was
                            // shown.
                            Flowable.fromIterable(instances.takeLast(2) + instances.dropLast(2)).repeat().zipWith(
                                    // Wait for the loading flag to go false before proceeding
                                    (loadingFlag ?: loading())
                                            .observeOn(Schedulers.computation())
                                            .debounce { Observable.timer(if (isLast) 2000L else 500L, TimeUnit.MILLISECONDS, Schedulers.computation()) }
                                            .filter { !it }
                                            .startWithIterable(listOf(true, true, true))
                                            .toFlowable(BackpressureStrategy.LATEST),
                                    BiFunction { it, _ ->
                                        isLast = it == last
                                        it.toOptional()
                                    }
                            ).toObservable()
                        } else {
                            (selected.value ?: instances.last()).toOptional().run { Observable.just(this, this, this) }
                        }
                    } else {
                        // When disabled or empty, three empty values fill the window with nulls.
                        Observable.just(NONE, NONE, NONE)
                    }
                }
        )).buffer(3, 1).map { CurrentTimes(it[0].value, it[1].value, it[2].value) }.distinctUntilChanged()
                .subscribe { currentTimes = it })
    }

    fun detach() {
        // clear, not dispose, leaves the container usable for a later attach.
        disposables.clear()
        tileProduct.detach()
    }

    private fun autoDispose(disposable: Disposable) {
        disposables.add(disposable)
    }
}

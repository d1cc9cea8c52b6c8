/*
 * Holds three observable on/off settings for weather overlays and reacts to the main one. The
 * first time enabled turns true, the device is registered through the credentials. Each later
 * return from true to false turns off every tile product and the lightning product. Each setting
 * is a BehaviorRelay, read and written through a delegated property and observed through a
 * function. That function dedupes the values and hides the relay.
 */
package com.dalrenex.marvin.velocityweather

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.filterFalse
import com.dalrenex.marvin.rx.filterTrue
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.autodispose.unbounded
import io.reactivex.rxjava3.core.Observable

/** Manages a collection of [TileProduct] objects. */
class VelocityWeatherManager(
    private val credentials: VelocityWeatherCredentials,
    private val tileProducts: Set<@JvmSuppressWildcards TileProduct>,
    private val lightning: LightningProduct,
) {
    private val enabledRelay: BehaviorRelay<Boolean> = behaviorRelay(false)
    var enabled by enabledRelay.propertyDelegate()

    private val restrictDrawRegionsRelay: BehaviorRelay<Boolean> = behaviorRelay(true)
    var restrictDrawRegions by restrictDrawRegionsRelay.propertyDelegate()

    private val synchronizeAnimationStepsRelay: BehaviorRelay<Boolean> = behaviorRelay(true)
    var synchronizeAnimationSteps by synchronizeAnimationStepsRelay.propertyDelegate()

    /**
     * Subscribers get the current value at once, then only changes; hide() keeps callers from
     * casting back to the relay and pushing values.
     */
    fun enabled(): Observable<Boolean> = enabledRelay.distinctUntilChanged().hide()
    fun restrictDrawRegions(): Observable<Boolean> = restrictDrawRegionsRelay.distinctUntilChanged().hide()
    fun synchronizeAnimationSteps(): Observable<Boolean> = synchronizeAnimationStepsRelay.distinctUntilChanged().hide()

    /**
     * take(1) limits registration to the first true, so toggling again never re-registers. In the
     * second chain, skip(1) drops the false the relay replays on subscription, so products are
     * only switched off after enabled has actually gone from true to false.
     */
    init {
        // Register the device the first time we are enabled
        enabled()
            .filterTrue()
            .take(1)
            .flatMapMaybe { credentials.registerDevice() }
            .unbounded()
            .subscribe()

        // Disable all products when we are disabled
        enabled()
            .distinctUntilChanged()
            .filterFalse()
            .skip(1)
            .unbounded()
            .subscribe {
                for (tileProduct in tileProducts) {
                    tileProduct.enabled = false
                }
                lightning.enabled = false
            }
    }

}

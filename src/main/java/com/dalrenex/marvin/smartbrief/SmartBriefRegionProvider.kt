/*
 * Publishes the SmartBrief regions the user may use, recomputing them whenever login state or
 * active region codes change. Regions come from a fixed set, filtered by active region code and by
 * the "globalSmartBrief" feature. allRegions() ignores that filter.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.ersadb.ActiveRegionProvider
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import io.reactivex.rxjava3.core.Observable
import org.osmdroid.util.BoundingBox

class SmartBriefRegionProvider(
    private val subscriptionManager: SubscriptionManager,
    private val activeRegionProvider: ActiveRegionProvider
) {
    /**
     * Starts empty, so subscribers get an empty list until the first combined emission.
     */
    private val _activeRegions = behaviorRelay<List<SmartBriefRegion>>(listOf())
    /**
     * The setter is private, so only the init subscription writes it.
     */
    var activeRegions: List<SmartBriefRegion> by propertyDelegate(_activeRegions)
        private set
    fun activeRegions(): Observable<List<SmartBriefRegion>> = _activeRegions.hide()
    /**
     * Returns a new list of every region in declaration order, ignoring the active filter.
     */
    fun allRegions() = SMARTBRIEF_REGIONS.toList()

    init {
        // The feature is re-checked on every login-state emission, so logging in or out
        // re-evaluates global access.
        val hasWorldSubscription = subscriptionManager.loggedInState().map {
            this.subscriptionManager.hasFeature("globalSmartBrief")
        }.toObservable()

        combineLatest(hasWorldSubscription, activeRegionProvider.activeRegionCodes())
            .distinctUntilChanged()
            .unbounded()
            .subscribe { (hasWorldSubscription, activeRegionCodes) ->
                activeRegions = SMARTBRIEF_REGIONS.filter { region ->
                    when {
                        // Regions coded "g" skip the active-code check and depend only on the
                        // feature. For example, codes ["au"] without the feature keep both "au"
                        // entries; with the feature, both "g" entries join them; "nz" stays out.
                        region.regionCode != "g" && region.regionCode !in activeRegionCodes -> false
                        !hasWorldSubscription && region.isGlobalDatabase -> false
                        else -> true
                    }
                }
            }
    }

}

private const val DB_AU_LANDING_FEES = "au-landing-fees"
private const val DB_GLOBAL_WEATHER = "g-weather"
private const val DB_GLOBAL_WINDS = "g-winds"

/**
 * Two entries may share a regionCode; data-class equality also compares dbCode, so the set keeps
 * both.
 */
private val SMARTBRIEF_REGIONS = setOf(
    SmartBriefRegion(
        regionCode = "au",
        areaForecastType = AreaForecastType.BomGaf,
        boundary = BoundingBox(-9.13, 155.0, -44.5, 112.0),
        requiresPreFlightParam = false,
        isGlobalDatabase = false
    ),
    SmartBriefRegion(
        regionCode = "au",
        dbCode = DB_AU_LANDING_FEES,
        areaForecastType = null,
        boundary = null,
        requiresPreFlightParam = false,
        isGlobalDatabase = false
    ),
    SmartBriefRegion(
        regionCode = "nz",
        areaForecastType = null,
        boundary = BoundingBox(-31.0, 180.0, -53.0, 162.0),
        requiresPreFlightParam = true,
        isGlobalDatabase = false
    ),
    SmartBriefRegion(
        regionCode = "g",
        dbCode = DB_GLOBAL_WINDS,
        areaForecastType = null,
        boundary = null,
        requiresPreFlightParam = false,
        isGlobalDatabase = true
    ),
    SmartBriefRegion(
        regionCode = "g",
        dbCode = DB_GLOBAL_WEATHER,
        areaForecastType = null,
        boundary = null,
        requiresPreFlightParam = false,
        isGlobalDatabase = true
    )
)

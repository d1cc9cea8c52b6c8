/*
 * Persists the fullscreen-mode options as boolean preferences. Each option has three access
 * points: a private preference, a read/write delegated property, and an observable for change
 * streams. Separately, it keeps the latest inset and orientation details in memory only and emits
 * each new set through a relay. Until setFullscreenDetails has been called, lastFullscreenDetails
 * is null and both inset getters return empty Rects.
 */
package com.dalrenex.marvin.app.settings

import android.graphics.Rect

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.publishRelay

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class FullscreenSettings @Inject constructor(
    @SmallPrefs prefs: KxSharedPreferences
) {
    /**
     * Fullscreen starts off. The HUD, plan and waypoint drawer default to hidden, while the corner
     * drawers, flight timer and traffic button default to shown.
     */
    private val fullscreenEnabledPref = prefs.get("fullscreenMode.enabled", false)
    var fullscreenEnabled by fullscreenEnabledPref.propertyDelegate()
    fun fullscreenEnabled() = fullscreenEnabledPref.getObservable()

    private val hideHudPref = prefs.get("fullscreenMode.hideHud", true)
    var hideHud by hideHudPref.propertyDelegate()
    fun hideHud() = hideHudPref.getObservable()

    private val hidePlanPref = prefs.get("fullscreenMode.hidePlan", true)
    var hidePlan by hidePlanPref.propertyDelegate()
    fun hidePlan() = hidePlanPref.getObservable()

    private val hideWaypointDrawerPref = prefs.get("fullscreenMode.hideWaypointDrawer", true)
    var hideWaypointDrawer by hideWaypointDrawerPref.propertyDelegate()
    fun hideWaypointDrawer() = hideWaypointDrawerPref.getObservable()

    private val hideBottomLeftDrawerPref =
        prefs.get("fullscreenMode.hideBottomLeftDrawer", false)
    var hideBottomLeftDrawer by hideBottomLeftDrawerPref.propertyDelegate()
    fun hideBottomLeftDrawer() = hideBottomLeftDrawerPref.getObservable()

    private val hideBottomRightDrawerPref =
        prefs.get("fullscreenMode.hideBottomRightDrawer", false)
    var hideBottomRightDrawer by hideBottomRightDrawerPref.propertyDelegate()
    fun hideBottomRightDrawer() = hideBottomRightDrawerPref.getObservable()

    private val hideTopRightDrawerPref = prefs.get("fullscreenMode.hideTopRightDrawer", false)
    var hideTopRightDrawer by hideTopRightDrawerPref.propertyDelegate()
    fun hideTopRightDrawer() = hideTopRightDrawerPref.getObservable()

    private val hideFlightTimerPref = prefs.get("fullscreenMode.hideFlightTimer", false)
    var hideFlightTimer by hideFlightTimerPref.propertyDelegate()
    fun hideFlightTimer() = hideFlightTimerPref.getObservable()

    private val hideTrafficButtonPref = prefs.get("fullscreenMode.hideTrafficButton", false)
    var hideTrafficButton by hideTrafficButtonPref.propertyDelegate()
    fun hideTrafficButton() = hideTrafficButtonPref.getObservable()

    private val fullscreenDetailsRelay = publishRelay<FullscreenDetails>()
    /**
     * Held in memory and never written to preferences, so it is null again after the object is
     * recreated.
     */
    var lastFullscreenDetails: FullscreenDetails? = null
        private set

    fun toggleFullscreenEnabled() {
        // Reads the stored value and writes its inverse back through the same delegate, so it
        // changes the persisted preference.
        fullscreenEnabled = !fullscreenEnabled
    }

    /**
     * With no recorded details this returns a new all-zero Rect on each call. Otherwise it returns
     * the cached Rect instance itself, not a copy.
     */
    val appInsets get() = lastFullscreenDetails?.appInsets ?: Rect()

    val systemInsets get() = lastFullscreenDetails?.systemInsets ?: Rect()

    fun fullscreenDetails(landscape: Boolean): Observable<FullscreenDetails> {
        val existing = lastFullscreenDetails
        // The cached value is replayed only when its orientation matches. For example, with cached
        // details taken in landscape and a request for portrait, the caller gets only later
        // emissions.
        return if (existing != null && existing.isLandscape == landscape) {
            fullscreenDetailsRelay.startWithItem(existing)
        } else {
            fullscreenDetailsRelay
        }
    }

    fun setFullscreenDetails(
        systemInsets: Rect, appInsets: Rect, landscape: Boolean
    ) {
        // The cache is updated before the relay emits, so a subscriber that reads appInsets or
        // lastFullscreenDetails during the emission sees the new details.
        FullscreenDetails(systemInsets, appInsets, landscape).let {
            lastFullscreenDetails = it
            fullscreenDetailsRelay.accept(it)
        }
    }
}

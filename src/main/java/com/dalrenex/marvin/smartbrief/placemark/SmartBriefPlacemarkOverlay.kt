/*
 * Clears the placemark overlay's draw info whenever the smart brief mode changes while the overlay
 * is attached to a map view. Attaching starts a flow collection in a new coroutine scope, and
 * detaching cancels that scope before the parent detaches.
 */
package com.dalrenex.marvin.smartbrief.placemark

import android.content.Context
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.placemark.PlacemarkOverlay
import com.dalrenex.marvin.map.placemark.PlacemarkProvider
import com.dalrenex.marvin.smartbrief.SmartBriefSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * A [PlacemarkOverlay] which listens to [SmartBriefSession] mode changes to clear its draw info
 */
class SmartBriefPlacemarkOverlay(
    context: Context,
    private val smartBriefSession: SmartBriefSession,
    placemarkProviders: Set<PlacemarkProvider>
) : PlacemarkOverlay(context, placemarkProviders) {
    /**
     * Non-null only between attach and detach; each attach replaces it with a new scope.
     */
    private var coroutineScope: CoroutineScope? = null

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)

        // Collection runs on Dispatchers.Default, so clearDrawInfo is called off the main thread.
        val localCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        coroutineScope = localCoroutineScope

        // The mode of the first non-null view model does not cause a clear; later distinct modes
        // do.
        smartBriefSession
            .smartBriefViewModel
            .filterNotNull()
            .drop(1) // skip the first non-null view model
            .map { it.mode }
            .distinctUntilChanged()
            .onEach { clearDrawInfo() }
            .launchIn(localCoroutineScope)
    }

    override fun detach() {
        // Cancelling first stops further clears before the parent overlay detaches.
        coroutineScope?.cancel()
        coroutineScope = null
        super.detach()
    }
}

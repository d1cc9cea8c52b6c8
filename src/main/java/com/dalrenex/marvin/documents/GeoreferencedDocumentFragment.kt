/*
 * Overlays the user's aircraft, nearby traffic and the active route on an airfield document that
 * carries georeferencing, by turning latitude and longitude into points on the document. The
 * chosen document sits in a relay. In onStart it is resolved against the user-selected database
 * into one shared optional geo entry. Four subscriptions branch off that entry, and each pushes
 * markers or points to documentView. The traffic and track menu toggles change settings, and the
 * settings streams decide whether traffic and route data are fetched at all. AutoDispose ends the
 * subscriptions made in onStart at the matching onStop, and ends the menu subscription with the
 * view.
 */
package com.dalrenex.marvin.documents

import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.setInverseMultiplyFilter
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.airfields.AirfieldDocument
import com.dalrenex.marvin.app.findMenuHost
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.filterNull
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.tryFromCallable
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.sensor.MyAircraftSettings
import com.dalrenex.marvin.traffic.NearbyTraffic
import com.dalrenex.marvin.vector.createVectorDrawable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Subclasses assign geoRefDocument. A null value means no georeferencing, which hides the overlay
 * menu items and clears every overlay.
 */
abstract class GeoreferencedDocumentFragment : BaseDocumentViewerFragment() {
    @Inject
    internal lateinit var ersaDBManager: ErsaDBManager

    @Inject
    internal lateinit var nearbyTraffic: NearbyTraffic

    @Inject
    internal lateinit var myAircraft: MyAircraft

    @Inject
    internal lateinit var myAircraftSettings: MyAircraftSettings

    @Inject
    internal lateinit var settings: GeoreferencedDocumentSettings

    @Inject
    internal lateinit var flightDirector: FlightDirector

    /**
     * Starts empty. Because the property below reads and writes through this relay, assigning
     * geoRefDocument feeds the new value to every stream built on the relay.
     */
    private val geoRefDocumentRelay = optionalBehaviorRelay<AirfieldDocument>(null)
    protected var geoRefDocument: AirfieldDocument? by optionalPropertyDelegate(geoRefDocumentRelay)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Invalidates the menu on each distinct document change so onPrepareMenu recomputes
        // whether the toggles are visible. It is bound to the view lifecycle, not to
        // onStart/onStop.
        geoRefDocumentRelay
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                // If no menu host is found, the refresh is skipped.
                findMenuHost()?.invalidateMenu()
            }

        addMenu(
            R.menu.georef_document_fragment,
            onMenuItemSelected = { menuItem ->
                when (menuItem.itemId) {
                    // Handled items return true. Any other id returns false so other handlers can
                    // process it.
                    R.id.georef_traffic_toggle -> settings.toggleShowTraffic()
                    R.id.georef_track_toggle -> settings.toggleShowTrack()
                    else -> return@addMenu false
                }
                return@addMenu true
            },
            onPrepareMenu = { menu ->
                val trafficMenuItem = menu.findItem(R.id.georef_traffic_toggle) ?: return@addMenu
                val trackMenuItem = menu.findItem(R.id.georef_track_toggle) ?: return@addMenu
                trafficMenuItem.isVisible = geoRefDocument != null
                trafficMenuItem.isChecked = settings.showTraffic
                trackMenuItem.isVisible = geoRefDocument != null
                trackMenuItem.isChecked = settings.showTrack
            }
        )
    }

    override fun onStart() {
        super.onStart()

        // The nested switchMap drops the previous lookup whenever the database or the document
        // changes. File documents are looked up by key in the database. Resource documents read
        // their embedded value. share lets the subscribers below use one upstream subscription
        // instead of each running the lookup.
        val dapGeoEntry = ersaDBManager
            .userSelectedDatabase()
            .switchMap { db ->
                geoRefDocumentRelay.switchMap { optional ->
                    when (val geoRefDoc = optional.value) {
                        is AirfieldDocument.File -> db.dapGeoEntry(geoRefDoc.geoRefKey).map { it.toOptional() }
                        is AirfieldDocument.Resource -> tryFromCallable { geoRefDoc.dapGeo.toOptional() }
                        // Emitting NONE instead of nothing lets the filterNull branch below clear
                        // the overlays.
                        null -> {
                            Observable.just(NONE)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .share()

        // Rebuilds the aircraft icon only when the configured shape changes. The icon is drawn at
        // 0.75 scale and tinted red.
        myAircraftSettings
            .iconShape()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { iconShape ->
                documentView.aircraftDrawable =
                    createVectorDrawable(requireContext(), iconShape.drawableResource, scaleFactor = 0.75f)
                        .apply { setInverseMultiplyFilter(Color.RED) }
            }

        // Each entry is paired with the current traffic setting, so toggling the setting or
        // changing the document restarts the inner stream.
        dapGeoEntry
            .filterNotNull()
            // Only subscribe to traffic if 1) the setting is enabled and 2) there is a valid geo-ref doc
            .switchMap { entry ->
                settings.showTraffic().map { showTraffic -> entry to showTraffic }
            }
            .switchMap { (entry, showTraffic) ->
                if (showTraffic) {
                    // startWithItem draws traffic at once instead of waiting for the first update.
                    // throttleFirst then passes the first update in each 500 ms window and drops
                    // the rest. For example, updates at 0, 100 and 600 ms give redraws at 0 and
                    // 600.
                    nearbyTraffic
                        .positionUpdates
                        .startWithItem(Unit)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .map {
                            // Positions come from the tracker's current snapshot, not from the
                            // emitted item, which only signals that something changed.
                            entry to nearbyTraffic.positions
                        }
                } else {
                    // With traffic turned off, an empty map clears the markers.
                    Observable.just(entry to emptyMap())
                }
            }
            .map { (entry, positions) ->
                positions.map { (_, trafficEntry) ->
                    TrafficMarker(
                        position = entry.pointForLocation(trafficEntry.latitude, trafficEntry.longitude, PointF()),
                        callsign = trafficEntry.callsign,
                        source = trafficEntry.source,
                        isPale = trafficEntry.isPale,
                        trueTrack = trafficEntry.trueTrack,
                        relativeAltitude = myAircraft.mslAltitudeWithFallback.let { myAlt ->
                            trafficEntry.relativeAltitude(myAlt)
                        }
                    )
                }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { documentView.trafficMarkers = it },
                { errorHandler.showToast(it) }
            )

        // Emits only after both a geo lookup and a position have arrived, then on every change of
        // either. Without a geo entry, nothing is drawn.
        Observable
            .combineLatest(
                dapGeoEntry,
                myAircraft
                    .currentPosition(),
                { entry, aircraft ->
                    entry.value to aircraft
                }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { (entry, aircraft) ->
                    if (entry == null) return@subscribe
                    val point = entry.pointForLocation(aircraft, PointF())
                    // The heading is converted only when a tracking estimate exists. Otherwise
                    // null is passed to the marker.
                    documentView.aircraftMarker = AircraftMarker(point, aircraft.bestTrackingEstimateTrue?.toFloat())
                },
                { errorHandler.showToast(it) }
            )

        dapGeoEntry
            .filterNotNull()
            // Only draw the active route if 1) the track setting is enabled and 2) there is a valid geo-ref doc
            .switchMap { entry ->
                settings.showTrack().map { showTrack -> entry to showTrack }
            }
            .switchMap { (entry, showTrack) ->
                if (showTrack) {
                    // Waypoints whose location pointForLocation cannot place are dropped by
                    // mapNotNull. With the track setting off, an empty list clears the drawn
                    // route.
                    flightDirector
                        .activeRoute()
                        .map { entry to it.waypoints }
                } else {
                    Observable.just(entry to emptyList())
                }
            }
            .map { (entry, waypoints) ->
                waypoints
                    .mapNotNull { entry.pointForLocation(it.location, PointF()) }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { documentView.activeRouteSourcePoints = it },
                { errorHandler.showToast(it) }
            )

        // The other branches filter out null entries and so never emit when the document is
        // cleared. This branch resets all three overlays in that case.
        dapGeoEntry
            .filterNull()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                {
                    documentView.aircraftMarker = null
                    documentView.trafficMarkers = emptyList()
                    documentView.activeRouteSourcePoints = emptyList()
                },
                { errorHandler.showToast(it) }
            )

        // Paired with stopAnimation in onStop, so the view animates only while the fragment is
        // started.
        documentView.startAnimation()
    }

    override fun onStop() {
        // Stops the animation before the superclass handles onStop.
        documentView.stopAnimation()
        super.onStop()
    }

    override fun inject(injector: FragmentInjector) {
        // Fills the @Inject fields, which must happen before onViewCreated and onStart use them.
        injector.inject(this)
    }
}

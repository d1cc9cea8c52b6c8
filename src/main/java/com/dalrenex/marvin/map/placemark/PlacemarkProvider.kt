package com.dalrenex.marvin.map.placemark

import android.content.Context
import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.marvin.map.R
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.rx.publishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.osmdroid.util.BoundingBox

abstract class PlacemarkProvider {
    private val disposables = CompositeDisposable()

    /**
     * Subscribe to this to get [Unit] values indicating it is time for a refresh.
     */
    fun refresh(): Observable<Unit> = refreshRelay.hide()
    /**
     * A PublishRelay keeps no value, so a subscriber sees only the pings made after it subscribes.
     * Relays never emit an error or completion, so refresh() never terminates.
     */
    private val refreshRelay: PublishRelay<Unit> = publishRelay()

    /**
     * Stays 0 until attach reads the icon size from resources. Code that runs before attach sees
     * 0.
     */
    protected var iconPixels = 0

    protected fun Disposable.autoDispose() {
        disposables.add(this)
    }

    @JvmName("autoDisposeDisposable")
    protected fun autoDispose(disposable: Disposable) = disposable.autoDispose()

    /**
     * Ping the refresh signal. Note that you **must** call this yourself in response to any events
     * that would signify a refresh of this item to be needed.
     */
    fun pingRefresh() {
        refreshRelay.accept(Unit)
    }

    /**
     * Return `true` here if you wish to decorate the [MapView] with your own placemarks.
     */
    abstract fun shouldAddPlacemarks(zoomLevel: Int): Boolean

    /**
     * Given the situation on a [MapView] and a bounding box for the area generally in your purview,
     * query whatever data source you want to provide and add new [MapPlacemarks] on each call to the
     * [placemarks] list.
     *
     * @param queryBox The rectangle to query for placemarks on the map.
     * @param newBox The previously queried rectangle. This will be `null` on a full refresh or when
     * nothing was queried before.
     */
    abstract fun addPlacemarks(context: Context, zoomLevel: Int, queryBox: BoundingBox, newBox: BoundingBox?, placemarks: MutableList<MapPlacemark>)

    open fun attach(mapView: OsmDroidMapView) {
        iconPixels = mapView.resources.getDimensionPixelSize(R.dimen.maps_placemark_icon_size)
    }

    open fun detach() {
        // clear() disposes everything added through autoDispose but leaves the container usable,
        // so a later attach can register new subscriptions.
        disposables.clear()
    }
}

package com.dalrenex.marvin.map.osmdroid.overlays

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.sensor.Location
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/**
 * Helper super class for the various [Overlay] subclass implementations throughout Marvin.
 * Supports [Comparable] to manage z-ordering of multiple overlays. All such implementations
 * should compare using [preferredZOrder].
 *
 * Provides the rules needed to correctly attach and detach from the [MapView] through calls to
 * [AttachableOverlay.attach] and [AttachableOverlay.detach], including attach/detach cycles.
 *
 * Ensures that any subscriptions managed through the [autoDispose] call are also detached
 * when the attached/detached lifecycle occurs.
 */
@Suppress("UNUSED")
abstract class AttachableOverlay protected constructor() : Overlay(), Comparable<AttachableOverlay> {
    /**
     * Starts empty, so mapView() emits an absent value until the first attach.
     */
    private val mapViewRelay = optionalBehaviorRelay<OsmDroidMapView>(null)

    /**
     * Backed by mapViewRelay, so every attach and detach assignment also reaches mapView() and
     * attached() observers.
     */
    protected var mapView: OsmDroidMapView? by optionalPropertyDelegate(mapViewRelay)
        private set

    protected fun mapView(): Observable<Optional<OsmDroidMapView>> = mapViewRelay.hide()

    private val disposables = CompositeDisposable()

    /** Defines the default drawing z-order this [Overlay] belongs to */
    @AttachableOverlayZOrderConstants.AttachableOverlayZOrder
    abstract val preferredZOrder: Int

    /**
     * Orders only by preferredZOrder, so two overlays with the same z-order compare as equal (0).
     */
    override fun compareTo(other: AttachableOverlay) = preferredZOrder.compareTo(other.preferredZOrder)

    /** Called by the subclasses to attach to the [MapView] */
    open fun attach(mapView: OsmDroidMapView) {
        // A second attach without a detach in between fails here, before the map view is replaced.
        if (this.mapView != null) throw IllegalStateException("attach called while already attached, likely leak")
        this.mapView = mapView
        mapView.overlayManager.add(this)
    }

    /** Clears the managed subscriptions and detaches from the [MapView] */
    open fun detach() {
        // clear() rather than dispose(): the composite stays usable, so autoDispose works again
        // after the next attach.
        disposables.clear()
        // The managed subscriptions are already cleared before this throws when not attached.
        mapView?.overlayManager?.remove(this) ?: throw IllegalStateException("detach called while not attached")
        mapView = null
    }

    /**
     * The subscription is disposed by the next detach(), not when the overlay is collected.
     */
    protected fun Disposable.autoDispose() {
        disposables.add(this)
    }

    @JvmName("autoDisposeDisposable")
    protected fun autoDispose(disposable: Disposable) = disposable.autoDispose()

    /** A helper for invalidating the [mapView], allows the subclasses invalidate() to walk up chain */
    fun invalidateIfAttached() {
        // Does nothing while detached.
        mapView?.invalidate()
    }

    /** A helper for [View.postInvalidate] the [mapView] */
    protected fun postInvalidateIfAttached() {
        // Unlike invalidateIfAttached, this is usable off the UI thread because
        // View.postInvalidate queues the redraw.
        mapView?.postInvalidate()
    }

    /** Convenience helper for subclasses to check if the [AttachableOverlay] is attached */
    protected val isAttached: Boolean
        get() = mapView != null

    /**
     * Returns the [mapView] or throws an [IllegalStateException]
     *
     * @property attachedMapView
     */
    protected val attachedMapView: OsmDroidMapView
        get() = mapView ?: throw IllegalStateException("MapView not attached")

    /** Observe the attached state of this overlay */
    protected fun attached(): Observable<Boolean> = mapView().map { it.isPresent }

    /** Provides easy access to the Activity the overlay is used within */
    protected val activity: FragmentActivity
        get() = attachedMapView.context as FragmentActivity

    /** Provides easy access to the center of the inset area for any subclasses requiring it */
    protected val insetCenter: Location
        get() = attachedMapView.insetCenter

    /** Provides easy access to converting from screen point to location */
    @Suppress("unused")
    protected fun toLocation(event: MotionEvent): Location {
        return attachedMapView.toLocation(event)
    }

    /** Provides easy access to converting to the screen [x],[y] point to a [Location]. */
    @Suppress("unused")
    protected fun toLocation(x: Int, y: Int): Location {
        return attachedMapView.toLocation(x, y)
    }

    /** Override this method to provide drawing which will be done in the screen coordinates system. */
    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        // No-op
    }
}

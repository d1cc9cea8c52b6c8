/*
 * Drives an osmdroid map view for the shared MapController. createView builds the view and
 * installs an overlay manager that adds a double-tap-and-drag zoom gesture and feeds theme filters
 * to a tile render node; it then attaches the overlays, and disposeView undoes these steps.
 * Camera, zoom, orientation, tile-source and tracking calls all go through attachedMapView, so
 * they must only run between createView and disposeView, or they throw IllegalStateException.
 * Scroll and zoom events push the inset center into a relay that insetLocation() exposes,
 * restarted on each camera mode. After a view has been disposed, later camera restores also
 * recenter the map.
 */
package com.dalrenex.marvin.map.osmdroid

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.marvin.map.MapController
import com.dalrenex.marvin.map.R
import com.dalrenex.marvin.map.SavedCameraLocation
import com.dalrenex.marvin.map.TileSource
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.ui.theme.ThemeSettings

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.DefaultOverlayManager
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val log: Logger = LoggerFactory.getLogger(OsmDroidMapController::class.java)

/**
 * Largest zoom change, in zoom levels, for a quick double-tap-and-release to still count as a
 * plain double tap.
 */
private const val DOUBLE_TAP_GESTURE_MIN_ZOOM_AMOUNT = 0.1
/**
 * A release within this many milliseconds of the double tap counts as quick.
 */
private const val DOUBLE_TAP_TIMEOUT_MILLIS = 500L

/**
 * Stored in the view's tag under a resource id, so code holding only a MapView can read it; reads
 * false when no tag is set or the tag isn't a Boolean.
 */
private var MapView.isPerformingDoubleTapZoom: Boolean
    get() = getTag(R.id.map_view_double_tap_zooming) as? Boolean ?: false
    set(value) = setTag(R.id.map_view_double_tap_zooming, value)

/**
 * True while a pinch zoom (tracked only by OsmDroidMapView) or a double-tap drag zoom is in
 * progress.
 */
fun MapView.isPerformingZoomGesture(): Boolean =
    (this as? OsmDroidMapView)?.isPerformingPinchZoom == true || isPerformingDoubleTapZoom

/**
 * The overlays are sorted once by their natural order, then attached in createView and detached in
 * disposeView in that order.
 */
class OsmDroidMapController(
    private val myAircraft: MyAircraft,
    private val themeSettings: ThemeSettings,
    attachableOverlays: Set<AttachableOverlay>,
    startTracking: Boolean,
) : MapController(myAircraft, startTracking) {

    // Android view components
    private var mapView: OsmDroidMapView? = null
    /**
     * Throws rather than returning null, so every accessor below fails fast before createView or
     * after disposeView.
     */
    private val attachedMapView: OsmDroidMapView
        get() = mapView ?: throw IllegalStateException("MapView not attached")
    /**
     * The cast holds because createView always builds the view with a CompositingMapTileProvider.
     */
    private val attachedMapTileProvider: CompositingMapTileProvider
        get() = attachedMapView.tileProvider as CompositingMapTileProvider

    // Subscriptions
    private val attachableOverlayList: List<AttachableOverlay> = attachableOverlays.toList().sorted()
    /**
     * Gets the inset center on each scroll or zoom; as a PublishRelay it gives late subscribers
     * only later values, unless insetLocation() prepends the current one.
     */
    private val insetLocationRelay: PublishRelay<Location> = publishRelay()
    /**
     * Set by the overlay manager's init block and disposed in disposeView.
     */
    private var themeChangeDisposable: Disposable? = null
    /**
     * Both handlers return true, marking the event as handled.
     */
    private val mapListener = object : MapListener {
        override fun onScroll(event: ScrollEvent): Boolean {
            insetLocationRelay.accept(insetLocation)
            return true
        }

        override fun onZoom(event: ZoomEvent): Boolean {
            insetLocationRelay.accept(insetLocation)
            return true
        }
    }

    // Misc
    private var forceRestoreCamera: Boolean = false

    // Accessors
    override val location: Location
        get() = attachedMapView.projection.currentCenter.toLocation()

    override val insetLocation: Location
        get() = attachedMapView.insetCenter

    /**
     * Camera-mode changes are debounced by 100 ms on the main thread. Each mode that gets through
     * restarts the stream with the current inset center when a view is attached, followed by later
     * scroll and zoom updates.
     */
    override fun insetLocation(): Observable<Location> =
        cameraMode()
            .debounce(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .switchMap {
                // With no view attached, the stream just waits for relay events, which only arrive
                // once createView registers the listener.
                mapView?.let { view -> insetLocationRelay.startWithItem(view.insetCenter) }
                    ?: insetLocationRelay
            }

    override val boundingBox: GeoBoundingBox
        get() = attachedMapView.boundingBox.toGeoBoundingBox()

    /**
     * The order matters: the listener and scroll limits are set first, then the custom overlay
     * manager, then onViewAttached, the zoom limits and finally the overlays, which attach to a
     * fully set-up view.
     */
    override fun createView(context: Context, zoomLevel: Double): View {
        mapView = OsmDroidMapView(context, CompositingMapTileProvider()).apply {
            addMapListener(mapListener)

            // The world wraps left to right but not top to bottom.
            isHorizontalMapRepetitionEnabled = true
            isVerticalMapRepetitionEnabled = false

            // Latitude scrolling is clamped to the tile system's range, with the overscroll
            // padding in pixels allowed beyond it.
            val padding = context.resources.getDimensionPixelSize(R.dimen.map_overscroll_padding)
            setScrollableAreaLimitLatitude(
                MapView.getTileSystem().maxLatitude,
                MapView.getTileSystem().minLatitude,
                padding,
            )
        }

        mapView!!.run {
            // Keeps mapOverlay as the tiles overlay; the init block subscribes to theme filters
            // and the touch overrides carry out the zoom gesture.
            setOverlayManager(object : DefaultOverlayManager(mapOverlay) {
                private val tileRenderNode = TileRenderNode.createRenderNode(context, "tiles")

                // Mirrors each real change into the view tag and redraws, so
                // isPerformingZoomGesture sees the gesture; writing the same value again does
                // nothing.
                private var isDoubleTapZooming: Boolean by object : ObservableProperty<Boolean>(false) {
                    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
                        if (oldValue != newValue) {
                            this@OsmDroidMapController.mapView?.let {
                                it.isPerformingDoubleTapZoom = newValue
                                it.invalidate()
                            }
                        }
                    }
                }
                // Gesture state, captured at the double tap and used by the drag and release
                // handling below.
                private var zoomStartTime = 0L
                private var initialZoomLevel = zoomLevel
                private var initialZoomTouch = PointF()
                private var currentZoomTouch = PointF()

                init {
                    // distinctUntilChanged skips repeated filter pairs, and the filters are set on
                    // the main thread.
                    themeChangeDisposable = themeSettings.darkModeFilter()
                        .combineLatest(themeSettings.toneCurveFilter())
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { (darkModeFilter, toneCurveFilter) ->
                            tileRenderNode.setDarkModeFilter(darkModeFilter)
                            tileRenderNode.setToneCurveFilter(toneCurveFilter)
                        }
                }

                // osmdroid's DefaultOverlayManager has no tile recording hook, so nothing calls these
                // two yet and tiles are drawn without the theme's filters.
                fun getTileRecordingCanvas(zoomTileCanvas: Canvas) =
                    tileRenderNode.getCanvas(zoomTileCanvas)

                fun commitTileRecordingCanvas(zoomTileCanvas: Canvas) =
                    tileRenderNode.commitCanvas(zoomTileCanvas)

                // A double tap followed by a vertical drag zooms the map
                override fun onDoubleTap(e: MotionEvent?, mapView: MapView?): Boolean {
                    // Null arguments fall through to the default double-tap handling; otherwise
                    // the default zoom-in is held back until the release shows whether a drag
                    // happened.
                    return if (e != null && mapView != null) {
                        isDoubleTapZooming = true
                        zoomStartTime = System.currentTimeMillis()
                        initialZoomTouch.set(e.x, e.y)
                        initialZoomLevel = mapView.projection.zoomLevel
                        true
                    } else {
                        super.onDoubleTap(e, mapView)
                    }
                }

                override fun onTouchEvent(e: MotionEvent?, mapView: MapView?): Boolean {
                    // Null arguments are reported as handled and go no further.
                    if (e == null || mapView == null) {
                        return true
                    }
                    when (e.action) {
                        MotionEvent.ACTION_MOVE -> {
                            if (isDoubleTapZooming) {
                                currentZoomTouch.set(e.x, e.y)
                                // The upward drag as a fraction of view height; each direction
                                // maps onto its own remaining range. Example: zoom 10, max 20, min
                                // 4: dragging up one full height gives 10 + 10 × 1 = 20, dragging
                                // down half the height gives 10 + 6 × (−0.5) = 7.
                                val dragAmount =
                                    (initialZoomTouch.y - currentZoomTouch.y) / mapView.height
                                val zoomAmount = if (dragAmount > 0) {
                                    (mapView.maxZoomLevel - initialZoomLevel) * dragAmount
                                } else {
                                    (initialZoomLevel - mapView.minZoomLevel) * dragAmount
                                }
                                // Clamping covers drags longer than the view height.
                                val newZoom =
                                    (initialZoomLevel + zoomAmount).coerceIn(
                                        mapView.minZoomLevel,
                                        mapView.maxZoomLevel,
                                    )
                                mapView.controller.setZoom(newZoom)
                                return true
                            } else {
                                return super.onTouchEvent(e, mapView)
                            }
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            if (isDoubleTapZooming) {
                                isDoubleTapZooming = false
                                initialZoomTouch.set(0f, 0f)
                                currentZoomTouch.set(0f, 0f)

                                // A quick release without noticeable zoom counts as a plain double tap
                                val isQuickUp =
                                    System.currentTimeMillis() - zoomStartTime < DOUBLE_TAP_TIMEOUT_MILLIS
                                zoomStartTime = 0
                                // Example: released 300 ms after the tap with zoom at 10.05 from
                                // 10.0 gives a plain double tap, handled by the default zoom-in; a
                                // release after 600 ms never does.
                                if (isQuickUp && abs(this@run.zoomLevelDouble - initialZoomLevel) < DOUBLE_TAP_GESTURE_MIN_ZOOM_AMOUNT) {
                                    super.onDoubleTap(e, mapView)
                                }
                            }
                        }
                    }
                    // UP, CANCEL and any other action also reach the default handler, after the
                    // gesture state has been cleared.
                    return super.onTouchEvent(e, mapView)
                }
            })
        }

        onViewAttached()
        // The starting zoom also becomes the minimum, so the double-tap drag can't go below it.
        mapView!!.minZoomLevel = zoomLevel
        mapView!!.controller.setZoom(zoomLevel)
        attachableOverlayList.forEach { overlay -> overlay.attach(mapView!!) }
        return mapView!!
    }

    /**
     * After this, every attachedMapView access throws until createView runs again.
     */
    override fun disposeView() {
        attachableOverlayList.forEach { overlay -> overlay.detach() }
        onViewDetached()
        attachedMapTileProvider.setMapView(null)
        themeChangeDisposable?.dispose()
        themeChangeDisposable = null
        mapView?.removeMapListener(mapListener)
        mapView = null
        // Makes later restoreSavedCameraLocation calls recenter even after the first aircraft
        // position has arrived; nothing shown here sets it back.
        forceRestoreCamera = true
    }

    override val cameraLocationForSaving: SavedCameraLocation? get() {
        // Returns null until the view has been laid out, so callers must handle a missing value.
        if (!attachedMapView.isLayoutOccurred) {
            log.debug("getCameraLocationForSaving: null (no layoutOccurred)")
            return null
        }
        val currentCenter = attachedMapView.projection.currentCenter
        val location = Location(currentCenter.latitude, currentCenter.longitude)
        return SavedCameraLocation(
            location,
            attachedMapView.zoomLevelDouble,
        ).also { log.debug("getCameraLocationForSaving: {}", it) }
    }

    /**
     * Tile sources are kept per integer zoom level in the view's tile provider.
     */
    override fun putTileSource(zoom: Int, tileSource: TileSource) {
        log.debug("putTileSource z={}: {}", zoom, tileSource.name)
        attachedMapTileProvider.putAppTileSource(zoom, tileSource)
    }

    override fun getTileSource(zoom: Int): TileSource? =
        attachedMapTileProvider.getAppTileSource(zoom)

    override fun removeTileSource(zoom: Int): TileSource? =
        attachedMapTileProvider.removeAppTileSource(zoom)

    override fun setLatLong(latLong: LatLong, animate: Boolean) {
        val controller = attachedMapView.controller
        val point = latLong.toGeoPoint()
        if (animate) {
            controller.animateTo(point)
        } else {
            controller.setCenter(point)
        }
    }

    override fun restoreSavedCameraLocation(
        savedLocation: SavedCameraLocation,
        hasAircraftPosition: Boolean
    ) {
        val controller = attachedMapView.controller
        controller.setZoom(savedLocation.zoomLevel)
        log.debug("Restoring camera: zoom={}", savedLocation.zoomLevel)
        // Zoom is always restored, but the center only while waiting for the first aircraft
        // position or after a view was disposed.
        if (waitingForFirstAircraftPosition || forceRestoreCamera) {
            val location = savedLocation.center
            attachedMapView.controller.setCenter(GeoPoint(location.latitude, location.longitude))
            log.debug("Restoring camera location={}", location)
        }
        // Once an aircraft position exists in NORMAL mode the wait ends, so later restores keep
        // the current center unless forced.
        if (hasAircraftPosition && cameraMode == CameraMode.NORMAL) {
            waitingForFirstAircraftPosition = false
        }
    }

    override fun setTrackUp(trackUp: Boolean) {
        attachedMapView.isTrackUpMode = trackUp
        if (trackUp) {
            // Negated so that the aircraft's track points up.
            val orientation = -myAircraft.bestTrackingEstimate
            attachedMapView.mapOrientation = orientation
        } else {
            attachedMapView.mapOrientation = 0.0f
        }
    }

    override fun setInsets(insets: Rect) {
        attachedMapView.setInsets(insets)
    }

    override var zoom: Double
        get() = attachedMapView.zoomLevelDouble
        set(zoomLevel) {
            attachedMapView.controller.setZoom(zoomLevel)
        }

    override fun zoomIn() {
        attachedMapView.controller.zoomIn()
    }

    override fun zoomOut() {
        attachedMapView.controller.zoomOut()
    }

    override fun setPanEnabled(enabled: Boolean) {
        attachedMapView.isScrollEnabled = enabled
    }

    override fun setCameraOrientation(orientation: Double, tilt: Double) {
        if (tilt > 0.0) {
            // With tilt the orientation is passed as a target rather than set directly; without
            // tilt it applies at once.
            attachedMapView.setTargetMapOrientation(-orientation.toFloat())
        } else {
            attachedMapView.mapOrientation = -orientation.toFloat()
        }
    }

    override fun stopTracking() {
        // A null point clears the tracking target.
        attachedMapView.updateTrackingGeoPoint(null)
    }

    override fun trackAircraftPosition(position: Position, smooth: Boolean) {
        // Zero positions are ignored, leaving the last tracking point in place.
        if (position.isNonZero) {
            attachedMapView.updateTrackingGeoPoint(position.toGeoPoint())
        }
    }
}

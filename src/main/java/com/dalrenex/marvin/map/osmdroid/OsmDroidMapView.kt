package com.dalrenex.marvin.map.osmdroid

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import com.dalrenex.marvin.sensor.Location
import org.metalev.multitouch.controller.MultiTouchController
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView

@SuppressLint("ViewConstructor")
class OsmDroidMapView(context: Context, tileProvider: MapTileProviderBase) :
    MapView(context, tileProvider, null, null, true) {

    private var insets: Rect = Rect()

    init {
        if (tileProvider is AbstractMapTileProviderArray) {
            tileProvider.setMapView(this)
        }
        zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        setMaxZoomLevel(MAX_ZOOM_LEVEL)
        setMultiTouchControls(true)
        setTilesScaleFactor(0.8f)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        // Kotlin's infix `and` binds tighter than `==`, so the masked action code is compared.
        // Other generic events return false so they still propagate.
        return if (MotionEvent.ACTION_SCROLL == event.action and MotionEvent.ACTION_MASK) {
            onScroll(event.getAxisValue(MotionEvent.AXIS_VSCROLL))
        } else false
    }

    private fun onScroll(scroll: Float): Boolean {
        // A positive vertical scroll zooms in; zero and negative values both zoom out.
        if (scroll > 0) {
            controller.zoomIn()
        } else {
            controller.zoomOut()
        }
        return true
    }

    /**
     * The values are copied into the view's own Rect, so later changes to the caller's Rect have
     * no effect until this is called again.
     */
    fun setInsets(insets: Rect) {
        this.insets.set(insets)
        updateMapCenterOffset()
    }

    /**
     * The track-up offset depends on height, so a resize must recompute it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMapCenterOffset()
    }

    // Track-up mode, scroll locking, orientation targets, tracking and pinch state are not in the
    // osmdroid MapView this builds on, so this view keeps them.
    var isTrackUpMode = false
        set(trackUpMode) {
            field = trackUpMode
            updateMapCenterOffset()
        }

    /** While false, touch gestures no longer pan the map; code may still move it. */
    var isScrollEnabled = true

    /** True between the start and the end of a two-finger pinch. */
    var isPerformingPinchZoom = false
        private set

    override fun scrollTo(x: Int, y: Int) {
        if (isScrollEnabled) super.scrollTo(x, y)
    }

    override fun selectObject(obj: Any?, touchPoint: MultiTouchController.PointInfo?) {
        super.selectObject(obj, touchPoint)
        isPerformingPinchZoom = obj != null
    }

    /** Turns the map towards [orientation] in a short animation around the current centre. */
    fun setTargetMapOrientation(orientation: Float) {
        controller.animateTo(mapCenter, zoomLevelDouble, null, orientation)
    }

    /** Keeps [point] at the map centre (offset as set by the insets); null leaves the map where it is. */
    fun updateTrackingGeoPoint(point: GeoPoint?) {
        if (point != null) controller.setCenter(point)
    }

    private fun updateMapCenterOffset() {
        // Half the difference between opposite insets, e.g. left 100 and right 0 give offsetX 50.
        val offsetX = (insets.left - insets.right) / 2
        val offsetY = (insets.top - insets.bottom) / 2
        // Example: height 1000 with 100 px top and bottom insets adds (1000 - 200) / 4 = 200 to
        // offsetY.
        if (isTrackUpMode) {
            // Track-up mode moves the centre down by a quarter of the visible height
            setMapCenterOffset(offsetX, offsetY + (height - insets.top - insets.bottom) / 4)
        } else {
            setMapCenterOffset(offsetX, offsetY)
        }
    }

    /**
     * Centre of the area inside the insets, e.g. width 1000 with left inset 200 gives x 600. It is
     * unrotated and unscaled before conversion.
     */
    val insetCenter: Location get() {
        val x = (width / 2F) + ((insets.left - insets.right) / 2F)
        val y = (height / 2F) + ((insets.top - insets.bottom) / 2F)
        val point = projection?.unrotateAndScalePoint(x.toInt(), y.toInt(), null)
        return toLocation(point?.x ?: 0, point?.y ?: 0)
    }

    fun toLocation(x: Int, y: Int): Location {
        return projection.fromPixels(x, y).toLocation()
    }

    fun toLocation(event: MotionEvent): Location {
        return toLocation(event.x.toInt(), event.y.toInt())
    }
}

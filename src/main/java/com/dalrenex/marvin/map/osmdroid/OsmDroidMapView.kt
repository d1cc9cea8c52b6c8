package com.dalrenex.marvin.map.osmdroid

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import com.dalrenex.marvin.sensor.Location
import org.osmdroid.tileprovider.MapTileProviderBase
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

    override fun setTrackUpMode(
        trackUpMode: Boolean
    ) {
        super.setTrackUpMode(trackUpMode)
        updateMapCenterOffset()
    }

    private fun updateMapCenterOffset() {
        // Half the difference between opposite insets, e.g. left 100 and right 0 give offsetX 50.
        val offsetX = (insets.left - insets.right) / 2
        val offsetY = (insets.top - insets.bottom) / 2
        // Example: height 1000 with 100 px top and bottom insets adds (1000 - 200) / 4 = 200 to
        // offsetY.
        if (isTrackUpMode()) {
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
    fun getInsetCenter(): Location {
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

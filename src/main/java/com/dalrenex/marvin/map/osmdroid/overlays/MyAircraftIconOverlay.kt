/*
 * Draws the own-aircraft icon and an offset shadow at the aircraft's current position, rotated by
 * its track or by the map orientation. attach subscribes to the settings and position streams.
 * Color, scale and shape changes rebuild both drawables, and position updates store a
 * zoom-independent projected point. draw turns that point into screen pixels and builds a matrix,
 * so it depends on state left by the callbacks and returns early until a drawable exists. All
 * subscriptions go through autoDispose, so detach ends them.
 */
package com.dalrenex.marvin.map.osmdroid.overlays

import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.dalrenex.android.setInverseMultiplyFilter
import com.dalrenex.marvin.app.assertMainThread
import com.dalrenex.marvin.map.R
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlayZOrderConstants.MY_AIRCRAFT_ICON
import com.dalrenex.marvin.sensor.AircraftIconShape
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.sensor.MyAircraftSettings
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.vector.createVectorDrawable
import kotlin.math.max
import org.osmdroid.util.PointL
import org.osmdroid.views.MapView

/**
 * Drawable alpha on the 0–255 scale, applied to the icon only; the shadow keeps its full alpha.
 */
private const val AIRCRAFT_ALPHA = 160

class MyAircraftIconOverlay(
    private val myAircraft: MyAircraft,
    private val myAircraftSettings: MyAircraftSettings
) : AttachableOverlay() {

    /**
     * Reused screen-pixel buffer filled on every draw, so drawing allocates no PointF.
     */
    private val locationProjectionTemp = PointF()
    private val drawMatrix = Matrix()

    /**
     * The setters compare against these starting values, so an emission equal to them (color 0,
     * scale 1, DEFAULT shape) does not rebuild the drawables.
     */
    private var drawableColor = 0  // Will always get set.
    private var drawableScale: Float = 1f
    private var drawableShape: AircraftIconShape = AircraftIconShape.DEFAULT

    /**
     * Projected-pixel position, independent of zoom; it is null while the position is missing, and
     * the same PointL instance is reused once created.
     */
    private var currentLocationProjected: PointL? = null
    private var currentLatitude: Double? = null

    private var aircraftDrawable: Drawable? = null
    private var aircraftShadowDrawable: Drawable? = null

    /**
     * Rotation in degrees; it keeps its last value when an update has no course.
     */
    private var aircraftRotation: Float = 0f
    private var shadowDisplacement: Float = 0f

    override fun attach(mapView: OsmDroidMapView) {
        // This must run first because updateAircraftPosition reads attachedMapView, which throws
        // while unattached.
        super.attach(mapView)

        val context = mapView.context
        val resources = context.resources

        // SRC_IN keeps each pixel's alpha but replaces its color, turning the icon shape into a
        // solid shadow silhouette.
        val aircraftShadowDrawableColorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.maps_aircraft_shadow_color), PorterDuff.Mode.SRC_IN
        )
        shadowDisplacement = resources.getDimensionPixelSize(R.dimen.maps_aircraft_shadow_displacement).toFloat()

        // Register for changes to the aircraft settings
        myAircraftSettings.showAircraft()
            .subscribe { invalidateIfAttached() }
            .autoDispose()
        myAircraftSettings.suppressAircraftOverlay()
            .subscribe { invalidateIfAttached() }
            .autoDispose()
        myAircraftSettings.iconColor()
            .subscribe { setColor(context, aircraftShadowDrawableColorFilter, it) }
            .autoDispose()
        myAircraftSettings.iconScale()
            .subscribe { setScale(context, aircraftShadowDrawableColorFilter, it) }
            .autoDispose()
        myAircraftSettings.iconShape()
            .subscribe { setShape(context, aircraftShadowDrawableColorFilter, it) }
            .autoDispose()

        // Register for changes to the aircraft position
        myAircraft.currentPosition()
            .subscribe(this::updateAircraftPosition)
            .autoDispose()
    }

    private fun setScale(context: Context, shadowColor: ColorFilter, newScale: Float) {
        // Negative scales clamp to zero, so -0.5 becomes 0; an unchanged value skips the rebuild.
        val normalizedAircraftScale = max(0f, newScale)
        if (normalizedAircraftScale != drawableScale) {
            drawableScale = normalizedAircraftScale
            updateAircraftDrawable(context, shadowColor)
        }
    }

    private fun setColor(context: Context, shadowColor: ColorFilter, @ColorInt newColor: Int) {
        if (newColor != drawableColor) {
            drawableColor = newColor
            updateAircraftDrawable(context, shadowColor)
        }
    }

    private fun setShape(context: Context, shadowColor: ColorFilter, newShape: AircraftIconShape) {
        if (newShape != drawableShape) {
            drawableShape = newShape
            updateAircraftDrawable(context, shadowColor)
        }
    }

    /**
     * Must be called when there is a change to the aircraft icon color, scale or shape.
     */
    private fun updateAircraftDrawable(context: Context, shadowColor: ColorFilter) {
        // Each rebuild creates fresh icon and shadow drawables from the current shape, scale and
        // color together, so any setter can trigger it alone.
        aircraftDrawable = createVectorDrawable(context, drawableShape.drawableResource, false, drawableScale)
            .apply { setInverseMultiplyFilter(drawableColor) }  // Makes all contained image resources take on color.
            .apply { alpha = AIRCRAFT_ALPHA }

        aircraftShadowDrawable =
            createVectorDrawable(context, drawableShape.drawableResource, false, drawableScale)
                .apply { colorFilter = shadowColor }

        invalidateIfAttached()
    }

    private fun updateAircraftPosition(position: Position?) {
        assertMainThread()
        // A null position clears only the projected point, while UNKNOWN also clears the latitude;
        // either way draw skips the icon.
        if (position == null) {
            currentLocationProjected = null
            return
        }
        if (position == Position.UNKNOWN) {
            currentLatitude = null
            currentLocationProjected = null
            return
        }

        val latitude = position.latitude
        val longitude = position.longitude

        if (currentLocationProjected == null) {
            currentLocationProjected = PointL()
        }

        currentLatitude = latitude

        attachedMapView.apply {
            // toProjectedPixels writes into the reused PointL instead of returning a new point.
            projection.toProjectedPixels(latitude, longitude, currentLocationProjected!!)
            position.bestTrackingEstimateTrue.let { trueCourse ->
                if (trueCourse != null) {
                    // The course is offset by 90 degrees: a course of 0 gives -90 and a course of
                    // 90 gives 0.
                    aircraftRotation = (trueCourse - 90).toFloat()
                }
            }
            postInvalidate()
        }
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (aircraftDrawable == null) {
            // This overlay has not been initialized.
            return
        }

        if (!shadow) {
            if (myAircraftSettings.shouldDrawAircraftOverlay()) {
                if (currentLocationProjected != null && currentLatitude != null) {
                    val projection = mapView.projection
                    val zoomLevel = projection.projectedPowerDifference
                    // Converts the stored projected point into screen pixels for the current zoom.
                    projection.getFloatPixelsFromProjected(currentLocationProjected!!, zoomLevel, locationProjectionTemp)

                    drawMatrix.reset()

                    // Half sizes are the intrinsic size times the scale; a 48-pixel icon at scale
                    // 2 gives 48.
                    val iconHalfWidth = 0.5f * (aircraftDrawable!!.intrinsicWidth * drawableScale)
                    val iconHalfHeight = 0.5f * (aircraftDrawable!!.intrinsicHeight * drawableScale)

                    // Translate by half the width and height so that the icon's center is at the origin
                    // before rotating.
                    drawMatrix.postTranslate(-iconHalfWidth, -iconHalfHeight)

                    // In track-up mode the map orientation drives the rotation and
                    // aircraftRotation is ignored; an orientation of 30 gives -120.
                    if (attachedMapView.isTrackUpMode) {
                        drawMatrix.postRotate(-mapView.mapOrientation - 90)
                    } else {
                        drawMatrix.postRotate(aircraftRotation)
                    }
                    // Matrix steps apply in order: center the icon on the origin, rotate it, then
                    // move it to the screen position.
                    drawMatrix.postTranslate(locationProjectionTemp.x, locationProjectionTemp.y)

                    canvas.save()
                    canvas.concat(drawMatrix)
                    aircraftShadowDrawable?.let {
                        canvas.save()
                        // The shadow offset is applied after concat, so it lies in the icon's
                        // rotated frame and grows with the scale; a 4-pixel displacement at scale
                        // 1.5 moves the shadow 6 pixels.
                        canvas.translate(shadowDisplacement * drawableScale, shadowDisplacement * drawableScale)
                        it.draw(canvas)
                        canvas.restore()
                    }
                    // Drawn after the shadow so the icon sits on top of it.
                    aircraftDrawable?.draw(canvas)
                    canvas.restore()
                }
            }
        }
    }

    override val preferredZOrder: Int
        get() = MY_AIRCRAFT_ICON
}

/*
 * Map overlay that measures between two fingers: a second touch starts a one-second timer, and if
 * neither finger drifts past a threshold in that time, a RulerView is drawn between the points
 * showing distance and magnetic bearings. Touch events are first mapped into the map's non-rotated
 * frame, and all point state lives in that frame; draw maps it back with the inverted matrix.
 * After the fingers lift, the ruler stays placed and either end can be dragged by touching near
 * it, while a single tap removes it. The main-looper handler holds only the pending activation, so
 * it is cleared on lift and on hide.
 */
package com.dalrenex.marvin.ruler

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import com.dalrenex.android.mainLooperHandler
import com.dalrenex.android.postDelayed
import com.dalrenex.java.toDegrees
import com.dalrenex.java.toRadians
import com.dalrenex.marvin.R
import com.dalrenex.marvin.map.osmdroid.fromPixels
import com.dalrenex.marvin.map.osmdroid.toLocation
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import org.osmdroid.views.MapView

/**
 * Delay between the second finger going down and the ruler appearing; showRulerDelayed reads it as
 * seconds.
 */
private const val ACTIVATION_DELAY_SECONDS: Long = 1

class Ruler(private val context: Context) : AttachableOverlay() {

    override val preferredZOrder: Int
        get() = 70

    /**
     * Carries only the pending showRuler callback, so each removeCallbacksAndMessages(null) call
     * cancels that activation.
     */
    private val handler: Handler = mainLooperHandler()

    /**
     * Non-null while the ruler is shown; many branches use it as the shown flag.
     */
    private var rulerView: RulerView? = null
    /**
     * Set when the fingers lift with the ruler shown; it switches touch handling from placing the
     * ruler to dragging its ends.
     */
    private var isPlacedOnMap = false
    /**
     * Ids of the two placing fingers, ordered so that pointerId1 is the left one when the second
     * finger lands.
     */
    private var pointerId1: Int? = null
    private var pointerId2: Int? = null
    /**
     * Current ends in non-rotated screen pixels, already shifted by adjustForRulerOffset, except
     * point1 between the first and second touch.
     */
    private var point1: PointF? = null
    private var point2: PointF? = null

    /**
     * Ends as first placed; moving either end further than ruler_cancel_distance_threshold from
     * these before activation cancels the gesture.
     */
    private var initialPoint1: PointF? = null
    private var initialPoint2: PointF? = null

    /**
     * Pointer dragging one end of a placed ruler; ACTION_DOWN returns after the first match, so at
     * most one is set per touch.
     */
    private var trackingPointerId1: Int? = null
    private var trackingPointerId2: Int? = null

    override fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean =
        if (rulerView != null) {
            // A tap anywhere while the ruler exists removes it and consumes the tap; otherwise
            // default handling applies.
            clearPoints()
            hideRuler(mapView)
            true
        } else {
            super.onSingleTapConfirmed(e, mapView)
        }

    override fun onTouchEvent(event: MotionEvent, mapView: MapView): Boolean {
        // Transforms the event into the map's non-rotated reference frame so that the pointers can be
        // tracked without having to account for the map rotation.
        val nonRotatedEvent = MotionEvent.obtain(event)
        return try {
            nonRotatedEvent.transform(mapView.projection.scaleRotateCanvasMatrix)
            onTouchEventNonRotated(nonRotatedEvent, mapView)
        } finally {
            // The copy from obtain is recycled even if handling throws.
            nonRotatedEvent.recycle()
        }
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        // Draws only in the non-shadow pass, and only once both ends exist.
        if (shadow) return

        val projection = mapView.projection
        val point1 = point1 ?: return
        val point2 = point2 ?: return

        // Points are in the non-rotated frame, so the canvas takes the inverse of the matrix
        // applied to touch events.
        val invertedScaleRotateCanvasMatrix = projection.invertedScaleRotateCanvasMatrix
        canvas.save()
        canvas.concat(invertedScaleRotateCanvasMatrix)

        val localRulerView = rulerView
        if (localRulerView != null) {
            // Pixel length, used as the indicator width; the real-world distance below comes from
            // the geo locations.
            val distance = point1.distanceTo(point2).toInt()
            val bearingFrom = point1.angleTo(point2)
            val fromLocation = fromPixels(projection, point1).toLocation()
            val toLocation = fromPixels(projection, point2).toLocation()
            // Adding pi/2 turns a screen angle (0 along +x, clockwise since y grows down) into a
            // compass bearing (0 up), and the map orientation is subtracted. toAngle points the
            // other way. Example: orientation 0 and point2 straight right of point1 give
            // bearingFrom 0, fromAngle 90° and toAngle −90°.
            val fromAngle = -toRadians(projection.orientation) + bearingFrom + Math.PI / 2
            val toAngle = -toRadians(projection.orientation) + bearingFrom - Math.PI / 2
            // bearingTo takes fromAngle and bearingFrom takes toAngle, each passed through
            // toMagnetic at its own end's location.
            localRulerView.bearingToDegreesMagnetic = fromLocation.toMagnetic(toDegrees(fromAngle))
            localRulerView.bearingFromDegreesMagnetic = toLocation.toMagnetic(toDegrees(toAngle))
            localRulerView.distance = fromLocation.distanceTo(toLocation)
            localRulerView.indicatorWidth = distance
            // Re-measured unconstrained each frame because indicatorWidth changes; the layout then
            // gives the height used for centring.
            localRulerView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            localRulerView.layout(0, 0, localRulerView.measuredWidth, localRulerView.measuredHeight)

            // Moves the origin to point1, rotates along the line, centres the view along its
            // length and then vertically over the line.
            canvas.translate(point1.x, point1.y)
            canvas.rotate(toDegrees(bearingFrom).toFloat())
            canvas.translate((distance - localRulerView.measuredWidth) / 2f, 0f)
            canvas.translate(0f, -localRulerView.height / 2f)

            localRulerView.draw(canvas)
        }

        canvas.restore()
    }

    private
    fun onTouchEventNonRotated(event: MotionEvent, view: MapView): Boolean {
        when (event.actionMasked) {
            // A further finger while placing; ignored once placed, and only the first extra
            // pointer is taken.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (isPlacedOnMap) {
                    return false
                }

                if (pointerId2 == null) {
                    // If the new finger is right of point1 it becomes pointer 2; otherwise it
                    // becomes pointer 1 and the old one moves to slot 2. Example: first finger at
                    // x=300 and the new one at x=100 swap ids. Elvis binds tighter than the
                    // comparison here.
                    pointerId2 = if (point1 != null && event.getX(event.actionIndex) > point1?.x ?: 0f) {
                        event.getPointerId(event.actionIndex)
                    } else {
                        pointerId1.also {
                            pointerId1 = event.getPointerId(event.actionIndex)
                        }
                    }
                    // Both positions are re-read from this event, shifted, and saved as the
                    // initial ends before the timer starts.
                    val point1 = event.getPointForPointerId(pointerId1)
                    val point2 = event.getPointForPointerId(pointerId2)
                    if (point1 != null && point2 != null) {
                        this.point1 = point1.adjustForRulerOffset(view.resources, point1, point2)
                        this.point2 = point2.adjustForRulerOffset(view.resources, point1, point2)
                        this.initialPoint1 = this.point1
                        this.initialPoint2 = this.point2
                        showRulerDelayed(view)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // The last finger up cancels a pending activation; a shown ruler becomes placed,
                // otherwise the partial gesture is discarded.
                handler.removeCallbacksAndMessages(null)
                trackingPointerId1 = null
                trackingPointerId2 = null
                if (rulerView != null) isPlacedOnMap = true else clearPoints()
            }
            MotionEvent.ACTION_DOWN -> {
                // When placed, a touch within half the view's height of an end starts dragging it,
                // point1 checked first; other touches return false so the map gets them.
                if (isPlacedOnMap) {
                    val pointF = PointF(event.x, event.y)
                    val localPoint1 = point1
                    val localPoint2 = point2
                    // Zero while no ruler view exists or before it is laid out in draw, which
                    // disables grabbing.
                    val touchThreshold = (rulerView?.height ?: 0) / 2
                    if (touchThreshold > 0 && localPoint1 != null && localPoint2 != null) {
                        if (localPoint1.distanceTo(pointF) < touchThreshold) {
                            trackingPointerId1 = event.getPointerId(event.actionIndex)
                            return true
                        }
                        if (localPoint2.distanceTo(pointF) < touchThreshold) {
                            trackingPointerId2 = event.getPointerId(event.actionIndex)
                            return true
                        }
                    }
                } else {
                    // The first finger is stored raw; it is shifted only once a second finger
                    // arrives.
                    pointerId1 = event.getPointerId(event.actionIndex)
                    point1 = event.getPointForPointerId(pointerId1)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isPlacedOnMap) {
                    // Only the grabbed end follows its pointer, shifted relative to the other end,
                    // which stays put.
                    when {
                        trackingPointerId1 != null -> {
                            val trackingEventPoint = event.getPointForPointerId(trackingPointerId1)
                            val localPoint2 = point2
                            if (trackingEventPoint != null && localPoint2 != null) {
                                val point1 = trackingEventPoint.adjustForRulerOffset(
                                    view.resources,
                                    trackingEventPoint,
                                    localPoint2)
                                this.point1 = point1
                                view.invalidate()
                                return true
                            }
                            return false
                        }
                        trackingPointerId2 != null -> {
                            val localPoint1 = point1
                            val trackingEventPoint = event.getPointForPointerId(trackingPointerId2)
                            if (localPoint1 != null && trackingEventPoint != null) {
                                val point2 = trackingEventPoint.adjustForRulerOffset(
                                    view.resources,
                                    localPoint1,
                                    trackingEventPoint)
                                this.point2 = point2
                                view.invalidate()
                                return true
                            }
                            return false
                        }
                        else -> return false
                    }
                } else {
                    // While placing, both ends follow their fingers; if either pointer is missing
                    // from this event, nothing changes.
                    val localPoint1 = event.getPointForPointerId(pointerId1) ?: return false
                    val localPoint2 = event.getPointForPointerId(pointerId2) ?: return false
                    val point1 = localPoint1.adjustForRulerOffset(
                        view.resources,
                        localPoint1,
                        localPoint2)
                    val point2 = localPoint2.adjustForRulerOffset(
                        view.resources,
                        localPoint1,
                        localPoint2)
                    this.point1 = point1
                    this.point2 = point2
                    val initialPoint1 = this.initialPoint1
                    val initialPoint2 = this.initialPoint2
                    val threshold =
                        context.resources.getDimensionPixelSize(R.dimen.ruler_cancel_distance_threshold)
                    // Before activation, an end moved beyond the threshold from its initial place
                    // cancels the gesture; after activation the ends move freely. Example: were
                    // the threshold 40 px, an end moved 50 px within the first second clears
                    // everything, and the second check then sees null initial points.
                    if (rulerView == null && initialPoint1 != null) {
                        if (initialPoint1.distanceTo(point1) > threshold) {
                            clearPoints()
                            hideRuler(view)
                        }
                    }
                    if (rulerView == null && initialPoint2 != null) {
                        if (initialPoint2.distanceTo(point2) > threshold) {
                            clearPoints()
                            hideRuler(view)
                        }
                    }
                    // The event is consumed only once the ruler is shown; during the delay it
                    // returns false.
                    if (rulerView != null) {
                        view.invalidate()
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun showRulerDelayed(view: MapView) {
        // Restarts the timer by dropping any earlier pending activation first.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(ACTIVATION_DELAY_SECONDS, TimeUnit.SECONDS) {
            showRuler(view)
        }
    }

    private fun showRuler(view: MapView) {
        // hideRuler also resets isPlacedOnMap and redraws; a new view is created only if both ends
        // still exist.
        hideRuler(view)
        val point1 = point1 ?: return
        val point2 = point2 ?: return

        handler.removeCallbacksAndMessages(null)
        rulerView = RulerView(context)
        view.invalidate()
    }

    private fun hideRuler(view: MapView) {
        // Leaves the points untouched; callers ending the whole gesture also call clearPoints.
        handler.removeCallbacksAndMessages(null)
        rulerView = null
        isPlacedOnMap = false
        view.invalidate()
    }

    private fun clearPoints() {
        pointerId1 = null
        pointerId2 = null
        point1 = null
        point2 = null
        initialPoint1 = null
        initialPoint2 = null
    }

    /**
     * Shifts a touch point off the fingers: it moves by magnitude·sin(angle) along the line and by
     * magnitude·cos(angle) perpendicular to it. The x parts cancel, so the net shift is always the
     * magnitude in +y. The magnitude is ruler_vertical_offset, cut by up to 20% as the line turns
     * vertical. Example: a horizontal line shifts the point the full offset down; a vertical one,
     * 80% of it.
     */
    private fun PointF.adjustForRulerOffset(
        resources: Resources,
        point1: PointF,
        point2: PointF): PointF {
        val offsetAngle = point1.angleTo(point2)
        val adjustmentMagnitude =
            resources.getDimension(R.dimen.ruler_vertical_offset) * (1 - abs(sin(offsetAngle)) * .2f)
        val distanceX = (adjustmentMagnitude * sin(offsetAngle)).toFloat()
        val distanceY = (adjustmentMagnitude * cos(offsetAngle)).toFloat()
        val adjustedPoint = moveBy(this, toDegrees(offsetAngle).toFloat(), distanceX)
        return moveBy(adjustedPoint, toDegrees(offsetAngle).toFloat() + 90, distanceY)
    }

    /**
     * Steps distance pixels from point toward angleDegrees, measured from +x and clockwise on
     * screen since y grows down.
     */
    private fun moveBy(point: PointF, angleDegrees: Float, distance: Float): PointF =
        PointF(
            point.x + distance * cos(toRadians(angleDegrees)).toFloat(),
            point.y + distance * sin(toRadians(angleDegrees)).toFloat())

    /**
     * Null when the id is null or the pointer is absent from this event, where findPointerIndex
     * returns a negative index.
     */
    private fun MotionEvent.getPointForPointerId(pointerId: Int?): PointF? {
        var returnValue: PointF? = null
        if (pointerId != null) {
            val index = findPointerIndex(pointerId)
            if (index >= 0) returnValue = PointF(getX(index), getY(index))
        }
        return returnValue
    }

    /**
     * Radians in [−π, π], with 0 along +x and π/2 pointing down the screen.
     */
    private fun PointF.angleTo(point: PointF) =
        atan2((point.y - y).toDouble(), (point.x - x).toDouble())

    private fun PointF.distanceTo(point: PointF) =
        sqrt(((x - point.x) * (x - point.x) + (y - point.y) * (y - point.y)).toDouble())
}

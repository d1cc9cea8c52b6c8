/*
 * Draws an aircraft icon, traffic markers and an active route on top of a document shown through
 * an ImageDelegateView. Every point is held in source coordinates and converted with the
 * delegate's sourceToViewCoord on each draw. Anything whose conversion fails, or whose converted
 * point falls outside the canvas, is skipped. The public properties go through
 * invalidateIfChanged. Nothing is drawn until onDelegateViewChanged has received an
 * ImageDelegateView. startAnimation and stopAnimation start and stop a pulse of the aircraft
 * icon's alpha.
 */
package com.dalrenex.marvin.documents

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.dalrenex.android.invalidateIfChanged
import com.dalrenex.android.setInverseMultiplyFilter
import com.dalrenex.marvin.R
import com.dalrenex.marvin.documents.image.ImageDelegateView
import com.dalrenex.marvin.traffic.TrafficSource
import com.dalrenex.marvin.vector.createVectorDrawable

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.abs

class GeoreferencedDocumentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DocumentView(context, attrs, defStyleAttr) {
    /**
     * Invoked after every delegate change, whether or not the new view is an ImageDelegateView.
     */
    var onDelegateViewChanged: (() -> Unit)? = null
    var aircraftDrawable: Drawable? by invalidateIfChanged(null)
    var aircraftMarker: AircraftMarker? by invalidateIfChanged(null)
    var activeRouteSourcePoints: List<PointF> by invalidateIfChanged(emptyList())
    var trafficMarkers: List<TrafficMarker> by invalidateIfChanged(emptyList())
    /**
     * One drawable instance is shared by all traffic markers, so each draw sets both its filter
     * and its alpha before drawing it.
     */
    private val trafficTintableDrawable by lazy {
        createVectorDrawable(
            context, R.drawable.traffic_tintable, true, 0.4f
        )
    }
    private val trafficOverlayDrawable by lazy {
        createVectorDrawable(
            context, R.drawable.traffic_overlay, true, 0.4f
        )
    }
    /**
     * mutate() gives this drawable its own state, so the filter does not reach other drawables
     * loaded from the same resource.
     */
    private val trafficLabelBackgroundDrawable by lazy {
        createVectorDrawable(
            context, R.drawable.traffic_default_overlay, true, 0.4f
        ).mutate().apply {
            setInverseMultiplyFilter(
                ContextCompat.getColor(context, com.dalrenex.marvin.core.R.color.traffic_overlay_tint)
            )
        }
    }
    private val routePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 8f
        color = Color.MAGENTA
    }
    private val labelTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.DEFAULT
        textSize = resources.getDimensionPixelSize(com.dalrenex.marvin.map.R.dimen.maps_traffic_icon_label_unselected_font_size).toFloat()
        textAlign = Paint.Align.CENTER
        color = ContextCompat.getColor(context, com.dalrenex.marvin.map.R.color.maps_traffic_icon_label_color)
    }
    private val flightLevelTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.DEFAULT_BOLD
        textSize = resources.getDimensionPixelSize(com.dalrenex.marvin.map.R.dimen.maps_traffic_icon_flight_level_unselected_font_size).toFloat()
        textAlign = Paint.Align.CENTER
        color = ContextCompat.getColor(context, com.dalrenex.marvin.map.R.color.maps_traffic_icon_label_color)
    }
    private val defaultTintColor = ContextCompat.getColor(context, com.dalrenex.marvin.core.R.color.traffic_default_tint)
    private val externalDeviceTintColor = ContextCompat.getColor(context, com.dalrenex.marvin.core.R.color.traffic_external_device_tint)
    private val simulatorTintColor = ContextCompat.getColor(context, com.dalrenex.marvin.core.R.color.traffic_simulator_tint)
    private val labelVerticalPadding = resources.getDimensionPixelSize(com.dalrenex.marvin.map.R.dimen.maps_traffic_icon_text_padding)
    /**
     * These scratch objects are reused on every draw instead of being allocated inside
     * dispatchDraw.
     */
    private val labelTextBounds = Rect()
    private val activeRoutePath = Path()
    private val canvasRect = RectF()
    private val aircraftPoint = PointF()
    private val lineStartPoint = PointF()
    private val lineEndPoint = PointF()
    private val trafficPoint = PointF()

    /**
     * Kept so that stopAnimation can cancel the running pulse.
     */
    private var aircraftAlphaAnimator: ValueAnimator? = null
    private var imageDelegateView: ImageDelegateView? = null

    /**
     * The alpha runs from 255 down to 80 and back, one second each way, with no end. Each update
     * writes the value to whatever aircraftDrawable is at that moment and then redraws.
     */
    fun startAnimation() {
        aircraftAlphaAnimator = ValueAnimator.ofInt(255, 80).apply {
            addUpdateListener {
                aircraftDrawable?.alpha = it.animatedValue as Int
                invalidate()
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = TimeUnit.SECONDS.toMillis(1L)
            start()
        }
    }

    /**
     * Does nothing when no animator is held.
     */
    fun stopAnimation() {
        aircraftAlphaAnimator?.cancel()
        aircraftAlphaAnimator = null
    }

    /**
     * Only an ImageDelegateView is stored, and its state changes trigger a redraw so the overlays
     * follow pan and zoom. A view of any other type leaves the previous delegate in place.
     */
    override fun onDelegateViewChanged(view: View?) {
        if (view is ImageDelegateView) {
            imageDelegateView = view
            imageDelegateView?.onStateChangedListener = { this.invalidate() }
        }
        this.onDelegateViewChanged?.invoke()
    }

    /**
     * The overlays are drawn after the children, so they appear on top. The order is aircraft,
     * then traffic, then route, so the route ends up uppermost.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val imageDelegate = this.imageDelegateView ?: return
        canvasRect.set(0.0F, 0.0F, canvas.width.toFloat(), canvas.height.toFloat())
        val marker = aircraftMarker
        val aircraftPosition = marker?.position
        // The aircraft is drawn only if it has a position, that position converts, and the
        // converted point lies inside the canvas.
        val shouldDrawAircraft = aircraftPosition != null &&
                imageDelegate.sourceToViewCoord(aircraftPosition.x, aircraftPosition.y, aircraftPoint) &&
                canvasRect.contains(aircraftPoint.x, aircraftPoint.y)
        if (marker != null && shouldDrawAircraft) {
            canvas.save()
            canvas.translate(aircraftPoint.x, aircraftPoint.y)
            // Scaling by the delegate's scale makes the icons grow and shrink with zoom.
            canvas.scale(imageDelegate.scale, imageDelegate.scale)
            // Canvas rotation is clockwise. A tracking of 90 leaves the drawable unrotated, and a
            // tracking of 0 turns it 90° counter-clockwise.
            marker.tracking?.let { tracking ->
                canvas.rotate(tracking - 90f)
            }
            aircraftDrawable?.draw(canvas)
            canvas.restore()
        }
        for (trafficMarker in trafficMarkers) {
            if (imageDelegate.sourceToViewCoord(trafficMarker.position.x, trafficMarker.position.y, trafficPoint) &&
                canvasRect.contains(trafficPoint.x, trafficPoint.y)
            ) {
                // There are two saves here, a plain save and an alpha layer, and the two restores
                // below undo both. The icon and its label are composited together at TRAFFIC_ALPHA
                // (200/255).
                canvas.save()
                canvas.saveLayerAlpha(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), TRAFFIC_ALPHA)
                canvas.translate(trafficPoint.x, trafficPoint.y)
                canvas.scale(imageDelegate.scale, imageDelegate.scale)
                trafficMarker.trueTrack?.let { canvas.rotate(it.toFloat()) }
                // This when is exhaustive over TrafficSource, so any new source needs its own tint
                // here.
                val color = when (trafficMarker.source) {
                    TrafficSource.OZ_TRAFFIC -> defaultTintColor
                    TrafficSource.EXTERNAL_DEVICE -> externalDeviceTintColor
                    TrafficSource.SIMULATOR -> simulatorTintColor
                }
                trafficTintableDrawable.setInverseMultiplyFilter(color)
                // A pale marker is drawn at half alpha, and the 200 alpha of the layer still
                // applies on top of that.
                trafficTintableDrawable.alpha = if (trafficMarker.isPale) 128 else 0xFF
                trafficTintableDrawable.draw(canvas)
                trafficOverlayDrawable.draw(canvas)
                // The track rotation is undone so the label stays upright, while the translation
                // and scale stay in effect.
                trafficMarker.trueTrack?.let { canvas.rotate(-it.toFloat()) }
                drawLabel(canvas, trafficMarker.callsign, trafficMarker.relativeAltitude)
                canvas.restore()
                canvas.restore()
            }
        }
        activeRoutePath.reset()
        if (activeRouteSourcePoints.isNotEmpty()) {
            // The segments are drawn opaque into one layer, and the layer is blended at
            // ROUTE_ALPHA (128). Where segments overlap at their round caps, the line does not
            // look darker.
            canvas.saveLayerAlpha(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), ROUTE_ALPHA)
            // Each point is paired with the next one to form a segment, and the last point serves
            // only as an end. A route with a single point draws nothing.
            for ((index, point) in activeRouteSourcePoints.withIndex()) {
                if (activeRouteSourcePoints.size > index + 1) {
                    val nextPoint = activeRouteSourcePoints[index + 1]
                    // A segment is drawn only if both ends convert and hasIntersection accepts it
                    // against the canvas.
                    if (imageDelegate.sourceToViewCoord(point.x, point.y, lineStartPoint) &&
                        imageDelegate.sourceToViewCoord(nextPoint.x, nextPoint.y, lineEndPoint) &&
                        hasIntersection(lineStartPoint, lineEndPoint, canvasRect)
                    ) {
                        canvas.drawLine(lineStartPoint.x, lineStartPoint.y, lineEndPoint.x, lineEndPoint.y, routePaint)
                    }
                }
            }
            canvas.restore()
        }
    }

    /**
     * Runs in the marker's translated and scaled frame with no rotation. The callsign is centred
     * above the origin, and the flight level is placed so its top sits labelVerticalPadding below
     * the origin. For example, relativeAltitude 45 gives "+045", -120 gives "-120", 0 gives "+000"
     * and null gives "---". The text height is measured before the 0.8 scale is applied.
     */
    private fun drawLabel(canvas: Canvas, callsign: String, relativeAltitude: Int?) {
        canvas.save()
        trafficLabelBackgroundDrawable.draw(canvas)
        labelTextPaint.getTextBounds(callsign, 0, callsign.length, labelTextBounds)
        val textHeight = labelTextBounds.bottom - labelTextBounds.top
        canvas.scale(0.8f, 0.8f)
        canvas.drawText(callsign, 0f, -textHeight / 2f, labelTextPaint)
        val flightLevel = relativeAltitude?.let {
            String.format(Locale.US, FLIGHT_LEVEL_STRING_FORMAT, if (it >= 0) "+" else "-", abs(it))
        } ?: "---"
        flightLevelTextPaint.getTextBounds(flightLevel, 0, flightLevel.length, labelTextBounds)
        canvas.drawText(flightLevel, 0f, -labelTextBounds.top.toFloat() + labelVerticalPadding, flightLevelTextPaint)
        canvas.restore()
    }
}

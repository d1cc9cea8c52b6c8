/*
 * Draws map placemarks on an osmdroid map: an icon bitmap, an optional overlay bitmap, an optional
 * wind barb and up to two text labels per item. attach builds the label drawing, attaches every
 * provider and merges their refresh streams. Each refresh marks placemarks dirty and invalidates
 * the map. On each draw, the cached PlacemarksDrawInfo and zoom level decide whether
 * updatePlacemarks must start a Task. At most one Task runs at a time, and only the newest request
 * made meanwhile is kept and replayed in onFinally. Sizes derived from the zoom scale are cached
 * in a CanvasZoomInfo, so paths and stroke widths are rebuilt only when the integer zoom or the
 * canvas size changes.
 */
package com.dalrenex.marvin.map.placemark

import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import android.content.Context
import android.database.sqlite.SQLiteException
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.os.SystemClock
import android.view.MotionEvent

import com.lorlano.concurrent.Task
import com.dalrenex.android.getMapColorLabelBackground
import com.dalrenex.android.getMapColorLabelBorder
import com.dalrenex.android.getMapColorLabelText
import com.dalrenex.android.isHighPerformanceDevice
import com.dalrenex.marvin.map.R
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.isPerformingZoomGesture
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.map.osmdroid.overlays.LabelDrawing
import com.dalrenex.marvin.map.osmdroid.overlays.Overlays
import com.dalrenex.marvin.sqlite.DatabaseNotOpenException

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import kotlin.math.absoluteValue

import org.osmdroid.util.BoundingBox
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Subclasses supply the provider set and may call clearDrawInfo and wasPlacemarkClicked. The
 * provider set is attached, detached and queried as a whole, and is passed whole to
 * PlacemarksDrawInfo.createForAllPlacemarks.
 */
abstract class PlacemarkOverlay(
    context: Context,
    private val placemarkProviders: Set<PlacemarkProvider>
) : AttachableOverlay() {

    private val log: Logger = LoggerFactory.getLogger(PlacemarkOverlay::class.simpleName!!)

    // Paints
    private val bitmapZoomPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { alpha = 48 }
    /**
     * Used for normal draws. bitmapZoomPaint, with alpha 48, replaces it while a zoom gesture is
     * running so icons turn faint. Both paints get their colorFilter overwritten for every bitmap
     * drawn.
     */
    private val placemarkPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Draws the wind barb shaft and the ticks. Its strokeWidth is set in draw whenever the zoom
     * info is rebuilt.
     */
    private val windBarbStrokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        color = Color.BLACK
    }
    /**
     * Fills the triangular fifty flags of a wind barb. Its stroke width is kept equal to the
     * stroke paint's width.
     */
    private val windBarbFillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        color = Color.BLACK
    }

    // Resources
    private var labelDrawing: LabelDrawing? = null

    // State
    private val mapTouchHitZonePixels = context.resources.getDimensionPixelSize(R.dimen.map_touch_hit_zone)
    /**
     * Raw sizes from resources. draw multiplies them by the zoom scale before use.
     */
    private val windBarbRawUnitSize = context.resources.getDimensionPixelSize(R.dimen.maps_placemark_wind_barb_unit_size)
    private val windBarbRawStrokeWidth = context.resources.getDimension(R.dimen.maps_placemark_wind_barb_stroke_width)
    /**
     * A triangle rebuilt with each new zoom info. drawPlacemarks offsets it while drawing flags,
     * then shifts it back so it starts at the barb tip for the next placemark.
     */
    private val windBarbFlagPath = Path()
    /**
     * The icon diameter in pixels. Half of it, times the zoom scale, gives baseRadius.
     */
    private val iconPixels = context.resources.getDimensionPixelSize(R.dimen.maps_placemark_icon_size)

    /**
     * Stamped by onFailure. draw returns early until MIN_DATABASE_RETRY_MILLIS have passed since
     * this time.
     */
    private var lastDatabaseFailureTimeMillis = 0L
    /**
     * Written only by onSuccess and createEmptyInfo, and cleared by detach and clearDrawInfo. It
     * is read by draw and click tests, and handed to the next task as the previous result.
     */
    private var cachedDrawInfo: PlacemarksDrawInfo? = null
    private var cachedZoomInfo: CanvasZoomInfo? = null
    /**
     * Set by refresh events and clearDrawInfo. The next draw consumes it and requests a full
     * refresh.
     */
    private var placemarksDirty = false
    /**
     * screenPoint and bitmapRect are reused for every placemark so the draw loop allocates nothing
     * per item.
     */
    private val screenPoint = PointF()
    private val bitmapRect = Rect()

    /**
     * updateTask is non-null while a task is outstanding. pendingUpdateTask holds only the newest
     * request made during that time.
     */
    private var updateTask: Task<PlacemarksDrawInfo>? = null
    private var pendingUpdateTask: UpdateTaskInfo? = null

    override val preferredZOrder: Int get() = 20

    /**
     * Setup order matters. The label drawing and providers must be ready before setPlacemarksDirty
     * triggers the first draw.
     */
    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)

        // Initialize the label drawing
        run {
            val context = mapView.context
            val textPaint = Paint().apply {
                isAntiAlias = true
                typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
                textSize = context.resources.getDimensionPixelSize(R.dimen.maps_placemark_font_size).toFloat()
                color = context.getMapColorLabelText()
            }

            // The overdraw test is disabled, so labels may overlap one another.
            val builder = LabelDrawing.Builder()
                .textPaint(textPaint)
                .boxCornerRadius(context.resources.getDimensionPixelSize(R.dimen.maps_placemark_text_bg_radius))
                .boxStrokeWidth(context.resources.displayMetrics.density)
                .markerLabelBgColor(context.getMapColorLabelBackground())
                .markerLabelBorderColor(context.getMapColorLabelBorder())
                .markerTextPadding(context.resources.getDimensionPixelSize(R.dimen.maps_placemark_text_padding))
                .disableOverdrawTest()

            // Only devices that are not high performance cache the label background as a bitmap.
            if (!context.isHighPerformanceDevice) {
                builder.cacheLabelBackgroundBitmap()
            }

            labelDrawing = builder.build()
        }

        // Let all providers know we've attached
        placemarkProviders.forEach {
            it.attach(mapView)
        }

        // Mark placemarks as dirty to start loading
        setPlacemarksDirty()

        /*
         * Start listening to 'refresh' events so we can trigger a data refresh.
         *
         * Then, use debounce to ignore events for a 10ms time window.
         */
        val refreshDisposable = Observable.merge(placemarkProviders.map { it.refresh() })
            .debounce(10, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Recalculate the placemarks to be drawn
                setPlacemarksDirty()
            }

        autoDispose(refreshDisposable)
    }

    /**
     * The pending request is cleared before the task is cancelled. If the cancelled task's
     * onFinally still runs, it then finds nothing to replay.
     */
    override fun detach() {
        super.detach()

        pendingUpdateTask = null

        updateTask?.cancel()
        updateTask = null

        placemarkProviders.forEach {
            it.detach()
        }

        cachedDrawInfo = null

        labelDrawing = null
    }

    /**
     * Drops the cached result and any queued or running work, then marks placemarks dirty. The
     * next draw therefore starts a full refresh with no previous info, and nothing is drawn until
     * that result arrives.
     */
    protected fun clearDrawInfo() {
        pendingUpdateTask = null

        updateTask?.cancel()
        updateTask = null

        cachedDrawInfo = null
        placemarksDirty = true

        invalidateIfAttached()
    }

    /**
     * Only sets the flag and invalidates. The actual reload happens inside the next draw.
     */
    private fun setPlacemarksDirty() {
        placemarksDirty = true
        invalidateIfAttached()
    }

    /**
     * Runs on every map frame, so heavy work is kept out of it. Sizes are cached per zoom, and
     * placemark data comes from a background Task.
     */
    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) {
            return
        }

        // If the database fails, we just bail for a bit to give it time to recover
        if (SystemClock.elapsedRealtime() - lastDatabaseFailureTimeMillis < MIN_DATABASE_RETRY_MILLIS) {
            // For example, with a failure stamped at 10,000 ms, every draw until 12,000 ms returns
            // here and draws nothing, not even the cached placemarks.
            return
        }


        // Values we need frequently
        val projection = mapView.projection
        // Later passed to getFloatPixelsFromProjected to turn each placemark's stored first-stage
        // projection into screen pixels.
        val projectedPowerDifference = projection.projectedPowerDifference
        // Truncated, so a map at zoom 7.8 counts as level 7. Both caches are keyed by this
        // integer.
        val zoomLevel = projection.zoomLevel.toInt()
        val boundingBox = projection.boundingBox

        // See if we have valid info to show, or have expired info
        val drawInfo = cachedDrawInfo
        // isRecomputeSuggested belongs to PlacemarksDrawInfo and judges whether the current
        // bounding box is still covered.
        val needNewDrawInfo = drawInfo == null || drawInfo.isRecomputeSuggested(boundingBox)
        // This is false when there is no cached info, since null never equals an Int.
        val zoomLevelMatches = drawInfo?.zoomLevel == zoomLevel

        // Really don't want to be creating paths and paints inside the draw loop, so try to keep ahead of things
        val zoomInfo = cachedZoomInfo
        // The zoom scale below uses the fractional zoom, but the cache is keyed by the integer
        // zoom. Within one integer level, the scale stays at the value from when the cache was
        // built.
        if (zoomInfo == null || zoomInfo.zoomLevel != zoomLevel || canvas.width != zoomInfo.canvasWidth || canvas.height != zoomInfo.canvasHeight) {
            val zoomScale = Overlays.getFeaturesDrawScale(projection.zoomLevel)
            // For example, with iconPixels 48 and zoomScale 0.5, dBaseRadius is 12 px.
            val dBaseRadius = iconPixels / 2f * zoomScale
            val windBarbUnit = windBarbRawUnitSize * zoomScale
            val windBarbHalfUnit = windBarbUnit * 0.5f
            val windBarbStrokeWidth = windBarbRawStrokeWidth * zoomScale
            // Every barb dimension is a multiple of the scaled unit: 1, 5, 1.5, 0.75 or 0.5 units,
            // plus the scaled stroke width.
            val info = CanvasZoomInfo(
                zoomLevel,
                zoomScale,
                dBaseRadius,
                canvas.width,
                canvas.height,
                windBarbUnit,
                windBarbUnit,
                windBarbUnit * 5f,
                windBarbUnit * 1.5f,
                windBarbUnit * 0.75f,
                windBarbHalfUnit,
                windBarbHalfUnit,
                windBarbStrokeWidth
            )
            cachedZoomInfo = info

            windBarbStrokePaint.strokeWidth = info.windBarbStrokeWidth
            windBarbFillPaint.strokeWidth = info.windBarbStrokeWidth

            // The flag is drawn with the barb pointing up from the origin. It starts at the shaft
            // tip, runs out flagWidth, and closes back onto the shaft flagHeight lower.
            windBarbFlagPath.reset()
            windBarbFlagPath.moveTo(0f, -info.windBarbLength)
            windBarbFlagPath.lineTo(info.windBarbFlagWidth, -info.windBarbLength)
            windBarbFlagPath.lineTo(0f, -info.windBarbLength + info.windBarbFlagHeight)
            windBarbFlagPath.close()
        }

        // The block above guarantees a value here. The elvis only yields a non-null local.
        val currentZoomInfo = cachedZoomInfo ?: return

        // Update the placemarksByPosition calculation if we need it
        if (placemarksDirty || needNewDrawInfo || !zoomLevelMatches) {
            // A zoom change or dirty placemarks require a full refresh
            val isNewInfo = !zoomLevelMatches || placemarksDirty
            // The flag is cleared before the request is made. A refresh arriving while the task
            // runs sets it again and queues another update.
            placemarksDirty = false

            // Check the zoom level for valid placemarks
            if (placemarkProviders.any { it.shouldAddPlacemarks(currentZoomInfo.zoomLevel) }) {
                // isNewInfo becomes requiresFullRefresh. A zoom change or a refresh event asks for
                // a full rebuild, while a mere pan does not.
                updatePlacemarks(mapView.context, projection, currentZoomInfo.zoomLevel, boundingBox, isNewInfo)
            } else { // skip it for now, stop the draw
                // No provider wants placemarks at this zoom. An empty result for this zoom and box
                // is stored, so nothing is drawn until the zoom changes or the info suggests
                // recompute.
                cachedDrawInfo = PlacemarksDrawInfo.createEmptyInfo(currentZoomInfo.zoomLevel, boundingBox)
                return
            }
        }

        // Draw it
        if (cachedDrawInfo != null) {
            // The update above is asynchronous, so this frame draws the previous result until
            // onSuccess stores the new one and invalidates.
            drawPlacemarks(
                canvas = canvas,
                projection = projection,
                projectedPowerDifference = projectedPowerDifference,
                drawInfo = cachedDrawInfo!!,
                zoomInfo = currentZoomInfo,
                zoomGesture = mapView.isPerformingZoomGesture(),
                rotation = -mapView.mapOrientation
            )
        }
    }

    /**
     * A deferred updatePlacemarks request, replayed from onFinally.
     */
    data class UpdateTaskInfo(
        val viewport: BoundingBox,
        val zoomLevel: Int,
        val requiresFullRefresh: Boolean
    )

    /**
     * Starts a background computation of the draw info, or queues the request if one is already
     * running. Results come back through onSuccess, and the queue is drained in onFinally.
     */
    private fun updatePlacemarks(context: Context, projection: Projection, zoomLevel: Int, viewport: BoundingBox, requiresFullRefresh: Boolean) {
        // Queue the update if a task is already running. Only need to track the most recent, since any updates between
        // the current and a new one become irrelevant
        if (updateTask != null) {
            // Each new request overwrites the last. If three requests arrive while a task runs,
            // only the third can be replayed.
            pendingUpdateTask = UpdateTaskInfo(viewport, zoomLevel, requiresFullRefresh)
            return
        }

        // Figure out what we have to show here
        val task = object : Task<PlacemarksDrawInfo>() {
            // cachedDrawInfo is read when call runs, so the builder gets whatever result was
            // stored last.
            @Throws(DatabaseNotOpenException::class, SQLiteException::class)
            override fun call(): PlacemarksDrawInfo {
                return PlacemarksDrawInfo.createForAllPlacemarks(
                    context = context,
                    placemarkProviders = placemarkProviders,
                    projection = projection,
                    zoomLevel = zoomLevel,
                    viewport = viewport,
                    previous = cachedDrawInfo,
                    fullRefresh = requiresFullRefresh
                )
            }

            override fun onSuccess(placemarksDrawInfo: PlacemarksDrawInfo) {
                // The new result replaces the old, and the invalidate makes the next draw use it.
                cachedDrawInfo = placemarksDrawInfo
                invalidateIfAttached()
            }

            override fun onFailure(e: Throwable) {
                log.error("error creating placemark info, abort draw", e)
                // cachedDrawInfo is left as is, so the old placemarks return once the retry pause
                // ends.
                lastDatabaseFailureTimeMillis = SystemClock.elapsedRealtime()
            }

            override fun onFinally() {
                // Cleared before the replay below, otherwise updatePlacemarks would just queue the
                // request again.
                updateTask = null

                // Check if theres a pending task we should run now
                val pendingTask = pendingUpdateTask
                // A pending full refresh always runs. Any other pending request runs only if the
                // result just stored does not already cover its viewport. When cachedDrawInfo is
                // null, a pending request that is not a full refresh is dropped.
                if (pendingTask != null && (pendingTask.requiresFullRefresh || cachedDrawInfo?.isRecomputeSuggested(pendingTask.viewport) == true)) {
                    // Only queue this if we haven't drawn a valid section of the map
                    updatePlacemarks(context, projection, pendingTask.zoomLevel, pendingTask.viewport, pendingTask.requiresFullRefresh)
                }

                // Clear the pending update
                pendingUpdateTask = null
            }
        }

        task.execute()

        updateTask = task
    }

    /**
     * Returns true when any cached placemark lies near the touch. The hit zone in pixels is
     * converted to degrees at the touch point.
     */
    protected fun wasPlacemarkClicked(projection: Projection, e: MotionEvent): Boolean {
        val placemarksDrawInfo = cachedDrawInfo ?: return false

        // Figure out the lat/lon box that needs to be checked
        val touchX = e.x.toInt()
        val touchY = e.y.toInt()

        val topLeft = projection.fromPixels(touchX, touchY)
        val bottomRight = projection.fromPixels(touchX + mapTouchHitZonePixels, touchY + mapTouchHitZonePixels)

        // Absolute values are used because latitude falls as screen y grows. A placemark counts
        // when its latitude and its longitude each lie within one hit-zone span of the touch
        // point, on either side.
        val hitBoxLatitude = (topLeft.latitude - bottomRight.latitude).absoluteValue
        val hitBoxLongitude = (topLeft.longitude - bottomRight.longitude).absoluteValue

        // Figure out which icons we have to hit test with
        for (i in 0 until placemarksDrawInfo.size) {
            if ((topLeft.latitude - placemarksDrawInfo.getLatitude(i)).absoluteValue < hitBoxLatitude &&
                (topLeft.longitude - placemarksDrawInfo.getLongitude(i)).absoluteValue < hitBoxLongitude) {
                // A placemark iconBitmap was tapped
                return true
            }
        }

        return false
    }

    /**
     * Draws every cached placemark that is on screen and has an icon and a projection. Map
     * rotation is undone per item, and wind barbs and labels are skipped during zoom gestures.
     */
    private fun drawPlacemarks(
        canvas: Canvas,
        projection: Projection,
        projectedPowerDifference: Double,
        drawInfo: PlacemarksDrawInfo,
        zoomInfo: CanvasZoomInfo,
        zoomGesture: Boolean,
        rotation: Float
    ) {
        val zoomLevel = zoomInfo.zoomLevel
        val baseRadius = zoomInfo.baseRadius
        val canvasWidth = zoomInfo.canvasWidth
        val canvasHeight = zoomInfo.canvasHeight
        val windBarbLength = zoomInfo.windBarbLength
        val windBarbFlagWidth = zoomInfo.windBarbFlagWidth
        val windBarbHalfWidth = zoomInfo.windBarbHalfWidth
        val windBarbFlagHeight = zoomInfo.windBarbFlagHeight
        val windBarbHalfHeight = zoomInfo.windBarbHalfHeight
        val windBarbStrokeGap = zoomInfo.windBarbStrokeGap

        // Do the draw
        val drawInfoSize = drawInfo.size
        for (i in 0 until drawInfoSize) {
            // Stop if we know the bitmap doesn't exist
            val bitmap = drawInfo.getIcon(i) ?: continue

            // Again, skip if we don't know the center
            val firstStageProjection = drawInfo.getFirstStageProjection(i) ?: continue

            // Determine if this is in our render viewport
            projection.getFloatPixelsFromProjected(firstStageProjection, projectedPowerDifference, screenPoint)

            // The cull margin is four icon diameters. For example, with baseRadius 12, a placemark
            // up to 96 px off any canvas edge is still drawn.
            val approximateWidth = 8f * baseRadius
            if (screenPoint.x + approximateWidth < 0 || screenPoint.x - approximateWidth > canvasWidth) {
                continue
            }
            if (screenPoint.y + approximateWidth < 0 || screenPoint.y - approximateWidth > canvasHeight) {
                continue
            }

            // Nab the remaining data
            val iconOverlay = drawInfo.getIconOverlay(i)
            // The per-placemark scale resizes the icon. A scale of 2 with baseRadius 12 gives a 48
            // px square bitmapRect.
            val scale = drawInfo.getScale(i)
            val windBarb = drawInfo.getWindBarb(i)
            val radius = baseRadius * scale

            bitmapRect.apply {
                left = (screenPoint.x - radius).toInt()
                top = (screenPoint.y - radius).toInt()
                right = (screenPoint.x + radius).toInt()
                bottom = (screenPoint.y + radius).toInt()
            }

            // This save is undone after the wind barb, so the icon and barb rotation never leaks
            // into the labels.
            canvas.save()

            // Rotate our bitmap so it appears upright to screen orientation
            canvas.rotate(rotation, screenPoint.x, screenPoint.y)

            // Draw the icon
            val iconTint = drawInfo.getIconTint(i)
            // The tint is applied to both paints because the zoom-gesture flag picks either one.
            placemarkPaint.colorFilter = iconTint
            bitmapZoomPaint.colorFilter = iconTint
            canvas.drawBitmap(bitmap, null, bitmapRect, if (zoomGesture) bitmapZoomPaint else placemarkPaint)

            // Draw the overlay
            if (iconOverlay != null) {
                val iconOverlayTint = drawInfo.getIconOverlayTint(i)
                placemarkPaint.colorFilter = iconOverlayTint
                bitmapZoomPaint.colorFilter = iconOverlayTint
                canvas.drawBitmap(
                    iconOverlay,
                    null,
                    bitmapRect,
                    if (zoomGesture) bitmapZoomPaint else placemarkPaint
                )
            }

            // Draw the wind barb if supported
            if (!zoomGesture && windBarb != null && windBarb != WindBarb.NO_WIND_BARB) {
                // Wind barbs are drawn only outside zoom gestures, and never for NO_WIND_BARB.
                run {
                    canvas.save()

                    // Apply the true direction
                    val trueDirection = windBarb.trueDirection.toFloat()
                    // This rotation adds to the map-rotation undo above, so the direction is
                    // measured from screen up.
                    canvas.rotate(trueDirection, screenPoint.x, screenPoint.y)


                    // Offset to the icon
                    canvas.translate(screenPoint.x, screenPoint.y)
                    // In the southern hemisphere the barb is mirrored, so flags and ticks point to
                    // the other side of the shaft.
                    if (windBarb.hemisphere == WindBarb.Hemisphere.SOUTH) {
                        canvas.scale(-1f, 1f, 0f, 0f)
                    }

                    // Main line of the wind barb
                    canvas.drawLine(0f, 0f, 0f, -windBarbLength, windBarbStrokePaint)

                    // Wind barb flags
                    var windBarbStrokeOffset = 0f

                    // Flags stack downward from the tip. With two fifties, the path moves down
                    // twice and the offset becomes 2 × flagHeight.
                    for (j in 0 until windBarb.fifties) {
                        canvas.drawPath(windBarbFlagPath, windBarbFillPaint)
                        windBarbFlagPath.offset(0f, windBarbFlagHeight)
                        windBarbStrokeOffset += windBarbFlagHeight
                    }

                    // The path returns to the tip for the next placemark. A gap is added only if
                    // at least one flag was drawn.
                    windBarbFlagPath.offset(0f, -windBarbStrokeOffset)
                    if (windBarbStrokeOffset > 0) {
                        windBarbStrokeOffset += windBarbStrokeGap
                    }

                    // Wind barb ticks
                    for (j in 0 until windBarb.tens) {
                        // Each ten is a full-length tick slanting up from the shaft, one stroke
                        // gap below the previous mark.
                        canvas.drawLine(0f, -windBarbLength + windBarbStrokeOffset, windBarbFlagWidth, -windBarbLength + windBarbStrokeOffset - windBarbFlagHeight, windBarbStrokePaint)
                        windBarbStrokeOffset += windBarbStrokeGap
                    }
                    // With no flags or tens, the fives start one gap below the tip instead of at
                    // it.
                    if (windBarbStrokeOffset == 0f) {
                        windBarbStrokeOffset += windBarbStrokeGap
                    }

                    // Each five is a half-length tick, using the half width and half height.
                    for (j in 0 until windBarb.fives) {
                        canvas.drawLine(0f, -windBarbLength + windBarbStrokeOffset, windBarbHalfWidth, -windBarbLength + windBarbStrokeOffset - windBarbHalfHeight, windBarbStrokePaint)
                        windBarbStrokeOffset += windBarbStrokeGap
                    }

                    canvas.restore()
                }
            }

            // Completely undo the icon rotation
            canvas.restore()

            // Figure out which labels to draw
            val fewItems = drawInfoSize <= MAX_LABELS_ALWAYS_SHOW
            // && binds tighter than ||. For example, 700 placemarks at zoom 10 get no top labels,
            // while 40 placemarks at zoom 3 get them because at most 50 always show.
            val topText = zoomLevel >= MIN_TOP_LABELS_ZOOM_LEVEL && drawInfoSize <= MAX_LABELS || fewItems
            // Bottom labels are limited by the combined string length across all items, not by
            // their count.
            val bottomText = zoomLevel >= MIN_BOTTOM_LABELS_ZOOM_LEVEL && drawInfo.totalStringLength <= MAX_LABEL_TOTAL_LENGTH || fewItems

            // Draw the label text
            val labelDrawing = labelDrawing
            // Bottom labels are drawn only when top labels are. The 0 and 3 arguments and the
            // radii are passed to LabelDrawing as they stand.
            if (!zoomGesture && topText && labelDrawing != null) {
                labelDrawing.drawLabel(
                    canvas,
                    false,
                    drawInfo.getTopString(i),
                    0,
                    screenPoint,
                    radius,
                    baseRadius,
                    rotation
                )

                if (bottomText) {
                    labelDrawing.drawLabel(
                        canvas,
                        false,
                        drawInfo.getBottomString(i),
                        3,
                        screenPoint,
                        radius,
                        baseRadius,
                        rotation
                    )
                }
            }
        }
    }
}

/**
 * Top labels need zoom 6 or more and at most 650 items.
 */
private const val MAX_LABELS = 650
private const val MIN_TOP_LABELS_ZOOM_LEVEL = 6
private const val MIN_BOTTOM_LABELS_ZOOM_LEVEL = 8

/**
 * Bottom labels need zoom 8 or more and a total text length of at most 2000. Up to 50 items always
 * get both labels.
 */
private const val MAX_LABEL_TOTAL_LENGTH = 2000
private const val MAX_LABELS_ALWAYS_SHOW = 50

/**
 * Minimum number of milliseconds we need to wait before retrying to fetch the database.
 */
private const val MIN_DATABASE_RETRY_MILLIS = 2000

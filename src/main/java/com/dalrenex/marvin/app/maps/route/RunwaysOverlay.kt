/*
 * Draws the runways of the active route's waypoints onto an osmdroid map. On attach, two map
 * settings pick either every distinct waypoint or only the last one; their runway pairs come from
 * runwaysManager, and on the main thread each pair gets a RunwayPairProjectionCache of label
 * bounds and surface colour. After that, projected is cleared and a redraw is requested. draw
 * projects runway endpoints once per new data set, then each frame converts centres to screen
 * pixels and paints three passes: borders, then fills over them, then centrelines and labels on
 * top. Every pass wraps setupCanvas in save and restore, so transforms never leak between runways.
 */
package com.dalrenex.marvin.app.maps.route

import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

import com.dalrenex.android.getMapRunwayBorder
import com.dalrenex.android.getMapRunwayText
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.ersadb.Side
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.normalizeLat
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.util.Conversions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.osmdroid.views.MapView
import org.osmdroid.views.Projection

class RunwaysOverlay(
    private val runwaysManager: RunwaysManager,
    private val mapSettings: MapSettings,
    private val flightDirector: FlightDirector
) : AttachableOverlay() {
    /**
     * Stroke drawn under the fill in the first pass. Its 8 px width leaves a 4 px outline showing
     * around each filled shape.
     */
    private val runwayBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
    }

    private val runwayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Dashed centreline: 15 px dash, 8 px gap, phase 8.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        pathEffect = DashPathEffect(floatArrayOf(15f, 8f), 8f)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 24f
    }

    /**
     * Screen bounds, refilled each frame, used to skip runways whose area is off screen.
     */
    private val canvasRect = RectF()

    /**
     * Reused for every centreline so draw allocates no Path per runway.
     */
    private val linePath = Path()

    private var disposables: CompositeDisposable? = null

    /**
     * Written only from the subscriber in attach and read by draw. Each pair carries its own cache
     * of projected points, centre pixels and label boxes.
     */
    private var runwayPairs: List<Pair<RunwayPair, RunwayPairProjectionCache>> = emptyList()

    /**
     * Half the drawn runway width in pixels, since rectangles span from -width to +width. The
     * local of the same name in draw shadows it.
     */
    private val baseRunwayWidth = 10f

    private val textBoxPadding = 10f

    /**
     * False means the cached projected coordinates are stale. Only new runway data clears it; zoom
     * or scroll changes do not.
     */
    private var projected = false

    override val preferredZOrder: Int
        get() = 60

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)

        val context = mapView.context

        with(linePaint) {
            color = getMapRunwayText(context)
        }
        with(runwayBorderPaint) {
            color = getMapRunwayBorder(context)
        }
        with(textPaint) {
            color = getMapRunwayText(context)
        }

        // switchMap drops the previous runway query whenever either setting or the route changes,
        // so only the newest selection reaches runwayPairs.
        disposables = CompositeDisposable().apply {
            add(
                combineLatest(
                    mapSettings.showRunways(),
                    mapSettings.showAllPlanRunways()
                ).switchMap { (show, showAllPlan) ->
                    if (show) {
                        flightDirector.activeRoute()
                            .observeOn(Schedulers.io())
                            .map { route ->
                                if (showAllPlan) {
                                    // All waypoints, deduplicated by recordId so each record's
                                    // runways are requested once.
                                    route.waypoints.distinctBy { it.recordId }
                                } else {
                                    // Only the final waypoint; a route with no waypoints yields an
                                    // empty list and so no runways.
                                    route.waypoints.lastOrNull().run {
                                        if (this != null) {
                                            listOf(this)
                                        } else {
                                            emptyList()
                                        }
                                    }
                                }
                            }
                            .distinctUntilChanged()
                            .switchMap {
                                // distinctUntilChanged above keeps an unchanged waypoint set from
                                // starting a new query.
                                runwaysManager.runways(it.map { waypoint -> waypoint.recordId })
                            }
                    } else {
                        // With runways hidden, an empty list clears runwayPairs and draw paints
                        // nothing.
                        Observable.just(emptyList())
                    }
                }.distinctUntilChanged()
                    .observeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Label metrics are measured here, once per data change, instead of on
                        // every frame.
                        runwayPairs = it.map { runways ->
                            val textBounds1 = Rect()
                            textPaint.getTextBounds(runways.r1.name, 0, runways.r1.name.length, textBounds1)
                            val textBoxBounds1 = RectF().apply {
                                // width() is an Int and is halved with integer division before the
                                // padding is applied. For example, text 41×20 px gives a box from
                                // -30 to 30 and from -20 to 20.
                                left = -textBounds1.width() / 2 - textBoxPadding
                                top = -textBounds1.height() / 2 - textBoxPadding
                                right = textBounds1.width() / 2 + textBoxPadding
                                bottom = textBounds1.height() / 2 + textBoxPadding
                            }
                            val textBounds2 = Rect()
                            textPaint.getTextBounds(runways.r2.name, 0, runways.r2.name.length, textBounds2)
                            val textBoxBounds2 = RectF().apply {
                                left = -textBounds2.width() / 2 - textBoxPadding
                                top = -textBounds2.height() / 2 - textBoxPadding
                                right = textBounds2.width() / 2 + textBoxPadding
                                bottom = textBounds2.height() / 2 + textBoxPadding
                            }

                            runways to RunwayPairProjectionCache(
                                textBounds1 = textBounds1,
                                textBoxBounds1 = textBoxBounds1,
                                textBounds2 = textBounds2,
                                textBoxBounds2 = textBoxBounds2,
                                paintColor = runways.surfaceType.paintColor(context)
                            )
                        }
                        // Forces the next draw to project the new endpoints before using the
                        // caches.
                        projected = false
                        invalidateIfAttached()
                    }
            )
        }
    }

    override fun detach() {
        // Disposes the subscription so no further runway lists arrive after detach; attach builds
        // a fresh one.
        disposables?.clear()
        disposables = null
        super.detach()
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        super.draw(canvas, mapView, shadow)

        if (!shadow) {
            val projection = mapView.projection

            val zoom = projection.zoomLevel
            val drawSizeOffset = projection.projectedPowerDifference

            // Below zoom 8 no runway is drawn at all.
            if (runwayPairs.isNotEmpty() && projection.zoomLevel >= 8) {
                canvasRect.set(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())

                // Projected pixels are kept for all frames, so this work runs once per data set;
                // drawSizeOffset later scales them to the current zoom.
                if (!projected) {
                    runwayPairs.forEach {
                        projection.toProjectedPixels(
                            it.first.r1.latitude,
                            it.first.r1.longitude,
                            it.second.cachedProjection1
                        )
                        projection.toProjectedPixels(
                            it.first.r2.latitude,
                            it.first.r2.longitude,
                            it.second.cachedProjection2
                        )
                        // The midpoint of the two projected ends becomes the rotation and
                        // translation origin for that runway.
                        it.second.cachedCenterProjection.apply {
                            x =
                                it.second.cachedProjection1.x + (it.second.cachedProjection2.x - it.second.cachedProjection1.x) / 2
                            y =
                                it.second.cachedProjection1.y + (it.second.cachedProjection2.y - it.second.cachedProjection1.y) / 2
                        }
                    }

                    projected = true
                }

                // Busy views have more than 10 pairs below zoom 10. They get a third of the width
                // and a 0.3 side offset, and borders, centrelines and labels are skipped.
                val denseRunways = runwayPairs.size > 10 && projection.zoomLevel < 10

                // Factor on the minimum drawn length: 0.5 below zoom 9 and 1 above 12. In between
                // it rises linearly, for example zoom 10.5 gives 0.5 + 1.5/6 = 0.75.
                val minRunwayLength = when {
                    projection.zoomLevel > 12 -> {
                        1f
                    }
                    projection.zoomLevel < 9 -> {
                        0.5f
                    }
                    else -> {
                        0.5f + (projection.zoomLevel.toFloat() - 9) / 6f
                    }
                }

                // The minimum half-length is the smaller of 300 px and the on-screen size of 5
                // nautical miles, times the factor. At factor 0.75 with 5 NM spanning 400 px, that
                // is 225 px.
                val minRunwayLengthPixels = 300f.coerceAtMost(
                    projection.metersToPixels(
                        Conversions.nauticalMilesToMeters(5.0).toFloat()
                    )
                ) * minRunwayLength

                val baseRunwayWidth = if (denseRunways) {
                    baseRunwayWidth / 3f
                } else {
                    baseRunwayWidth
                }

                // Compute pixel coordinates of runway centers.
                runwayPairs.forEach {
                    // Every frame, because the screen position of the cached projected centre
                    // changes with scroll and zoom.
                    projection.getFloatPixelsFromProjected(
                        it.second.cachedCenterProjection,
                        drawSizeOffset,
                        it.second.centerPixels
                    )

                    val runwayLength =
                        computeRunwayLength(
                            it.first,
                            projection,
                            zoom,
                            minRunwayLengthPixels
                        )

                    // Square of 1.5 half-lengths around the centre, so it still covers the runway
                    // rotated to any bearing plus part of its labels.
                    it.first.drawRect.also { rect ->
                        rect.set(
                            it.second.centerPixels.x - runwayLength * 1.5f,
                            it.second.centerPixels.y - runwayLength * 1.5f,
                            it.second.centerPixels.x + runwayLength * 1.5f,
                            it.second.centerPixels.y + runwayLength * 1.5f
                        )
                    }
                }

                runwayPairs.forEach {
                    // RectF.intersect also replaces drawRect with the overlap. Later passes test
                    // that reduced rect again, and it is rebuilt on the next frame.
                    if (it.first.drawRect.intersect(canvasRect)) {
                        canvas.save()

                        setupCanvas(
                            it.first,
                            canvas,
                            denseRunways,
                            projection,
                            it.second
                        )

                        val runwayLength =
                            computeRunwayLength(
                                it.first,
                                projection,
                                zoom,
                                minRunwayLengthPixels
                            )

                        // Borders come first so the fill pass can cover their inner half, leaving
                        // only an outline.
                        if (!denseRunways) {
                            canvas.drawRect(
                                -runwayLength.toFloat(),
                                -baseRunwayWidth,
                                runwayLength.toFloat(),
                                baseRunwayWidth,
                                runwayBorderPaint
                            )

                            canvas.save()
                            // Moves past the runway end by half the label box plus twice the
                            // padding. A 60 px box on a 100 px half-length puts the label centre
                            // at 150 px from the runway centre.
                            canvas.translate(
                                -(runwayLength.toFloat() + it.second.textBoxBounds1.width() / 2f + textBoxPadding * 2),
                                0f
                            )
                            // Undoes the runway rotation so label boxes stay upright regardless of
                            // bearing.
                            canvas.rotate(-it.first.r1.trueBearing.toFloat() + 90f)
                            canvas.drawRoundRect(it.second.textBoxBounds1, 4f, 4f, runwayBorderPaint)
                            canvas.restore()

                            canvas.save()
                            // Both ends are rotated by r1's bearing, which setupCanvas also used,
                            // so the labels cancel the same rotation.
                            canvas.translate(
                                runwayLength.toFloat() + it.second.textBoxBounds2.width() / 2f + textBoxPadding * 2,
                                0f
                            )
                            canvas.rotate(-it.first.r1.trueBearing.toFloat() + 90f)
                            canvas.drawRoundRect(it.second.textBoxBounds2, 4f, 4f, runwayBorderPaint)
                            canvas.restore()
                        }

                        canvas.restore()
                    }
                }

                runwayPairs.forEach {
                    if (it.first.drawRect.intersect(canvasRect)) {
                        canvas.save()

                        setupCanvas(
                            it.first,
                            canvas,
                            denseRunways,
                            projection,
                            it.second
                        )

                        val runwayLength =
                            computeRunwayLength(
                                it.first,
                                projection,
                                zoom,
                                minRunwayLengthPixels
                            )

                        // One Paint is shared, so the colour is set per runway before every fill.
                        runwayPaint.color = it.second.paintColor
                        canvas.drawRect(
                            -runwayLength.toFloat(),
                            -baseRunwayWidth,
                            runwayLength.toFloat(),
                            baseRunwayWidth,
                            runwayPaint
                        )

                        if (!denseRunways) {
                            canvas.save()
                            canvas.translate(
                                -(runwayLength.toFloat() + it.second.textBoxBounds1.width() / 2f + textBoxPadding * 2),
                                0f
                            )
                            canvas.rotate(-it.first.r1.trueBearing.toFloat() + 90f)
                            canvas.drawRoundRect(it.second.textBoxBounds1, 4f, 4f, runwayPaint)
                            canvas.restore()

                            canvas.save()
                            canvas.translate(
                                runwayLength.toFloat() + it.second.textBoxBounds2.width() / 2f + textBoxPadding * 2,
                                0f
                            )
                            canvas.rotate(-it.first.r1.trueBearing.toFloat() + 90f)
                            canvas.drawRoundRect(it.second.textBoxBounds2, 4f, 4f, runwayPaint)
                            canvas.restore()
                        }

                        canvas.restore()
                    }
                }

                runwayPairs.forEach {
                    if (it.first.drawRect.intersect(canvasRect)) {
                        canvas.save()

                        setupCanvas(
                            it.first,
                            canvas,
                            denseRunways,
                            projection,
                            it.second
                        )

                        val runwayLength =
                            computeRunwayLength(
                                it.first,
                                projection,
                                zoom,
                                minRunwayLengthPixels
                            )

                        if (!denseRunways) {
                            // Centreline spans the full drawn length along the rotated x axis.
                            with(linePath) {
                                reset()
                                moveTo(-runwayLength.toFloat(), 0f)
                                lineTo(runwayLength.toFloat(), 0f)
                            }

                            canvas.drawPath(linePath, linePaint)

                            canvas.save()
                            canvas.translate(
                                -(runwayLength.toFloat() + it.second.textBoxBounds1.width() / 2f + textBoxPadding * 2),
                                0f
                            )
                            canvas.rotate(-it.first.r1.trueBearing.toFloat() + 90f)
                            // The box is centred on the origin, so this places the measured text
                            // centre at the origin. exactCenterY corrects for drawText using the
                            // baseline.
                            canvas.drawText(
                                it.first.r1.name,
                                it.second.textBoxBounds1.centerX() - it.second.textBounds1.exactCenterX(),
                                it.second.textBoxBounds1.centerY() - it.second.textBounds1.exactCenterY(),
                                textPaint
                            )
                            canvas.restore()

                            canvas.save()
                            canvas.translate(
                                runwayLength.toFloat() + it.second.textBoxBounds2.width() / 2f + textBoxPadding * 2,
                                0f
                            )
                            canvas.rotate(-it.first.r1.trueBearing.toFloat() + 90f)
                            canvas.drawText(
                                it.first.r2.name,
                                it.second.textBoxBounds2.centerX() - it.second.textBounds2.exactCenterX(),
                                it.second.textBoxBounds2.centerY() - it.second.textBounds2.exactCenterY(),
                                textPaint
                            )
                            canvas.restore()
                        }

                        canvas.restore()
                    }
                }
            }
        }
    }

    private fun setupCanvas(
        runwayPair: RunwayPair,
        canvas: Canvas,
        denseRunways: Boolean,
        projection: Projection,
        projectionCache: RunwayPairProjectionCache
    ) {
        // The origin moves to the runway centre so callers can draw symmetric shapes from -length
        // to +length.
        canvas.translate(
            projectionCache.centerPixels.x,
            projectionCache.centerPixels.y
        )

        // Rotates so the positive x axis runs along r1's true bearing.
        canvas.rotate(runwayPair.r1.trueBearing.toFloat() - 90f)

        // Sideways shift scale for parallel runways: 0.3 when dense, otherwise 1 below zoom 15 and
        // 0 above 17. Between those it falls linearly, for example zoom 16 gives 0.5.
        val denseOffset = if (denseRunways) {
            0.3f
        } else {
            when {
                projection.zoomLevel > 17 -> 0f
                projection.zoomLevel < 15 -> 1f
                else -> {
                    1f - (projection.zoomLevel.toFloat() - 15f) / 2f
                }
            }
        }

        // Runways flagged as having several parallels are spread twice as far apart, 50 instead of
        // 25 px, before scaling.
        val longenedParallelMultiplier = if (runwayPair.r1.hasMultipleParallel) {
            50f
        } else {
            25f
        }
        // Side shifts along the rotated y axis, left negative and right positive. At zoom 16 a
        // right runway without multiple parallels moves 25 × 0.5 = 12.5 px.
        val sideOffset = when (runwayPair.r1.side) {
            Side.LEFT -> -longenedParallelMultiplier
            Side.RIGHT -> longenedParallelMultiplier
            Side.CENTER -> 0f
        }
        // This shift keeps parallel runways whose geometry overlaps at low zoom visually apart; at
        // high zoom it vanishes so they sit at true positions.
        canvas.translate(0f, sideOffset * denseOffset)
    }

    /**
     * Returns half the runway length in screen pixels, never less than minRunwayLengthPixels, so
     * short strips stay visible when zoomed out.
     */
    private fun computeRunwayLength(
        runwayPair: RunwayPair,
        projection: Projection,
        zoom: Double,
        minRunwayLengthPixels: Float
    ): Float {
        // The midpoint latitude is used because the meters-to-pixels scale varies with latitude on
        // this projection.
        val runwayCenterLatitude = ((runwayPair.r1.latitude + runwayPair.r2.latitude) / 2).normalizeLat()
        return (projection.metersToPixels(
            runwayPair.length.toFloat(),
            runwayCenterLatitude,
            zoom
        ) / 2).coerceAtLeast(minRunwayLengthPixels)
    }
}

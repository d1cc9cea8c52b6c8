/*
 * Draws airspace outlines on an osmdroid map: each shape is filled by its restricted-area status,
 * stroked, and labelled with an info view. On attach, a subscription follows the user-selected
 * database and the highlighted idents and bounding box. It queries the airspaces intersecting the
 * box and pairs each with its status details and geometry. The result is stored on the main
 * thread, and the map redraws. Detach disposes that subscription and drops the info view, so
 * labels stop being drawn.
 */
package com.dalrenex.marvin.airspaces

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.dalrenex.marvin.R
import com.dalrenex.marvin.ersadb.AirspaceEntry
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.overlays.GeoPathOverlay
import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.naips.NaipsClient
import com.dalrenex.marvin.naips.RestrictedAreaDetails
import com.dalrenex.marvin.naips.RestrictedAreaStatus
import com.dalrenex.marvin.rx.addTo
import com.dalrenex.marvin.rx.flowableExponentialBackoff
import com.dalrenex.marvin.rx.onErrorReturnNone
import com.dalrenex.marvin.util.ColorResourceMap
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.slf4j.LoggerFactory

class AirspacesOverlay(
    private val context: Context,
    private val airspacesSettings: AirspacesSettings,
    private val ersaDBManager: ErsaDBManager,
    private val naipsClient: NaipsClient
) : GeoPathOverlay(true) {

    companion object {
        /**
         * RA1 to RA3 have their own fill resources; the key type is nullable so a null status from
         * getStatus can still be looked up, with the build argument as the remaining colour.
         */
        private val STATUS_OVERLAY_FILL_COLOR_RESOURCES: ColorResourceMap<RestrictedAreaStatus?> =
            ColorResourceMap.Builder<RestrictedAreaStatus?>()
                .put(RestrictedAreaStatus.RA1, R.color.airspaces_overlay_fill_ra1)
                .put(RestrictedAreaStatus.RA2, R.color.airspaces_overlay_fill_ra2)
                .put(RestrictedAreaStatus.RA3, R.color.airspaces_overlay_fill_ra3)
                .build(R.color.airspaces_overlay_fill_null)
    }

    private val log = LoggerFactory.getLogger(AirspacesOverlay::class.simpleName!!)

    /**
     * Its colour is overwritten for every airspace in drawGeoPaths, so this one paint is shared
     * across all fills.
     */
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color =
            ContextCompat.getColor(context, R.color.airspaces_overlay_restricted_overlay_stroke)
        strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.airspaces_overlay_restricted_overlay_stroke_width)
                .toFloat()
        isAntiAlias = true
    }

    /**
     * Holds the database subscription made in attach; detach clears it so a later attach starts a
     * fresh one.
     */
    private val attachedDisposable = CompositeDisposable()

    /**
     * Set only between attach and detach; drawInfo returns early while it is null.
     */
    private var airspaceInfoView: AirspaceInfoView? = null

    /**
     * Reused by drawInfo for every label, so no Point is allocated per airspace per frame.
     */
    private val infoTempPoint = Point()

    /**
     * Replaced as a whole by setAirspaces and only read by drawGeoPaths, both on the main thread.
     */
    private var airspaces: Set<Airspace> = setOf()

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)
        val infoView = AirspaceInfoView(mapView.context)
        airspaceInfoView = infoView

        // switchMap drops work on a previously selected database, and switchMapSingle drops an
        // in-flight query when idents or box change; a closed database yields Single.never, so the
        // last drawn set stays until the next change.
        ersaDBManager.userSelectedDatabase()
            .switchMap { ersaDB ->
                Observable.combineLatest(
                    airspacesSettings.highlightedIdents().distinctUntilChanged(),
                    boundingBox()
                ) { highlightedIdents, boundingBox ->
                    highlightedIdents to boundingBox
                }.switchMapSingle { (highlightedIdents, boundingBox) ->
                    if (ersaDB.isOpen) {
                        airspacesIntersectingBoundingBox(ersaDB, highlightedIdents, boundingBox)
                    } else {
                        Single.never()
                    }
                }
            }
            .toFlowable(BackpressureStrategy.LATEST)
            .flowableExponentialBackoff(
                maxDelay = 5,
                maxDelayUnit = TimeUnit.MINUTES,
                initialDelay = 10,
                initialDelayUnit = TimeUnit.SECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setAirspaces)
            .addTo(attachedDisposable)
    }

    override fun detach() {
        super.detach()
        // Disposal runs before the view is dropped, so no late result can draw after detach.
        attachedDisposable.clear()
        airspaceInfoView = null
    }

    override fun onLongPress(e: MotionEvent, mapView: MapView): Boolean {
        log.debug("RBDebug ${System.currentTimeMillis()} AirspacesOverlay onLongPress")
        // Consumes the press after opening a list for the pressed location and current highlighted
        // idents.
        AirspaceListDialogFragment.show(
            activity.supportFragmentManager,
            toLocation(e),
            airspacesSettings.highlightedIdents
        )
        return true
    }

    override fun onSingleTapConfirmed(event: MotionEvent?, view: MapView?): Boolean {
        return airspacesSettings.clearVisibleAirspaces()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent, mapView: MapView): Boolean {
        // Short-circuits on other keys, so only the back key can clear airspaces.
        return keyCode == KeyEvent.KEYCODE_BACK && airspacesSettings.clearVisibleAirspaces()
    }

    private data class Airspace(
        val entry: AirspaceEntry,
        val restrictedAreaDetails: RestrictedAreaDetails?,
        val geoPath: GeoPath
    )

    private fun airspacesIntersectingBoundingBox(
        ersaDB: ErsaDB,
        highlightedIdents: Iterable<String>,
        boundingBox: GeoBoundingBox
    ): Single<List<Airspace>> {
        /**
         * Entries are copied to a list and their source closed first; each is then zipped with the
         * first details emission and its path. onErrorReturnNone turns a failed lookup into null
         * details rather than failing the whole list.
         */
        return ersaDB
            .airspacesWithBoundingBoxesIntersecting(highlightedIdents, boundingBox)
            .map { it.toListAndClose() }
            .flatMap { entries ->
                Observable.fromIterable(entries)
                    .flatMap { entry ->
                        Observable.zip(
                            naipsClient.restrictedAreaDetails(entry.textId)
                                .onErrorReturnNone()
                                .take(1),
                            ersaDB.airspaceGeoPath(entry.textId),
                            { details, geoPath ->
                                Airspace(entry, details.value, geoPath)
                            }
                        )
                    }
                    .toList()
            }
    }

    private fun setAirspaces(airspaces: Iterable<Airspace>) {
        // Converted to a set, so duplicate entries collapse by data-class equality.
        this.airspaces = airspaces.toSet()
        invalidateIfAttached()
    }

    override fun drawGeoPaths(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        // Nothing is drawn in the shadow pass.
        if (shadow) return

        val projection = mapView.projection
        val diffPowerDiff = projection.projectedPowerDifference
        for (airspace in airspaces) {
            val geoPath = airspace.geoPath
            // Both draw calls below take no path and use the one projected here, so projection
            // must come first for each airspace.
            projectGeoPath(geoPath, projection)

            fillPaint.color = airspaceFillColor(airspace.restrictedAreaDetails)
            drawProjectedGeoPath(canvas, projection, diffPowerDiff, fillPaint, true)

            // Stroke follows the fill so the outline sits on top.
            drawProjectedGeoPath(canvas, projection, diffPowerDiff, strokePaint, true)

            // Labels are drawn per airspace, so a later airspace can cover an earlier label.
            drawInfo(canvas, airspace, projection)
        }
    }

    private fun airspaceFillColor(details: RestrictedAreaDetails?): Int {
        return if (details == null) {
            // Null details, including failed lookups, use the inactive colour.
            ContextCompat.getColor(context, R.color.airspaces_overlay_fill_deactive)
        } else {
            // Status is evaluated at draw time, so the colour can change between redraws without
            // new data.
            STATUS_OVERLAY_FILL_COLOR_RESOURCES.getColor(context, details.getStatus(Instant.now()))
        }
    }

    private fun drawInfo(canvas: Canvas, airspace: Airspace, projection: Projection) {
        val airspaceInfoView = airspaceInfoView ?: return
        airspaceInfoView.setAirspaceEntry(airspace.entry)
        airspaceInfoView.setRestrictedAreaDetails(airspace.restrictedAreaDetails)
        // At most two thirds of the map's width: centred on an airspace mid-map, the view leaves a
        // sixth of the map on each side, clear of the overlay drawers along the map's edges.
        airspaceInfoView.measureAndLayout(canvas.width * 2 / 3, canvas.height)

        canvas.save()
        // Undoes map rotation and scale so the label stays upright; the anchor point is rotated
        // and scaled below to match.
        canvas.concat(projection.invertedScaleRotateCanvasMatrix)
        val center = airspace.entry.boundingBox.center
        val point = projection.toPixels(org.osmdroid.util.GeoPoint(center.latitude, center.longitude), infoTempPoint)
        projection.rotateAndScalePoint(point.x, point.y, point)
        // Anchors the view's bottom centre on the box centre: a 300×100 view at point (500, 400)
        // is drawn from (350, 300).
        canvas.translate(
            point.x - (airspaceInfoView.width / 2f),
            point.y - airspaceInfoView.height.toFloat()
        )
        airspaceInfoView.draw(canvas)
        canvas.restore()
    }

    override val preferredZOrder: Int get() {
        // Fixed stacking priority for this overlay among the map's overlays.
        return 40
    }
}

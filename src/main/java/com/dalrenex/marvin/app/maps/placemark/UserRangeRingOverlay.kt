/*
 * Keeps the map's user range rings in step with the selected database and the stored ring list. On
 * attach it combines both streams and keeps only rings whose waypoint is found in an open
 * database. On a computation thread it turns each enabled ring that has a location into draw info
 * with colours, a bounding box and arc projections. The list goes to the base overlay on the main
 * thread, and the subscription is passed to autoDispose. At draw time the stroke width is set from
 * the zoom before the base class draws.
 */
package com.dalrenex.marvin.app.maps.placemark

import android.graphics.Canvas
import com.dalrenex.android.adjustAlpha
import com.dalrenex.marvin.app.settings.user.UserDatabase
import com.dalrenex.marvin.app.settings.waypoints.RangeRing
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.overlays.Overlays
import com.dalrenex.marvin.map.osmdroid.toGeoBoundingBox
import com.dalrenex.marvin.map.ring.RangeRingDrawInfo
import com.dalrenex.marvin.map.ring.RangeRingOverlay
import com.dalrenex.marvin.map.ring.calculateArcProjections
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.util.Conversions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.osmdroid.util.BoundingBox
import org.osmdroid.views.MapView

/**
 * Alpha values passed to adjustAlpha for each ring's outline and fill, both taken from the same
 * ring colour; the outline value is the higher of the two.
 */
private const val USER_RING_STROKE_ALPHA = 0.8f

private const val USER_RING_FILL_ALPHA = 0.33f

internal class UserRangeRingOverlay(
    private val ersaDBManager: ErsaDBManager,
    private val userDatabase: UserDatabase
) : RangeRingOverlay<RangeRing>() {

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)

        // The projection is read once at attach and reused for every later emission; the `!!`
        // below throws if it was null.
        val projection = mapView.projection

        val disposable = ersaDBManager.userSelectedDatabase().distinctUntilChanged()
            .combineLatest(userDatabase.rangeRingDao().all().distinctUntilChanged())
            .subscribeOn(Schedulers.io())
            // Only keep rings whose waypoint exists in the open database.
            .map { (db, rangeRings) -> if (db.isOpen) rangeRings.filter { it.waypointId?.let { id -> db.findWaypointById(id) } != null } else listOf() }
            .observeOn(Schedulers.computation())
            .map { rings ->

                return@map rings.filter { it.enabled }.map rings@{

                    // Rings without a location give null here and are dropped by filterNotNull
                    // further down.
                    if (it.location == null) {
                        return@rings null
                    }

                    val strokeColor = adjustAlpha(it.color, USER_RING_STROKE_ALPHA)
                    val fillColor = adjustAlpha(it.color, USER_RING_FILL_ALPHA)

                    val sizeMetres = Conversions.nauticalMilesToMeters(it.size.toDouble())

                    val centre = it.location!!

                    // Offsets of one radius due north, east, south and west give the ring's
                    // extent; for example a 5 nm ring puts each point about 9260 m from the
                    // centre.
                    val northPoint = centre.computeOffset(sizeMetres, 0.0)
                    val eastPoint = centre.computeOffset(sizeMetres, 90.0)
                    val southPoint = centre.computeOffset(sizeMetres, 180.0)
                    val westPoint = centre.computeOffset(sizeMetres, 270.0)

                    // The osmdroid BoundingBox constructor takes north, east, south and west, in
                    // that order.
                    val bounds = BoundingBox(northPoint.latitude, eastPoint.longitude, southPoint.latitude, westPoint.longitude)

                    val ringProjection = calculateArcProjections(centre, sizeMetres, projection!!)

                    return@rings RangeRingDrawInfo(
                        it, centre, strokeColor, fillColor = fillColor, style = it.style, sizeNm = it.size,
                        boundingBox = bounds.toGeoBoundingBox(), arcProjections = ringProjection
                    )
                }
                    .filterNotNull()
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setRangeRingDrawInfos(it) }

        autoDispose(disposable)
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        // Scale the ring outline with the map's feature draw scale.
        setStrokeWidth(Overlays.getFeaturesDrawScale(mapView.projection.zoomLevel) * 12f)
        // The stroke width is set before super.draw, so each frame is drawn with the width for the
        // current zoom.
        super.draw(canvas, mapView, shadow)
    }
}

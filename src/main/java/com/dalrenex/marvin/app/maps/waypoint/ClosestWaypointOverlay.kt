/*
 * Map overlay that turns taps into nearby-waypoint lookups. A single tap derives a search radius
 * from a fixed pixel zone around the tap and opens the closest-waypoints dialog. A double tap,
 * when enabled, queries the user-selected database on an IO thread for the nearest airfield that
 * has files. It picks that airfield's preferred document and posts a bus event on the main thread.
 * Double-tap subscriptions live in `attachedDisposable`, which `detach` clears so pending lookups
 * are dropped.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.content.Context
import android.view.MotionEvent
import com.dalrenex.marvin.app.airfields.AirfieldDocument
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.ersadb.AirfieldFile
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.ersadb.WaypointEntry.Companion.sortedByDistanceFrom
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.map.R
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.addTo
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.sensor.Location
import com.squareup.otto.Bus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.EnumSet
import org.osmdroid.views.MapView

class ClosestWaypointOverlay(
    private val context: Context,
    private val ersaDBManager: ErsaDBManager,
    private val waypointManager: WaypointManager,
    private val bus: Bus,
    private val mapSettings: MapSettings,
) : AttachableOverlay() {

    /**
     * The search zone's size in pixels; each tap converts it into a ground distance at the current
     * zoom.
     */
    private val mapTouchSearchZonePixels = context.resources
        .getDimensionPixelSize(R.dimen.map_touch_search_zone)

    private val attachedDisposable = CompositeDisposable()

    override val preferredZOrder: Int get() = 0x0000

    override fun detach() {
        attachedDisposable.clear()
        super.detach()
    }

    override fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean {
        val tapPoint = toLocation(e)
        val searchCenter = toLocation(
            x = e.x.toInt() + mapTouchSearchZonePixels,
            y = e.y.toInt() + mapTouchSearchZonePixels
        )
        // The offset point lies the zone size right and down, so the radius spans the diagonal. A
        // 40 px zone, for example, gives about 56.6 px of ground distance, truncated to an Int.
        val searchRadius = tapPoint.distanceTo(searchCenter).toInt()

        // The dialog searches from `insetCenter`, while the tap location is passed separately as
        // the start point.
        showClosestWaypointsDialog(
            startPoint = tapPoint,
            searchStartPoint = insetCenter,
            searchRadius = searchRadius
        )
        return true
    }

    override fun onDoubleTap(e: MotionEvent, mapView: MapView): Boolean {
        // Returning false leaves the double tap unconsumed for other handlers.
        if (!mapSettings.isDoubleTap) return false

        // The tap is read here, on the main thread, before the event is recycled.
        val tapPoint = toLocation(e)
        val searchCenter = toLocation(
            x = e.x.toInt() + mapTouchSearchZonePixels,
            y = e.y.toInt() + mapTouchSearchZonePixels
        )
        val searchRadius = tapPoint.distanceTo(searchCenter)

        // `take(1)` uses only the currently selected database, so later database changes do not
        // rerun the lookup.
        ersaDBManager.userSelectedDatabase()
            .subscribeOn(Schedulers.io())
            .take(1)
            .map { db ->
                if (db.isOpen) {
                    // AD and ALA are always searched; HLS is added only when it is among the
                    // enabled subtypes.
                    val types = EnumSet.noneOf(WaypointEntry.Subtype::class.java).apply {
                        val enabledTypes = waypointManager.getEnabledSubtypes()
                        add(WaypointEntry.Subtype.AD)
                        add(WaypointEntry.Subtype.ALA)
                        if (enabledTypes.contains(WaypointEntry.Subtype.HLS)) add(WaypointEntry.Subtype.HLS)
                    }
                    val nearbyAirfields = db.listWaypoints(
                        null,
                        types,
                        tapPoint,
                        searchRadius.toDouble(),
                        false
                    )
                    // Aerodromes are prioritised in the distance ordering, so the loop below tries
                    // them first.
                    db to nearbyAirfields.sortedByDistanceFrom(
                        ll = tapPoint,
                        prioritiseAerodromes = true
                    )
                } else {
                    // A closed database yields no candidates, which ends in NONE.
                    db to emptyList()
                }
            }
            .map { (db, waypoints) ->
                for (airfield in waypoints) {
                    val files = db.getAirfieldFiles(airfield.recordId)
                        .toListAndClose()
                        .sortedBy { it.name }
                    if (files.isNotEmpty()) {
                        val bestFile = getBestAirfieldFile(files)
                        if (bestFile != null) {
                            val bestFileSource = bestFile.source
                            // A document is attached only when the chosen file has a source whose
                            // name can be looked up; otherwise the event carries just the
                            // airfield.
                            return@map (if (bestFileSource != null) Result(airfield, AirfieldDocument.File(file = bestFile, sourceName = db.getSourceName(bestFileSource))) else Result(airfield, null)).toOptional()
                        } else {
                            return@map Result(airfield, null).toOptional()
                        }
                    }
                }

                // NONE is reached when no candidate has files; the subscriber then posts nothing.
                return@map NONE
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                result.value?.let { value ->
                    val airfield = value.entry
                    val airfieldDocument = value.document
                    if (airfieldDocument != null) {
                        // The document event opens that specific file; the fallback event
                        // identifies the airfield by code, region and record id.
                        bus.post(DoubleTapAirfieldDocumentEvent(airfield.code, airfieldDocument))
                    } else {
                        bus.post(DoubleTapAirfieldEvent(airfield.code, airfield.originDbRegion, airfield.recordId))
                    }
                }
            }
            .addTo(attachedDisposable)

        // An enabled double tap is consumed even when the lookup finds nothing.
        return true
    }

    /**
     * Tiers in order are: DAP, or CHARTS whose name starts with AERODROME; then ERSA; then AOPA-AU
     * or ptg. All comparisons ignore case. For example, given an ERSA file and a CHARTS file named
     * "Aerodrome chart", the CHARTS file wins.
     */
    private fun getBestAirfieldFile(airfieldFiles: List<AirfieldFile>): AirfieldFile? {
        airfieldFiles.find {
            it.source.equals("DAP", ignoreCase = true)
                || (it.source.equals("CHARTS", ignoreCase = true)
                && it.name?.startsWith("AERODROME", ignoreCase = true) ?: false)
        }?.let { return it }
        airfieldFiles.find { it.source.equals("ERSA", ignoreCase = true) }?.let { return it }
        airfieldFiles.find {
            it.source.equals("AOPA-AU", ignoreCase = true) || it.source.equals("ptg", ignoreCase = true)
        }?.let { return it }
        return null
    }

    private fun showClosestWaypointsDialog(startPoint: Location, searchStartPoint: Location, searchRadius: Int) {
        // The dialog opens only while the overlay is attached, since it needs the host activity.
        if (isAttached) ClosestWaypointsDialogFragment.show(activity, startPoint, searchStartPoint, searchRadius, true, true)
    }
}

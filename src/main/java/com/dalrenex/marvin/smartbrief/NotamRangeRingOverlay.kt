/*
 * Draws circular NOTAM areas on the osmdroid map as filled range rings and keeps them in step with
 * the SmartBrief session and the current selection. On attach, two streams start. An Rx stream of
 * the selected item sets selectedTag on the main thread. A coroutine flow over the view model
 * rebuilds every ring's draw info on a background dispatcher and hands the list to the base
 * overlay on Main. Detach cancels the coroutine scope before calling the superclass.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.android.getColorPinkOnSurface
import com.dalrenex.android.adjustAlpha
import com.dalrenex.marvin.app.settings.waypoints.RingStyle
import com.dalrenex.marvin.map.osmdroid.toGeoBoundingBox
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.ring.RangeRingDrawInfo
import com.dalrenex.marvin.map.ring.RangeRingOverlay
import com.dalrenex.marvin.map.ring.calculateArcProjections
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.smartbrief.database.NotamDetails
import com.dalrenex.marvin.smartbrief.database.isAnyActive
import com.dalrenex.marvin.util.Conversions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.osmdroid.util.BoundingBox

class NotamRangeRingOverlay(
    private val smartBriefSession: SmartBriefSession,
    private val selectedItem: SmartBriefSelectedItem
) : RangeRingOverlay<NotamDetails>() {

    /**
     * Held so detach can cancel the flow collection; null before attach and after detach.
     */
    private var coroutineScope: CoroutineScope? = null

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)

        val density = mapView.resources.displayMetrics.density
        // Stroke width is two density-independent pixels, e.g. 4 px on a screen of density 2.0.
        setStrokeWidth(density * 2F)

        // The projection is captured once at attach and reused by every later ring rebuild.
        val mapProjection = mapView.projection
        // SupervisorJob keeps a failing child from cancelling the scope itself, and
        // Dispatchers.Default keeps the ring geometry off the main thread.
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        this.coroutineScope = coroutineScope

        selectedItem.currentSelection()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A null selection, or one without NOTAM details, sets the tag to null so no ring
                // is drawn as selected.
                val newSelectedNotam = it.value?.selectedNotamDetails
                selectedTag = newSelectedNotam
                invalidateIfAttached()
            }.autoDispose()

        // Pairs the selected time with the enabled NOTAM groups of regions whose mappable data is
        // MappableNotamData; other regions add nothing. distinctUntilChanged skips a rebuild when
        // neither the time nor the groups changed.
        smartBriefSession.smartBriefViewModel.filterNotNull()
            .map { model ->
                model.selectedTime to model.regions.flatMap {
                    (it.mappableForecastData as? MappableNotamData)?.enabledNotamGroups
                        ?: emptyList()
                }
            }
            .distinctUntilChanged()
            .onEach { (selectedTime, notamGroups) ->
                val ranges = notamGroups.flatMap { group -> group.rings }
                val rangeRingDrawInfos = ranges.map { notamRange ->
                    val origin = Location(notamRange.latitude, notamRange.longitude)
                    // The radius is converted to metres for the geodesic offsets, e.g. 5 NM
                    // becomes about 9260 m.
                    val radius = Conversions.nauticalMilesToMeters(notamRange.radiusNm)
                    // Offsets at bearings 0, 90, 180 and 270 give the circle's extreme latitude
                    // and longitude for its bounding box.
                    val northPoint = origin.computeOffset(radius, 0.0)
                    val eastPoint = origin.computeOffset(radius, 90.0)
                    val southPoint = origin.computeOffset(radius, 180.0)
                    val westPoint = origin.computeOffset(radius, 270.0)
                    val geoBoundingBox = BoundingBox(
                        /* north */ northPoint.latitude,
                        /* east */ eastPoint.longitude,
                        /* south */ southPoint.latitude,
                        /* west */ westPoint.longitude
                    )

                    // A ring with an activation covering the selected time uses the theme pink;
                    // otherwise it is grey. Either colour is then faded with the alpha constants.
                    val activeColor = if (isAnyActive(notamRange.details.activations, selectedTime)) {
                        getColorPinkOnSurface(mapView.context)
                    } else {
                        INACTIVE_NOTAM_COLOR
                    }

                    RangeRingDrawInfo(
                        tag = notamRange.details,
                        location = origin,
                        strokeColor = activeColor.adjustAlpha(NOTAM_STROKE_ALPHA),
                        selectedStrokeColor = NOTAM_SELECTED_COLOR.adjustAlpha(NOTAM_SELECTED_STROKE_ALPHA),
                        fillColor = activeColor.adjustAlpha(NOTAM_FILL_ALPHA),
                        selectedFillColor = NOTAM_SELECTED_COLOR.adjustAlpha(NOTAM_SELECTED_FILL_ALPHA),
                        style = RingStyle.FILLED,
                        sizeNm = notamRange.radiusNm.toInt(),
                        boundingBox = geoBoundingBox.toGeoBoundingBox(),
                        arcProjections = calculateArcProjections(
                            origin = origin,
                            radiusMetres = radius,
                            projection = mapProjection!!
                        ),
                    )
                }

                // The list was built on Default, so it is handed to the base overlay on the main
                // thread.
                withContext(Dispatchers.Main) {
                    setRangeRingDrawInfos(rangeRingDrawInfos)
                }
            }.launchIn(coroutineScope)
    }

    override fun detach() {
        // Cancelling stops the flow collector, so no rebuild reaches a detached overlay; clearing
        // the field lets a later attach start fresh.
        coroutineScope?.cancel()
        coroutineScope = null
        super.detach()
    }
}

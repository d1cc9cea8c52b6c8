package com.dalrenex.marvin.app.maps.placemark

import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dalrenex.marvin.app.maps.hud.HudItem
import com.dalrenex.marvin.app.maps.hud.HudSettings
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.map.R
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlayZOrderConstants
import com.dalrenex.marvin.map.osmdroid.overlays.Overlays
import com.dalrenex.marvin.map.osmdroid.toPixels
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.sensor.LatLong
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.osmdroid.views.MapView
import com.dalrenex.marvin.core.R as CoreR

/**
 * HUD items that measure from the bullseye.
 */
private val BULLSEYE_HUD_ITEMS = listOf(HudItem.BULLSEYE, HudItem.CRSR_BULL, HudItem.SELF_BULL)

/**
 * Marks the bullseye waypoint on the map while the HUD shows one of the bullseye items. Nothing
 * is drawn when no bullseye is set, the selected database is closed or does not hold the waypoint.
 */
class BullseyeOverlay(
    private val ersaDBManager: ErsaDBManager,
    private val waypointManager: WaypointManager,
    private val hudSettings: HudSettings,
) : AttachableOverlay() {

    private var bullseye: LatLong? = null
    private var icon: Drawable? = null
    private var iconPixels = 0
    private val screenPoint = Point()

    override val preferredZOrder: Int
        get() = AttachableOverlayZOrderConstants.BULLSEYE_OVERLAY

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)
        icon = ContextCompat.getDrawable(mapView.context, CoreR.drawable.ic_bullseye)
        iconPixels = mapView.resources.getDimensionPixelSize(R.dimen.maps_placemark_icon_size)

        val bullseyeShownOnHud = Observable.combineLatest(hudSettings.regularItems(), hudSettings.flightItems()) { regular, flight ->
            BULLSEYE_HUD_ITEMS.any { it in regular || it in flight }
        }.distinctUntilChanged()

        Observable.combineLatest(
            ersaDBManager.userSelectedDatabase().distinctUntilChanged(),
            waypointManager.bullseyeWaypointId().distinctUntilChanged(),
            bullseyeShownOnHud,
        ) { db: ErsaDB, waypointId: String, shown: Boolean -> Triple(db, waypointId, shown) }
            .observeOn(Schedulers.io())
            .map { (db, waypointId, shown) ->
                val location: LatLong? = if (shown && db.isOpen && waypointId.isNotEmpty()) {
                    db.findWaypointById(waypointId)?.location
                } else {
                    null
                }
                location.toOptional()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { location: Optional<LatLong> ->
                bullseye = location.value
                invalidateIfAttached()
            }
            .autoDispose()
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        super.draw(canvas, mapView, shadow)
        val location = bullseye ?: return
        val icon = icon ?: return
        if (shadow) return

        val projection = mapView.projection
        projection.toPixels(location, screenPoint)
        // Twice a placemark icon, scaled like the other map features.
        val radius = (iconPixels * Overlays.getFeaturesDrawScale(projection.zoomLevel)).toInt()
        icon.setBounds(screenPoint.x - radius, screenPoint.y - radius, screenPoint.x + radius, screenPoint.y + radius)
        icon.draw(canvas)
    }
}

/*
 * Turns the points of every enabled KML file into map placemarks, filtered by zoom and viewport.
 * attach must run first: it loads the bordered default icon and subscribes to the enabled files,
 * which refill the placemark relay. It also follows the relay's sorted, distinct icon URLs, which
 * cancel and restart remote icon loads. Loaded icons reach remoteBitmaps through RemoteIconTarget,
 * each change calls pingRefresh, and detach recycles every bitmap held.
 */
package com.dalrenex.marvin.app.maps.kml

import android.content.Context
import android.graphics.Bitmap
import coil.request.CachePolicy
import coil.request.Disposable
import com.dalrenex.android.addBorder
import com.dalrenex.android.colorFilterForTint
import com.dalrenex.android.getBitmap
import com.dalrenex.android.getMapColorIconBorder
import com.dalrenex.coil.load
import com.dalrenex.marvin.app.maps.kml.models.SinglePointInfo
import com.dalrenex.marvin.map.R
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.placemark.MapPlacemark
import com.dalrenex.marvin.map.placemark.PlacemarkProvider
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.osmdroid.util.BoundingBox

/**
 * Below this zoom, addPlacemarks returns before reading any points.
 */
private const val MIN_KML_ZOOM_LEVEL = 3

class KmlPlacemarkProvider(private val kmlManager: KmlManager) : PlacemarkProvider() {

    /** Fallback icon for placemarks without a loaded remote icon */
    private var defaultIcon: Bitmap? = null

    private val placemarksRelay = behaviorRelay(emptyList<SinglePointInfo>())
    private var placemarks: List<SinglePointInfo> by placemarksRelay.propertyDelegate()

    /**
     * Filled asynchronously by RemoteIconTarget and recycled by clearRemoteIcons; URLs absent here
     * fall back to defaultIcon.
     */
    val remoteBitmaps = mutableMapOf<String, Bitmap>()

    /** Pending icon loads, restarted only when the set of icon URLs changes */
    private val remoteBitmapRequests = mutableListOf<Disposable>()

    /**
     * A null drawableSpace excludes nothing, so a point in queryViewport is added; a point inside
     * drawableSpace is skipped.
     */
    override fun addPlacemarks(
        context: Context,
        zoomLevel: Int,
        queryViewport: BoundingBox,
        drawableSpace: BoundingBox?,
        resultPlacemarks: MutableList<MapPlacemark>
    ) {
        if (!shouldAddPlacemarks(zoomLevel)) return

        placemarks
            .forEach {
                // coordinate keeps latitude in y and longitude in x.
                val lat = it.coordinate.y
                val lng = it.coordinate.x

                if (queryViewport.contains(lat, lng) && !(drawableSpace?.contains(lat, lng) ?: false)) {
                    resultPlacemarks.add(it.toMapPlacemark())
                }
            }
    }

    /**
     * For example, zoom 2 or an empty point list gives false.
     */
    override fun shouldAddPlacemarks(zoomLevel: Int): Boolean =
        zoomLevel >= MIN_KML_ZOOM_LEVEL && placemarks.isNotEmpty()

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)
        val context = mapView.context

        /** Load in the default icon to use for points */
        defaultIcon = context.resources.getBitmap(R.drawable.map_kml_placemark)
            .also { it.addBorder(context.getMapColorIconBorder()) }

        /** React to changes in the enabled KML files */
        kmlManager.enabledKml()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pages ->
                val placemarks = mutableListOf<SinglePointInfo>()
                // Pages are concatenated in order; duplicate points are kept.
                pages.forEach { placemarks.addAll(it.placemarks) }
                this.placemarks = placemarks
                pingRefresh()
            }
            .autoDispose()

        /** Load in any remote icons */
        placemarksRelay
            .distinctUntilChanged()
            .map {
                // Because the URLs are sorted and deduplicated, reordered or repeated URLs compare
                // equal, so the next distinctUntilChanged skips a reload.
                it
                    .mapNotNull { it.iconUrl }
                    .distinct()
                    .sorted()
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { iconUrls ->
                clearRemoteIcons()
                // Every URL is reloaded, including ones that stayed in the list.
                createRemoteIcons(context, iconUrls)

                /** Refresh to display icons that have changed / been removed */
                pingRefresh()
            }
            .autoDispose()

    }

    override fun detach() {
        super.detach()
        // defaultIcon is nulled so later placemarks never reference the recycled bitmap.
        defaultIcon?.recycle()
        defaultIcon = null
        clearRemoteIcons()
    }

    /**
     * Pending loads are disposed before the loaded icons are recycled and removed.
     */
    private fun clearRemoteIcons() {
        remoteBitmapRequests.forEach { it.dispose() }
        remoteBitmapRequests.clear()

        remoteBitmaps.forEach { (_, icon) -> icon.recycle() }
        remoteBitmaps.clear()
    }

    /**
     * Each Disposable is kept so clearRemoteIcons can cancel it.
     */
    private fun createRemoteIcons(context: Context, iconUrls: List<String>) =
        iconUrls.forEach { iconUrl ->

            val request = context.load(iconUrl) {

                /** Bypass the memory cache */
                memoryCachePolicy(CachePolicy.DISABLED)

                target(RemoteIconTarget(this@KmlPlacemarkProvider, iconUrl, context))
            }

            remoteBitmapRequests.add(request)
        }

    /**
     * A remote icon is used only after its load succeeds; until then defaultIcon is shown.
     */
    private fun SinglePointInfo.toMapPlacemark(): MapPlacemark {
        return MapPlacemark(
            id,
            3,
            name,
            null,
            iconUrl?.let { remoteBitmaps[it] } ?: defaultIcon,
            tint?.let { colorFilterForTint(it.toInt()) },
            null,
            null,
            1.0f,
            coordinate.y,
            coordinate.x,
            null,
            null,
        )
    }
}

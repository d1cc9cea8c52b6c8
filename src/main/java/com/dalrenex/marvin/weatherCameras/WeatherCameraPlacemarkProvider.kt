/*
 * Turns the manager's current camera list into map placemarks for the region being queried. While
 * attached, it holds one bordered, tinted camera icon shared by every placemark and asks the map
 * to refresh when the camera list or the show-placemarks preference changes. A camera is added
 * only if it lies inside the query viewport and outside the cached box when one is given. Nothing
 * is added below zoom 5, while the layer is hidden, or when there are no cameras.
 */
package com.dalrenex.marvin.weatherCameras

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorFilter
import com.dalrenex.android.addBorder
import com.dalrenex.android.colorFilterForTint
import com.dalrenex.android.getBitmap
import com.dalrenex.android.getMapColorIconBorder
import com.dalrenex.android.getMapWaypointNeutral
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.placemark.MapPlacemark
import com.dalrenex.marvin.map.placemark.PlacemarkProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.osmdroid.util.BoundingBox

private const val MIN_CAMERA_ZOOM_LEVEL = 5

class WeatherCameraPlacemarkProvider(
	private val weatherCameraManager: WeatherCameraManager
) : PlacemarkProvider() {
	/**
	 * Both are set in attach and cleared in detach, so placemarks share the one bitmap and filter
	 * only while attached.
	 */
	private var icon: Bitmap? = null
	private var iconTint: ColorFilter? = null

	override fun addPlacemarks(
		context: Context,
		intZoomLevel: Int,
		queryViewPort: BoundingBox,
		cachedBoundingBox: BoundingBox?,
		resultPlacemarks: MutableList<MapPlacemark>
	) {
		if (!shouldAddPlacemarks(intZoomLevel)) return

		weatherCameraManager.cameras.cameraInfo.forEach {
			val latitude = it.location.latitude
			val longitude = it.location.longitude
			if (queryViewPort.contains(latitude, longitude) &&
				(cachedBoundingBox == null || !cachedBoundingBox.contains(latitude, longitude))
			) {
				resultPlacemarks += toPlacemark(it)
			}
		}
	}

	override fun shouldAddPlacemarks(intZoomLevel: Int) =
		intZoomLevel >= MIN_CAMERA_ZOOM_LEVEL
			&& weatherCameraManager.showPlacemarks
			&& weatherCameraManager.cameras.cameraInfo.isNotEmpty()

	override fun attach(mapView: OsmDroidMapView) {
		super.attach(mapView)

		val context = mapView.context
		val bitmap = getBitmap(context.resources, R.drawable.waypoint_cam)
		bitmap.addBorder(context.getMapColorIconBorder())
		icon = bitmap
		iconTint = colorFilterForTint(context.getMapWaypointNeutral())

		// distinctUntilChanged skips a refresh when an equal value is emitted again, and
		// pingRefresh always runs on the main thread.
		weatherCameraManager.cameras().distinctUntilChanged()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { pingRefresh() }.autoDispose()
		weatherCameraManager.showPlacemarks().distinctUntilChanged()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { pingRefresh() }.autoDispose()
	}

	override fun detach() {
		super.detach()

		// Recycling frees the bitmap's pixels, and nulling the field keeps later placemarks from
		// referencing the recycled bitmap.
		icon?.recycle()
		icon = null
		iconTint = null
	}

	private fun toPlacemark(info: CameraInfo) = MapPlacemark(
		id = info.id,
		zPriority = 1,
		icon = icon,
		iconTint = iconTint,
		scale = 1f,
		latitude = info.location.latitude,
		longitude = info.location.longitude,
	)
}

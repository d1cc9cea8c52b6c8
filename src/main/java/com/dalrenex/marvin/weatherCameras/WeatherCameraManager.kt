package com.dalrenex.marvin.weatherCameras

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.singleExponentialBackoff
import com.dalrenex.marvin.sensor.Location
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Fetches camera payloads from the API and keeps track of app-wide state like whether the
 * cameras layer is shown on the map.
 */
class WeatherCameraManager(
	private val ersaDBManager: ErsaDBManager,
	private val weatherCameraApi: WeatherCameraApi,
	@SmallPrefs prefs: KxSharedPreferences,
) {
	/**
	 * Starts with the default base URL and an empty list, so subscribers get a value at once and
	 * no placemarks show before the first fetch.
	 */
	private val camerasRelay = behaviorRelay(Cameras(DEFAULT_WEATHER_CAM_BASE_URL, emptyList()))

	/** Current camera metadata, along with their base URL. */
	var cameras: Cameras by propertyDelegate(observable = camerasRelay)
		private set
	fun cameras(): Observable<Cameras> = camerasRelay.hide()

	private val showPlacemarksPref = prefs.get("weatherCamera.showPlacemarks", false)

	/** Whether or not to show camera placemarks on the map. */
	var showPlacemarks: Boolean by propertyDelegate(preference = showPlacemarksPref)
	fun showPlacemarks(): Observable<Boolean> = showPlacemarksPref.getObservable()

	internal val intervalMillis = TimeUnit.MINUTES.toMillis(5)

	private var lastSuccessfulUpdateMillis: Long = -1

	/**
	 * Ticks at [intervalMillis], reads the camera URL base from the selected database and fetches
	 * the latest payload containing the camera metadata.
	 */
	fun updatedCameras(): Observable<Cameras> {
		// lastSuccessfulUpdateMillis starts at -1, so the first call sees a huge gap and fetches
		// at once. Example: success 2 min ago with a 5 min interval gives a first tick after 3
		// min.
		val timeSinceLastUpdate = System.currentTimeMillis() - lastSuccessfulUpdateMillis
		val intervalMillis = this.intervalMillis
		// A clock that moved backwards gives a negative gap, clamped to a full interval. The value
		// is computed once per call, so each database switch restarts with the same initial delay.
		val remainingMillis = (intervalMillis - timeSinceLastUpdate).coerceIn(0L, intervalMillis)

		// switchMap drops the pending timer and any in-flight fetch when the selected database
		// changes.
		return ersaDBManager.userSelectedDatabase()
			.switchMap { db ->
				Observable.interval(remainingMillis, intervalMillis, TimeUnit.MILLISECONDS).map { db }
			}
			.switchMapSingle { db ->
				val urlBase = when {
					// A closed database or a missing "wxcams" config falls back to the default
					// base URL.
					db.isOpen -> db.getConfig("wxcams")
					else -> null
				} ?: DEFAULT_WEATHER_CAM_BASE_URL
				// The file name is appended directly, so the base URL must end in a slash. Cameras
				// without a name, parseable coordinates or a kept orientation are dropped.
				weatherCameraApi.getCameras("${urlBase}cam.json")
					.map { result ->
						Cameras(urlBase, result.mapNotNull { (cameras, name, latitude, longitude, code) ->
							CameraInfo(
								id = "$name-$code",
								name = name ?: return@mapNotNull null,
								code = code,
								urlBase = urlBase,
								location = Location(
									latitude = latitude?.toDoubleOrNull() ?: return@mapNotNull null,
									longitude = longitude?.toDoubleOrNull() ?: return@mapNotNull null
								),
								orientations = cameras.mapNotNull { (files, orientation) ->
									val orientationFiles = files.mapNotNull {
										// Files without a timestamp are dropped here, so a kept
										// orientation always has at least one timestamped file.
										it.timestamp?.let { timestamp -> OrientationFile(it.filename, timestamp) }
									}
									// The timestamped file list decides whether the orientation is kept
									if (orientation != null && orientationFiles.isNotEmpty()) {
										CameraOrientation(orientation, orientationFiles)
									} else {
										null
									}
								}.ifEmpty { return@mapNotNull null }
							)
						})
					}
					.singleExponentialBackoff(1, TimeUnit.MINUTES)
			}
	}

	/**
	 * updatedCameras never stores its results. Passing them here publishes them and sets the delay
	 * base for the next updatedCameras call.
	 */
	fun updateCameras(cameras: Cameras) {
		lastSuccessfulUpdateMillis = System.currentTimeMillis()
		this.cameras = cameras
	}
}

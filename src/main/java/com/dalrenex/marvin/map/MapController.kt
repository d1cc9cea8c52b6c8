/*
 * Drives a map camera from the aircraft's position stream according to a selectable camera mode,
 * while subclasses supply the map view, zoom, orientation, panning and tracking. onViewAttached
 * subscribes to positions and hands each one to the current CameraMode, and onViewDetached cancels
 * that subscription, so the two should bracket the view's lifetime. Each CameraMode decides how
 * the camera centres and rotates when it is entered and on each update.
 * waitingForFirstAircraftPosition is shared state between the controller and the modes, and it
 * gates the camera changes that should happen only before a real fix arrives.
 */
package com.dalrenex.marvin.map

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.rx.addTo
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.sensor.Position
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class MapController protected constructor(
    private val myAircraft: MyAircraft,
    private val ignorePositionUpdates: Boolean
) {

    /**
     * Stays true until the first position gets through the subscription in onViewAttached, so
     * NORMAL mode centres only once and setCameraUnlessPositionUpdateReceived stops taking effect
     * afterwards.
     */
    protected var waitingForFirstAircraftPosition = true

    /**
     * When set, NORMAL mode also sets zoom to 6.0 on the first fix.
     */
    var isShouldZoomOnLocationFix: Boolean = false

    /**
     * Starts at NORMAL, and the cameraMode property is backed by this relay, so subscribers to
     * cameraMode() receive the current mode at once.
     */
    private val cameraModeRelay: BehaviorRelay<CameraMode> = behaviorRelay(CameraMode.NORMAL)
    var cameraMode by propertyDelegate(cameraModeRelay)
        private set

    var isActive = true

    private val disposables = CompositeDisposable()

    fun cameraMode(): Observable<CameraMode> = cameraModeRelay.hide()

    abstract fun createView(context: Context, initialZoom: Double): View

    abstract fun disposeView()

    abstract val insetLocation: Location

    abstract val location: Location

    abstract val cameraLocationForSaving: SavedCameraLocation?

    abstract fun restoreSavedCameraLocation(savedLocation: SavedCameraLocation, animate: Boolean)

    /**
     * Takes effect only until a live position has been handled, so a fix that arrived earlier is
     * not overwritten by this camera position.
     */
    fun setCameraUnlessPositionUpdateReceived(latLong: LatLong, zoomLevel: Double) {
        if (waitingForFirstAircraftPosition) {
            zoom = zoomLevel
            setLatLong(latLong, false)
        }
    }

    /**
     * distinctUntilChanged drops consecutive equal positions, and skipWhile drops only the leading
     * zero positions, so later zeros still pass. Updates are always handled with animate false.
     */
    protected fun onViewAttached() {
        myAircraft
            .currentPosition()
            .distinctUntilChanged()
            .skipWhile { it.isZero }
            .subscribe {
                if (!ignorePositionUpdates) {
                    cameraMode.onUpdatePosition(this, it, false)
                }
                // The flag is cleared after the mode has handled the position, so NORMAL still
                // sees it as true on the first fix. With ignorePositionUpdates set, the flag is
                // still cleared even though no mode is told.
                waitingForFirstAircraftPosition = false
            }
            .addTo(disposables)
    }

    protected fun onViewDetached() {
        // clear() disposes the subscription but leaves the container usable, so a later
        // onViewAttached can subscribe again.
        disposables.clear()
    }

    /**
     * Re-selecting the current mode is a no-op. restoreCameraMode, by contrast, always reruns
     * onStart without animation.
     */
    fun changeCameraMode(newCameraMode: CameraMode, animate: Boolean) {
        if (cameraMode != newCameraMode) {
            cameraMode = newCameraMode
            newCameraMode.onStart(this, animate)
        }
    }

    fun restoreCameraMode(newCameraMode: CameraMode) {
        cameraMode = newCameraMode
        newCameraMode.onStart(this, false)
    }

    /**
     * Cycles in declaration order without animation, for example NORTH_UP becomes TRACK_UP.
     */
    fun changeToNextCameraMode(): MapController.CameraMode {
        val newMode = cameraMode.next()
        changeCameraMode(newMode, false)
        return newMode
    }

    protected abstract fun trackAircraftPosition(position: Position, animate: Boolean)

    protected abstract fun stopTracking()

    abstract fun zoomIn()

    abstract fun zoomOut()

    abstract fun setLatLong(latLong: LatLong, scrollAnimation: Boolean)

    abstract fun insetLocation(): Observable<Location>

    abstract fun setInsets(insets: Rect)

    abstract fun setCameraOrientation(heading: Double, duration: Double)

    abstract fun setTrackUp(trackUp: Boolean)

    abstract fun setPanEnabled(enabled: Boolean)

    abstract var zoom: Double

    abstract fun getTileSource(key: Int): TileSource?
    abstract fun putTileSource(key: Int, value: TileSource)
    abstract fun removeTileSource(key: Int): TileSource?
    abstract val boundingBox: GeoBoundingBox

    enum class CameraMode {
        NORMAL {
            override fun onStart(mapController: MapController, animate: Boolean) {
                mapController.apply {
                    setTrackUp(false)
                    setPanEnabled(true)
                    // Rotates to north and ends tracking, so the user can pan freely.
                    trackNorth(this, animate)
                    stopTracking()
                }
            }

            override fun onUpdatePosition(mapController: MapController, position: Position, animate: Boolean) {
                // Later positions are ignored here, so NORMAL never moves the camera after the
                // first non-zero fix.
                if (mapController.waitingForFirstAircraftPosition && position.isNonZero) {
                    mapController.setLatLong(position, false)
                    if (mapController.isShouldZoomOnLocationFix) {
                        mapController.zoom = 6.0
                    }
                }
            }
        },
        NORTH_UP {
            override fun onStart(mapController: MapController, animate: Boolean) {
                mapController.apply {
                    setTrackUp(false)
                    setPanEnabled(true)
                    trackNorth(this, animate)
                    // Jumps to the last known position when there is one; otherwise the camera
                    // stays where it is.
                    val lastPosition = myAircraft.lastPosition
                    if (lastPosition.isNonZero) {
                        setLatLong(lastPosition, false)
                    }
                }
            }

            override fun onUpdatePosition(mapController: MapController, position: Position, animate: Boolean) {
                mapController.apply {
                    trackAircraftPosition(position, false)
                    trackNorth(this, animate)
                }
            }
        },
        TRACK_UP {
            override fun onStart(mapController: MapController, animate: Boolean) {
                mapController.apply {
                    setTrackUp(true)
                    setPanEnabled(false)
                    val lastPosition = myAircraft.lastPosition
                    if (lastPosition.isNonZero) {
                        setLatLong(lastPosition, false)
                    }
                    // A null estimate leaves the current orientation unchanged.
                    trackDirection(this, lastPosition.bestTrackingEstimateTrue, animate)
                }
            }

            override fun onUpdatePosition(mapController: MapController, position: Position, animate: Boolean) {
                mapController.apply {
                    trackAircraftPosition(position, false)
                    trackDirection(this, position.bestTrackingEstimateTrue, animate)
                }
            }
        };

        protected fun trackNorth(mapController: MapController, animate: Boolean) {
            // Heading 0.0 with animate passed as false, so the rotation has duration 0.
            trackDirection(mapController, 0.0, false)
        }

        protected fun trackDirection(mapController: MapController, direction: Double?, animate: Boolean) {
            if (direction != null) {
                // Animated rotations take 0.5 seconds; otherwise the duration is 0.
                mapController.setCameraOrientation(direction, if (animate) CAMERA_ANIMATION_ROTATION_DURATION_SECONDS else 0.0)
            }
        }

        fun next(): CameraMode {
            val values = values()
            // The index wraps around: TRACK_UP has ordinal 2, (2 + 1) % 3 = 0, which gives NORMAL.
            return values[(ordinal + 1) % values.size]
        }

        internal abstract fun onStart(mapController: MapController, animate: Boolean)

        internal abstract fun onUpdatePosition(mapController: MapController, position: Position, animate: Boolean)
    }
}

private const val CAMERA_ANIMATION_ROTATION_DURATION_SECONDS = 0.5

private const val CAMERA_ANIMATION_LOCATION_DURATION_SECONDS = 1.0

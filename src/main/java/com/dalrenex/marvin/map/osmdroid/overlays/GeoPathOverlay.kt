package com.dalrenex.marvin.map.osmdroid.overlays

import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import android.graphics.Canvas
import android.graphics.Paint
import com.dalrenex.marvin.map.osmdroid.isSufficientlyDifferent
import com.dalrenex.marvin.map.osmdroid.toGeoBoundingBox
import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.model.MutableGeoPath
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import org.osmdroid.util.PointL
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection

/**
 * Manages the visible [GeoPath]s, publishing the visible bounding box and drawing the path points
 * through the [Projection] space.
 */
abstract class GeoPathOverlay(closedPath: Boolean) : AttachableOverlay() {
    /**
     * Holds the latest published box; its value stays null until the first non-shadow draw.
     */
    private val boundingBoxSubject: BehaviorSubject<GeoBoundingBox> = BehaviorSubject.create()
    protected fun boundingBox(): Observable<GeoBoundingBox> {
        // Emits at most the latest box per 250 ms window, so bursts of boxes during panning
        // collapse into one.
        return boundingBoxSubject.sample(250, TimeUnit.MILLISECONDS)
    }

    /** Must be only accessed on UI thread since used for efficient temporary storage */
    private val tempPointL = PointL()

    /**
     * Holds projected points between projectGeoPath and the draw helpers. Each draw converts them
     * to screen pixels in place, so projectGeoPath must run again before the next draw.
     */
    private val projectedGeoPath = MutableGeoPath(closedPath)

    /** Publishes the visible bounding box when it has changed sufficiently, then draws the paths */
    final override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        // Publishing only on the non-shadow pass keeps one map draw from publishing twice.
        if (!shadow) {
            val currentViewBoundingBox = mapView.projection.boundingBox
            val previousBoundingBox = boundingBoxSubject.value
            // The first draw always publishes, giving boundingBox() an initial value.
            if (previousBoundingBox == null) {
                boundingBoxSubject.onNext(currentViewBoundingBox.toGeoBoundingBox())
            } else {
                if (currentViewBoundingBox.isSufficientlyDifferent(previousBoundingBox)) {
                    boundingBoxSubject.onNext(currentViewBoundingBox.toGeoBoundingBox())
                }
            }
        }
        // Runs on both passes; subclasses decide what to draw for shadow.
        drawGeoPaths(canvas, mapView, shadow)
    }

    /** Draws the projected path, converting each projected point into screen pixels */
    fun drawProjectedGeoPath(canvas: Canvas, projection: Projection, zoomLevel: Double, paint: Paint, shadow: Boolean) {
        this.projectedGeoPath.draw(canvas, paint, null, shadow) {
            // Copies the stored float coordinates into tempPointL as longs, dropping any fraction.
            // The screen pixels are then written back into the same point.
            this.tempPointL.set(it.x.toLong(), it.y.toLong())
            projection.getFloatPixelsFromProjected(this.tempPointL, zoomLevel, it)
        }
    }

    /** Draws the projected path as lines, converting each projected point into screen pixels */
    fun drawProjectedGeoPathUsingLines(canvas: Canvas, projection: Projection, zoomLevel: Double, paint: Paint) {
        this.projectedGeoPath.drawUsingLines(canvas, paint) {
            this.tempPointL.set(it.x.toLong(), it.y.toLong())
            projection.getFloatPixelsFromProjected(this.tempPointL, zoomLevel, it)
        }
    }

    /** Converts the [geoPath] points into projected pixels, reusing [tempPointL] */
    fun projectGeoPath(geoPath: GeoPath, projection: Projection) {
        this.projectedGeoPath.set(geoPath)
        // Rewrites every point in place, replacing the source coordinates with projected pixels as
        // floats.
        this.projectedGeoPath.transform { point ->
            projection.toProjectedPixels(point.x.toDouble(), point.y.toDouble(), tempPointL)
            point.set(tempPointL.x.toFloat(), tempPointL.y.toFloat())
        }
    }

    /**
     * Final no-op, so subclasses draw only through drawGeoPaths.
     */
    final override fun draw(canvas: Canvas, projection: Projection) {
        // No op
    }

    /** Implemented by subclasses to draw in the appropriate projection considering [shadow] and the [mapView]. */
    abstract fun drawGeoPaths(canvas: Canvas, mapView: MapView, shadow: Boolean)
}

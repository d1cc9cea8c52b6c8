/*
 * Draws the active flight route on an osmdroid map as line segments between waypoints, with a
 * circular marker at each waypoint. attach subscribes to the flight director's active route on the
 * main thread, and each emitted route is turned into a PrecomputedDrawInfo holding projected
 * coordinates, a reusable segment buffer and leg distances, after which the map is asked to
 * redraw. draw reads whatever info is current, converts projected points to screen pixels each
 * frame and scales line width and marker size by a zoom-based draw scale. detach disposes the
 * subscription and drops the map, so later routes are ignored.
 */
package com.dalrenex.marvin.smartbrief;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Trace;

import androidx.core.content.ContextCompat;

import com.dalrenex.marvin.app.flightdirector.ActiveRoute;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.map.osmdroid.OsmDroidUtils;
import com.dalrenex.marvin.map.osmdroid.overlays.Overlays;
import com.dalrenex.marvin.model.Waypoint;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.osmdroid.util.PointL;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public final class ActiveRouteOverlay extends Overlay {
    private MapView mAttachedMapView;
    private Disposable mFlightDirectorDisposable;
    private final FlightDirector mFlightDirector;
    private final Paint mLinePaint;
    private final Paint mMarkerPaint;
    private final int mLineWidth;
    private final int mMarkerRadius;
    private final int mMarkerStrokeWidth;
    private final int mMarkerInnerColor;
    private final int mMarkerOuterColor;
    /**
     * The start and end points are reused for every segment of every frame, so drawing the lines
     * creates no Point objects.
     */
    private final Point mStartPoint = new Point();
    private final Point mEndPoint = new Point();
    private final PrecomputedDrawInfo mEmptyRoute = new PrecomputedDrawInfo();
    /**
     * Starts as the shared empty route, so draw has nothing to draw until the first route arrives;
     * the field is only ever assigned non-null values.
     */
    private PrecomputedDrawInfo mPrecomputedDrawInfo = this.mEmptyRoute;

    public ActiveRouteOverlay(Context context, FlightDirector flightDirector) {
        this.mFlightDirector = flightDirector;
        Resources resources = context.getResources();
        this.mLineWidth = resources.getDimensionPixelSize(R.dimen.smartbrief_route_line_width);
        this.mMarkerRadius = resources.getDimensionPixelSize(R.dimen.smartbrief_route_marker_radius);
        this.mMarkerStrokeWidth = resources.getDimensionPixelSize(R.dimen.smartbrief_route_marker_stroke_width);
        this.mMarkerInnerColor = ContextCompat.getColor(context, R.color.smartbrief_route_marker_inner);
        this.mMarkerOuterColor = ContextCompat.getColor(context, R.color.smartbrief_route_marker_outer);
        Paint paint = new Paint();
        this.mMarkerPaint = paint;
        paint.setAntiAlias(true);
        paint.setStrokeWidth(this.mMarkerStrokeWidth);
        Paint paint2 = new Paint();
        this.mLinePaint = paint2;
        paint2.setAntiAlias(true);
        paint2.setStrokeCap(Paint.Cap.ROUND);
    }

    public void attach(MapView mapView) {
        this.mAttachedMapView = mapView;
        // Route emissions are moved to the main thread, so recalculateDrawInfo replaces
        // mPrecomputedDrawInfo on the same thread that draws with it.
        this.mFlightDirectorDisposable = this.mFlightDirector.activeRoute().observeOn(AndroidSchedulers.mainThread()).subscribe(this::recalculateDrawInfo);
    }

    public void detach() {
        Disposable disposable = this.mFlightDirectorDisposable;
        if (disposable != null) {
            disposable.dispose();
            this.mFlightDirectorDisposable = null;
        }
        this.mAttachedMapView = null;
    }

    private void recalculateDrawInfo(ActiveRoute activeRoute) {
        MapView mapView = this.mAttachedMapView;
        // A route arriving while no map is attached is dropped, because projecting waypoints needs
        // the map's projection.
        if (mapView == null) {
            return;
        }
        Projection projection = mapView.getProjection();
        List<Waypoint> waypoints = activeRoute.getWaypoints();
        // The new info replaces the old in one assignment, and postInvalidate schedules a redraw
        // that picks it up.
        this.mPrecomputedDrawInfo = new PrecomputedDrawInfo(projection, waypoints);
        mapView.postInvalidate();
    }

    @Override // org.osmdroid.views.overlay.Overlay
    public void draw(Canvas canvas, Projection projection) {
        Trace.beginSection("ActiveRouteOverlay");
        float drawScale = Overlays.getFeaturesDrawScale(projection.getZoomLevel());
        // Segments are drawn before the markers so each circle sits on top of the lines that meet
        // at it.
        drawRouteSegments(canvas, projection, drawScale);
        // With no waypoints the loop does not run; a single waypoint still gets a marker even
        // though no segment is drawn.
        for (int i = 0; i < this.mPrecomputedDrawInfo.mRouteProjected.size(); i++) {
            Point point = projection.toPixelsFromProjected(this.mPrecomputedDrawInfo.mRouteProjected.get(i), null);
            drawMarkerCircle(canvas, point.x, point.y, drawScale);
        }
        Trace.endSection();
    }

    private void drawRouteSegments(Canvas canvas, Projection projection, float drawScale) {
        if (this.mPrecomputedDrawInfo.isNothingToDraw()) {
            return;
        }
        List<PointL> projectedPoints = this.mPrecomputedDrawInfo.mRouteProjected;
        float[] segmentHolder = this.mPrecomputedDrawInfo.mRouteSegmentHolder;
        int segmentIndex = 0;
        // Each pass writes one segment as four floats, x and y of point i-1 then of point i; three
        // waypoints give two segments and segmentIndex ends at 8, matching the buffer sized (3 -
        // 1) * 4.
        for (int i = 1; i < projectedPoints.size(); i++) {
            projection.toPixelsFromProjected(projectedPoints.get(i - 1), this.mStartPoint);
            projection.toPixelsFromProjected(projectedPoints.get(i), this.mEndPoint);
            Point point = this.mStartPoint;
            segmentHolder[segmentIndex++] = point.x;
            segmentHolder[segmentIndex++] = point.y;
            Point point2 = this.mEndPoint;
            segmentHolder[segmentIndex++] = point2.x;
            segmentHolder[segmentIndex++] = point2.y;
        }
        this.mLinePaint.setColor(this.mMarkerInnerColor);
        this.mLinePaint.setStrokeWidth(this.mLineWidth * drawScale);
        // drawLines reads segmentIndex floats from the start of the buffer, four per line.
        canvas.drawLines(segmentHolder, 0, segmentIndex, this.mLinePaint);
    }

    private void drawMarkerCircle(Canvas canvas, float centerX, float centerY, float drawScale) {
        // setColor also sets alpha from the color, so setAlpha(100) must come after it to make the
        // fill roughly 39% opaque; the second setColor then restores the outer color's own alpha
        // for the ring.
        this.mMarkerPaint.setColor(this.mMarkerInnerColor);
        this.mMarkerPaint.setStyle(Paint.Style.FILL);
        this.mMarkerPaint.setAlpha(100);
        canvas.drawCircle(centerX, centerY, this.mMarkerRadius * drawScale, this.mMarkerPaint);
        this.mMarkerPaint.setColor(this.mMarkerOuterColor);
        this.mMarkerPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, this.mMarkerRadius * drawScale, this.mMarkerPaint);
    }

    /**
     * Holds everything derived from one route, so a frame only has to convert stored projected
     * points to screen pixels.
     */
    private static final class PrecomputedDrawInfo {
        final List<PointL> mRouteProjected;
        final float[] mRouteSegmentHolder;
        final List<Waypoint> mRouteWaypoints;
        final float[] mWaypointLegDistancesNm;

        /**
         * Empty route used before any route arrives: every list and array has length zero.
         */
        PrecomputedDrawInfo() {
            this.mRouteWaypoints = Collections.emptyList();
            this.mRouteProjected = Collections.emptyList();
            this.mWaypointLegDistancesNm = new float[0];
            this.mRouteSegmentHolder = new float[0];
        }

        PrecomputedDrawInfo(Projection projection, List<Waypoint> route) {
            this.mRouteWaypoints = route;
            this.mRouteProjected = new ArrayList<>(route.size());
            if (route.size() > 1) {
                this.mWaypointLegDistancesNm = new float[route.size() - 1];
            } else {
                this.mWaypointLegDistancesNm = new float[0];
            }
            for (int i = 0; i < this.mRouteWaypoints.size(); i++) {
                Waypoint waypoint = this.mRouteWaypoints.get(i);
                // Waypoints are kept as osmdroid projected pixel coordinates, which do not change
                // when the map scrolls, leaving only the conversion to screen pixels for each
                // frame.
                this.mRouteProjected.add(projection.toProjectedPixels(OsmDroidUtils.toGeoPoint(waypoint.toAndroidLocation()), null));
                if (i < this.mRouteWaypoints.size() - 1) {
                    // Entry i holds the distance in nautical miles from waypoint i to waypoint
                    // i+1, so there is one entry fewer than waypoints.
                    float legDistanceNm = waypoint.getDistanceNm(this.mRouteWaypoints.get(i + 1).toAndroidLocation());
                    this.mWaypointLegDistancesNm[i] = legDistanceNm;
                }
            }
            // max keeps the length at zero for an empty route, where (0 - 1) * 4 would give -4.
            this.mRouteSegmentHolder = new float[Math.max((this.mRouteProjected.size() - 1) * 4, 0)];
        }

        boolean isNothingToDraw() {
            // A route needs at least two points to form a segment.
            return this.mRouteProjected.size() < 2;
        }
    }
}

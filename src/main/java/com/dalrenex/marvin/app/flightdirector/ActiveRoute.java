/*
 * Holds an ordered list of waypoints and finds where a given position falls along it.
 * splitIfPossibleAt walks each pair of consecutive waypoints and projects the position onto the
 * straight segment between them. It keeps only projections that land within the segment and
 * returns a SplitResult naming the pair whose projected point is nearest. It returns null when the
 * route has fewer than two waypoints or no segment qualifies.
 */
package com.dalrenex.marvin.app.flightdirector;

import com.dalrenex.marvin.model.Waypoint;
import com.dalrenex.marvin.sensor.LatLong;
import com.dalrenex.marvin.sensor.Location3D;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ActiveRoute {
    private static final Logger log = LoggerFactory.getLogger(ActiveRoute.class);

    /**
     * Shared instance with no waypoints, backed by the immutable Collections.emptyList();
     * splitting it always returns null.
     */
    public static final ActiveRoute EMPTY_ROUTE = new ActiveRoute(Collections.emptyList());

    public static final class SplitResult {
        private final LatLong mSplitOrigin;
        private final Waypoint mClosestBefore;
        private final Waypoint mClosestAfter;
        private final float mDistanceToSegment;

        SplitResult(LatLong splitOrigin, Waypoint closestBefore, Waypoint closestAfter, float distanceToSegment) {
            mSplitOrigin = splitOrigin;
            mClosestBefore = closestBefore;
            mClosestAfter = closestAfter;
            mDistanceToSegment = distanceToSegment;
        }

        /** Location at which the route was split. */
        public LatLong getSplitOrigin() {
            return mSplitOrigin;
        }

        /** Previous waypoint along the route. */
        public Waypoint getClosestBefore() {
            return mClosestBefore;
        }

        /** Subsequent waypoint along the route. */
        public Waypoint getClosestAfter() {
            return mClosestAfter;
        }

        /** Distance between the split origin and the resulting line segment. */
        public float getDistanceToSegment() {
            return mDistanceToSegment;
        }
    }

    private final List<Waypoint> mWaypoints;

    /**
     * The list is stored as passed, not copied, so later changes to it show up in this route and
     * in getWaypoints.
     */
    public ActiveRoute(List<Waypoint> waypoints) {
        mWaypoints = waypoints;
    }

    public List<Waypoint> getWaypoints() {
        return mWaypoints;
    }

    /**
     * Finds the optimal split point along this route, given a location that's reasonably close to
     * the route.
     *
     * Returns null if it's not possible to split the route.
     */
    public SplitResult splitIfPossibleAt(LatLong pos) {
        if (mWaypoints.size() < 2) {
            return null;
        }

        // Starts at Float.MAX_VALUE so the first segment that passes the range test always becomes
        // the best so far.
        float bestDist = Float.MAX_VALUE;
        Waypoint bestSegmentStart = null;
        Waypoint bestSegmentEnd = null;

        Waypoint prev = mWaypoints.get(0);
        for (int i = 1; i < mWaypoints.size(); i++) {
            Waypoint curr = mWaypoints.get(i);

            Location3D prevLoc = prev.getLocation();
            Location3D nextLoc = curr.getLocation();

            double ldy = nextLoc.getLatitude() - prevLoc.getLatitude();
            double ldx = nextLoc.getLongitude() - prevLoc.getLongitude();

            // The fraction of the way from prev to curr at which pos projects, using longitude as
            // x and latitude as y on a flat plane. For prev at (0,0), curr at lat 0, long 2, and
            // pos at lat 1, long 1, this gives (1*2 + 1*0) / 4 = 0.5. If the two waypoints
            // coincide, the result is 0/0, which is NaN; NaN fails the range test below, so that
            // segment is skipped.
            double projDist = ((pos.getLongitude() - prevLoc.getLongitude()) * ldx +
                    (pos.getLatitude() - prevLoc.getLatitude()) * ldy) /
                    (ldx * ldx + ldy * ldy);
            // Both ends are inclusive, so a position that projects exactly onto a shared waypoint
            // matches both adjoining segments. The strict comparison below then keeps the earlier
            // segment.
            if (projDist >= 0.0 && projDist <= 1.0) {
                // Projected point lies within this line segment.
                double projLat = prevLoc.getLatitude() + ldy * projDist;
                double projLong = prevLoc.getLongitude() + ldx * projDist;

                float dist = pos.distanceTo(projLat, projLong);

                log.trace("Projects to {} between waypoints {}, {} (dist={})", projDist,
                        prev.getName(), curr.getName(), dist);

                if (dist < bestDist) {
                    // Keep track of the closest segment so far.
                    bestDist = dist;
                    bestSegmentStart = prev;
                    bestSegmentEnd = curr;
                }
            }

            prev = curr;
        }

        // Stays null only when no segment had a projection between 0 and 1, such as a position
        // lying beyond both ends of every segment.
        if (bestSegmentStart != null) {
            return new SplitResult(pos, bestSegmentStart, bestSegmentEnd, bestDist);
        } else {
            return null;
        }
    }
}

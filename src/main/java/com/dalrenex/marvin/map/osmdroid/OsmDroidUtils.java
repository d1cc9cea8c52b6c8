/*
 * Converts between the app's Location, Android locations and osmdroid points, and does span,
 * centre, containment and scaling arithmetic on osmdroid bounding boxes in degrees. Spans and
 * centres treat a box as wrapping across the poles or the dateline when its north is not above its
 * south, or its east is not right of its west. increaseQueryBoxByScaleSafely builds on the span,
 * centre and normalize helpers.
 */
package com.dalrenex.marvin.map.osmdroid;

import com.dalrenex.marvin.model.Location;
import com.dalrenex.marvin.util.MathUtils;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OsmDroidUtils {

    private static final Logger log = LoggerFactory.getLogger(OsmDroidUtils.class);

    /**
     * Half the latitude range in degrees, used as the wrap point in the span and normalize
     * arithmetic.
     */
    private static final int LAT_MAX = 90;

    private static final int LON_MAX = 180;

    private OsmDroidUtils() {

    }

    public static Location toLocation(final IGeoPoint geoPoint) {
        return Location.fromLatLong(geoPoint.getLatitude(), geoPoint.getLongitude());
    }

    public static GeoPoint toGeoPoint(final Location location) {
        return new GeoPoint(location.getLatitude(), location.getLongitude());
    }

    public static GeoPoint toGeoPoint(final android.location.Location location) {
        return new GeoPoint(location.getLatitude(), location.getLongitude());
    }

    /**
     * Grows a box about its centre by multiplying both spans by scale. With north 10, south 0,
     * east 20, west 0 and a scale of 2, the spans become 20 and 40 and the centre is (5, 10), so
     * the result is north 15, east 30, south -5, west -10.
     */
    public static BoundingBox increaseQueryBoxByScaleSafely(final BoundingBox source,
                                                            final float scale) {
        final double newLatSpan = getLatitudeSpan(source) * scale;
        final double newLongSpan = getLongitudeSpan(source) * scale;
        // Above 135 degrees of latitude or 270 degrees of longitude, the full extent of the tile
        // system is returned instead of a scaled box.
        if (newLatSpan > LAT_MAX * 1.5 || newLongSpan > LON_MAX * 1.5) {
            return new BoundingBox(MapView.getTileSystem().getMaxLatitude(),
                                   MapView.getTileSystem().getMaxLongitude(),
                                   MapView.getTileSystem().getMinLatitude(),
                                   MapView.getTileSystem().getMinLongitude());
        }

        final GeoPoint center = getCenter(source);
        final double deltaLatitude = newLatSpan / 2.0d;
        final double deltaLongitude = newLongSpan / 2.0d;

        // Each new edge is normalized, so a longitude edge past the dateline wraps to the other
        // side. If the BoundingBox constructor rejects the edges, the problem is logged and the
        // original box is returned.
        try {
            return new BoundingBox(normalizeLat(center.getLatitude() + deltaLatitude),
                                   normalizeLon(center.getLongitude() + deltaLongitude),
                                   normalizeLat(center.getLatitude() - deltaLatitude),
                                   normalizeLon(center.getLongitude() - deltaLongitude));
        } catch (final IllegalArgumentException e) {
            log.warn("Error scaling bounding box (" + source.toString() + "), using original.", e);
            return source;
        }
    }

    public static GeoPoint getCenter(final BoundingBox box) {
        return getCenter(box.getLatNorth(), box.getLatSouth(), box.getLonEast(), box.getLonWest());
    }

    /**
     * When an edge pair wraps, the centre is the starting edge plus half the wrapped span, then
     * normalized. With east -160 and west 170, the span is 30, so 170 + 15 = 185, which wraps to
     * -175.
     */
    public static GeoPoint getCenter(final double topLat, final double bottomLat,
                                     final double rightLon, final double leftLon) {
        final double latSpan = getLatitudeSpan(topLat, bottomLat);
        final double centerLatitude = topLat > bottomLat
                                      ? (topLat + bottomLat) / 2.0d
                                      : normalizeLat(bottomLat + latSpan / 2.0d);
        final double lonSpan = getLongitudeSpan(rightLon, leftLon);
        final double centerLongitude = rightLon > leftLon
                                       ? (rightLon + leftLon) / 2.0d
                                       : normalizeLon(leftLon + lonSpan / 2.0d);

        return new GeoPoint(centerLatitude, centerLongitude);
    }

    public static double getLatitudeSpan(final BoundingBox box) {
        return getLatitudeSpan(box.getLatNorth(), box.getLatSouth());
    }

    /**
     * Equal edges fall into the wrapped branch, so a top and a bottom of 0 give a span of 180.
     * Longitude does the same and gives 360.
     */
    public static double getLatitudeSpan(final double topLat, final double bottomLat) {
        // If topLat > bottomLat, just return the difference; if not then the span wraps
        // around through the poles
        return topLat > bottomLat
               ? topLat - bottomLat
               : (topLat + LAT_MAX) + (LAT_MAX - bottomLat);
    }

    public static double getLongitudeSpan(final BoundingBox box) {
        return getLongitudeSpan(box.getLonEast(), box.getLonWest());
    }

    public static double getLongitudeSpan(final double rightLon, final double leftLon) {
        // If right lon > left lon, just return the difference; if not then the span wraps
        // around (i.e. we've crossed the dateline)
        return rightLon > leftLon
               ? rightLon - leftLon
               : (rightLon + LON_MAX) + (LON_MAX - leftLon);
    }

    /**
     * Only the four edge values are tested, and the comparisons are strict, so an inner edge lying
     * exactly on an outer edge counts as not contained.
     */
    public static boolean isContainedWithin(final BoundingBox inner,
                                            final BoundingBox outer) {
        // Inner box's top latitude lies within the outer box's latitude range
        final boolean topLatContained = isWithinLatitude(inner.getLatNorth(), outer);
        // Inner box's bottom latitude lies within the outer box's latitude range
        final boolean bottomLatContained = isWithinLatitude(inner.getLatSouth(), outer);
        // Inner box's right longitude lies within the outer box's longitude range
        final boolean rightLonContained = isWithinLongitude(inner.getLonEast(), outer);
        // Inner box's left longitude lies within the outer box's longitude range
        final boolean leftLonContained = isWithinLongitude(inner.getLonWest(), outer);

        return topLatContained && bottomLatContained && rightLonContained && leftLonContained;
    }

    /**
     * A latitude equal to either edge is outside in both branches. When north equals south, the
     * second branch accepts every other latitude.
     */
    public static boolean isWithinLatitude(final double lat, final BoundingBox outer) {
        // If latTop > latBottom, just see if it's between the top and the bottom; if not then the
        // range wraps around through the poles
        return outer.getLatNorth() > outer.getLatSouth()
               ? (outer.getLatNorth() > lat && lat > outer.getLatSouth())
               : (outer.getLatNorth() > lat || lat > outer.getLatSouth());
    }

    public static boolean isWithinLongitude(final double lon, final BoundingBox outer) {
        // If outer.getLonEast() > outer.getLonWest(), just see if it's between the outer bounds;
        // if not then the range wraps around (i.e. we've crossed the dateline)
        return outer.getLonEast() > outer.getLonWest()
               ? outer.getLonEast() > lon && lon > outer.getLonWest()
               : (outer.getLonEast() > lon || lon > outer.getLonWest());
    }

    /**
     * Values beyond plus or minus 90 wrap through a 180 degree cycle, so 100 becomes 190 mod 180
     * minus 90, which is -80. Every result is then clamped to the tile system's latitude limits,
     * even when no wrap took place.
     */
    public static double normalizeLat(double latitude) {
        final boolean beyondMaxLat = latitude > LAT_MAX || latitude < -LAT_MAX;
        if (beyondMaxLat) {
            latitude = MathUtils.modulus(latitude + LAT_MAX, 2 * LAT_MAX) - LAT_MAX;
        }
        return Math.min(Math.max(latitude,
                                 MapView.getTileSystem().getMinLatitude()),
                        MapView.getTileSystem().getMaxLatitude());
    }

    /**
     * Longitudes beyond plus or minus 180 wrap through a 360 degree cycle with no clamping, so 190
     * becomes 370 mod 360 minus 180, which is -170. Exactly 180 and -180 are kept as they are.
     */
    public static double normalizeLon(double longitude) {
        final boolean beyondMaxLong = longitude > LON_MAX || longitude < -LON_MAX;
        if (beyondMaxLong) {
            longitude = MathUtils.modulus(longitude + LON_MAX, 2 * LON_MAX) - LON_MAX;
        }
        return longitude;
    }

    /**
     * Returns a new box with the same four edges, passed in north, east, south, west order.
     */
    public static BoundingBox copyBoundingBox(final BoundingBox boundingBox) {
        return new BoundingBox(boundingBox.getLatNorth(), boundingBox.getLonEast(),
                               boundingBox.getLatSouth(), boundingBox.getLonWest());
    }
}

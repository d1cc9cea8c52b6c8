package com.dalrenex.marvin.model;

import com.dalrenex.marvin.sensor.Location;
import com.dalrenex.marvin.util.MathUtils;

import lombok.Value;

/**
 * Immutable box in degrees. If the minimum exceeds the maximum on an axis, contains() reads that
 * axis as wrapping.
 */
@Value
public class GeoBoundingBox {

    double mMinLat;
    double mMaxLat;
    double mMinLon;
    double mMaxLon;

    public GeoBoundingBox(GeoBoundingBox other) {
        this(other.getMinLat(), other.getMaxLat(), other.getMinLon(), other.getMaxLon());
    }

    /**
     * @param minLat in latitude degrees
     * @param maxLat in latitude degrees
     * @param minLon in longitude degrees
     * @param maxLon in longitude degrees
     */
    public GeoBoundingBox(double minLat, double maxLat, double minLon, double maxLon) {
        mMinLat = minLat;
        mMaxLat = maxLat;
        mMinLon = minLon;
        mMaxLon = maxLon;
    }

    /**
     * @param degrees in latitude degrees
     */
    public GeoBoundingBox enlargeBy(double degrees) {
        return this.enlargeBy(degrees, degrees);
    }

    /**
     * Enlarges the bounding box in all directions by the length provided.
     *
     * @param latDelta North/South latitude delta
     * @param lonDelta East/West longitude delta
     * @return a new object containing the same values plus the provided delta
     */
    private GeoBoundingBox enlargeBy(double latDelta, double lonDelta) {
        // Each edge is normalized on its own. If that leaves a minimum above its maximum,
        // contains() reads the axis as wrapping.
        return new GeoBoundingBox(MathUtils.normalizeLatitude(mMinLat - latDelta), MathUtils.normalizeLatitude(mMaxLat + latDelta),
                MathUtils.normalizeLongitude(mMinLon - lonDelta), MathUtils.normalizeLongitude(mMaxLon + lonDelta));
    }

    /**
     * Produce a new bounding box using the same center and scaled by the given ratio.
     *
     * @param ratio of the new bounding box to the old; ratio > 1 is zooming out, ratio < 1 is
     *              zooming in
     * @return new scaled bounding box as a ratio of the original one
     */
    public GeoBoundingBox scaleBy(double ratio) {
        double latSpan = getLatitudeSpan();
        double lonSpan = getLongitudeSpan();

        // For ratio 2 and a 10° span, delta is 1 and each side grows by 5°, giving 20°. Ratio 0.5
        // shrinks each side by 2.5°, giving 5°.
        double delta = ratio - 1d; // if ratio is > 1 we want to enlarge the bounding box
        return enlargeBy(latSpan * delta / 2D, lonSpan * delta / 2D);
    }


    /**
     * Checks if a location (latitude, longitude) exists within a bounded area (North, South, East,
     * West). Locations falling on the boundary of the bounded area will return true.
     *
     * @param location location to test for
     * @return true if the location exists within the bounded area
     */
    public boolean contains(Location location) {
        return contains(location.getLatitude(), location.getLongitude());
    }

    /**
     * See {@link GeoBoundingBox#contains(Location)}
     *
     * @param latitude  latitude value between -90 and 90
     * @param longitude longitude value between -180 and 180
     * @return true if the location exists within the bounded area
     */
    public boolean contains(double latitude, double longitude) {
        // Inputs are normalized the same way as the edges from enlargeBy, so both are compared in
        // the same range.
        latitude = MathUtils.normalizeLatitude(latitude);
        longitude = MathUtils.normalizeLongitude(longitude);

        boolean lat, lon;

        // An inverted latitude range matches points on either side of it rather than between the
        // edges.
        if (mMinLat <= mMaxLat) {
            lat = latitude <= mMaxLat && latitude >= mMinLat;
        } else {
            lat =  latitude >= mMinLat || latitude <= mMaxLat;
        }

        if (mMinLon <= mMaxLon) {
            lon = longitude <= mMaxLon && longitude >= mMinLon;
        } else {
            lon = longitude >= mMinLon || longitude <= mMaxLon;
        }

        return lat && lon;
    }

    /**
     * Zero-size box whose edges all sit on the given point.
     */
    public static GeoBoundingBox ofPoint(double latitude, double longitude) {
        return new GeoBoundingBox(latitude, latitude, longitude, longitude);
    }

    /**
     * True if the box minLat..maxLat, minLon..maxLon overlaps this one; touching edges count.
     */
    public boolean intersects(double minLat, double maxLat, double minLon, double maxLon) {
        return overlaps(mMinLat, mMaxLat, minLat, maxLat) && overlaps(mMinLon, mMaxLon, minLon, maxLon);
    }

    // An inverted range of this box wraps, as in contains().
    private static boolean overlaps(double min, double max, double otherMin, double otherMax) {
        if (min <= max) return otherMin <= max && otherMax >= min;
        return otherMax >= min || otherMin <= max;
    }

    public boolean differsByAtLeast(GeoBoundingBox o, double delta) {
        return differsByAtLeast(o.mMinLat, o.mMaxLat, o.mMinLon, o.mMaxLon, delta);
    }

    public boolean differsByAtLeast(double minLat, double maxLat, double minLon, double maxLon, double delta) {
        // True if any single edge has moved by delta degrees or more. With delta 0.1, moving only
        // the west edge by 0.2 is enough.
        return Math.abs(mMinLon - minLon) >= delta || Math.abs(mMaxLon - maxLon) >= delta
                || Math.abs(mMinLat - minLat) >= delta || Math.abs(mMaxLat - maxLat) >= delta;
    }

    public double getLatSouth() {
        return getMinLat();
    }

    public double getLatNorth() {
        return getMaxLat();
    }

    public double getLonWest() {
        return getMinLon();
    }

    public double getLonEast() {
        return getMaxLon();
    }

    public double getLongitudeSpan() {
        return MathUtils.longitudeSpan(getLonEast(), getLonWest());
    }

    public double getLatitudeSpan() {
        return MathUtils.latitudeSpan(getLatNorth(), getLatSouth());
    }

    public Location getCenter() {
        return MathUtils.boundingBoxCenter(getLatNorth(), getLatSouth(), getLonEast(), getLonWest());
    }
}

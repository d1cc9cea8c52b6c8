/*
 * Provides numeric helpers for geographic math: a modulus that stays non-negative, wrapping of
 * latitude and longitude into their ranges, spans measured between two bounds, and the midpoint of
 * a bounding box. boundingBoxCenter relies on latitudeSpan and longitudeSpan and on the normalize
 * methods, which in turn use the double modulus.
 */
package com.dalrenex.marvin.util;

import com.dalrenex.marvin.sensor.Location;

public class MathUtils {

    /**
     * Degree limits that serve both as range bounds and as half the wrap period in the normalize
     * and span helpers.
     */
    private static final int LAT_MAX_DOUBLE = 90;       // 90 degrees == 5400 minutes
    private static final int LON_MAX_DOUBLE = 180;      // 180 degrees == 10800 minutes

    private MathUtils() { }

    public static float clamp(float f, float min, float max) {
        // If min exceeds max the result is always max, since the outer min is applied last.
        return Math.min(Math.max(f, min), max);
    }

    /**
     * Returns a modulus that works correctly with negative numbers.
     * e.g. -2 % 5 = 3
     * this assumes que b is a positive number.
     */
    public static int modulus(int a, int b) {
        int rst = a % b;
        // Java's % keeps the dividend's sign, so -2 % 5 gives -2, and adding b turns it into 3.
        return rst < 0 ? rst + b : rst;
    }

    public static Location boundingBoxCenter(double latitude1, double latitude2, double longitude1, double longitude2) {
        double latitudeSpan = MathUtils.latitudeSpan(latitude1, latitude2);
        final double centerLat;
        // When the first bound is larger the plain average is used; otherwise the span wraps and
        // the center is lat2 plus half the span.
        if (latitude1 > latitude2) {
            centerLat = (latitude1 + latitude2) / 2;
        } else {
            centerLat = MathUtils.normalizeLatitude(latitude2 + latitudeSpan / 2);
        }

        double longitudeSpan = MathUtils.longitudeSpan(longitude1, longitude2);
        final double centerLon;
        if (longitude1 > longitude2) {
            centerLon = (longitude1 + longitude2) / 2;
        } else {
            // For longitude1 -170 and longitude2 170 the span is -170 + 180 + 10 = 20, so the
            // center is normalizeLongitude(180), which stays 180.
            centerLon = MathUtils.normalizeLongitude(longitude2 + longitudeSpan / 2);
        }

        return new Location(centerLat, centerLon);
    }

    /**
     * Normalizes latitudes to the range -90 to 90 degrees.
     */
    public static double normalizeLatitude(double latitude) {
        if (latitude > LAT_MAX_DOUBLE || latitude < -LAT_MAX_DOUBLE) {
            // For example, 100 becomes modulus(190, 180) - 90 = -80; exactly ±90 skips this branch
            // because the checks are strict.
            return MathUtils.modulus(latitude + LAT_MAX_DOUBLE, 2 * LAT_MAX_DOUBLE) - LAT_MAX_DOUBLE;
        } else {
            return latitude;
        }
    }

    /**
     * Normalizes longitudes to the range -180 to 180 degrees.
     */
    public static double normalizeLongitude(double longitude) {
        if (longitude > LON_MAX_DOUBLE || longitude < -LON_MAX_DOUBLE) {
            return MathUtils.modulus(longitude + LON_MAX_DOUBLE, 2 * LON_MAX_DOUBLE) - LON_MAX_DOUBLE;
        } else {
            return longitude;
        }
    }

    public static double circumference(float radius) {
        return 2 * Math.PI * radius;
    }

    public static double latitudeSpan(double latitude1, double latitude2) {
        // When latitude1 is not above latitude2 the span is measured the long way round: 10 and 20
        // give 10 + 90 + (90 - 20) = 170.
        return latitude1 > latitude2
                ? latitude1 - latitude2
                : latitude1 + LAT_MAX_DOUBLE + (LAT_MAX_DOUBLE - latitude2);
    }

    public static double longitudeSpan(double longitude1, double longitude2) {
        return longitude1 > longitude2
                ? longitude1 - longitude2
                : longitude1 + LON_MAX_DOUBLE + (LON_MAX_DOUBLE - longitude2);
    }

    /**
     * Returns a modulus that works correctly with negative numbers.
     * e.g. -2 % 5 = 3
     * this assumes que b is a positive number.
     */
    public static double modulus(double a, double b) {
        double rst = a % b;
        return rst < 0 ? rst + b : rst;
    }

    public static float reverseCourse(float course) {
        course = course - 180f;
        // Adds 360 only when the subtraction goes negative: 90 gives 270, and 200 gives 20.
        return course < 0f ? course + 360f : course;
    }
}

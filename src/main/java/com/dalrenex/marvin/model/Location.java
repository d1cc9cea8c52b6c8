/*
 * Immutable geographic position in degrees, with an accuracy, that can travel through Android
 * Parcels and answer navigation queries toward a destination. Distance and both bearings come from
 * distanceBetweenResults, which fills a per-thread float[3] with Android's great-circle results,
 * rescales the distance to nautical miles and passes both bearings through
 * MagneticVariationKt.toMagnetic. The three public query methods each recompute the whole array
 * and read one slot straight away. The rhumb-line course and midpoint use their own formulas.
 * Equality and hashing cover latitude, longitude and accuracy.
 */
package com.dalrenex.marvin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrenex.marvin.util.MagneticVariationKt;

import java.util.Locale;

public final class Location implements Parcelable {

    /**
     * Outputs from {@link Location#DISTANCE_RESULTS}
     */
    private static final int
            INDEX_DISTANCE = 0,
            INDEX_INITIAL_BEARING = 1,
            INDEX_FINAL_BEARING = 2;

    /**
     * See {@link android.location.Location#distanceBetween(double, double, double, double, float[])}
     * for details on the fields stored in this array.
     */
    private static final ThreadLocal<float[]> DISTANCE_RESULTS = new ThreadLocal<float[]>() {
        // Each thread gets its own array on its first get(), so threads never share results, but
        // two calls on one thread overwrite the same three slots.
        @Override
        protected float[] initialValue() {
            return new float[3];
        }
    };

    public static final Parcelable.Creator<Location> CREATOR
            = new Parcelable.Creator<Location>() {
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    private final double mLatitude;
    private final double mLongitude;
    private final float mAccuracy;

    /**
     * Must read latitude, longitude and accuracy in exactly the order writeToParcel writes them,
     * or the fields come back swapped.
     */
    protected Location(Parcel in) {
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mAccuracy = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeFloat(mAccuracy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used for coordinates with no fix behind them; the private constructor sets the accuracy to
     * 0.
     */
    public static Location fromLatLong(double latitude, double longitude) {
        return new Location(latitude, longitude);
    }

    /**
     * Copies only latitude, longitude and accuracy from the platform object; nothing else from it
     * is kept.
     */
    public Location(android.location.Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mAccuracy = location.getAccuracy();
    }

    private Location(double lat, double lon) {
        this.mLatitude = lat;
        this.mLongitude = lon;
        this.mAccuracy = 0f;
    }

    /**
     * Recomputes all three results and returns slot 0, the distance already converted to nautical
     * miles.
     */
    public float distanceTo(double lat, double lon) {
        final float[] results = distanceBetweenResults(lat, lon);
        return results[INDEX_DISTANCE];
    }

    public float initialBearingTo(double lat, double lon) {
        final float[] results = distanceBetweenResults(lat, lon);
        return results[INDEX_INITIAL_BEARING];
    }

    public float finalBearingTo(double lat, double lon) {
        final float[] results = distanceBetweenResults(lat, lon);
        return results[INDEX_FINAL_BEARING];
    }

    public float rhumbCourseTo(double latDest, double lonDest) {
        return MagneticVariationKt.magneticRhumbAngle(mLatitude, mLongitude, 0d, latDest, lonDest, 0d, false);
    }

    /**
     * Tags the platform object with this class's name as provider and sets only latitude and
     * longitude, so the accuracy is not carried over.
     */
    public android.location.Location toAndroidLocation() {
        final android.location.Location location = new android.location.Location(Location.class.getName());
        location.setLatitude(mLatitude);
        location.setLongitude(mLongitude);
        return location;
    }

    /**
     * Calculates the distance between two locations in the form:
     * {@code [distance, initialBearing, finalBearing]}
     * If this is the first time we have called it on the current thread, a new float[3] is
     * allocated. It will be reused for future calls on this thread, so you should NOT hold on
     * to the value returned from this method.
     *
     * @param lat Latitude of destination
     * @param lon Longitude of destination
     */
    private float[] distanceBetweenResults(double lat, double lon) {
        final float[] results = DISTANCE_RESULTS.get();
        // The platform call writes metres into slot 0 and the initial and final bearings in
        // degrees into slots 1 and 2; the array length of 3 makes it fill all three.
        android.location.Location.distanceBetween(mLatitude, mLongitude, lat, lon, results);

        // convert distance results from metres to nautical miles
        results[INDEX_DISTANCE] = results[INDEX_DISTANCE] / 1852f;

        // Both bearings are passed through MagneticVariationKt.toMagnetic with the destination's
        // coordinates and 0 as the last argument, so callers never see the raw platform bearings.
        results[INDEX_INITIAL_BEARING] = (float) MagneticVariationKt.toMagnetic(results[INDEX_INITIAL_BEARING], lat, lon, 0);
        results[INDEX_FINAL_BEARING] = (float) MagneticVariationKt.toMagnetic(results[INDEX_FINAL_BEARING], lat, lon, 0);

        return results;
    }

    public boolean isNonZero() {
        return mLatitude != 0 && mLongitude != 0;
    }

    /**
     * Both coordinates must be exactly 0.0; a NaN coordinate never matches.
     */
    public boolean isZero() {
        return mLatitude == 0 && mLongitude == 0;
    }

    @Override
    public String toString() {
        // Locale.US and %s keep the text independent of the device locale, giving for example
        // (12.5, -3.0).
        return String.format(Locale.US, "(%s, %s)", mLatitude, mLongitude);
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getAccuracy() {
        return mAccuracy;
    }

    /**
     * Works in radians: the latitude midpoint is the plain mean, while the longitude midpoint is
     * weighted by the Mercator stretch tan(π/4 + φ/2), which places it on the rhumb line between
     * the two positions.
     */
    public Location midPointRhumbTo(Location that) {
        final double phi1 = mLatitude / 180 * Math.PI;
        final double lambda1 = mLongitude / 180 * Math.PI;
        final double phi2 = that.mLatitude / 180 * Math.PI;
        final double lambda2 = that.mLongitude / 180 * Math.PI;

        double lamda1 = lambda1;
        if (Math.abs(lambda2 - lamda1) > Math.PI) {
            lamda1 += 2 * Math.PI; // crossing anti-meridian
        }

        final double phim = (phi1 + phi2) / 2;
        double f1 = Math.tan(Math.PI / 4 + phi1 / 2);
        double f2 = Math.tan(Math.PI / 4 + phi2 / 2);
        double fm = Math.tan(Math.PI / 4 + phim / 2);
        // When both latitudes are equal, f2/f1 is 1 and its log is 0, and the numerator also
        // cancels to 0, giving 0/0.
        double lambdam = ((lambda2 - lamda1) * Math.log(fm) + lamda1 * Math.log(f2) - lambda2 * Math.log(f1)) / Math.log(f2 / f1);

        // Example: (0, 10) to (0, 20) yields NaN above, so the longitude falls back to the mean,
        // 15 degrees.
        if (Double.isInfinite(lambdam) || Double.isNaN(lambdam)) {
            lambdam = (lamda1 + lambda2) / 2;  // E-W course becomes ill-conditioned with 0/0
        }

        // Adding 540, taking the remainder by 360 and subtracting 180 wraps the longitude: 190
        // becomes 730 % 360 - 180 = -170.
        return new Location(phim * 180 / Math.PI, (lambdam * 180 / Math.PI + 540) % 360 - 180);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Location)) return false;
        final Location other = (Location) o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the doubleToLongBits values that hashCode uses.
        if (Double.compare(this.mLatitude, other.mLatitude) != 0) return false;
        if (Double.compare(this.mLongitude, other.mLongitude) != 0) return false;
        if (Float.compare(this.mAccuracy, other.mAccuracy) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the bit patterns of all three fields, so objects that equals() accepts as equal
        // always hash the same.
        final int PRIME = 59;
        int result = 1;
        final long $mLatitude = Double.doubleToLongBits(this.mLatitude);
        result = result * PRIME + (int) ($mLatitude ^ ($mLatitude >>> 32));
        final long $mLongitude = Double.doubleToLongBits(this.mLongitude);
        result = result * PRIME + (int) ($mLongitude ^ ($mLongitude >>> 32));
        result = result * PRIME + Float.floatToIntBits(this.mAccuracy);
        return result;
    }
}

/*
 * Stand-in for androidx.core.location.altitude.AltitudeConverterCompat (core-location-altitude, not
 * served). From API 34 it hands on to Android's android.location.altitude.AltitudeConverter, which
 * holds the geoid model. Below that there is no model here, so it reports an IOException and leaves
 * the location unchanged.
 */
package androidx.core.location.altitude;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

public final class AltitudeConverterCompat {

    private static Object converter;

    private AltitudeConverterCompat() {
    }

    /** Adds the MSL altitude (and its accuracy, where known) to a location that has a WGS84 altitude. */
    @WorkerThread
    public static void addMslAltitudeToLocation(@NonNull Context context, @NonNull Location location)
            throws IOException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            throw new IOException("No geoid model below API 34");
        }
        android.location.altitude.AltitudeConverter altitudeConverter;
        synchronized (AltitudeConverterCompat.class) {
            if (converter == null) converter = new android.location.altitude.AltitudeConverter();
            altitudeConverter = (android.location.altitude.AltitudeConverter) converter;
        }
        altitudeConverter.addMslAltitudeToLocation(context, location);
    }
}

package com.dalrenex.marvin.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Empty implementations let subclasses override only the callback they need.
 */
public class SimpleLocationListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) { }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }

    @Override
    public void onProviderEnabled(String provider) { }

    @Override
    public void onProviderDisabled(String provider) { }
}

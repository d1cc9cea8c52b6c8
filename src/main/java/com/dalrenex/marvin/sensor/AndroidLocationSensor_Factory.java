/*
 * Supplies AndroidLocationSensor instances for Dagger from three providers: a Context, a
 * LocationManager and a Permissions object. get() resolves each provider and passes the results to
 * newInstance, which is static so callers already holding the three values can build the sensor
 * without a factory.
 */
package com.dalrenex.marvin.sensor;

import android.content.Context;
import android.location.LocationManager;

import com.dalrenex.marvin.app.Permissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidLocationSensor_Factory implements Factory<AndroidLocationSensor> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Permissions> permissionsProvider;

  public AndroidLocationSensor_Factory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Permissions> permissionsProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public AndroidLocationSensor get() {
    // Arguments are evaluated left to right, so an exception from the context provider stops the
    // location manager and permissions providers from being asked.
    return newInstance(contextProvider.get(), locationManagerProvider.get(), permissionsProvider.get());
  }

  public static AndroidLocationSensor_Factory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Permissions> permissionsProvider) {
    return new AndroidLocationSensor_Factory(contextProvider, locationManagerProvider, permissionsProvider);
  }

  public static AndroidLocationSensor newInstance(Context context,
      LocationManager locationManager, Permissions permissions) {
    return new AndroidLocationSensor(context, locationManager, permissions);
  }
}

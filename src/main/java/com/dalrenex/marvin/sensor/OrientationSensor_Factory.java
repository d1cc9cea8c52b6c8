/*
 * Gives Dagger a way to build OrientationSensor: get() takes a SensorManager from the held
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.dalrenex.marvin.sensor;

import android.hardware.SensorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrientationSensor_Factory implements Factory<OrientationSensor> {
  private final Provider<SensorManager> sensorManagerProvider;

  public OrientationSensor_Factory(Provider<SensorManager> sensorManagerProvider) {
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public OrientationSensor get() {
    // A new OrientationSensor results on every call; only the SensorManager comes from the
    // provider.
    return newInstance(sensorManagerProvider.get());
  }

  public static OrientationSensor_Factory create(Provider<SensorManager> sensorManagerProvider) {
    return new OrientationSensor_Factory(sensorManagerProvider);
  }

  public static OrientationSensor newInstance(SensorManager sensorManager) {
    return new OrientationSensor(sensorManager);
  }
}

/*
 * Lets Dagger inject a SensorManager by calling the module's sensorManager$core_release on each
 * get(). It does this through a static method that other generated code can also call with just a
 * module.
 */
package com.dalrenex.marvin.dagger;

import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_SensorManager$core_releaseFactory implements Factory<SensorManager> {
  private final AndroidModule module;

  public AndroidModule_SensorManager$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public SensorManager get() {
    return sensorManager$core_release(module);
  }

  public static AndroidModule_SensorManager$core_releaseFactory create(AndroidModule module) {
    return new AndroidModule_SensorManager$core_releaseFactory(module);
  }

  public static SensorManager sensorManager$core_release(AndroidModule instance) {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.sensorManager$core_release());
  }
}

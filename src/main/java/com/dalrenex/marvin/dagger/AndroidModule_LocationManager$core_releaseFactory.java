/*
 * Exposes the module's LocationManager provider as a Dagger Factory. Every get() goes through the
 * static locationManager$core_release, which calls the module and rejects a null result.
 */
package com.dalrenex.marvin.dagger;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_LocationManager$core_releaseFactory implements Factory<LocationManager> {
  private final AndroidModule module;

  public AndroidModule_LocationManager$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    return locationManager$core_release(module);
  }

  public static AndroidModule_LocationManager$core_releaseFactory create(AndroidModule module) {
    // Each call makes a new factory; nothing is shared between factories except the module passed
    // in.
    return new AndroidModule_LocationManager$core_releaseFactory(module);
  }

  public static LocationManager locationManager$core_release(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.locationManager$core_release());
  }
}

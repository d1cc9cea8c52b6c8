/*
 * Provides the Application to Dagger. Both get() and the static application$core_release call the
 * module's method of that name, and create() builds the factory around one module instance.
 */
package com.dalrenex.marvin.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_Application$core_releaseFactory implements Factory<Application> {
  private final AndroidModule module;

  public AndroidModule_Application$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return application$core_release(module);
  }

  public static AndroidModule_Application$core_releaseFactory create(AndroidModule module) {
    return new AndroidModule_Application$core_releaseFactory(module);
  }

  public static Application application$core_release(AndroidModule instance) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.application$core_release());
  }
}

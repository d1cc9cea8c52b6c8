/*
 * Gives Dagger a Handler taken from the module's handler$core_release method on each get().
 * create() is the static way to build the factory for one module.
 */
package com.dalrenex.marvin.dagger;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_Handler$core_releaseFactory implements Factory<Handler> {
  private final AndroidModule module;

  public AndroidModule_Handler$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return handler$core_release(module);
  }

  public static AndroidModule_Handler$core_releaseFactory create(AndroidModule module) {
    return new AndroidModule_Handler$core_releaseFactory(module);
  }

  public static Handler handler$core_release(AndroidModule instance) {
    // A null Handler from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.handler$core_release());
  }
}

/*
 * Supplies the Context binding. get() calls the static context$core_release with the held module,
 * which returns the module's value after a null check.
 */
package com.dalrenex.marvin.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_Context$core_releaseFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_Context$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return context$core_release(module);
  }

  public static AndroidModule_Context$core_releaseFactory create(AndroidModule module) {
    return new AndroidModule_Context$core_releaseFactory(module);
  }

  public static Context context$core_release(AndroidModule instance) {
    // A NullPointerException here means the module returned null.
    return Preconditions.checkNotNullFromProvides(instance.context$core_release());
  }
}

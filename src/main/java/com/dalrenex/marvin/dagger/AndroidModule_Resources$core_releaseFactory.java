/*
 * Provides Resources to Dagger. get() hands the stored module to resources$core_release, which
 * returns the module's value or throws NullPointerException if that value is null.
 */
package com.dalrenex.marvin.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_Resources$core_releaseFactory implements Factory<Resources> {
  private final AndroidModule module;

  public AndroidModule_Resources$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    // No result is cached; each call asks the module again.
    return resources$core_release(module);
  }

  public static AndroidModule_Resources$core_releaseFactory create(AndroidModule module) {
    return new AndroidModule_Resources$core_releaseFactory(module);
  }

  public static Resources resources$core_release(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.resources$core_release());
  }
}

/*
 * Hands Dagger an ActivityManager by calling the stored module's activityManager$core_release
 * method each time get() runs, without caching the result. The static method lets generated code
 * skip building a factory instance.
 */
package com.dalrenex.marvin.dagger;

import android.app.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ActivityManager$core_releaseFactory implements Factory<ActivityManager> {
  private final AndroidModule module;

  public AndroidModule_ActivityManager$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public ActivityManager get() {
    return activityManager$core_release(module);
  }

  public static AndroidModule_ActivityManager$core_releaseFactory create(AndroidModule module) {
    return new AndroidModule_ActivityManager$core_releaseFactory(module);
  }

  public static ActivityManager activityManager$core_release(AndroidModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.activityManager$core_release());
  }
}

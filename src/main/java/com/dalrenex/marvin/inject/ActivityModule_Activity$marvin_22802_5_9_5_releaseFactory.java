/*
 * Exposes the Activity that ActivityModule holds to the Dagger graph. get() delegates to the
 * static activity$marvin_22802_5_9_5_release method, which calls the module and rejects a null
 * result.
 */
package com.dalrenex.marvin.inject;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_Activity$marvin_22802_5_9_5_releaseFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_Activity$marvin_22802_5_9_5_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return activity$marvin_22802_5_9_5_release(module);
  }

  public static ActivityModule_Activity$marvin_22802_5_9_5_releaseFactory create(
      ActivityModule module) {
    return new ActivityModule_Activity$marvin_22802_5_9_5_releaseFactory(module);
  }

  public static Activity activity$marvin_22802_5_9_5_release(ActivityModule module) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing activity fails here rather than wherever it would later be used.
    return Preconditions.checkNotNullFromProvides(module.activity$marvin_22802_5_9_5_release());
  }
}

/*
 * Supplies the set of Application.ActivityLifecycleCallbacks returned by ApplicationModule's
 * defaultActivityLifecycleCallbacks$marvin_22802_5_9_5_release method. get() forwards to the
 * static method of the same name, which can also be called directly with a module when no factory
 * object is wanted, and which checks the result is non-null.
 */
package com.dalrenex.marvin.inject;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ApplicationModule_DefaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseFactory implements Factory<Set<Application.ActivityLifecycleCallbacks>> {
  private final ApplicationModule module;

  public ApplicationModule_DefaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Set<Application.ActivityLifecycleCallbacks> get() {
    return defaultActivityLifecycleCallbacks$marvin_22802_5_9_5_release(module);
  }

  public static ApplicationModule_DefaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_DefaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseFactory(module);
  }

  public static Set<Application.ActivityLifecycleCallbacks> defaultActivityLifecycleCallbacks$marvin_22802_5_9_5_release(
      ApplicationModule module) {
    // The null check covers the returned set only; the callbacks inside it are not inspected, and
    // an empty set is accepted.
    return Preconditions.checkNotNullFromProvides(module.defaultActivityLifecycleCallbacks$marvin_22802_5_9_5_release());
  }
}

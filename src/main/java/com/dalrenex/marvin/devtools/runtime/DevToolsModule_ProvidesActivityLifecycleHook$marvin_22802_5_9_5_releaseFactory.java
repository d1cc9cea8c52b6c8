/*
 * Builds the Application.ActivityLifecycleCallbacks object that DevToolsModule makes from the dev
 * tools controller and settings. get takes one value from each provider, controller first and
 * settings second. It hands both, with the module, to the static provide method, which rejects a
 * null result with NullPointerException. The returned callbacks receive activity events only after
 * they are registered with the Application; nothing here registers them.
 */
package com.dalrenex.marvin.devtools.runtime;

import android.app.Application.ActivityLifecycleCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevToolsModule_ProvidesActivityLifecycleHook$marvin_22802_5_9_5_releaseFactory implements Factory<ActivityLifecycleCallbacks> {
  private final DevToolsModule module;

  private final Provider<DevToolsController> devToolsControllerProvider;

  private final Provider<DevToolsSettings> devToolsSettingsProvider;

  public DevToolsModule_ProvidesActivityLifecycleHook$marvin_22802_5_9_5_releaseFactory(
      DevToolsModule module, Provider<DevToolsController> devToolsControllerProvider,
      Provider<DevToolsSettings> devToolsSettingsProvider) {
    this.module = module;
    this.devToolsControllerProvider = devToolsControllerProvider;
    this.devToolsSettingsProvider = devToolsSettingsProvider;
  }

  @Override
  public ActivityLifecycleCallbacks get() {
    // Both providers are called on every get, so each call can produce a separate callbacks
    // object; registering several of them would deliver each activity event to every one.
    return providesActivityLifecycleHook$marvin_22802_5_9_5_release(module, devToolsControllerProvider.get(), devToolsSettingsProvider.get());
  }

  public static DevToolsModule_ProvidesActivityLifecycleHook$marvin_22802_5_9_5_releaseFactory create(
      DevToolsModule module, Provider<DevToolsController> devToolsControllerProvider,
      Provider<DevToolsSettings> devToolsSettingsProvider) {
    return new DevToolsModule_ProvidesActivityLifecycleHook$marvin_22802_5_9_5_releaseFactory(module, devToolsControllerProvider, devToolsSettingsProvider);
  }

  public static ActivityLifecycleCallbacks providesActivityLifecycleHook$marvin_22802_5_9_5_release(
      DevToolsModule instance, DevToolsController devToolsController,
      DevToolsSettings devToolsSettings) {
    // A null callbacks object from the module throws NullPointerException here rather than failing
    // later at registration.
    return Preconditions.checkNotNullFromProvides(instance.providesActivityLifecycleHook$marvin_22802_5_9_5_release(devToolsController, devToolsSettings));
  }
}

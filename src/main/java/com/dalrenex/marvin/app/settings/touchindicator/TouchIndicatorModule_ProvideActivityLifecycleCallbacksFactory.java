/*
 * Builds the activity lifecycle callbacks object for Dagger. It pulls a TouchIndicator and a
 * FullscreenSettings from their providers and passes both to
 * TouchIndicatorModule.provideActivityLifecycleCallbacks. The static helper rejects a null result,
 * so callers of get never receive null callbacks.
 */
package com.dalrenex.marvin.app.settings.touchindicator;

import android.app.Application;

import com.dalrenex.marvin.app.settings.FullscreenSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TouchIndicatorModule_ProvideActivityLifecycleCallbacksFactory implements Factory<Application.ActivityLifecycleCallbacks> {
  private final TouchIndicatorModule module;

  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<FullscreenSettings> fullscreenSettingsProvider;

  public TouchIndicatorModule_ProvideActivityLifecycleCallbacksFactory(TouchIndicatorModule module,
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    this.module = module;
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.fullscreenSettingsProvider = fullscreenSettingsProvider;
  }

  @Override
  public Application.ActivityLifecycleCallbacks get() {
    // Both providers are asked again on every get. Whether two callbacks objects share one
    // TouchIndicator therefore depends on how the bound providers are scoped, not on this factory.
    return provideActivityLifecycleCallbacks(module, touchIndicatorProvider.get(), fullscreenSettingsProvider.get());
  }

  public static TouchIndicatorModule_ProvideActivityLifecycleCallbacksFactory create(
      TouchIndicatorModule module, Provider<TouchIndicator> touchIndicatorProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    return new TouchIndicatorModule_ProvideActivityLifecycleCallbacksFactory(module, touchIndicatorProvider, fullscreenSettingsProvider);
  }

  public static Application.ActivityLifecycleCallbacks provideActivityLifecycleCallbacks(
      TouchIndicatorModule instance, TouchIndicator touchIndicator,
      FullscreenSettings fullscreenSettings) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityLifecycleCallbacks(touchIndicator, fullscreenSettings));
  }
}

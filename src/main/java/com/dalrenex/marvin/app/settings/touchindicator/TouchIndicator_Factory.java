/*
 * Creates TouchIndicator instances for Dagger by resolving a Context and a KxSharedPreferences
 * from their providers and passing them to the TouchIndicator constructor.
 */
package com.dalrenex.marvin.app.settings.touchindicator;

import android.content.Context;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TouchIndicator_Factory implements Factory<TouchIndicator> {
  private final Provider<Context> contextProvider;

  private final Provider<KxSharedPreferences> prefsProvider;

  public TouchIndicator_Factory(Provider<Context> contextProvider,
      Provider<KxSharedPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TouchIndicator get() {
    // A new TouchIndicator is constructed on every call. Any single-instance behaviour must come
    // from whatever wraps this factory.
    return newInstance(contextProvider.get(), prefsProvider.get());
  }

  public static TouchIndicator_Factory create(Provider<Context> contextProvider,
      Provider<KxSharedPreferences> prefsProvider) {
    return new TouchIndicator_Factory(contextProvider, prefsProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build a TouchIndicator without going
   * through providers.
   */
  public static TouchIndicator newInstance(Context context, KxSharedPreferences prefs) {
    return new TouchIndicator(context, prefs);
  }
}

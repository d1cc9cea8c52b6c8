/*
 * Builds SentryVersionTracker for Dagger from a Context and a KxSharedPreferences, each held as a
 * provider and resolved only when get() runs.
 */
package com.dalrenex.marvin.sentry;

import android.content.Context;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SentryVersionTracker_Factory implements Factory<SentryVersionTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<KxSharedPreferences> prefsProvider;

  public SentryVersionTracker_Factory(Provider<Context> contextProvider,
      Provider<KxSharedPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SentryVersionTracker get() {
    // The context is resolved before the preferences; both values go straight to the constructor
    // through newInstance, which callers already holding the values can also use without the
    // factory.
    return newInstance(contextProvider.get(), prefsProvider.get());
  }

  public static SentryVersionTracker_Factory create(Provider<Context> contextProvider,
      Provider<KxSharedPreferences> prefsProvider) {
    return new SentryVersionTracker_Factory(contextProvider, prefsProvider);
  }

  public static SentryVersionTracker newInstance(Context context, KxSharedPreferences prefs) {
    return new SentryVersionTracker(context, prefs);
  }
}

/*
 * Builds Permissions objects from the Application and SharedPreferences supplied by two providers.
 * get() fetches both and calls newInstance, which runs the Permissions constructor, so each get()
 * yields a new object.
 */
package com.dalrenex.marvin.app;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Permissions_Factory implements Factory<Permissions> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public Permissions_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Permissions get() {
    return newInstance(applicationProvider.get(), prefsProvider.get());
  }

  public static Permissions_Factory create(Provider<Application> applicationProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new Permissions_Factory(applicationProvider, prefsProvider);
  }

  /**
   * Passes its arguments straight to the constructor in the order application, then prefs, with no
   * null check.
   */
  public static Permissions newInstance(Application application, SharedPreferences prefs) {
    return new Permissions(application, prefs);
  }
}

/*
 * Builds DownloadSettings from KxSharedPreferences and Connectivity providers. create only stores
 * them, and get() fetches both and forwards them to newInstance, which calls the constructor with
 * the preferences first and connectivity second.
 */
package com.dalrenex.marvin.downloads;

import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadSettings_Factory implements Factory<DownloadSettings> {
  private final Provider<KxSharedPreferences> prefsProvider;

  private final Provider<Connectivity> connectivityProvider;

  public DownloadSettings_Factory(
      Provider<KxSharedPreferences> prefsProvider, Provider<Connectivity> connectivityProvider) {
    this.prefsProvider = prefsProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public DownloadSettings get() {
    // Nothing is cached here: each call asks both providers again and makes a new
    // DownloadSettings.
    return newInstance(prefsProvider.get(), connectivityProvider.get());
  }

  public static DownloadSettings_Factory create(
      Provider<KxSharedPreferences> prefsProvider, Provider<Connectivity> connectivityProvider) {
    return new DownloadSettings_Factory(prefsProvider, connectivityProvider);
  }

  public static DownloadSettings newInstance(
      KxSharedPreferences prefs, Connectivity connectivity) {
    return new DownloadSettings(prefs, connectivity);
  }
}

/*
 * Builds a BackgroundDownloadScheduler from a Context, a Connectivity and DownloadSettings, each
 * held as a provider. create only stores the three providers. Each get() fetches one value from
 * each provider and calls newInstance, so every call builds a new scheduler.
 */
package com.dalrenex.marvin.downloads;

import android.content.Context;

import com.dalrenex.marvin.connectivity.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundDownloadScheduler_Factory implements Factory<BackgroundDownloadScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<DownloadSettings> downloadSettingsProvider;

  /**
   * Only stores the providers; nothing is fetched until get().
   */
  public BackgroundDownloadScheduler_Factory(
      Provider<Context> contextProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<DownloadSettings> downloadSettingsProvider) {
    this.contextProvider = contextProvider;
    this.connectivityProvider = connectivityProvider;
    this.downloadSettingsProvider = downloadSettingsProvider;
  }

  @Override
  public BackgroundDownloadScheduler get() {
    // Values are fetched in constructor order: context, then connectivity, then settings.
    // newInstance passes them straight to the constructor in that order.
    return newInstance(contextProvider.get(), connectivityProvider.get(), downloadSettingsProvider.get());
  }

  public static BackgroundDownloadScheduler_Factory create(
      Provider<Context> contextProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<DownloadSettings> downloadSettingsProvider) {
    return new BackgroundDownloadScheduler_Factory(
        contextProvider, connectivityProvider, downloadSettingsProvider);
  }

  public static BackgroundDownloadScheduler newInstance(
      Context context, Connectivity connectivity, DownloadSettings downloadSettings) {
    return new BackgroundDownloadScheduler(context, connectivity, downloadSettings);
  }
}

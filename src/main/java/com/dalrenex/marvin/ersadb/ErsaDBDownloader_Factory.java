/*
 * Supplies ErsaDBDownloader objects through Dagger's Factory interface from six held providers.
 * get() asks each provider for a value on every call and forwards the values to newInstance, which
 * passes them to the constructor in the same order. No downloader is kept here.
 */
package com.dalrenex.marvin.ersadb;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ErsaDBDownloader_Factory implements Factory<ErsaDBDownloader> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DatabaseFiles> databaseFilesProvider;

  private final Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider;

  public ErsaDBDownloader_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Bus> busProvider,
      Provider<DatabaseFiles> databaseFilesProvider,
      Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.httpClientProvider = httpClientProvider;
    this.busProvider = busProvider;
    this.databaseFilesProvider = databaseFilesProvider;
    this.selectedDatabaseEnvironmentProvider = selectedDatabaseEnvironmentProvider;
  }

  @Override
  public ErsaDBDownloader get() {
    // Each provider is queried once per call, in declaration order. A provider that builds a new
    // value on request therefore gives each downloader its own dependency.
    return newInstance(
        contextProvider.get(),
        prefsProvider.get(),
        httpClientProvider.get(),
        busProvider.get(),
        databaseFilesProvider.get(),
        selectedDatabaseEnvironmentProvider.get());
  }

  public static ErsaDBDownloader_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<Bus> busProvider,
      Provider<DatabaseFiles> databaseFilesProvider,
      Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider) {
    // create only wraps the providers. None of them is queried until get() runs.
    return new ErsaDBDownloader_Factory(
        contextProvider,
        prefsProvider,
        httpClientProvider,
        busProvider,
        databaseFilesProvider,
        selectedDatabaseEnvironmentProvider);
  }

  /**
   * Proxies {@link ErsaDBDownloader#ErsaDBDownloader(Context, SharedPreferences, OkHttpClient,
   * Bus, DatabaseFiles, SelectedDatabaseEnvironment)}.
   */
  public static ErsaDBDownloader newInstance(
      Context context,
      SharedPreferences prefs,
      OkHttpClient httpClient,
      Bus bus,
      DatabaseFiles databaseFiles,
      SelectedDatabaseEnvironment selectedDatabaseEnvironment) {
    // Argument order follows the constructor's parameters. Because all six types differ, a
    // mismatch here fails to compile rather than binding the wrong value.
    return new ErsaDBDownloader(
        context, prefs, httpClient, bus, databaseFiles, selectedDatabaseEnvironment);
  }
}

/*
 * Assembles a SmartBriefSession from eight collaborators: Moshi, SmartBriefDownloader,
 * SmartBriefStore, SmartBriefRegionProvider, FlightDirector, ErsaDBManager, SmartBriefSettings and
 * SmartBriefSelectedTime. The constructor and create() only record the eight Providers. Nothing is
 * resolved until get() runs, which asks each Provider in turn and passes the results to
 * newInstance. newInstance calls the SmartBriefSession constructor directly, so a session can also
 * be built without any Provider.
 */
package com.dalrenex.marvin.smartbrief;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.smartbrief.download.SmartBriefDownloader;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefSession_Factory implements Factory<SmartBriefSession> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<SmartBriefDownloader> downloaderProvider;

  private final Provider<SmartBriefStore> smartBriefStoreProvider;

  /**
   * SmartBriefStore also takes a SmartBriefRegionProvider (see SmartBriefStore_Factory). Whether
   * the session and the store get the same instance depends on how that Provider is scoped.
   */
  private final Provider<SmartBriefRegionProvider> smartBriefRegionProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<SmartBriefSettings> smartBriefSettingsProvider;

  private final Provider<SmartBriefSelectedTime> selectedTimeProvider;

  /**
   * Only the Providers are stored here. Building this factory therefore creates none of the
   * session's dependencies, and any costly setup waits until get().
   */
  public SmartBriefSession_Factory(Provider<Moshi> moshiProvider,
      Provider<SmartBriefDownloader> downloaderProvider,
      Provider<SmartBriefStore> smartBriefStoreProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<SmartBriefSettings> smartBriefSettingsProvider,
      Provider<SmartBriefSelectedTime> selectedTimeProvider) {
    this.moshiProvider = moshiProvider;
    this.downloaderProvider = downloaderProvider;
    this.smartBriefStoreProvider = smartBriefStoreProvider;
    this.smartBriefRegionProvider = smartBriefRegionProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.smartBriefSettingsProvider = smartBriefSettingsProvider;
    this.selectedTimeProvider = selectedTimeProvider;
  }

  @Override
  public SmartBriefSession get() {
    // Each call fetches all eight dependencies again and builds a new session. Every parameter has
    // a distinct type, so a reordered argument list would fail to compile instead of silently
    // mixing up dependencies.
    return newInstance(moshiProvider.get(), downloaderProvider.get(), smartBriefStoreProvider.get(), smartBriefRegionProvider.get(), flightDirectorProvider.get(), ersaDBManagerProvider.get(), smartBriefSettingsProvider.get(), selectedTimeProvider.get());
  }

  public static SmartBriefSession_Factory create(Provider<Moshi> moshiProvider,
      Provider<SmartBriefDownloader> downloaderProvider,
      Provider<SmartBriefStore> smartBriefStoreProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<SmartBriefSettings> smartBriefSettingsProvider,
      Provider<SmartBriefSelectedTime> selectedTimeProvider) {
    return new SmartBriefSession_Factory(moshiProvider, downloaderProvider, smartBriefStoreProvider, smartBriefRegionProvider, flightDirectorProvider, ersaDBManagerProvider, smartBriefSettingsProvider, selectedTimeProvider);
  }

  public static SmartBriefSession newInstance(Moshi moshi, SmartBriefDownloader downloader,
      SmartBriefStore smartBriefStore, SmartBriefRegionProvider smartBriefRegionProvider,
      FlightDirector flightDirector, ErsaDBManager ersaDBManager,
      SmartBriefSettings smartBriefSettings, SmartBriefSelectedTime selectedTime) {
    // No validation happens here. A null argument passed by a direct caller goes straight into the
    // SmartBriefSession constructor.
    return new SmartBriefSession(moshi, downloader, smartBriefStore, smartBriefRegionProvider, flightDirector, ersaDBManager, smartBriefSettings, selectedTime);
  }
}

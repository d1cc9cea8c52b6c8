/*
 * Supplies ErsaDBCleaner objects through Dagger's Factory interface. Sitting in the same package,
 * it can reach the cleaner's package-private constructor through newInstance. get() takes a Bus
 * and a DatabaseFiles from the held providers, in that order, on every call, and builds a new
 * cleaner from them.
 */
package com.dalrenex.marvin.ersadb;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErsaDBCleaner_Factory implements Factory<ErsaDBCleaner> {
  private final Provider<Bus> busProvider;

  private final Provider<DatabaseFiles> databaseFilesProvider;

  public ErsaDBCleaner_Factory(
      Provider<Bus> busProvider,
      Provider<DatabaseFiles> databaseFilesProvider) {
    this.busProvider = busProvider;
    this.databaseFilesProvider = databaseFilesProvider;
  }

  @Override
  public ErsaDBCleaner get() {
    return newInstance(busProvider.get(), databaseFilesProvider.get());
  }

  public static ErsaDBCleaner_Factory create(
      Provider<Bus> busProvider,
      Provider<DatabaseFiles> databaseFilesProvider) {
    return new ErsaDBCleaner_Factory(busProvider, databaseFilesProvider);
  }

  /** Proxies {@link ErsaDBCleaner#ErsaDBCleaner(Bus, DatabaseFiles)}. */
  public static ErsaDBCleaner newInstance(Bus bus, DatabaseFiles databaseFiles) {
    return new ErsaDBCleaner(bus, databaseFiles);
  }
}

/*
 * Supplies DatabaseRegionsTypeAdapter objects through Dagger's Factory interface. get() takes a
 * Gson from the held provider on every call and builds a new adapter, which wraps that Gson in its
 * nested region reader.
 */
package com.dalrenex.marvin.ersadb;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseRegionsTypeAdapter_Factory implements Factory<DatabaseRegionsTypeAdapter> {
  private final Provider<Gson> gsonProvider;

  public DatabaseRegionsTypeAdapter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DatabaseRegionsTypeAdapter get() {
    // No adapter is kept, so each call yields a separate one.
    return newInstance(gsonProvider.get());
  }

  public static DatabaseRegionsTypeAdapter_Factory create(Provider<Gson> gsonProvider) {
    return new DatabaseRegionsTypeAdapter_Factory(gsonProvider);
  }

  /** Proxies {@link DatabaseRegionsTypeAdapter#DatabaseRegionsTypeAdapter(Gson)}. */
  public static DatabaseRegionsTypeAdapter newInstance(Gson gson) {
    return new DatabaseRegionsTypeAdapter(gson);
  }
}

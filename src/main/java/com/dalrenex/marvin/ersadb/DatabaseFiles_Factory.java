/*
 * Supplies DatabaseFiles objects through Dagger's Factory interface. get() asks the held provider
 * for a Context on every call and passes it to the constructor through newInstance, so this class
 * keeps no instance of its own.
 */
package com.dalrenex.marvin.ersadb;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseFiles_Factory implements Factory<DatabaseFiles> {
  private final Provider<Context> contextProvider;

  public DatabaseFiles_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseFiles get() {
    return newInstance(contextProvider.get());
  }

  public static DatabaseFiles_Factory create(Provider<Context> contextProvider) {
    return new DatabaseFiles_Factory(contextProvider);
  }

  /** Proxies {@link DatabaseFiles#DatabaseFiles(Context)}. */
  public static DatabaseFiles newInstance(Context context) {
    return new DatabaseFiles(context);
  }
}

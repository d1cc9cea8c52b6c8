/*
 * Supplies RunwaysManager instances built on the database manager from its provider. get asks the
 * provider for the database manager and passes it to newInstance, so each call returns a new
 * RunwaysManager even when the database manager is shared.
 */
package com.dalrenex.marvin.app.maps.route;

import com.dalrenex.marvin.ersadb.ErsaDBManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunwaysManager_Factory implements Factory<RunwaysManager> {
  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  public RunwaysManager_Factory(Provider<ErsaDBManager> ersaDBManagerProvider) {
    this.ersaDBManagerProvider = ersaDBManagerProvider;
  }

  @Override
  public RunwaysManager get() {
    return newInstance(ersaDBManagerProvider.get());
  }

  public static RunwaysManager_Factory create(Provider<ErsaDBManager> ersaDBManagerProvider) {
    return new RunwaysManager_Factory(ersaDBManagerProvider);
  }

  public static RunwaysManager newInstance(ErsaDBManager ersaDBManager) {
    return new RunwaysManager(ersaDBManager);
  }
}

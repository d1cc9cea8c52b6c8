/*
 * Injects a DatabaseSensitiveStackFragment. The inherited baseBus field is set first through
 * BaseFragment's injector, then the ErsaDB manager and region manager through the setters here.
 * Each of the three providers is resolved once per injectMembers call, and the setters assign
 * fields directly without checks, so repeated injection replaces all three values.
 */
package com.dalrenex.marvin.app;

import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseSensitiveStackFragment_MembersInjector implements MembersInjector<DatabaseSensitiveStackFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  public DatabaseSensitiveStackFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
  }

  public static MembersInjector<DatabaseSensitiveStackFragment> create(
      Provider<Bus> baseBusProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider) {
    return new DatabaseSensitiveStackFragment_MembersInjector(baseBusProvider, ersaDBManagerProvider, ersaDBRegionManagerProvider);
  }

  @Override
  public void injectMembers(DatabaseSensitiveStackFragment instance) {
    // Reuses BaseFragment's setter, which accepts this fragment, so the bus field is written the
    // same way in every BaseFragment injection path.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
  }

  /**
   * Public and static, so any injector holding the fragment instance can call it.
   */
  public static void injectErsaDBManager(DatabaseSensitiveStackFragment instance,
      ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectErsaDBRegionManager(DatabaseSensitiveStackFragment instance,
      ErsaDBRegionManager ersaDBRegionManager) {
    instance.ersaDBRegionManager = ersaDBRegionManager;
  }
}

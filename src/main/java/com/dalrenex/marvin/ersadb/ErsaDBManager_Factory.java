/*
 * Dagger Factory for ErsaDBManager. It holds one Provider per constructor dependency. Each get()
 * pulls a value from every Provider and passes them to newInstance, which calls the constructor
 * with the arguments in the same order.
 */
package com.dalrenex.marvin.ersadb;

import android.content.Context;

import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.subscriptions.AllowedProductsPolicy;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErsaDBManager_Factory implements Factory<ErsaDBManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AllowedProductsPolicy> allowedProductsPolicyProvider;

  private final Provider<UserWaypoints> userWaypointsProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<AiracDateSupplier> airacDateSupplierProvider;

  private final Provider<DatabaseFiles> databaseFilesProvider;

  public ErsaDBManager_Factory(Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<AllowedProductsPolicy> allowedProductsPolicyProvider,
      Provider<UserWaypoints> userWaypointsProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<AiracDateSupplier> airacDateSupplierProvider,
      Provider<DatabaseFiles> databaseFilesProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.allowedProductsPolicyProvider = allowedProductsPolicyProvider;
    this.userWaypointsProvider = userWaypointsProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.airacDateSupplierProvider = airacDateSupplierProvider;
    this.databaseFilesProvider = databaseFilesProvider;
  }

  @Override
  public ErsaDBManager get() {
    // Each call constructs a new ErsaDBManager, which also registers it on the bus obtained here.
    // Whether callers share one instance is decided outside this class.
    return newInstance(contextProvider.get(), busProvider.get(), allowedProductsPolicyProvider.get(), userWaypointsProvider.get(), ersaDBRegionManagerProvider.get(), airacDateSupplierProvider.get(), databaseFilesProvider.get());
  }

  public static ErsaDBManager_Factory create(Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<AllowedProductsPolicy> allowedProductsPolicyProvider,
      Provider<UserWaypoints> userWaypointsProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<AiracDateSupplier> airacDateSupplierProvider,
      Provider<DatabaseFiles> databaseFilesProvider) {
    // Static entry point that only wraps the seven Providers. Nothing is resolved until get() is
    // called.
    return new ErsaDBManager_Factory(contextProvider, busProvider, allowedProductsPolicyProvider, userWaypointsProvider, ersaDBRegionManagerProvider, airacDateSupplierProvider, databaseFilesProvider);
  }

  public static ErsaDBManager newInstance(Context context, Bus bus,
      AllowedProductsPolicy allowedProductsPolicy, UserWaypoints userWaypoints,
      ErsaDBRegionManager ersaDBRegionManager, AiracDateSupplier airacDateSupplier,
      DatabaseFiles databaseFiles) {
    // Direct construction path that bypasses the Providers, taking already-resolved dependencies.
    return new ErsaDBManager(context, bus, allowedProductsPolicy, userWaypoints, ersaDBRegionManager, airacDateSupplier, databaseFiles);
  }
}

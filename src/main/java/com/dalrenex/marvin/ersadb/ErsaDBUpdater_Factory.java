/*
 * Dagger Factory for ErsaDBUpdater, which depends on seven collaborators: the AIRAC date source,
 * region manager, downloader, cleaner, subscription manager, flight director and airborne-status
 * state machine. get() resolves each Provider and forwards the values to newInstance, whose
 * parameter order must match the ErsaDBUpdater constructor.
 */
package com.dalrenex.marvin.ersadb;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErsaDBUpdater_Factory implements Factory<ErsaDBUpdater> {
  private final Provider<AiracDateSupplier> airacDateSupplierProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<ErsaDBDownloader> ersaDBDownloaderProvider;

  private final Provider<ErsaDBCleaner> ersaDBCleanerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  /**
   * Supplies the AirborneStatusStateMachine that newInstance passes as its last constructor
   * argument.
   */
  private final Provider<AirborneStatusStateMachine> airborneStatusProvider;

  public ErsaDBUpdater_Factory(Provider<AiracDateSupplier> airacDateSupplierProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<ErsaDBDownloader> ersaDBDownloaderProvider,
      Provider<ErsaDBCleaner> ersaDBCleanerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<AirborneStatusStateMachine> airborneStatusProvider) {
    this.airacDateSupplierProvider = airacDateSupplierProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.ersaDBDownloaderProvider = ersaDBDownloaderProvider;
    this.ersaDBCleanerProvider = ersaDBCleanerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.airborneStatusProvider = airborneStatusProvider;
  }

  @Override
  public ErsaDBUpdater get() {
    // Each call resolves all seven Providers again and returns a fresh ErsaDBUpdater. The
    // Providers decide whether the arguments are shared between calls.
    return newInstance(airacDateSupplierProvider.get(), ersaDBRegionManagerProvider.get(), ersaDBDownloaderProvider.get(), ersaDBCleanerProvider.get(), subscriptionManagerProvider.get(), flightDirectorProvider.get(), airborneStatusProvider.get());
  }

  public static ErsaDBUpdater_Factory create(Provider<AiracDateSupplier> airacDateSupplierProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<ErsaDBDownloader> ersaDBDownloaderProvider,
      Provider<ErsaDBCleaner> ersaDBCleanerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<AirborneStatusStateMachine> airborneStatusProvider) {
    // Only captures the Providers. Construction is deferred until get().
    return new ErsaDBUpdater_Factory(airacDateSupplierProvider, ersaDBRegionManagerProvider, ersaDBDownloaderProvider, ersaDBCleanerProvider, subscriptionManagerProvider, flightDirectorProvider, airborneStatusProvider);
  }

  public static ErsaDBUpdater newInstance(AiracDateSupplier airacDateSupplier,
      ErsaDBRegionManager ersaDBRegionManager, ErsaDBDownloader ersaDBDownloader,
      ErsaDBCleaner ersaDBCleaner, SubscriptionManager subscriptionManager,
      FlightDirector flightDirector, AirborneStatusStateMachine airborneStatusStateMachine) {
    // Arguments are passed straight through in the declared order. A change to the ErsaDBUpdater
    // constructor signature needs matching changes here, in get() and in the fields.
    return new ErsaDBUpdater(airacDateSupplier, ersaDBRegionManager, ersaDBDownloader, ersaDBCleaner, subscriptionManager, flightDirector, airborneStatusStateMachine);
  }
}

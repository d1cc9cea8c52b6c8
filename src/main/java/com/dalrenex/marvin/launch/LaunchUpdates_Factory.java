/*
 * Builds LaunchUpdates objects for Dagger and holds one javax.inject Provider for each constructor
 * argument, resolving them only when needed. get() asks every provider for its value and passes
 * the values in constructor order to newInstance, which calls the LaunchUpdates constructor
 * directly. create only wraps the providers. Nothing is cached here, so each get() yields a new
 * LaunchUpdates that registers itself with the bus and subscribes to login changes.
 */
package com.dalrenex.marvin.launch;

import com.dalrenex.marvin.announcements.AnnouncementsChecker;
import com.dalrenex.marvin.app.Permissions;
import com.dalrenex.marvin.ersadb.ErsaDBCleaner;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ersadb.ErsaDBUpdater;
import com.dalrenex.marvin.eula.EulaManager;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchUpdates_Factory implements Factory<LaunchUpdates> {
  /**
   * Providers are stored unresolved. No dependency is fetched until get() runs, and each get()
   * fetches all ten again.
   */
  private final Provider<TrafficSettings> trafficSettingsProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<AnnouncementsChecker> announcementsCheckerProvider;

  private final Provider<EulaManager> eulaManagerProvider;

  private final Provider<ErsaDBUpdater> ersaDBUpdaterProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<ErsaDBCleaner> ersaDBCleanerProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Bus> busProvider;

  /**
   * Keeps the ten providers in the same order as the LaunchUpdates constructor parameters that
   * get() will fill.
   */
  public LaunchUpdates_Factory(
      Provider<TrafficSettings> trafficSettingsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AnnouncementsChecker> announcementsCheckerProvider,
      Provider<EulaManager> eulaManagerProvider,
      Provider<ErsaDBUpdater> ersaDBUpdaterProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<ErsaDBCleaner> ersaDBCleanerProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Bus> busProvider) {
    this.trafficSettingsProvider = trafficSettingsProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.announcementsCheckerProvider = announcementsCheckerProvider;
    this.eulaManagerProvider = eulaManagerProvider;
    this.ersaDBUpdaterProvider = ersaDBUpdaterProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.ersaDBCleanerProvider = ersaDBCleanerProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.permissionsProvider = permissionsProvider;
    this.busProvider = busProvider;
  }

  /**
   * Resolves all ten providers on every call and builds a fresh instance. Callers that need one
   * shared LaunchUpdates must keep the result instead of calling get() again.
   */
  @Override
  public LaunchUpdates get() {
    return newInstance(trafficSettingsProvider.get(), subscriptionManagerProvider.get(), announcementsCheckerProvider.get(), eulaManagerProvider.get(), ersaDBUpdaterProvider.get(), ersaDBRegionManagerProvider.get(), ersaDBCleanerProvider.get(), myAircraftProvider.get(), permissionsProvider.get(), busProvider.get());
  }

  /**
   * Static factory equivalent to the constructor. It neither checks for null providers nor
   * resolves any of them.
   */
  public static LaunchUpdates_Factory create(
      Provider<TrafficSettings> trafficSettingsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AnnouncementsChecker> announcementsCheckerProvider,
      Provider<EulaManager> eulaManagerProvider,
      Provider<ErsaDBUpdater> ersaDBUpdaterProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<ErsaDBCleaner> ersaDBCleanerProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Bus> busProvider) {
    return new LaunchUpdates_Factory(trafficSettingsProvider, subscriptionManagerProvider, announcementsCheckerProvider, eulaManagerProvider, ersaDBUpdaterProvider, ersaDBRegionManagerProvider, ersaDBCleanerProvider, myAircraftProvider, permissionsProvider, busProvider);
  }

  /**
   * Takes already-resolved dependencies, so code that already holds the objects can build a
   * LaunchUpdates without providers. The constructor's side effects, bus registration and the
   * login-state subscription, happen in this call.
   */
  public static LaunchUpdates newInstance(TrafficSettings trafficSettings,
      SubscriptionManager subscriptionManager, AnnouncementsChecker announcementsChecker,
      EulaManager eulaManager, ErsaDBUpdater ersaDBUpdater,
      ErsaDBRegionManager ersaDBRegionManager, ErsaDBCleaner ersaDBCleaner, MyAircraft myAircraft,
      Permissions permissions, Bus bus) {
    return new LaunchUpdates(trafficSettings, subscriptionManager, announcementsChecker, eulaManager, ersaDBUpdater, ersaDBRegionManager, ersaDBCleaner, myAircraft, permissions, bus);
  }
}

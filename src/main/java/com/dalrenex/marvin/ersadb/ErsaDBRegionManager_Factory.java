/*
 * Dagger Factory for ErsaDBRegionManager. It keeps the four dependency Providers and resolves all
 * of them on every get(), handing the values to newInstance in constructor parameter order.
 */
package com.dalrenex.marvin.ersadb;

import android.content.SharedPreferences;

import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErsaDBRegionManager_Factory implements Factory<ErsaDBRegionManager> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DatabaseRegionsTypeAdapter> databaseRegionsTypeAdapterProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public ErsaDBRegionManager_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<Bus> busProvider,
      Provider<DatabaseRegionsTypeAdapter> databaseRegionsTypeAdapterProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.busProvider = busProvider;
    this.databaseRegionsTypeAdapterProvider = databaseRegionsTypeAdapterProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public ErsaDBRegionManager get() {
    // A new ErsaDBRegionManager is built on each call. The Providers decide whether the
    // dependencies passed in are shared.
    return newInstance(prefsProvider.get(), busProvider.get(), databaseRegionsTypeAdapterProvider.get(), subscriptionManagerProvider.get());
  }

  public static ErsaDBRegionManager_Factory create(Provider<SharedPreferences> prefsProvider,
      Provider<Bus> busProvider,
      Provider<DatabaseRegionsTypeAdapter> databaseRegionsTypeAdapterProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    // Only stores the Providers. No dependency is requested until get().
    return new ErsaDBRegionManager_Factory(prefsProvider, busProvider, databaseRegionsTypeAdapterProvider, subscriptionManagerProvider);
  }

  public static ErsaDBRegionManager newInstance(SharedPreferences prefs, Bus bus,
      DatabaseRegionsTypeAdapter databaseRegionsTypeAdapter,
      SubscriptionManager subscriptionManager) {
    // Lets callers that already hold the dependencies construct the manager without Providers.
    return new ErsaDBRegionManager(prefs, bus, databaseRegionsTypeAdapter, subscriptionManager);
  }
}

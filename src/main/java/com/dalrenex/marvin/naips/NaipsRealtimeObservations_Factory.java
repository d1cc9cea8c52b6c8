/*
 * Constructs NaipsRealtimeObservations from an ActiveRegionProvider, a SubscriptionManager,
 * MapSettings and a NaipsApi. create wraps the four providers, get resolves them, and newInstance
 * passes the values straight to the constructor. There is no null check on this path.
 */
package com.dalrenex.marvin.naips;

import com.dalrenex.marvin.ersadb.ActiveRegionProvider;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NaipsRealtimeObservations_Factory implements Factory<NaipsRealtimeObservations> {
  /**
   * A Provider whose get returns the ActiveRegionProvider object itself. It is not the region
   * source.
   */
  private final Provider<ActiveRegionProvider> activeRegionProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  private final Provider<NaipsApi> naipsApiProvider;

  public NaipsRealtimeObservations_Factory(Provider<ActiveRegionProvider> activeRegionProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<MapSettings> mapSettingsProvider, Provider<NaipsApi> naipsApiProvider) {
    this.activeRegionProvider = activeRegionProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.naipsApiProvider = naipsApiProvider;
  }

  @Override
  public NaipsRealtimeObservations get() {
    // Providers are resolved in constructor parameter order on every call, and each call yields a
    // new NaipsRealtimeObservations.
    return newInstance(activeRegionProvider.get(), subscriptionManagerProvider.get(), mapSettingsProvider.get(), naipsApiProvider.get());
  }

  public static NaipsRealtimeObservations_Factory create(
      Provider<ActiveRegionProvider> activeRegionProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<MapSettings> mapSettingsProvider, Provider<NaipsApi> naipsApiProvider) {
    return new NaipsRealtimeObservations_Factory(activeRegionProvider, subscriptionManagerProvider, mapSettingsProvider, naipsApiProvider);
  }

  /**
   * Takes already-resolved dependencies, so it can be used without providers. The argument order
   * mirrors the NaipsRealtimeObservations constructor.
   */
  public static NaipsRealtimeObservations newInstance(ActiveRegionProvider activeRegionProvider,
      SubscriptionManager subscriptionManager, MapSettings mapSettings, NaipsApi naipsApi) {
    return new NaipsRealtimeObservations(activeRegionProvider, subscriptionManager, mapSettings, naipsApi);
  }
}

/*
 * Fills the injectable fields of a MapOptionsRootFragment. The base fragment's bus is set through
 * BaseFragment_MembersInjector, then mapSettings, myAircraft and subscriptionManager. Each of the
 * four providers is asked once per injectMembers call, in that order. Each static inject method
 * assigns a single field and can be used alone.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapOptionsRootFragment_MembersInjector implements MembersInjector<MapOptionsRootFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  /**
   * Yields the MyAircraftSettings value that injectMembers stores in the myAircraft field.
   */
  private final Provider<MyAircraftSettings> myAircraftProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public MapOptionsRootFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<MapSettings> mapSettingsProvider, Provider<MyAircraftSettings> myAircraftProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<MapOptionsRootFragment> create(Provider<Bus> baseBusProvider,
      Provider<MapSettings> mapSettingsProvider, Provider<MyAircraftSettings> myAircraftProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new MapOptionsRootFragment_MembersInjector(baseBusProvider, mapSettingsProvider, myAircraftProvider, subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(MapOptionsRootFragment instance) {
    // The base-class field is set first, then the subclass fields. A provider that throws leaves
    // every field after it unassigned.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectMapSettings(instance, mapSettingsProvider.get());
    injectMyAircraft(instance, myAircraftProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  public static void injectMapSettings(MapOptionsRootFragment instance, MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }

  public static void injectMyAircraft(MapOptionsRootFragment instance,
      MyAircraftSettings myAircraft) {
    // Direct assignment with no null check; whatever the provider returned, null included, is
    // stored.
    instance.myAircraft = myAircraft;
  }

  public static void injectSubscriptionManager(MapOptionsRootFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}

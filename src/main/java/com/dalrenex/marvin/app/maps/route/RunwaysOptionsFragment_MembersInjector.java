/*
 * Fills the dependency fields of a RunwaysOptionsFragment. injectMembers passes the bus to the
 * base fragment injector, which sets the inherited field, then stores the map settings and the
 * subscription manager directly on the fragment. Every call fetches from each provider again, so
 * repeated injection replaces earlier values.
 */
package com.dalrenex.marvin.app.maps.route;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RunwaysOptionsFragment_MembersInjector implements MembersInjector<RunwaysOptionsFragment> {
  /**
   * Feeds the base fragment's field through injectBaseBus, not a field declared on
   * RunwaysOptionsFragment.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public RunwaysOptionsFragment_MembersInjector(Provider<Bus> baseBusProvider, Provider<MapSettings> mapSettingsProvider, Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<RunwaysOptionsFragment> create(Provider<Bus> baseBusProvider, Provider<MapSettings> mapSettingsProvider, Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new RunwaysOptionsFragment_MembersInjector(baseBusProvider, mapSettingsProvider, subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(RunwaysOptionsFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    // These two fields must stay visible to this package for the direct assignments to compile.
    instance.mapSettings = mapSettingsProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
  }

  /**
   * The static setters fill a single field from a ready value and leave the others untouched.
   */
  public static void injectMapSettings(RunwaysOptionsFragment instance, MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }

  public static void injectSubscriptionManager(RunwaysOptionsFragment instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}

/*
 * Assigns the dependencies of a MyAircraftIconFragment, following the same pattern used for the
 * circle fragment. The constructor stores a bus, aircraft settings and subscription manager
 * provider. injectMembers asks each provider for a value on every call, sends the bus through the
 * base fragment injector, and writes the other two values straight into the fragment's
 * package-visible fields. The two static methods let a caller set either field alone from an
 * existing object.
 */
package com.dalrenex.marvin.app.maps.options;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAircraftIconFragment_MembersInjector implements MembersInjector<MyAircraftIconFragment> {
  /**
   * Feeds the member declared on the base fragment class rather than a field of
   * MyAircraftIconFragment itself.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<MyAircraftSettings> myAircraftSettingsProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public MyAircraftIconFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.myAircraftSettingsProvider = myAircraftSettingsProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<MyAircraftIconFragment> create(Provider<Bus> baseBusProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    // Factory equivalent to calling the constructor directly, returning the interface type.
    return new MyAircraftIconFragment_MembersInjector(baseBusProvider, myAircraftSettingsProvider, subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(MyAircraftIconFragment instance) {
    // A fresh get() is made for each of the three providers on every call. Whether repeated calls
    // yield the same objects depends on how those providers are scoped, not on this class.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    instance.myAircraftSettings = myAircraftSettingsProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
  }

  public static void injectMyAircraftSettings(MyAircraftIconFragment instance,
      MyAircraftSettings myAircraftSettings) {
    instance.myAircraftSettings = myAircraftSettings;
  }

  public static void injectSubscriptionManager(MyAircraftIconFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}

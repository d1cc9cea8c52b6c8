/*
 * Fills the dependency fields of a MyAircraftCircleFragment from three javax.inject providers kept
 * since construction. Each injectMembers call takes one value from every provider. It passes the
 * bus to the base fragment injector first, then assigns the aircraft settings and subscription
 * manager fields directly. That direct assignment compiles only while those fields stay visible
 * inside this package. The static inject methods set one field from a value the caller already
 * holds, without touching the providers.
 */
package com.dalrenex.marvin.app.maps.options;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAircraftCircleFragment_MembersInjector implements MembersInjector<MyAircraftCircleFragment> {
  /**
   * Read only inside injectMembers and never in the constructor, so this provider need not be able
   * to produce a bus until injection time.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<MyAircraftSettings> myAircraftSettingsProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public MyAircraftCircleFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.myAircraftSettingsProvider = myAircraftSettingsProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<MyAircraftCircleFragment> create(Provider<Bus> baseBusProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    // Builds the same object as the constructor but types it as the MembersInjector interface, so
    // callers depend only on injectMembers.
    return new MyAircraftCircleFragment_MembersInjector(baseBusProvider, myAircraftSettingsProvider, subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(MyAircraftCircleFragment instance) {
    // The inherited bus member is set before the subclass fields. If any get() throws, fields
    // assigned earlier in this method keep their new values and later ones keep whatever they held
    // before.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    instance.myAircraftSettings = myAircraftSettingsProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
  }

  public static void injectMyAircraftSettings(MyAircraftCircleFragment instance,
      MyAircraftSettings myAircraftSettings) {
    instance.myAircraftSettings = myAircraftSettings;
  }

  public static void injectSubscriptionManager(MyAircraftCircleFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}

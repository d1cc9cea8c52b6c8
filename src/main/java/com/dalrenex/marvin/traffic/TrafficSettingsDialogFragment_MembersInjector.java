/*
 * Fills the injected fields of a TrafficSettingsDialogFragment that already exists, rather than
 * constructing one. injectMembers first sets the base dialog fragment's touch indicator and bus
 * through BaseDialogFragment_MembersInjector. It then assigns this class's subscription manager,
 * traffic settings, NearbyTraffic and dialogs fields. Every injectMembers call queries all six
 * providers again and overwrites all six fields.
 */
package com.dalrenex.marvin.traffic;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrafficSettingsDialogFragment_MembersInjector implements MembersInjector {
  private final Provider touchIndicatorProvider;

  private final Provider busProvider;

  private final Provider subscriptionManagerProvider;

  private final Provider trafficSettingsProvider;

  private final Provider nearbyTrafficProvider;

  private final Provider dialogsProvider;

  public TrafficSettingsDialogFragment_MembersInjector(Provider touchIndicatorProvider,
      Provider busProvider, Provider subscriptionManagerProvider,
      Provider trafficSettingsProvider, Provider nearbyTrafficProvider,
      Provider dialogsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.trafficSettingsProvider = trafficSettingsProvider;
    this.nearbyTrafficProvider = nearbyTrafficProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector create(Provider touchIndicatorProvider,
      Provider busProvider, Provider subscriptionManagerProvider,
      Provider trafficSettingsProvider, Provider nearbyTrafficProvider,
      Provider dialogsProvider) {
    return new TrafficSettingsDialogFragment_MembersInjector(touchIndicatorProvider, busProvider,
        subscriptionManagerProvider, trafficSettingsProvider, nearbyTrafficProvider,
        dialogsProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Entry point from the untyped MembersInjector interface. Passing any object that is not a
    // TrafficSettingsDialogFragment throws ClassCastException.
    injectMembers((TrafficSettingsDialogFragment) instance);
  }

  public void injectMembers(TrafficSettingsDialogFragment instance) {
    // Base-class fields are filled before this class's own fields, so all four subclass
    // assignments run only after both base injections succeed.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) busProvider.get());
    injectSubscriptionManager(instance, (SubscriptionManager) subscriptionManagerProvider.get());
    injectTrafficSettings(instance, (TrafficSettings) trafficSettingsProvider.get());
    injectNearbyTraffic(instance, (NearbyTraffic) nearbyTrafficProvider.get());
    injectDialogs(instance, (Dialogs) dialogsProvider.get());
  }

  /**
   * The static injectors write the fields directly. Those fields in TrafficSettingsDialogFragment
   * must therefore stay non-private and visible to this package; making one private breaks
   * compilation here.
   */
  public static void injectSubscriptionManager(TrafficSettingsDialogFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectTrafficSettings(TrafficSettingsDialogFragment instance,
      TrafficSettings trafficSettings) {
    instance.trafficSettings = trafficSettings;
  }

  public static void injectNearbyTraffic(TrafficSettingsDialogFragment instance,
      NearbyTraffic nearbyTraffic) {
    instance.nearbyTraffic = nearbyTraffic;
  }

  public static void injectDialogs(TrafficSettingsDialogFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}

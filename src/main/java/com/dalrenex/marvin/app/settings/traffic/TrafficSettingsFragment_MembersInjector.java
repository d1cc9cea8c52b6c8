/*
 * Fills the injected fields of a TrafficSettingsFragment. The base fragment's bus is set through
 * BaseFragment_MembersInjector, followed by trafficSettings, subscriptionManager and dialogs.
 * Every injectMembers call pulls one value from each of the four providers in that order and
 * writes it straight into the field. The static inject helpers can also be called on their own to
 * set a single field without any provider.
 */
package com.dalrenex.marvin.app.settings.traffic;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrafficSettingsFragment_MembersInjector implements MembersInjector<TrafficSettingsFragment> {
  /**
   * Handed to BaseFragment_MembersInjector.injectBaseBus rather than to a helper in this class.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<TrafficSettings> trafficSettingsProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<Dialogs> dialogsProvider;

  public TrafficSettingsFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<TrafficSettings> trafficSettingsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<Dialogs> dialogsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.trafficSettingsProvider = trafficSettingsProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<TrafficSettingsFragment> create(Provider<Bus> baseBusProvider,
      Provider<TrafficSettings> trafficSettingsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<Dialogs> dialogsProvider) {
    return new TrafficSettingsFragment_MembersInjector(baseBusProvider, trafficSettingsProvider, subscriptionManagerProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(TrafficSettingsFragment instance) {
    // The base-class field is set first, then the three fields declared on
    // TrafficSettingsFragment.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectTrafficSettings(instance, trafficSettingsProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  public static void injectTrafficSettings(TrafficSettingsFragment instance,
      TrafficSettings trafficSettings) {
    // Direct assignment, so the field must stay visible to this package; it holds null until
    // injection.
    instance.trafficSettings = trafficSettings;
  }

  public static void injectSubscriptionManager(TrafficSettingsFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectDialogs(TrafficSettingsFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}

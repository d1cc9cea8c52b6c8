/*
 * Gives a HelpFragment its bus and subscription manager. injectMembers takes one value from each
 * stored provider: first the bus, which BaseFragment_MembersInjector.injectBaseBus writes into the
 * base-fragment field, then the subscription manager, which injectSubscriptionManager assigns
 * directly.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public HelpFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<HelpFragment> create(Provider<Bus> baseBusProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new HelpFragment_MembersInjector(baseBusProvider, subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  /**
   * Public and static, so a single field can be set without building an injector, in the same way
   * this class reuses injectBaseBus from the base injector.
   */
  public static void injectSubscriptionManager(
      HelpFragment instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}

/*
 * Creates SmartBriefRegionProvider objects from a SubscriptionManager and an ActiveRegionProvider,
 * each fetched from its own Provider. get() resolves both dependencies and delegates to
 * newInstance, which only calls the constructor. create() and the public constructor are two
 * equivalent ways to build this factory. No instance is retained, so each get() yields a new
 * SmartBriefRegionProvider.
 */
package com.dalrenex.marvin.smartbrief;

import com.dalrenex.marvin.ersadb.ActiveRegionProvider;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefRegionProvider_Factory implements Factory<SmartBriefRegionProvider> {
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<ActiveRegionProvider> activeRegionProvider;

  public SmartBriefRegionProvider_Factory(
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<ActiveRegionProvider> activeRegionProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.activeRegionProvider = activeRegionProvider;
  }

  @Override
  public SmartBriefRegionProvider get() {
    // The subscription manager is resolved before the active region provider, matching the
    // constructor's parameter order.
    return newInstance(subscriptionManagerProvider.get(), activeRegionProvider.get());
  }

  public static SmartBriefRegionProvider_Factory create(
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<ActiveRegionProvider> activeRegionProvider) {
    return new SmartBriefRegionProvider_Factory(subscriptionManagerProvider, activeRegionProvider);
  }

  public static SmartBriefRegionProvider newInstance(SubscriptionManager subscriptionManager,
      ActiveRegionProvider activeRegionProvider) {
    return new SmartBriefRegionProvider(subscriptionManager, activeRegionProvider);
  }
}

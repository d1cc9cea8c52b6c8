/*
 * Makes a SubscriptionAllowedProductsPolicy around the SubscriptionManager supplied by its
 * provider. Each get() fetches the manager and builds a new policy, so any sharing comes from the
 * provider's scope. create wraps a provider, and newInstance takes a manager directly.
 */
package com.dalrenex.marvin.subscriptions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionAllowedProductsPolicy_Factory implements Factory<SubscriptionAllowedProductsPolicy> {
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public SubscriptionAllowedProductsPolicy_Factory(
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public SubscriptionAllowedProductsPolicy get() {
    return newInstance(subscriptionManagerProvider.get());
  }

  public static SubscriptionAllowedProductsPolicy_Factory create(
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new SubscriptionAllowedProductsPolicy_Factory(subscriptionManagerProvider);
  }

  public static SubscriptionAllowedProductsPolicy newInstance(
      SubscriptionManager subscriptionManager) {
    return new SubscriptionAllowedProductsPolicy(subscriptionManager);
  }
}

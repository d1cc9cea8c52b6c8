/*
 * Provides the Initializer that SentryModule builds from a SentryVersionTracker and a
 * SubscriptionManager. get() resolves both providers and routes them through the static method,
 * which delegates to the SentryModule singleton and rejects a null result.
 */
package com.dalrenex.marvin.sentry;

import com.dalrenex.marvin.dagger.Initializer;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SentryModule_Initializer$marvin_22802_5_9_5_releaseFactory implements Factory<Initializer> {
  private final Provider<SentryVersionTracker> sentryVersionTrackerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public SentryModule_Initializer$marvin_22802_5_9_5_releaseFactory(
      Provider<SentryVersionTracker> sentryVersionTrackerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.sentryVersionTrackerProvider = sentryVersionTrackerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public Initializer get() {
    // Both dependencies are resolved on each call, the version tracker first, then the
    // subscription manager.
    return initializer$marvin_22802_5_9_5_release(sentryVersionTrackerProvider.get(), subscriptionManagerProvider.get());
  }

  public static SentryModule_Initializer$marvin_22802_5_9_5_releaseFactory create(
      Provider<SentryVersionTracker> sentryVersionTrackerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new SentryModule_Initializer$marvin_22802_5_9_5_releaseFactory(sentryVersionTrackerProvider, subscriptionManagerProvider);
  }

  public static Initializer initializer$marvin_22802_5_9_5_release(
      SentryVersionTracker sentryVersionTracker, SubscriptionManager subscriptionManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing Initializer fails here at injection rather than later when it is used.
    return Preconditions.checkNotNullFromProvides(SentryModule.INSTANCE.initializer$marvin_22802_5_9_5_release(sentryVersionTracker, subscriptionManager));
  }
}

/*
 * Builds PreFlightManager from five dependencies: a SubscriptionManager, a PreFlightApi, the
 * PreFlightCredentials, a ForegroundTracker and a Moshi instance. The factory holds one provider
 * per dependency. On each get() it resolves all five in the constructor's parameter order before
 * calling newInstance. Because these are providers and not ready objects, resolving one can itself
 * build further objects. An example is the PreFlightApi, which a module method produces from a
 * Retrofit.Builder.
 */
package com.dalrenex.marvin.preflight;

import com.dalrenex.marvin.app.ForegroundTracker;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreFlightManager_Factory implements Factory<PreFlightManager> {
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<PreFlightApi> preFlightApiProvider;

  private final Provider<PreFlightCredentials> preFlightCredentialsProvider;

  private final Provider<ForegroundTracker> foregroundTrackerProvider;

  private final Provider<Moshi> moshiProvider;

  public PreFlightManager_Factory(Provider<SubscriptionManager> subscriptionManagerProvider,
                                  Provider<PreFlightApi> preFlightApiProvider,
                                  Provider<PreFlightCredentials> preFlightCredentialsProvider,
                                  Provider<ForegroundTracker> foregroundTrackerProvider,
                                  Provider<Moshi> moshiProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.preFlightApiProvider = preFlightApiProvider;
    this.preFlightCredentialsProvider = preFlightCredentialsProvider;
    this.foregroundTrackerProvider = foregroundTrackerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PreFlightManager get() {
    // Dependencies are fetched left to right in constructor order. If any provider throws,
    // construction stops and no PreFlightManager is made.
    return newInstance(subscriptionManagerProvider.get(), preFlightApiProvider.get(), preFlightCredentialsProvider.get(), foregroundTrackerProvider.get(), moshiProvider.get());
  }

  public static PreFlightManager_Factory create(
          Provider<SubscriptionManager> subscriptionManagerProvider,
          Provider<PreFlightApi> preFlightApiProvider,
          Provider<PreFlightCredentials> preFlightCredentialsProvider,
          Provider<ForegroundTracker> foregroundTrackerProvider, Provider<Moshi> moshiProvider) {
    return new PreFlightManager_Factory(subscriptionManagerProvider, preFlightApiProvider, preFlightCredentialsProvider, foregroundTrackerProvider, moshiProvider);
  }

  public static PreFlightManager newInstance(SubscriptionManager subscriptionManager,
                                             PreFlightApi preFlightApi,
                                             PreFlightCredentials preFlightCredentials,
                                             ForegroundTracker foregroundTracker, Moshi moshi) {
    // Every call makes a separate manager, so one shared manager across the app relies on how the
    // component scopes this binding. The Initializer factory in this package also takes a
    // PreFlightManager provider.
    return new PreFlightManager(subscriptionManager, preFlightApi, preFlightCredentials, foregroundTracker, moshi);
  }
}

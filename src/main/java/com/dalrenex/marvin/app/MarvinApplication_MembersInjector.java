/*
 * Gives a MarvinApplication three Lazy handles instead of values: one for early initializers, one
 * for initializers and one for activity lifecycle callbacks. injectMembers wraps each stored
 * provider with DoubleCheck.lazy, so nothing is created during injection. The first get() on a
 * handle calls the provider, and later calls return the cached result. The providers and handles
 * are raw types, so their element types are fixed only by the bindings behind them.
 */
package com.dalrenex.marvin.app;

import com.dalrenex.marvin.inject.Early;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MarvinApplication_MembersInjector implements MembersInjector<MarvinApplication> {
  private final Provider earlyInitializersProvider;

  private final Provider initializersProvider;

  private final Provider activityLifecycleCallbacksProvider;

  public MarvinApplication_MembersInjector(
      Provider earlyInitializersProvider,
      Provider initializersProvider,
      Provider activityLifecycleCallbacksProvider) {
    this.earlyInitializersProvider = earlyInitializersProvider;
    this.initializersProvider = initializersProvider;
    this.activityLifecycleCallbacksProvider = activityLifecycleCallbacksProvider;
  }

  public static MembersInjector<MarvinApplication> create(
      Provider earlyInitializersProvider,
      Provider initializersProvider,
      Provider activityLifecycleCallbacksProvider) {
    return new MarvinApplication_MembersInjector(earlyInitializersProvider, initializersProvider, activityLifecycleCallbacksProvider);
  }

  @Override
  public void injectMembers(MarvinApplication instance) {
    // A new Lazy is made on every injectMembers call, so injecting the same instance twice
    // replaces the handles and drops any value already cached in the old ones.
    injectEarlyInitializers(instance, DoubleCheck.lazy(earlyInitializersProvider));
    injectInitializers(instance, DoubleCheck.lazy(initializersProvider));
    injectActivityLifecycleCallbacks(instance, DoubleCheck.lazy(activityLifecycleCallbacksProvider));
  }

  /**
   * The body is a plain assignment of the handle; the Early annotation does not change what the
   * method does.
   */
  @Early
  public static void injectEarlyInitializers(MarvinApplication instance,
      Lazy earlyInitializers) {
    instance.earlyInitializers = earlyInitializers;
  }

  public static void injectInitializers(MarvinApplication instance,
      Lazy initializers) {
    instance.initializers = initializers;
  }

  public static void injectActivityLifecycleCallbacks(MarvinApplication instance,
      Lazy activityLifecycleCallbacks) {
    instance.activityLifecycleCallbacks = activityLifecycleCallbacks;
  }
}

/*
 * Injects the Bus into BaseFragment's baseBus field. The public static injectBaseBus is reused by
 * the DatabaseSensitiveStackFragment injector, so this assignment lives in one place.
 */
package com.dalrenex.marvin.app;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Bus> baseBusProvider;

  public BaseFragment_MembersInjector(Provider<Bus> baseBusProvider) {
    this.baseBusProvider = baseBusProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Bus> baseBusProvider) {
    return new BaseFragment_MembersInjector(baseBusProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectBaseBus(instance, baseBusProvider.get());
  }

  public static void injectBaseBus(BaseFragment instance, Bus baseBus) {
    instance.baseBus = baseBus;
  }
}

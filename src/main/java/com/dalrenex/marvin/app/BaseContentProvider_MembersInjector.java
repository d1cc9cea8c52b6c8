/*
 * Injects the event Bus into a BaseContentProvider. injectMembers resolves the provider once and
 * stores the result in mBus through a static setter that other code can also call.
 */
package com.dalrenex.marvin.app;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseContentProvider_MembersInjector implements MembersInjector<BaseContentProvider> {
  private final Provider<Bus> mBusProvider;

  public BaseContentProvider_MembersInjector(Provider<Bus> mBusProvider) {
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<BaseContentProvider> create(Provider<Bus> mBusProvider) {
    return new BaseContentProvider_MembersInjector(mBusProvider);
  }

  @Override
  public void injectMembers(BaseContentProvider instance) {
    injectMBus(instance, mBusProvider.get());
  }

  /**
   * Writes the field directly, with no null check.
   */
  public static void injectMBus(BaseContentProvider instance, Bus mBus) {
    instance.mBus = mBus;
  }
}

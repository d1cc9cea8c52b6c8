/*
 * Builds RocketBoxManager instances for Dagger: get() takes a Context from the provider on each
 * call and passes it to newInstance, which calls the constructor. create wraps a provider in a new
 * factory.
 */
package com.dalrenex.marvin.map.osmdroid.overlays;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RocketBoxManager_Factory implements Factory<RocketBoxManager> {
  private final Provider<Context> contextProvider;

  public RocketBoxManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RocketBoxManager get() {
    return newInstance(contextProvider.get());
  }

  public static RocketBoxManager_Factory create(Provider<Context> contextProvider) {
    return new RocketBoxManager_Factory(contextProvider);
  }

  public static RocketBoxManager newInstance(Context context) {
    return new RocketBoxManager(context);
  }
}

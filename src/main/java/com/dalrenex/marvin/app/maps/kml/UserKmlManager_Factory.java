/*
 * Makes a UserKmlManager from a single Context provider; get() fetches the context on each call
 * and builds a new manager, so this factory itself never reuses an instance.
 */
package com.dalrenex.marvin.app.maps.kml;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserKmlManager_Factory implements Factory<UserKmlManager> {
  private final Provider<Context> contextProvider;

  public UserKmlManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserKmlManager get() {
    return newInstance(contextProvider.get());
  }

  public static UserKmlManager_Factory create(Provider<Context> contextProvider) {
    return new UserKmlManager_Factory(contextProvider);
  }

  public static UserKmlManager newInstance(Context context) {
    return new UserKmlManager(context);
  }
}

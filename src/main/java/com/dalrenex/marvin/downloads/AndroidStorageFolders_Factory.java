/*
 * Creates AndroidStorageFolders from a Context. get() pulls the Context from its provider on every
 * call and builds a new instance through newInstance, which also serves callers that already hold
 * a Context; create only wraps the provider.
 */
package com.dalrenex.marvin.downloads;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidStorageFolders_Factory implements Factory<AndroidStorageFolders> {
  private final Provider<Context> contextProvider;

  public AndroidStorageFolders_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidStorageFolders get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidStorageFolders_Factory create(Provider<Context> contextProvider) {
    return new AndroidStorageFolders_Factory(contextProvider);
  }

  public static AndroidStorageFolders newInstance(Context context) {
    return new AndroidStorageFolders(context);
  }
}

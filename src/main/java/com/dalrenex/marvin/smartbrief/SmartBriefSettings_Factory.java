/*
 * Creates SmartBriefSettings from an Android Context obtained through its Provider. The Context is
 * resolved only when get() is called.
 */
package com.dalrenex.marvin.smartbrief;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefSettings_Factory implements Factory<SmartBriefSettings> {
  private final Provider<Context> contextProvider;

  public SmartBriefSettings_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SmartBriefSettings get() {
    // A new SmartBriefSettings is built on every call. This factory caches nothing, so sharing
    // depends on scoping outside it.
    return newInstance(contextProvider.get());
  }

  public static SmartBriefSettings_Factory create(Provider<Context> contextProvider) {
    return new SmartBriefSettings_Factory(contextProvider);
  }

  public static SmartBriefSettings newInstance(Context context) {
    return new SmartBriefSettings(context);
  }
}

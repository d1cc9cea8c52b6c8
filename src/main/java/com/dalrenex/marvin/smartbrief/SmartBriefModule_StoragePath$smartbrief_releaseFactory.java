/*
 * Supplies the storage path String by passing the Context from its Provider to SmartBriefModule's
 * storagePath method, once per get() call.
 */
package com.dalrenex.marvin.smartbrief;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SmartBriefModule_StoragePath$smartbrief_releaseFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public SmartBriefModule_StoragePath$smartbrief_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return storagePath$smartbrief_release(contextProvider.get());
  }

  public static SmartBriefModule_StoragePath$smartbrief_releaseFactory create(
      Provider<Context> contextProvider) {
    return new SmartBriefModule_StoragePath$smartbrief_releaseFactory(contextProvider);
  }

  public static String storagePath$smartbrief_release(Context context) {
    // A null path from the module method raises a NullPointerException here instead of being
    // handed on to whatever depends on the String.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.storagePath$smartbrief_release(context));
  }
}

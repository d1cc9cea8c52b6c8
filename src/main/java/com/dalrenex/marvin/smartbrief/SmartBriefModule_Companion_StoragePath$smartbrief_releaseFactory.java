/*
 * Produces a String path from an Android Context by calling storagePath$smartbrief_release on
 * SmartBriefModule.Companion. get() fetches the context and delegates to the static method, which
 * rejects a null result.
 */
package com.dalrenex.marvin.smartbrief;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SmartBriefModule_Companion_StoragePath$smartbrief_releaseFactory implements Factory<String> {
  // Asked on every get() call; the resulting path is recomputed each time, not stored here.
  private final Provider<Context> contextProvider;

  public SmartBriefModule_Companion_StoragePath$smartbrief_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return storagePath$smartbrief_release(contextProvider.get());
  }

  public static SmartBriefModule_Companion_StoragePath$smartbrief_releaseFactory create(
      Provider<Context> contextProvider) {
    return new SmartBriefModule_Companion_StoragePath$smartbrief_releaseFactory(contextProvider);
  }

  public static String storagePath$smartbrief_release(Context context) {
    // A null path from the Companion method makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.Companion.storagePath$smartbrief_release(context));
  }
}

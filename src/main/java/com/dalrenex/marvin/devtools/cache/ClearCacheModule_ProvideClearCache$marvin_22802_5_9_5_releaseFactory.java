/*
 * Supplies the cache-clearing dev tool that ClearCacheModule builds from an OkHttpClient. get asks
 * clientProvider for a client on each call and hands it, with the module, to the static provide
 * method. That method calls the module and rejects a null result.
 */
package com.dalrenex.marvin.devtools.cache;

import com.dalrenex.marvin.devtools.core.DevTool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provides the ClearCache dev tool.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ClearCacheModule_ProvideClearCache$marvin_22802_5_9_5_releaseFactory implements Factory<DevTool> {
  private final ClearCacheModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ClearCacheModule_ProvideClearCache$marvin_22802_5_9_5_releaseFactory(
      ClearCacheModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public DevTool get() {
    // A client is requested on every get; whether the same instance comes back depends on how
    // clientProvider is bound.
    return provideClearCache$marvin_22802_5_9_5_release(module, clientProvider.get());
  }

  public static ClearCacheModule_ProvideClearCache$marvin_22802_5_9_5_releaseFactory create(
      ClearCacheModule module, Provider<OkHttpClient> clientProvider) {
    return new ClearCacheModule_ProvideClearCache$marvin_22802_5_9_5_releaseFactory(module, clientProvider);
  }

  public static DevTool provideClearCache$marvin_22802_5_9_5_release(ClearCacheModule instance,
      OkHttpClient client) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of this method never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideClearCache$marvin_22802_5_9_5_release(client));
  }
}

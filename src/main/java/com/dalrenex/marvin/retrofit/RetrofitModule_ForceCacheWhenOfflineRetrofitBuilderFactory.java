/*
 * Adapts RetrofitModule's forceCacheWhenOfflineRetrofitBuilder method to the Factory interface.
 * get fetches an OkHttpClient from its provider at call time and asks the module instance held by
 * this factory for a Retrofit.Builder built on that client. The static method lets callers that
 * already hold both objects skip the provider.
 */
package com.dalrenex.marvin.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ForceCacheWhenOfflineRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitModule_ForceCacheWhenOfflineRetrofitBuilderFactory(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return forceCacheWhenOfflineRetrofitBuilder(module, httpClientProvider.get());
  }

  public static RetrofitModule_ForceCacheWhenOfflineRetrofitBuilderFactory create(
      RetrofitModule module, Provider<OkHttpClient> httpClientProvider) {
    return new RetrofitModule_ForceCacheWhenOfflineRetrofitBuilderFactory(module, httpClientProvider);
  }

  public static Retrofit.Builder forceCacheWhenOfflineRetrofitBuilder(RetrofitModule instance,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // anything injected with this builder never receives null.
    return Preconditions.checkNotNullFromProvides(instance.forceCacheWhenOfflineRetrofitBuilder(okHttpClient));
  }
}

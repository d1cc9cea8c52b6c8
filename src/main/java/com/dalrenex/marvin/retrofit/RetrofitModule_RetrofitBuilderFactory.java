/*
 * Wraps RetrofitModule's retrofitBuilder method as a Factory. Each get resolves an OkHttpClient
 * from the provider and passes it, with the module instance held by this factory, to the static
 * retrofitBuilder. That method returns whatever builder the module creates for the client.
 */
package com.dalrenex.marvin.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitModule_RetrofitBuilderFactory(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return retrofitBuilder(module, httpClientProvider.get());
  }

  public static RetrofitModule_RetrofitBuilderFactory create(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new RetrofitModule_RetrofitBuilderFactory(module, httpClientProvider);
  }

  public static Retrofit.Builder retrofitBuilder(RetrofitModule instance,
      OkHttpClient okHttpClient) {
    // A null result from the module method fails here with NullPointerException instead of
    // reaching the object being injected.
    return Preconditions.checkNotNullFromProvides(instance.retrofitBuilder(okHttpClient));
  }
}

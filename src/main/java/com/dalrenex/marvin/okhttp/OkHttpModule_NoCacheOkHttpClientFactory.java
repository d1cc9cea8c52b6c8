/*
 * Supplies the base OkHttpClient from the call and network interceptor maps: each get call
 * resolves both map providers and delegates to OkHttpModule.noCacheOkHttpClient, which sorts each
 * map by key before adding its interceptors.
 */
package com.dalrenex.marvin.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpModule_NoCacheOkHttpClientFactory implements Factory<OkHttpClient> {
  // Both fields have the type Map<Integer, Interceptor>, and only constructor position tells the
  // call map from the network map. Swapping the arguments would compile and attach the
  // interceptors at the wrong layer.
  private final Provider<Map<Integer, Interceptor>> callInterceptorsProvider;

  private final Provider<Map<Integer, Interceptor>> networkInterceptorsProvider;

  public OkHttpModule_NoCacheOkHttpClientFactory(
      Provider<Map<Integer, Interceptor>> callInterceptorsProvider,
      Provider<Map<Integer, Interceptor>> networkInterceptorsProvider) {
    this.callInterceptorsProvider = callInterceptorsProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return noCacheOkHttpClient(callInterceptorsProvider.get(), networkInterceptorsProvider.get());
  }

  public static OkHttpModule_NoCacheOkHttpClientFactory create(
      Provider<Map<Integer, Interceptor>> callInterceptorsProvider,
      Provider<Map<Integer, Interceptor>> networkInterceptorsProvider) {
    return new OkHttpModule_NoCacheOkHttpClientFactory(callInterceptorsProvider, networkInterceptorsProvider);
  }

  public static OkHttpClient noCacheOkHttpClient(Map<Integer, Interceptor> callInterceptors,
      Map<Integer, Interceptor> networkInterceptors) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(OkHttpModule.noCacheOkHttpClient(callInterceptors, networkInterceptors));
  }
}

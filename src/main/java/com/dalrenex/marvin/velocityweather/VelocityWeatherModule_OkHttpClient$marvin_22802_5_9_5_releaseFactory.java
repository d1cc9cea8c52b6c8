/*
 * Produces the OkHttpClient returned by the module's okHttpClient$marvin_22802_5_9_5_release
 * method from three inputs: another OkHttpClient, an OkHttp Cache and an ApiRequestSigner. get()
 * resolves them in that order and passes them, with the held module, to the static helper, which
 * rejects a null result with a NullPointerException. The signer is itself built from
 * VelocityWeatherCredentials, so building this client also pulls in the credentials and their own
 * dependencies.
 */
package com.dalrenex.marvin.velocityweather;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class VelocityWeatherModule_OkHttpClient$marvin_22802_5_9_5_releaseFactory
    implements Factory<OkHttpClient> {
  private final VelocityWeatherModule module;

  /**
   * This is the input client, which the helper names defaultClient, separate from the client this
   * factory returns. It is read afresh on every get().
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * The signer comes through its own provider on each call. With ApiRequestSigner_Factory behind
   * it, each read constructs a new signer around the credentials that provider yields.
   */
  private final Provider<ApiRequestSigner> apiRequestSignerProvider;

  public VelocityWeatherModule_OkHttpClient$marvin_22802_5_9_5_releaseFactory(
      VelocityWeatherModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Cache> cacheProvider,
      Provider<ApiRequestSigner> apiRequestSignerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.cacheProvider = cacheProvider;
    this.apiRequestSignerProvider = apiRequestSignerProvider;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClient$marvin_22802_5_9_5_release(
        module, okHttpClientProvider.get(), cacheProvider.get(), apiRequestSignerProvider.get());
  }

  public static VelocityWeatherModule_OkHttpClient$marvin_22802_5_9_5_releaseFactory create(
      VelocityWeatherModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Cache> cacheProvider,
      Provider<ApiRequestSigner> apiRequestSignerProvider) {
    return new VelocityWeatherModule_OkHttpClient$marvin_22802_5_9_5_releaseFactory(
        module, okHttpClientProvider, cacheProvider, apiRequestSignerProvider);
  }

  public static OkHttpClient okHttpClient$marvin_22802_5_9_5_release(
      VelocityWeatherModule instance,
      OkHttpClient defaultClient,
      Cache cache,
      ApiRequestSigner apiRequestSigner) {
    return Preconditions.checkNotNullFromProvides(
        instance.okHttpClient$marvin_22802_5_9_5_release(defaultClient, cache, apiRequestSigner));
  }
}

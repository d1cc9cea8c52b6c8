/*
 * Dagger factory that builds the GafApi through the GafModule method
 * gafApi$marvin_22802_5_9_5_release. The constructor and create only store the module and four
 * providers, so nothing is built until get() is called. get() resolves the Moshi, OkHttpClient,
 * Retrofit.Builder and SelectedNaipsEnvironment providers and forwards them to the static method,
 * which calls the module and rejects a null result.
 */
package com.dalrenex.marvin.briefing.gaf;

import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GafModule_GafApi$marvin_22802_5_9_5_releaseFactory implements Factory<GafApi> {
  private final GafModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<SelectedNaipsEnvironment> naipsEnvProvider;

  public GafModule_GafApi$marvin_22802_5_9_5_releaseFactory(GafModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<SelectedNaipsEnvironment> naipsEnvProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.naipsEnvProvider = naipsEnvProvider;
  }

  @Override
  public GafApi get() {
    // Each get() asks every provider again and calls the module method again, so no GafApi is
    // cached here; any reuse must come from whatever holds this factory.
    return gafApi$marvin_22802_5_9_5_release(module, moshiProvider.get(), okHttpClientProvider.get(), retrofitBuilderProvider.get(), naipsEnvProvider.get());
  }

  public static GafModule_GafApi$marvin_22802_5_9_5_releaseFactory create(GafModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<SelectedNaipsEnvironment> naipsEnvProvider) {
    return new GafModule_GafApi$marvin_22802_5_9_5_releaseFactory(module, moshiProvider, okHttpClientProvider, retrofitBuilderProvider, naipsEnvProvider);
  }

  public static GafApi gafApi$marvin_22802_5_9_5_release(GafModule instance, Moshi moshi,
      OkHttpClient okHttpClient, Retrofit.Builder retrofitBuilder,
      SelectedNaipsEnvironment naipsEnv) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.gafApi$marvin_22802_5_9_5_release(moshi, okHttpClient, retrofitBuilder, naipsEnv));
  }
}

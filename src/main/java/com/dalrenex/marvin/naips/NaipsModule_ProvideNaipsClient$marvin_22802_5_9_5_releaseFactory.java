/*
 * Supplies a NaipsClient by pulling Resources, an OkHttpClient, a LegacyNaipsApi and
 * NaipsCredentials from their providers and passing them to NaipsModule.INSTANCE. An instance is
 * built through create and only stores the four providers. Nothing is resolved until get runs,
 * which routes through the static method, the single path to the module.
 */
package com.dalrenex.marvin.naips;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NaipsModule_ProvideNaipsClient$marvin_22802_5_9_5_releaseFactory implements Factory<NaipsClient> {
  /**
   * Kept as providers rather than values, so each dependency is looked up only when get is called.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<LegacyNaipsApi> legacyNaipsApiProvider;

  private final Provider<NaipsCredentials> naipsCredentialsProvider;

  public NaipsModule_ProvideNaipsClient$marvin_22802_5_9_5_releaseFactory(
      Provider<Resources> resourcesProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<LegacyNaipsApi> legacyNaipsApiProvider,
      Provider<NaipsCredentials> naipsCredentialsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.httpClientProvider = httpClientProvider;
    this.legacyNaipsApiProvider = legacyNaipsApiProvider;
    this.naipsCredentialsProvider = naipsCredentialsProvider;
  }

  @Override
  public NaipsClient get() {
    // Each call resolves all four providers afresh, in parameter order, and this class keeps no
    // instance of its own between calls.
    return provideNaipsClient$marvin_22802_5_9_5_release(resourcesProvider.get(), httpClientProvider.get(), legacyNaipsApiProvider.get(), naipsCredentialsProvider.get());
  }

  public static NaipsModule_ProvideNaipsClient$marvin_22802_5_9_5_releaseFactory create(
      Provider<Resources> resourcesProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<LegacyNaipsApi> legacyNaipsApiProvider,
      Provider<NaipsCredentials> naipsCredentialsProvider) {
    return new NaipsModule_ProvideNaipsClient$marvin_22802_5_9_5_releaseFactory(resourcesProvider, httpClientProvider, legacyNaipsApiProvider, naipsCredentialsProvider);
  }

  public static NaipsClient provideNaipsClient$marvin_22802_5_9_5_release(Resources resources,
      OkHttpClient httpClient, LegacyNaipsApi legacyNaipsApi, NaipsCredentials credentials) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(NaipsModule.INSTANCE.provideNaipsClient$marvin_22802_5_9_5_release(resources, httpClient, legacyNaipsApi, credentials));
  }
}

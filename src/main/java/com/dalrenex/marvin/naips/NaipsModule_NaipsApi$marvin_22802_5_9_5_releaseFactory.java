/*
 * Supplies NaipsApi for Dagger by calling the matching method on the NaipsModule singleton with a
 * Retrofit.Builder, a Moshi instance and the selected NAIPS environment. Each get fetches all
 * three from their providers again, and the result must pass Dagger's null check before it is
 * returned.
 */
package com.dalrenex.marvin.naips;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NaipsModule_NaipsApi$marvin_22802_5_9_5_releaseFactory
    implements Factory<NaipsApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SelectedNaipsEnvironment> naipsEnvProvider;

  public NaipsModule_NaipsApi$marvin_22802_5_9_5_releaseFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Moshi> moshiProvider,
      Provider<SelectedNaipsEnvironment> naipsEnvProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.moshiProvider = moshiProvider;
    this.naipsEnvProvider = naipsEnvProvider;
  }

  @Override
  public NaipsApi get() {
    return naipsApi$marvin_22802_5_9_5_release(retrofitBuilderProvider.get(), moshiProvider.get(), naipsEnvProvider.get());
  }

  public static NaipsModule_NaipsApi$marvin_22802_5_9_5_releaseFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Moshi> moshiProvider,
      Provider<SelectedNaipsEnvironment> naipsEnvProvider) {
    return new NaipsModule_NaipsApi$marvin_22802_5_9_5_releaseFactory(retrofitBuilderProvider, moshiProvider, naipsEnvProvider);
  }

  /**
   * Unlike the legacy variant, every argument is passed with its real type, so no cast is needed.
   */
  public static NaipsApi naipsApi$marvin_22802_5_9_5_release(Retrofit.Builder retrofitBuilder, Moshi moshi,
      SelectedNaipsEnvironment naipsEnv) {
    // A null from the module becomes a NullPointerException here rather than a null NaipsApi
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(NaipsModule.INSTANCE.naipsApi$marvin_22802_5_9_5_release(retrofitBuilder, moshi, naipsEnv));
  }
}

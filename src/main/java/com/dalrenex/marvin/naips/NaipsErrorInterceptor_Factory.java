/*
 * Builds a NaipsErrorInterceptor for Dagger from the selected NAIPS environment and a Moshi
 * instance. get fetches both from their providers on every call and hands them to newInstance.
 * newInstance passes them to the constructor in environment-then-Moshi order, and create only
 * wraps the providers.
 */
package com.dalrenex.marvin.naips;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NaipsErrorInterceptor_Factory implements Factory<NaipsErrorInterceptor> {
  private final Provider<SelectedNaipsEnvironment> naipsEnvironmentProvider;

  private final Provider<Moshi> moshiProvider;

  public NaipsErrorInterceptor_Factory(Provider<SelectedNaipsEnvironment> naipsEnvironmentProvider,
      Provider<Moshi> moshiProvider) {
    this.naipsEnvironmentProvider = naipsEnvironmentProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public NaipsErrorInterceptor get() {
    return newInstance(naipsEnvironmentProvider.get(), moshiProvider.get());
  }

  public static NaipsErrorInterceptor_Factory create(
      Provider<SelectedNaipsEnvironment> naipsEnvironmentProvider, Provider<Moshi> moshiProvider) {
    return new NaipsErrorInterceptor_Factory(naipsEnvironmentProvider, moshiProvider);
  }

  public static NaipsErrorInterceptor newInstance(SelectedNaipsEnvironment naipsEnvironment,
      Moshi moshi) {
    // There is no null check here, unlike the NaipsModule factories, because a constructor call
    // cannot return null.
    return new NaipsErrorInterceptor(naipsEnvironment, moshi);
  }
}

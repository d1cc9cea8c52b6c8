/*
 * Constructs PreFlightHeaderInterceptor objects from a SelectedNaipsEnvironment and the
 * PreFlightCredentials. Each get() resolves both providers and passes the results, environment
 * first, to newInstance, which calls the interceptor's constructor directly. The result is the
 * concrete interceptor type; the module factory that binds an okhttp3 Interceptor takes a provider
 * of this type and publishes it under that interface.
 */
package com.dalrenex.marvin.preflight;

import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreFlightHeaderInterceptor_Factory implements Factory<PreFlightHeaderInterceptor> {
  private final Provider<SelectedNaipsEnvironment> naipsEnvironmentProvider;

  private final Provider<PreFlightCredentials> preFlightCredentialsProvider;

  public PreFlightHeaderInterceptor_Factory(
          Provider<SelectedNaipsEnvironment> naipsEnvironmentProvider,
          Provider<PreFlightCredentials> preFlightCredentialsProvider) {
    this.naipsEnvironmentProvider = naipsEnvironmentProvider;
    this.preFlightCredentialsProvider = preFlightCredentialsProvider;
  }

  @Override
  public PreFlightHeaderInterceptor get() {
    // Both providers are asked on every call, so a new interceptor is built each time unless a
    // scope caches this binding.
    return newInstance(naipsEnvironmentProvider.get(), preFlightCredentialsProvider.get());
  }

  public static PreFlightHeaderInterceptor_Factory create(
          Provider<SelectedNaipsEnvironment> naipsEnvironmentProvider,
          Provider<PreFlightCredentials> preFlightCredentialsProvider) {
    return new PreFlightHeaderInterceptor_Factory(naipsEnvironmentProvider, preFlightCredentialsProvider);
  }

  public static PreFlightHeaderInterceptor newInstance(
          SelectedNaipsEnvironment naipsEnvironment, PreFlightCredentials credentials) {
    return new PreFlightHeaderInterceptor(naipsEnvironment, credentials);
  }
}

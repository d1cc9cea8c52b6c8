/*
 * Supplies ApiRequestSigner objects to Dagger. get() pulls a VelocityWeatherCredentials from the
 * held provider and passes it to newInstance, which calls the constructor. Nothing is cached here,
 * so every get() yields a new signer.
 */
package com.dalrenex.marvin.velocityweather;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRequestSigner_Factory implements Factory<ApiRequestSigner> {
  private final Provider<VelocityWeatherCredentials> vwCredentialsProvider;

  public ApiRequestSigner_Factory(Provider<VelocityWeatherCredentials> vwCredentialsProvider) {
    this.vwCredentialsProvider = vwCredentialsProvider;
  }

  @Override
  public ApiRequestSigner get() {
    return newInstance(vwCredentialsProvider.get());
  }

  public static ApiRequestSigner_Factory create(
      Provider<VelocityWeatherCredentials> vwCredentialsProvider) {
    return new ApiRequestSigner_Factory(vwCredentialsProvider);
  }

  public static ApiRequestSigner newInstance(VelocityWeatherCredentials vwCredentials) {
    return new ApiRequestSigner(vwCredentials);
  }
}

/*
 * Supplies WeatherCameraApi by passing a Moshi, an OkHttpClient and a Retrofit.Builder to the
 * module method weatherCameraApi$marvin_22802_5_9_5_release. get pulls each dependency from its
 * provider and calls the module method again every time, so this factory never reuses an earlier
 * result. The static method of the same name serves callers that already hold the three
 * dependencies, and create wraps providers into a new factory.
 */
package com.dalrenex.marvin.weatherCameras;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class WeatherCameraModule_WeatherCameraApi$marvin_22802_5_9_5_releaseFactory implements Factory<WeatherCameraApi> {
  private final WeatherCameraModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public WeatherCameraModule_WeatherCameraApi$marvin_22802_5_9_5_releaseFactory(
      WeatherCameraModule module, Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public WeatherCameraApi get() {
    // Dependencies are fetched in the order Moshi, OkHttp client, Retrofit builder, which matches
    // the module method's parameters.
    return weatherCameraApi$marvin_22802_5_9_5_release(module, moshiProvider.get(), okHttpClientProvider.get(), retrofitBuilderProvider.get());
  }

  public static WeatherCameraModule_WeatherCameraApi$marvin_22802_5_9_5_releaseFactory create(
      WeatherCameraModule module, Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new WeatherCameraModule_WeatherCameraApi$marvin_22802_5_9_5_releaseFactory(module, moshiProvider, okHttpClientProvider, retrofitBuilderProvider);
  }

  public static WeatherCameraApi weatherCameraApi$marvin_22802_5_9_5_release(
      WeatherCameraModule instance, Moshi moshi, OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    // checkNotNullFromProvides throws if the module method returns null, so the problem surfaces
    // here instead of as a later NullPointerException in code that uses the API.
    return Preconditions.checkNotNullFromProvides(instance.weatherCameraApi$marvin_22802_5_9_5_release(moshi, okHttpClient, retrofitBuilder));
  }
}

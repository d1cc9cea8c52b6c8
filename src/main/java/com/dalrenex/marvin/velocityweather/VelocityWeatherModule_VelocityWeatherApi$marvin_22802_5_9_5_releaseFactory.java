/*
 * Produces the VelocityWeatherApi by calling the module's
 * velocityWeatherApi$marvin_22802_5_9_5_release method with four inputs: an OkHttpClient, a
 * Retrofit.Builder, a DateTimeConverterFactory and a Gson GsonBuilder. get() resolves the
 * providers in that order and passes them, with the held module, to the static helper. The helper
 * throws a NullPointerException if the module returns null. LightningProduct_Factory and the
 * AusPrecipitation, GlobalInfraRed and GlobalPrecipitation module factories consume this api type.
 */
package com.dalrenex.marvin.velocityweather;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class VelocityWeatherModule_VelocityWeatherApi$marvin_22802_5_9_5_releaseFactory
    implements Factory<VelocityWeatherApi> {
  private final VelocityWeatherModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * The value supplied here is a DateTimeConverterFactory, the type that
   * DateTimeConverterFactory_Factory constructs around a DateTimeConverter.
   */
  private final Provider<DateTimeConverterFactory> dateTimeConverterFactoryProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  public VelocityWeatherModule_VelocityWeatherApi$marvin_22802_5_9_5_releaseFactory(
      VelocityWeatherModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<DateTimeConverterFactory> dateTimeConverterFactoryProvider,
      Provider<GsonBuilder> gsonBuilderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.dateTimeConverterFactoryProvider = dateTimeConverterFactoryProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public VelocityWeatherApi get() {
    // Every call resolves all four providers and invokes the module method again, so this class
    // itself never reuses an api instance.
    return velocityWeatherApi$marvin_22802_5_9_5_release(
        module,
        okHttpClientProvider.get(),
        retrofitBuilderProvider.get(),
        dateTimeConverterFactoryProvider.get(),
        gsonBuilderProvider.get());
  }

  public static VelocityWeatherModule_VelocityWeatherApi$marvin_22802_5_9_5_releaseFactory create(
      VelocityWeatherModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<DateTimeConverterFactory> dateTimeConverterFactoryProvider,
      Provider<GsonBuilder> gsonBuilderProvider) {
    return new VelocityWeatherModule_VelocityWeatherApi$marvin_22802_5_9_5_releaseFactory(
        module,
        okHttpClientProvider,
        retrofitBuilderProvider,
        dateTimeConverterFactoryProvider,
        gsonBuilderProvider);
  }

  public static VelocityWeatherApi velocityWeatherApi$marvin_22802_5_9_5_release(
      VelocityWeatherModule instance,
      OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder,
      DateTimeConverterFactory dateTimeConverterFactory,
      GsonBuilder gsonBuilder) {
    // The module method receives the Retrofit and Gson builders exactly as their providers
    // returned them on this call.
    return Preconditions.checkNotNullFromProvides(
        instance.velocityWeatherApi$marvin_22802_5_9_5_release(
            okHttpClient, retrofitBuilder, dateTimeConverterFactory, gsonBuilder));
  }
}

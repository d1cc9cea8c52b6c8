/*
 * Supplies the PreFlightApi service by calling PreFlightModule's preFlightApi$preflight_release
 * with a Retrofit.Builder and a Moshi instance. The module object is held directly, while the
 * builder and Moshi come from providers resolved on each get(). The static method makes the actual
 * module call and then checks that the module did not return null. Consumers asking for
 * PreFlightApi therefore see either a real service or an exception.
 */
package com.dalrenex.marvin.preflight;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PreFlightModule_PreFlightApi$preflight_releaseFactory implements Factory<PreFlightApi> {
  private final PreFlightModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Moshi> moshiProvider;

  public PreFlightModule_PreFlightApi$preflight_releaseFactory(PreFlightModule module,
                                                               Provider<Retrofit.Builder> retrofitBuilderProvider,
                                                               Provider<Moshi> moshiProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PreFlightApi get() {
    return preFlightApi$preflight_release(module, retrofitBuilderProvider.get(), moshiProvider.get());
  }

  public static PreFlightModule_PreFlightApi$preflight_releaseFactory create(PreFlightModule module,
                                                                             Provider<Retrofit.Builder> retrofitBuilderProvider,
                                                                             Provider<Moshi> moshiProvider) {
    return new PreFlightModule_PreFlightApi$preflight_releaseFactory(module, retrofitBuilderProvider, moshiProvider);
  }

  public static PreFlightApi preFlightApi$preflight_release(PreFlightModule instance,
                                                            Retrofit.Builder retrofitBuilder, Moshi moshi) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this binding never hands out a null PreFlightApi.
    return Preconditions.checkNotNullFromProvides(instance.preFlightApi$preflight_release(retrofitBuilder, moshi));
  }
}

/*
 * Adapts IfisModule's ifisApi method to Dagger's Factory interface. Each get() fetches a Moshi and
 * a Retrofit.Builder from their providers and passes them with the module to the static ifisApi
 * helper. That helper rejects a null result, and this class itself caches nothing.
 */
package com.dalrenex.marvin.ifis;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class IfisModule_IfisApiFactory implements Factory<IfisApi> {
  private final IfisModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public IfisModule_IfisApiFactory(IfisModule module, Provider<Moshi> moshiProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public IfisApi get() {
    // Both providers are asked on every call, so every get() builds through the module again
    // unless the binding is scoped.
    return ifisApi(module, moshiProvider.get(), retrofitBuilderProvider.get());
  }

  public static IfisModule_IfisApiFactory create(IfisModule module, Provider<Moshi> moshiProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new IfisModule_IfisApiFactory(module, moshiProvider, retrofitBuilderProvider);
  }

  /**
   * Static so callers holding ready-made arguments can skip the providers.
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null.
   */
  public static IfisApi ifisApi(IfisModule module, Moshi moshi, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(module.ifisApi(moshi, retrofitBuilder));
  }
}

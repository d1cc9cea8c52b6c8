/*
 * Builds an IfisVfrClient through IfisModule's provideVfrClient method. Its inputs are the same
 * four as the IFR client factory: Resources, Moshi, the IfisApi and IfisCredentials. get() fetches
 * each from its provider and passes them with the module to the static helper. The helper rejects
 * a null result, and no client is kept here.
 */
package com.dalrenex.marvin.ifis;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IfisModule_ProvideVfrClientFactory implements Factory<IfisVfrClient> {
  private final IfisModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<IfisApi> ifisApiProvider;

  private final Provider<IfisCredentials> ifisCredentialsProvider;

  public IfisModule_ProvideVfrClientFactory(IfisModule module,
      Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider,
      Provider<IfisApi> ifisApiProvider, Provider<IfisCredentials> ifisCredentialsProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
    this.ifisApiProvider = ifisApiProvider;
    this.ifisCredentialsProvider = ifisCredentialsProvider;
  }

  @Override
  public IfisVfrClient get() {
    // Each provider is called once per get() in argument order, and the module builds the client
    // again on every call unless the binding is scoped.
    return provideVfrClient(module, resourcesProvider.get(), moshiProvider.get(), ifisApiProvider.get(), ifisCredentialsProvider.get());
  }

  public static IfisModule_ProvideVfrClientFactory create(IfisModule module,
      Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider,
      Provider<IfisApi> ifisApiProvider, Provider<IfisCredentials> ifisCredentialsProvider) {
    return new IfisModule_ProvideVfrClientFactory(module, resourcesProvider, moshiProvider, ifisApiProvider, ifisCredentialsProvider);
  }

  /**
   * Static helper callable with ready arguments; checkNotNullFromProvides throws if the module
   * returns null.
   */
  public static IfisVfrClient provideVfrClient(IfisModule module, Resources resources, Moshi moshi,
      IfisApi ifisApi, IfisCredentials ifisCredentials) {
    return Preconditions.checkNotNullFromProvides(module.provideVfrClient(resources, moshi, ifisApi, ifisCredentials));
  }
}

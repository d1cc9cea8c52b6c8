/*
 * Builds an IfisIfrClient through IfisModule's provideIfrClient method. get() collects Resources,
 * Moshi, the IfisApi and IfisCredentials from four providers and passes them with the module to
 * the static helper. The helper rejects a null result. The same IfisApi and credentials bindings
 * feed the VFR client factory too, so both clients draw on those dependencies.
 */
package com.dalrenex.marvin.ifis;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IfisModule_ProvideIfrClientFactory implements Factory<IfisIfrClient> {
  private final IfisModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<IfisApi> ifisApiProvider;

  private final Provider<IfisCredentials> ifisCredentialsProvider;

  public IfisModule_ProvideIfrClientFactory(IfisModule module,
      Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider,
      Provider<IfisApi> ifisApiProvider, Provider<IfisCredentials> ifisCredentialsProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
    this.ifisApiProvider = ifisApiProvider;
    this.ifisCredentialsProvider = ifisCredentialsProvider;
  }

  @Override
  public IfisIfrClient get() {
    // Providers are queried in argument order on each call, and no result is kept, so the module
    // method runs again for every get() unless the binding is scoped.
    return provideIfrClient(module, resourcesProvider.get(), moshiProvider.get(), ifisApiProvider.get(), ifisCredentialsProvider.get());
  }

  public static IfisModule_ProvideIfrClientFactory create(IfisModule module,
      Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider,
      Provider<IfisApi> ifisApiProvider, Provider<IfisCredentials> ifisCredentialsProvider) {
    return new IfisModule_ProvideIfrClientFactory(module, resourcesProvider, moshiProvider, ifisApiProvider, ifisCredentialsProvider);
  }

  /**
   * Static form usable without providers; a null from the module turns into a NullPointerException
   * here.
   */
  public static IfisIfrClient provideIfrClient(IfisModule module, Resources resources, Moshi moshi,
      IfisApi ifisApi, IfisCredentials ifisCredentials) {
    return Preconditions.checkNotNullFromProvides(module.provideIfrClient(resources, moshi, ifisApi, ifisCredentials));
  }
}

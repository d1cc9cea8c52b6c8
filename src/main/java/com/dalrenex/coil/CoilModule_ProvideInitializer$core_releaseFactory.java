/*
 * Produces an Initializer from an OkHttpClient and an ImageLoader.Builder by handing both to
 * CoilModule. The builder input has the same type the image-loader-builder factory returns, so
 * that factory's output can feed this one. The client comes from its own provider. Each get()
 * fetches both inputs anew and rejects a null Initializer.
 */
package com.dalrenex.coil;

import coil.ImageLoader;

import com.dalrenex.marvin.dagger.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CoilModule_ProvideInitializer$core_releaseFactory implements Factory<Initializer> {
  private final CoilModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ImageLoader.Builder> builderProvider;

  public CoilModule_ProvideInitializer$core_releaseFactory(CoilModule module,
      Provider<OkHttpClient> clientProvider, Provider<ImageLoader.Builder> builderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public Initializer get() {
    // The client is fetched before the builder. Any failure inside either provider surfaces here,
    // before the module is called.
    return provideInitializer$core_release(module, clientProvider.get(), builderProvider.get());
  }

  public static CoilModule_ProvideInitializer$core_releaseFactory create(CoilModule module,
      Provider<OkHttpClient> clientProvider, Provider<ImageLoader.Builder> builderProvider) {
    return new CoilModule_ProvideInitializer$core_releaseFactory(module, clientProvider, builderProvider);
  }

  public static Initializer provideInitializer$core_release(CoilModule instance, OkHttpClient client,
      ImageLoader.Builder builder) {
    // The module result is checked for null, so callers never hold a null Initializer.
    return Preconditions.checkNotNullFromProvides(instance.provideInitializer$core_release(client, builder));
  }
}

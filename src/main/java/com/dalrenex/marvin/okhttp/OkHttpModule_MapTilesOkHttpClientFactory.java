/*
 * Supplies the map-tiles OkHttpClient: each get call resolves the no-cache client and passes it to
 * OkHttpModule.mapTilesOkHttpClient, so every call returns a newly built client.
 */
package com.dalrenex.marvin.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpModule_MapTilesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> noCacheClientProvider;

  public OkHttpModule_MapTilesOkHttpClientFactory(Provider<OkHttpClient> noCacheClientProvider) {
    this.noCacheClientProvider = noCacheClientProvider;
  }

  @Override
  public OkHttpClient get() {
    return mapTilesOkHttpClient(noCacheClientProvider.get());
  }

  public static OkHttpModule_MapTilesOkHttpClientFactory create(
      Provider<OkHttpClient> noCacheClientProvider) {
    return new OkHttpModule_MapTilesOkHttpClientFactory(noCacheClientProvider);
  }

  public static OkHttpClient mapTilesOkHttpClient(OkHttpClient client) {
    // A null result from the module method fails at once with a NullPointerException rather than
    // being injected.
    return Preconditions.checkNotNullFromProvides(OkHttpModule.mapTilesOkHttpClient(client));
  }
}

/*
 * Supplies the OkHttpClient for downloads by passing a base OkHttpClient and a retry Interceptor,
 * both from providers, to DownloadsModule.Companion.provideDownloadsClient.
 * checkNotNullFromProvides rejects a null result with an exception.
 */
package com.dalrenex.marvin.downloads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class DownloadsModule_Companion_ProvideDownloadsClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Interceptor> retryInterceptorProvider;

  public DownloadsModule_Companion_ProvideDownloadsClientFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Interceptor> retryInterceptorProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked on every call and the companion method runs again each time; this
    // class keeps no client of its own.
    return provideDownloadsClient(okHttpClientProvider.get(), retryInterceptorProvider.get());
  }

  public static DownloadsModule_Companion_ProvideDownloadsClientFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Interceptor> retryInterceptorProvider) {
    return new DownloadsModule_Companion_ProvideDownloadsClientFactory(okHttpClientProvider, retryInterceptorProvider);
  }

  /**
   * Static form for callers that already hold the base client and the interceptor.
   */
  public static OkHttpClient provideDownloadsClient(OkHttpClient okHttpClient,
      Interceptor retryInterceptor) {
    return Preconditions.checkNotNullFromProvides(DownloadsModule.Companion.provideDownloadsClient(okHttpClient, retryInterceptor));
  }
}

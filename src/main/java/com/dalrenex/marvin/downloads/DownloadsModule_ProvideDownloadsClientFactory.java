/*
 * Builds the OkHttpClient used for downloads. On each get() it pulls a base client and a retry
 * interceptor from their own Providers and passes both to
 * DownloadsModule.Companion.provideDownloadsClient. A null result from that method raises an
 * exception instead of reaching callers.
 */
package com.dalrenex.marvin.downloads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class DownloadsModule_ProvideDownloadsClientFactory implements Factory<OkHttpClient>{
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Interceptor> retryInterceptorProvider;

  public DownloadsModule_ProvideDownloadsClientFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> retryInterceptorProvider) {

    this.okHttpClientProvider = okHttpClientProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are queried again on every call, so whether the inputs are fresh or shared
    // depends on how those providers are scoped.
    return provideDownloadsClient(okHttpClientProvider.get(), retryInterceptorProvider.get());
  }

  public static DownloadsModule_ProvideDownloadsClientFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> retryInterceptorProvider) {

    return new DownloadsModule_ProvideDownloadsClientFactory(okHttpClientProvider, retryInterceptorProvider);
  }

  public static OkHttpClient provideDownloadsClient(OkHttpClient okHttpClient, Interceptor retryInterceptor) {
    return Preconditions.checkNotNullFromProvides(DownloadsModule.Companion.provideDownloadsClient(okHttpClient, retryInterceptor));
  }
}

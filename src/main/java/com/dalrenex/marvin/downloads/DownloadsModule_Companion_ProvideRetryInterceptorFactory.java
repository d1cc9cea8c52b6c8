/*
 * Supplies an OkHttp Interceptor by passing the Connectivity from its provider to
 * DownloadsModule.Companion.provideRetryInterceptor. A null result makes checkNotNullFromProvides
 * throw.
 */
package com.dalrenex.marvin.downloads;

import com.dalrenex.marvin.connectivity.Connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class DownloadsModule_Companion_ProvideRetryInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Connectivity> connectivityProvider;

  public DownloadsModule_Companion_ProvideRetryInterceptorFactory(
      Provider<Connectivity> connectivityProvider) {
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public Interceptor get() {
    // Fetches Connectivity again on every call and builds the interceptor again; nothing is kept
    // between calls.
    return provideRetryInterceptor(connectivityProvider.get());
  }

  public static DownloadsModule_Companion_ProvideRetryInterceptorFactory create(
      Provider<Connectivity> connectivityProvider) {
    return new DownloadsModule_Companion_ProvideRetryInterceptorFactory(connectivityProvider);
  }

  public static Interceptor provideRetryInterceptor(Connectivity connectivity) {
    return Preconditions.checkNotNullFromProvides(DownloadsModule.Companion.provideRetryInterceptor(connectivity));
  }
}

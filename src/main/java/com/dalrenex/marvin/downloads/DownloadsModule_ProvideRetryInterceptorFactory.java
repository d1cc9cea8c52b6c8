/*
 * Produces the retry Interceptor for downloads. get() asks the Connectivity provider for an
 * instance and hands it to DownloadsModule.Companion.provideRetryInterceptor, which builds the
 * interceptor. A null return throws an exception.
 */
package com.dalrenex.marvin.downloads;

import com.dalrenex.marvin.connectivity.Connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class DownloadsModule_ProvideRetryInterceptorFactory implements Factory<Interceptor>{
  private final Provider<Connectivity> connectivityProvider;

  public DownloadsModule_ProvideRetryInterceptorFactory(
      Provider<Connectivity> connectivityProvider) {

    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public Interceptor get() {
    // Connectivity is fetched on every call, so each interceptor is built from whatever instance
    // the provider supplies at that moment.
    return provideRetryInterceptor(connectivityProvider.get());
  }

  public static DownloadsModule_ProvideRetryInterceptorFactory create(
      Provider<Connectivity> connectivityProvider) {

    return new DownloadsModule_ProvideRetryInterceptorFactory(connectivityProvider);
  }

  public static Interceptor provideRetryInterceptor(Connectivity connectivity) {
    return Preconditions.checkNotNullFromProvides(DownloadsModule.Companion.provideRetryInterceptor(connectivity));
  }
}

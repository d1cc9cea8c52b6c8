/*
 * Supplies the disk-cached OkHttpClient: each get call resolves the Application and the base
 * client, then OkHttpModule.okHttpClient adds a 10 MiB cache under the app cache directory.
 */
package com.dalrenex.marvin.okhttp;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient> noCacheClientProvider;

  public OkHttpModule_OkHttpClientFactory(Provider<Application> applicationProvider,
      Provider<OkHttpClient> noCacheClientProvider) {
    this.applicationProvider = applicationProvider;
    this.noCacheClientProvider = noCacheClientProvider;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClient(applicationProvider.get(), noCacheClientProvider.get());
  }

  // Only stores the providers; nothing is resolved or built until get runs.
  public static OkHttpModule_OkHttpClientFactory create(
      Provider<Application> applicationProvider, Provider<OkHttpClient> noCacheClientProvider) {
    return new OkHttpModule_OkHttpClientFactory(applicationProvider, noCacheClientProvider);
  }

  public static OkHttpClient okHttpClient(Application application, OkHttpClient client) {
    // A null result from the module method throws NullPointerException here instead of reaching
    // the code that injects it.
    return Preconditions.checkNotNullFromProvides(OkHttpModule.okHttpClient(application, client));
  }
}

/*
 * Supplies the offline-aware OkHttpClient: each get call resolves a ConnectivityManager and the
 * disk-cached client and passes them to OkHttpModule.forceCacheWhenOfflineOkHttpClient. Because
 * get keeps no result, each call returns a newly built client.
 */
package com.dalrenex.marvin.okhttp;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpModule_ForceCacheWhenOfflineOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<ConnectivityManager> connectivityProvider;

  // Named for the disk-cached client; its type alone does not tell it apart from the other
  // OkHttpClient bindings, so the provider passed to the constructor decides which client is used.
  private final Provider<OkHttpClient> diskCacheClientProvider;

  public OkHttpModule_ForceCacheWhenOfflineOkHttpClientFactory(
      Provider<ConnectivityManager> connectivityProvider,
      Provider<OkHttpClient> diskCacheClientProvider) {
    this.connectivityProvider = connectivityProvider;
    this.diskCacheClientProvider = diskCacheClientProvider;
  }

  @Override
  public OkHttpClient get() {
    return forceCacheWhenOfflineOkHttpClient(connectivityProvider.get(), diskCacheClientProvider.get());
  }

  public static OkHttpModule_ForceCacheWhenOfflineOkHttpClientFactory create(
      Provider<ConnectivityManager> connectivityProvider,
      Provider<OkHttpClient> diskCacheClientProvider) {
    return new OkHttpModule_ForceCacheWhenOfflineOkHttpClientFactory(connectivityProvider, diskCacheClientProvider);
  }

  public static OkHttpClient forceCacheWhenOfflineOkHttpClient(ConnectivityManager connectivity,
      OkHttpClient client) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null client never reaches the code that injects it.
    return Preconditions.checkNotNullFromProvides(OkHttpModule.forceCacheWhenOfflineOkHttpClient(connectivity, client));
  }
}

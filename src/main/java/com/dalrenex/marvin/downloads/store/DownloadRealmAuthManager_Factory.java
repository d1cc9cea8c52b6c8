/*
 * Creates DownloadRealmAuthManager objects around an OkHttpClient taken from a provider. get reads
 * the provider each time it is called and passes the client to newInstance, and create builds a
 * fresh factory wrapping the given provider.
 */
package com.dalrenex.marvin.downloads.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloadRealmAuthManager_Factory implements Factory<DownloadRealmAuthManager> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    public DownloadRealmAuthManager_Factory(Provider<OkHttpClient> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public DownloadRealmAuthManager get() {
        return newInstance(okHttpClientProvider.get());
    }

    public static DownloadRealmAuthManager_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
        return new DownloadRealmAuthManager_Factory(okHttpClientProvider);
    }

    public static DownloadRealmAuthManager newInstance(OkHttpClient okHttpClient) {
        return new DownloadRealmAuthManager(okHttpClient);
    }
}

/*
 * Builds RunningDownloads objects from four providers: the HTTP client, the executor service, the
 * realm auth manager and the download notifier. get pulls one value from each provider at call
 * time and passes them, in constructor order, to newInstance. newInstance can also be called
 * directly when the dependencies are already at hand. create wraps the given providers in a new
 * factory on every call rather than reusing one.
 */
package com.dalrenex.marvin.downloads;

import com.dalrenex.marvin.downloads.store.DownloadRealmAuthManager;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RunningDownloads_Factory implements Factory<RunningDownloads> {
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ExecutorService> executorServiceProvider;
    private final Provider<DownloadRealmAuthManager> realmAuthManagerProvider;
    private final Provider<DownloadNotifier> downloadNotifierProvider;

    public RunningDownloads_Factory(Provider<OkHttpClient> okHttpClientProvider, Provider<ExecutorService> executorServiceProvider, Provider<DownloadRealmAuthManager> realmAuthManagerProvider, Provider<DownloadNotifier> downloadNotifierProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.executorServiceProvider = executorServiceProvider;
        this.realmAuthManagerProvider = realmAuthManagerProvider;
        this.downloadNotifierProvider = downloadNotifierProvider;
    }

    @Override
    public RunningDownloads get() {
        // The providers are queried on every get call, so whether the same client or executor is
        // shared between RunningDownloads objects depends on the providers, not on this factory.
        return newInstance(okHttpClientProvider.get(), executorServiceProvider.get(), realmAuthManagerProvider.get(), downloadNotifierProvider.get());
    }

    public static RunningDownloads_Factory create(Provider<OkHttpClient> okHttpClientProvider, Provider<ExecutorService> executorServiceProvider, Provider<DownloadRealmAuthManager> realmAuthManagerProvider, Provider<DownloadNotifier> downloadNotifierProvider) {
        return new RunningDownloads_Factory(okHttpClientProvider, executorServiceProvider, realmAuthManagerProvider, downloadNotifierProvider);
    }

    public static RunningDownloads newInstance(OkHttpClient okHttpClient, ExecutorService executorService, DownloadRealmAuthManager realmAuthManager, DownloadNotifier downloadNotifier) {
        return new RunningDownloads(okHttpClient, executorService, realmAuthManager, downloadNotifier);
    }
}

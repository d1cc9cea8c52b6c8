/*
 * Builds SmartBriefDownloader instances from five injected providers: a store, pre-flight
 * credentials, a region provider, an OkHttpClient and SharedPreferences. create wraps the
 * providers in a factory. get pulls one value from each provider and passes them to newInstance,
 * which calls the constructor directly, so it can also be used without providers. The factory
 * holds only the providers and caches nothing, so each get call constructs a new downloader,
 * though the providers may hand back shared objects.
 */
package com.dalrenex.marvin.smartbrief.download;

import android.content.SharedPreferences;

import com.dalrenex.marvin.preflight.PreFlightCredentials;
import com.dalrenex.marvin.smartbrief.SmartBriefRegionProvider;
import com.dalrenex.marvin.smartbrief.SmartBriefStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SmartBriefDownloader_Factory implements Factory<SmartBriefDownloader> {
  private final Provider<SmartBriefStore> storeProvider;

  private final Provider<PreFlightCredentials> preFlightCredentialsProvider;

  private final Provider<SmartBriefRegionProvider> smartBriefRegionProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public SmartBriefDownloader_Factory(Provider<SmartBriefStore> storeProvider,
      Provider<PreFlightCredentials> preFlightCredentialsProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<SharedPreferences> prefsProvider) {
    this.storeProvider = storeProvider;
    this.preFlightCredentialsProvider = preFlightCredentialsProvider;
    this.smartBriefRegionProvider = smartBriefRegionProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SmartBriefDownloader get() {
    // Providers are read in constructor argument order, one call each per get. A provider that
    // throws stops construction.
    return newInstance(storeProvider.get(), preFlightCredentialsProvider.get(), smartBriefRegionProvider.get(), okHttpClientProvider.get(), prefsProvider.get());
  }

  public static SmartBriefDownloader_Factory create(Provider<SmartBriefStore> storeProvider,
      Provider<PreFlightCredentials> preFlightCredentialsProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<SharedPreferences> prefsProvider) {
    return new SmartBriefDownloader_Factory(storeProvider, preFlightCredentialsProvider, smartBriefRegionProvider, okHttpClientProvider, prefsProvider);
  }

  public static SmartBriefDownloader newInstance(SmartBriefStore store,
      PreFlightCredentials preFlightCredentials, SmartBriefRegionProvider smartBriefRegionProvider,
      OkHttpClient okHttpClient, SharedPreferences prefs) {
    return new SmartBriefDownloader(store, preFlightCredentials, smartBriefRegionProvider, okHttpClient, prefs);
  }
}

/*
 * Creates TileSourceFactory instances for injection from nine dependency providers: a Context, the
 * download cache, the ErsaDB manager, the download realm auth manager, an executor, two
 * UrlTileCache instances, an OkHttp client and an Otto Bus. get() resolves every provider at call
 * time and forwards the results to newInstance. newInstance calls the TileSourceFactory
 * constructor directly, so unlike a module method there is no null result to check.
 */
package com.dalrenex.marvin.map;

import android.content.Context;

import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.downloads.store.DownloadRealmAuthManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TileSourceFactory_Factory implements Factory<TileSourceFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<DownloadCache> downloadCacheProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<DownloadRealmAuthManager> downloadRealmAuthManagerProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  /**
   * Both cache providers have the type Provider<UrlTileCache>, and only their position in the
   * constructor tells them apart. Swapping the two arguments still compiles but gives
   * TileSourceFactory the caches reversed.
   */
  private final Provider<UrlTileCache> noAutoCleanUrlTileCacheProvider;

  private final Provider<UrlTileCache> urlTileCacheProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Bus> busProvider;

  public TileSourceFactory_Factory(Provider<Context> contextProvider,
      Provider<DownloadCache> downloadCacheProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<DownloadRealmAuthManager> downloadRealmAuthManagerProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<UrlTileCache> noAutoCleanUrlTileCacheProvider,
      Provider<UrlTileCache> urlTileCacheProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Bus> busProvider) {
    this.contextProvider = contextProvider;
    this.downloadCacheProvider = downloadCacheProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.downloadRealmAuthManagerProvider = downloadRealmAuthManagerProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.noAutoCleanUrlTileCacheProvider = noAutoCleanUrlTileCacheProvider;
    this.urlTileCacheProvider = urlTileCacheProvider;
    this.httpClientProvider = httpClientProvider;
    this.busProvider = busProvider;
  }

  @Override
  public TileSourceFactory get() {
    // Arguments are resolved left to right in the same order as newInstance's parameters.
    // noAutoCleanUrlTileCacheProvider must come before urlTileCacheProvider to land in the
    // matching TileSourceFactory parameter.
    return newInstance(contextProvider.get(), downloadCacheProvider.get(), ersaDBManagerProvider.get(), downloadRealmAuthManagerProvider.get(), executorServiceProvider.get(), noAutoCleanUrlTileCacheProvider.get(), urlTileCacheProvider.get(), httpClientProvider.get(), busProvider.get());
  }

  public static TileSourceFactory_Factory create(Provider<Context> contextProvider,
      Provider<DownloadCache> downloadCacheProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<DownloadRealmAuthManager> downloadRealmAuthManagerProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<UrlTileCache> noAutoCleanUrlTileCacheProvider,
      Provider<UrlTileCache> urlTileCacheProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Bus> busProvider) {
    // Static counterpart of the constructor, taking the nine providers in identical order.
    return new TileSourceFactory_Factory(contextProvider, downloadCacheProvider, ersaDBManagerProvider, downloadRealmAuthManagerProvider, executorServiceProvider, noAutoCleanUrlTileCacheProvider, urlTileCacheProvider, httpClientProvider, busProvider);
  }

  /**
   * Builds a TileSourceFactory from concrete dependencies without any providers, for code that
   * already holds them.
   */
  public static TileSourceFactory newInstance(Context context, DownloadCache downloadCache,
      ErsaDBManager ersaDBManager, DownloadRealmAuthManager downloadRealmAuthManager,
      ExecutorService executorService, UrlTileCache noAutoCleanUrlTileCache,
      UrlTileCache urlTileCache, OkHttpClient httpClient, Bus bus) {
    // Every call yields a new TileSourceFactory; nothing is cached here.
    return new TileSourceFactory(context, downloadCache, ersaDBManager, downloadRealmAuthManager, executorService, noAutoCleanUrlTileCache, urlTileCache, httpClient, bus);
  }
}

/*
 * Builds a UrlTileCacheCleaner for injection. get() resolves the ErsaDB manager, region manager,
 * download cache, tile cache and executor from their providers, in that order. It passes them to
 * MapsModule's provider method through the static helper, which rejects a null result.
 */
package com.dalrenex.marvin.map;

import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class MapsModule_ProvideUrlTileCacheCleaner$maps_releaseFactory implements Factory<UrlTileCacheCleaner> {
  /**
   * Each provider is held, not resolved, so nothing is created until get() runs. The five fields
   * line up one-to-one with the constructor and create parameters.
   */
  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<DownloadCache> downloadCacheProvider;

  private final Provider<UrlTileCache> urlTileCacheProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  public MapsModule_ProvideUrlTileCacheCleaner$maps_releaseFactory(
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<DownloadCache> downloadCacheProvider, Provider<UrlTileCache> urlTileCacheProvider,
      Provider<ExecutorService> executorServiceProvider) {
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.downloadCacheProvider = downloadCacheProvider;
    this.urlTileCacheProvider = urlTileCacheProvider;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public UrlTileCacheCleaner get() {
    // Providers are asked on every call, so whether the arguments are shared instances depends on
    // each provider's own scoping.
    return provideUrlTileCacheCleaner$maps_release(ersaDBManagerProvider.get(), ersaDBRegionManagerProvider.get(), downloadCacheProvider.get(), urlTileCacheProvider.get(), executorServiceProvider.get());
  }

  public static MapsModule_ProvideUrlTileCacheCleaner$maps_releaseFactory create(
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<DownloadCache> downloadCacheProvider, Provider<UrlTileCache> urlTileCacheProvider,
      Provider<ExecutorService> executorServiceProvider) {
    // Static counterpart of the constructor; argument order must match the field order.
    return new MapsModule_ProvideUrlTileCacheCleaner$maps_releaseFactory(ersaDBManagerProvider, ersaDBRegionManagerProvider, downloadCacheProvider, urlTileCacheProvider, executorServiceProvider);
  }

  public static UrlTileCacheCleaner provideUrlTileCacheCleaner$maps_release(
      ErsaDBManager ersaDBManager, ErsaDBRegionManager ersaDBRegionManager,
      DownloadCache downloadCache, UrlTileCache urlTileCache, ExecutorService executorService) {
    // Throws instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(MapsModule.provideUrlTileCacheCleaner$maps_release(ersaDBManager, ersaDBRegionManager, downloadCache, urlTileCache, executorService));
  }
}

/*
 * Builds a DownloadSystemManager from a Context and eleven further dependencies. Only the Context
 * is fetched at once. get() wraps each of the other eleven providers in DoubleCheck.lazy, so the
 * manager receives Lazy handles, and a dependency is created only when the manager first calls
 * get() on its handle. Six of the providers, and their Lazy counterparts, are raw types, so their
 * element types are not checked in this class. The providers passed to create must therefore
 * supply what the DownloadSystemManager constructor expects.
 */
package com.dalrenex.marvin.downloads;

import android.content.Context;

import com.dalrenex.marvin.downloads.store.CacheDirectories;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadSystemManager_Factory implements Factory<DownloadSystemManager> {
  private final Provider<Context> contextProvider;

  /**
   * A raw Provider: its element type is fixed only by whoever passes it to create or to the
   * constructor.
   */
  private final Provider airacDateSupplierProvider;

  private final Provider ersaDBManagerProvider;

  private final Provider ersaDBDownloaderProvider;

  private final Provider subscriptionManagerProvider;

  private final Provider<DownloadCache> downloadCacheProvider;

  private final Provider<DownloadCleaner> downloadCleanerProvider;

  private final Provider<CacheDirectories> cacheDirectoriesProvider;

  private final Provider<DownloadSettings> downloadSettingsProvider;

  private final Provider databaseFilesProvider;

  private final Provider<RunningDownloads> runningDownloadsProvider;

  private final Provider ersaDBRegionManagerProvider;

  /**
   * Only stores the providers; none is called here, and in get() only the Context provider is
   * called.
   */
  public DownloadSystemManager_Factory(
      Provider<Context> contextProvider,
      Provider airacDateSupplierProvider,
      Provider ersaDBManagerProvider,
      Provider ersaDBDownloaderProvider,
      Provider subscriptionManagerProvider,
      Provider<DownloadCache> downloadCacheProvider,
      Provider<DownloadCleaner> downloadCleanerProvider,
      Provider<CacheDirectories> cacheDirectoriesProvider,
      Provider<DownloadSettings> downloadSettingsProvider,
      Provider databaseFilesProvider,
      Provider<RunningDownloads> runningDownloadsProvider,
      Provider ersaDBRegionManagerProvider) {
    this.contextProvider = contextProvider;
    this.airacDateSupplierProvider = airacDateSupplierProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBDownloaderProvider = ersaDBDownloaderProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.downloadCacheProvider = downloadCacheProvider;
    this.downloadCleanerProvider = downloadCleanerProvider;
    this.cacheDirectoriesProvider = cacheDirectoriesProvider;
    this.downloadSettingsProvider = downloadSettingsProvider;
    this.databaseFilesProvider = databaseFilesProvider;
    this.runningDownloadsProvider = runningDownloadsProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
  }

  @Override
  public DownloadSystemManager get() {
    // DoubleCheck.lazy makes a new Lazy on each call. That Lazy calls its provider once, on its
    // first get(), and caches the result under double-checked locking, so each
    // DownloadSystemManager gets its own caching wrappers.
    return newInstance(
        contextProvider.get(),
        DoubleCheck.lazy(airacDateSupplierProvider),
        DoubleCheck.lazy(ersaDBManagerProvider),
        DoubleCheck.lazy(ersaDBDownloaderProvider),
        DoubleCheck.lazy(subscriptionManagerProvider),
        DoubleCheck.lazy(downloadCacheProvider),
        DoubleCheck.lazy(downloadCleanerProvider),
        DoubleCheck.lazy(cacheDirectoriesProvider),
        DoubleCheck.lazy(downloadSettingsProvider),
        DoubleCheck.lazy(databaseFilesProvider),
        DoubleCheck.lazy(runningDownloadsProvider),
        DoubleCheck.lazy(ersaDBRegionManagerProvider));
  }

  /**
   * Takes the same positional order as the constructor and just forwards the twelve providers.
   */
  public static DownloadSystemManager_Factory create(
      Provider<Context> contextProvider,
      Provider airacDateSupplierProvider,
      Provider ersaDBManagerProvider,
      Provider ersaDBDownloaderProvider,
      Provider subscriptionManagerProvider,
      Provider<DownloadCache> downloadCacheProvider,
      Provider<DownloadCleaner> downloadCleanerProvider,
      Provider<CacheDirectories> cacheDirectoriesProvider,
      Provider<DownloadSettings> downloadSettingsProvider,
      Provider databaseFilesProvider,
      Provider<RunningDownloads> runningDownloadsProvider,
      Provider ersaDBRegionManagerProvider) {
    return new DownloadSystemManager_Factory(
        contextProvider,
        airacDateSupplierProvider,
        ersaDBManagerProvider,
        ersaDBDownloaderProvider,
        subscriptionManagerProvider,
        downloadCacheProvider,
        downloadCleanerProvider,
        cacheDirectoriesProvider,
        downloadSettingsProvider,
        databaseFilesProvider,
        runningDownloadsProvider,
        ersaDBRegionManagerProvider);
  }

  /**
   * Takes ready Lazy handles, so callers can supply their own. The argument order must follow the
   * constructor, and for the raw Lazy parameters the compiler cannot catch a swap.
   */
  public static DownloadSystemManager newInstance(
      Context context,
      Lazy airacDateSupplier,
      Lazy ersaDBManager,
      Lazy ersaDBDownloader,
      Lazy subscriptionManager,
      Lazy<DownloadCache> downloadCache,
      Lazy<DownloadCleaner> downloadCleaner,
      Lazy<CacheDirectories> cacheDirectories,
      Lazy<DownloadSettings> downloadSettings,
      Lazy databaseFiles,
      Lazy<RunningDownloads> runningDownloads,
      Lazy ersaDBRegionManager) {
    return new DownloadSystemManager(
        context,
        airacDateSupplier,
        ersaDBManager,
        ersaDBDownloader,
        subscriptionManager,
        downloadCache,
        downloadCleaner,
        cacheDirectories,
        downloadSettings,
        databaseFiles,
        runningDownloads,
        ersaDBRegionManager);
  }
}

/*
 * Builds a DownloadCache from CacheDirectories and RunningDownloads providers. get() fetches one
 * value from each and passes them, in that order, to newInstance, which calls the DownloadCache
 * constructor; create just stores the two providers.
 */
package com.dalrenex.marvin.downloads;

import com.dalrenex.marvin.downloads.store.CacheDirectories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadCache_Factory implements Factory<DownloadCache> {
  private final Provider<CacheDirectories> cacheDirectoriesProvider;

  private final Provider<RunningDownloads> runningDownloadsProvider;

  public DownloadCache_Factory(
      Provider<CacheDirectories> cacheDirectoriesProvider,
      Provider<RunningDownloads> runningDownloadsProvider) {
    this.cacheDirectoriesProvider = cacheDirectoriesProvider;
    this.runningDownloadsProvider = runningDownloadsProvider;
  }

  @Override
  public DownloadCache get() {
    // Both providers are asked on every call, so each get() yields a new DownloadCache.
    return newInstance(cacheDirectoriesProvider.get(), runningDownloadsProvider.get());
  }

  public static DownloadCache_Factory create(
      Provider<CacheDirectories> cacheDirectoriesProvider,
      Provider<RunningDownloads> runningDownloadsProvider) {
    return new DownloadCache_Factory(cacheDirectoriesProvider, runningDownloadsProvider);
  }

  public static DownloadCache newInstance(
      CacheDirectories cacheDirectories, RunningDownloads runningDownloads) {
    return new DownloadCache(cacheDirectories, runningDownloads);
  }
}

/*
 * Builds a DownloadCleaner around the DownloadCache its provider supplies. Each get() fetches the
 * cache and calls newInstance, so every call makes a new cleaner; newInstance also serves callers
 * that already hold a cache.
 */
package com.dalrenex.marvin.downloads;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadCleaner_Factory implements Factory<DownloadCleaner> {
  private final Provider<DownloadCache> downloadCacheProvider;

  public DownloadCleaner_Factory(Provider<DownloadCache> downloadCacheProvider) {
    this.downloadCacheProvider = downloadCacheProvider;
  }

  @Override
  public DownloadCleaner get() {
    return newInstance(downloadCacheProvider.get());
  }

  public static DownloadCleaner_Factory create(Provider<DownloadCache> downloadCacheProvider) {
    return new DownloadCleaner_Factory(downloadCacheProvider);
  }

  public static DownloadCleaner newInstance(DownloadCache downloadCache) {
    return new DownloadCleaner(downloadCache);
  }
}

/*
 * Builds ResourceDbManager objects for Dagger. The factory keeps two providers, and each get()
 * call pulls a DownloadCache and an ErsaDBManager from them and passes both to the constructor
 * through newInstance.
 */
package com.dalrenex.marvin.app.resources;

import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.ersadb.ErsaDBManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceDbManager_Factory implements Factory<ResourceDbManager> {
  private final Provider<DownloadCache> downloadCacheProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  public ResourceDbManager_Factory(Provider<DownloadCache> downloadCacheProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider) {
    this.downloadCacheProvider = downloadCacheProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
  }

  @Override
  public ResourceDbManager get() {
    // Both providers are asked again on every call. Two ResourceDbManager instances share a
    // DownloadCache only if the provider given to create hands out the same one.
    return newInstance(downloadCacheProvider.get(), ersaDBManagerProvider.get());
  }

  public static ResourceDbManager_Factory create(
      Provider<DownloadCache> downloadCacheProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider) {
    return new ResourceDbManager_Factory(downloadCacheProvider, ersaDBManagerProvider);
  }

  /**
   * Static path that skips the providers, for a caller that already holds both dependencies.
   */
  public static ResourceDbManager newInstance(DownloadCache downloadCache,
      ErsaDBManager ersaDBManager) {
    return new ResourceDbManager(downloadCache, ersaDBManager);
  }
}

/*
 * Creates DocumentFactory objects from a DownloadCache, a ResourceDbManager and an
 * ExecutorService, each read from its own provider. get builds a new factory on every call, and
 * newInstance builds one from values the caller already holds.
 */
package com.dalrenex.marvin.documents;

import com.dalrenex.marvin.app.resources.ResourceDbManager;
import com.dalrenex.marvin.downloads.DownloadCache;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DocumentFactory_Factory implements Factory<DocumentFactory> {
  private final Provider<DownloadCache> downloadCacheProvider;

  private final Provider<ResourceDbManager> resourceDbManagerProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  public DocumentFactory_Factory(Provider<DownloadCache> downloadCacheProvider,
      Provider<ResourceDbManager> resourceDbManagerProvider,
      Provider<ExecutorService> executorServiceProvider) {
    this.downloadCacheProvider = downloadCacheProvider;
    this.resourceDbManagerProvider = resourceDbManagerProvider;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public DocumentFactory get() {
    // The providers are read left to right: download cache, resource database manager, then
    // executor service. If any provider throws, no DocumentFactory is constructed.
    return newInstance(downloadCacheProvider.get(), resourceDbManagerProvider.get(), executorServiceProvider.get());
  }

  public static DocumentFactory_Factory create(Provider<DownloadCache> downloadCacheProvider,
      Provider<ResourceDbManager> resourceDbManagerProvider,
      Provider<ExecutorService> executorServiceProvider) {
    return new DocumentFactory_Factory(downloadCacheProvider, resourceDbManagerProvider, executorServiceProvider);
  }

  /**
   * Passes the three values straight to DocumentFactory's constructor, so code that already holds
   * them can build a factory without providers.
   */
  public static DocumentFactory newInstance(DownloadCache downloadCache,
      ResourceDbManager resourceDbManager, ExecutorService executorService) {
    return new DocumentFactory(downloadCache, resourceDbManager, executorService);
  }
}

/*
 * Creates SmartBriefDatabases from a store, a downloader and a region provider by keeping one
 * provider per dependency and resolving all three each time get runs. The constructor and create
 * only store providers, so nothing is resolved before get. newInstance takes already-built values
 * and forwards them in the same order to the SmartBriefDatabases constructor.
 */
package com.dalrenex.marvin.smartbrief;

import com.dalrenex.marvin.smartbrief.download.SmartBriefDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefDatabases_Factory implements Factory<SmartBriefDatabases> {
  private final Provider<SmartBriefStore> smartBriefStoreProvider;

  private final Provider<SmartBriefDownloader> smartBriefDownloaderProvider;

  /**
   * This field holds a Provider of SmartBriefRegionProvider, not the region provider itself; get
   * unwraps it once per call.
   */
  private final Provider<SmartBriefRegionProvider> smartBriefRegionProvider;

  public SmartBriefDatabases_Factory(
      Provider<SmartBriefStore> smartBriefStoreProvider,
      Provider<SmartBriefDownloader> smartBriefDownloaderProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider) {
    this.smartBriefStoreProvider = smartBriefStoreProvider;
    this.smartBriefDownloaderProvider = smartBriefDownloaderProvider;
    this.smartBriefRegionProvider = smartBriefRegionProvider;
  }

  @Override
  public SmartBriefDatabases get() {
    // The argument order must match the SmartBriefDatabases constructor: store, then downloader,
    // then region provider. A new databases object is built on every call.
    return newInstance(
        smartBriefStoreProvider.get(),
        smartBriefDownloaderProvider.get(),
        smartBriefRegionProvider.get());
  }

  public static SmartBriefDatabases_Factory create(
      Provider<SmartBriefStore> smartBriefStoreProvider,
      Provider<SmartBriefDownloader> smartBriefDownloaderProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider) {
    return new SmartBriefDatabases_Factory(
        smartBriefStoreProvider, smartBriefDownloaderProvider, smartBriefRegionProvider);
  }

  /** Proxies {@link SmartBriefDatabases#SmartBriefDatabases}. */
  public static SmartBriefDatabases newInstance(
      SmartBriefStore smartBriefStore,
      SmartBriefDownloader smartBriefDownloader,
      SmartBriefRegionProvider smartBriefRegionProvider) {
    return new SmartBriefDatabases(
        smartBriefStore, smartBriefDownloader, smartBriefRegionProvider);
  }
}

/*
 * Produces StorageMonitor objects built on a CacheDirectories value. get asks the provider for
 * that value on each call and forwards it to newInstance, and create wraps the provider in a new
 * factory.
 */
package com.dalrenex.marvin.downloads.store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageMonitor_Factory implements Factory<StorageMonitor> {
  private final Provider<CacheDirectories> cacheDirectoriesProvider;

  public StorageMonitor_Factory(Provider<CacheDirectories> cacheDirectoriesProvider) {
    this.cacheDirectoriesProvider = cacheDirectoriesProvider;
  }

  @Override
  public StorageMonitor get() {
    return newInstance(cacheDirectoriesProvider.get());
  }

  public static StorageMonitor_Factory create(Provider<CacheDirectories> cacheDirectoriesProvider) {
    return new StorageMonitor_Factory(cacheDirectoriesProvider);
  }

  public static StorageMonitor newInstance(CacheDirectories cacheDirectories) {
    return new StorageMonitor(cacheDirectories);
  }
}

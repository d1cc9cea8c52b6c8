/*
 * Creates SmartBriefStore from a storage path String and a SmartBriefRegionProvider. Both are
 * fetched on each get() and passed, path first, through newInstance to the store's constructor.
 * Like the other factories here, it holds Providers rather than values, so the dependencies are
 * resolved lazily.
 */
package com.dalrenex.marvin.smartbrief;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefStore_Factory implements Factory<SmartBriefStore> {
  private final Provider<String> storagePathProvider;

  private final Provider<SmartBriefRegionProvider> smartBriefRegionProvider;

  public SmartBriefStore_Factory(Provider<String> storagePathProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider) {
    this.storagePathProvider = storagePathProvider;
    this.smartBriefRegionProvider = smartBriefRegionProvider;
  }

  @Override
  public SmartBriefStore get() {
    // Java evaluates arguments left to right, so the path is resolved first. If the path Provider
    // throws, the region Provider is never asked.
    return newInstance(storagePathProvider.get(), smartBriefRegionProvider.get());
  }

  public static SmartBriefStore_Factory create(Provider<String> storagePathProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider) {
    return new SmartBriefStore_Factory(storagePathProvider, smartBriefRegionProvider);
  }

  public static SmartBriefStore newInstance(String storagePath,
      SmartBriefRegionProvider smartBriefRegionProvider) {
    return new SmartBriefStore(storagePath, smartBriefRegionProvider);
  }
}

/*
 * Builds IfisProfileGenerator objects for Dagger from two plan stores, one typed for
 * IfisIfrFileablePlan and one for IfisVfrFileablePlan. get() pulls both stores from their
 * providers and passes them to newInstance, which is the only place here that calls the
 * generator's constructor, so a change to that constructor's parameters needs matching changes in
 * newInstance, create and the fields.
 */
package com.dalrenex.marvin.ifis;

import com.dalrenex.marvin.planfiling.FileStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IfisProfileGenerator_Factory implements Factory<IfisProfileGenerator> {
  private final Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider;

  private final Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider;

  public IfisProfileGenerator_Factory(Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider,
      Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider) {
    this.ifisIfrStoreProvider = ifisIfrStoreProvider;
    this.ifisVfrStoreProvider = ifisVfrStoreProvider;
  }

  @Override
  public IfisProfileGenerator get() {
    // Every call asks both providers again and constructs a new generator, and the IFR store is
    // fetched before the VFR store because Java evaluates arguments left to right.
    return newInstance(ifisIfrStoreProvider.get(), ifisVfrStoreProvider.get());
  }

  public static IfisProfileGenerator_Factory create(
      Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider,
      Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider) {
    return new IfisProfileGenerator_Factory(
        ifisIfrStoreProvider, ifisVfrStoreProvider);
  }

  public static IfisProfileGenerator newInstance(
      FileStore<IfisIfrFileablePlan> ifisIfrStore, FileStore<IfisVfrFileablePlan> ifisVfrStore) {
    return new IfisProfileGenerator(ifisIfrStore, ifisVfrStore);
  }
}

/*
 * Builds NaipsProfileGenerator objects by calling the constructor directly with a FileStore of
 * NaipsFileablePlan, with no module method in between.
 */
package com.dalrenex.marvin.naips;

import com.dalrenex.marvin.planfiling.FileStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NaipsProfileGenerator_Factory implements Factory<NaipsProfileGenerator> {
  private final Provider<FileStore<NaipsFileablePlan>> naipsStoreProvider;

  public NaipsProfileGenerator_Factory(
      Provider<FileStore<NaipsFileablePlan>> naipsStoreProvider) {
    this.naipsStoreProvider = naipsStoreProvider;
  }

  @Override
  public NaipsProfileGenerator get() {
    // Constructs a new generator on every call, backed by whatever store the provider yields at
    // that moment.
    return newInstance(naipsStoreProvider.get());
  }

  public static NaipsProfileGenerator_Factory create(
      Provider<FileStore<NaipsFileablePlan>> naipsStoreProvider) {
    return new NaipsProfileGenerator_Factory(naipsStoreProvider);
  }

  /**
   * Lets callers that already hold a store build the generator without going through a provider.
   */
  public static NaipsProfileGenerator newInstance(FileStore<NaipsFileablePlan> naipsStore) {
    return new NaipsProfileGenerator(naipsStore);
  }
}

package com.dalrenex.dagger;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds an InjectingWorkerFactory from the set of ChildWorkerFactory bindings. get() asks the
 * held provider for the set and hands it to the constructor through newInstance.
 */
public final class InjectingWorkerFactory_Factory implements Factory<InjectingWorkerFactory> {
  private final Provider<Set<ChildWorkerFactory<?>>> workerFactoriesProvider;

  public InjectingWorkerFactory_Factory(
      Provider<Set<ChildWorkerFactory<?>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public InjectingWorkerFactory get() {
    // Each call resolves the set anew and returns a new InjectingWorkerFactory. An empty set is
    // passed through unchanged.
    return newInstance(workerFactoriesProvider.get());
  }

  public static InjectingWorkerFactory_Factory create(
      Provider<Set<ChildWorkerFactory<?>>> workerFactoriesProvider) {
    return new InjectingWorkerFactory_Factory(workerFactoriesProvider);
  }

  public static InjectingWorkerFactory newInstance(
      Set<ChildWorkerFactory<?>> workerFactories) {
    return new InjectingWorkerFactory(workerFactories);
  }
}

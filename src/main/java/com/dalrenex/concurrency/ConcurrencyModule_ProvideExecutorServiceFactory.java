/*
 * Hands out the ExecutorService that ConcurrencyModule creates, and fails with a
 * NullPointerException if the module returns null.
 */
package com.dalrenex.concurrency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class ConcurrencyModule_ProvideExecutorServiceFactory implements Factory<ExecutorService> {
  private final ConcurrencyModule module;

  public ConcurrencyModule_ProvideExecutorServiceFactory(ConcurrencyModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // The module is called again on every get(). Sharing one executor across callers must come
    // from the module itself or from scoping around this factory.
    return provideExecutorService(module);
  }

  public static ConcurrencyModule_ProvideExecutorServiceFactory create(ConcurrencyModule module) {
    return new ConcurrencyModule_ProvideExecutorServiceFactory(module);
  }

  public static ExecutorService provideExecutorService(ConcurrencyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExecutorService());
  }
}

/*
 * Exposes the downloads ExecutorService to Dagger by calling
 * DownloadsModule.Companion.provideExecutorService on each get() and throwing if it returns null;
 * create() always returns one shared, lazily built factory.
 */
package com.dalrenex.marvin.downloads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class DownloadsModule_ProvideExecutorServiceFactory implements Factory<ExecutorService>{
  @Override
  public ExecutorService get() {
    return provideExecutorService();
  }

  public static DownloadsModule_ProvideExecutorServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExecutorService provideExecutorService() {
    return Preconditions.checkNotNullFromProvides(DownloadsModule.Companion.provideExecutorService());
  }

  /**
   * The nested holder delays building the singleton factory until its first use.
   */
  private static final class InstanceHolder {
    private static final DownloadsModule_ProvideExecutorServiceFactory INSTANCE = new DownloadsModule_ProvideExecutorServiceFactory();
  }
}

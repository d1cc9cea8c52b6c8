/*
 * Supplies an ExecutorService from DownloadsModule.Companion.provideExecutorService and rejects a
 * null result through checkNotNullFromProvides. create returns the single factory kept in
 * InstanceHolder.
 */
package com.dalrenex.marvin.downloads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class DownloadsModule_Companion_ProvideExecutorServiceFactory implements Factory<ExecutorService> {
  @Override
  public ExecutorService get() {
    // No caching here: every get() calls the companion method again.
    return provideExecutorService();
  }

  public static DownloadsModule_Companion_ProvideExecutorServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExecutorService provideExecutorService() {
    return Preconditions.checkNotNullFromProvides(DownloadsModule.Companion.provideExecutorService());
  }

  private static final class InstanceHolder {
    private static final DownloadsModule_Companion_ProvideExecutorServiceFactory INSTANCE = new DownloadsModule_Companion_ProvideExecutorServiceFactory();
  }
}

/*
 * Supplies the downloaded-subdirectory name to Dagger by delegating to DownloadsModule.Companion
 * and throwing if that returns null; the stateless factory is shared as one lazily created
 * instance.
 */
package com.dalrenex.marvin.downloads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadsModule_DownloadedSubdirNameFactory implements Factory<String>{
  @Override
  public String get() {
    return downloadedSubdirName();
  }

  public static DownloadsModule_DownloadedSubdirNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String downloadedSubdirName() {
    return Preconditions.checkNotNullFromProvides(DownloadsModule.Companion.downloadedSubdirName());
  }

  /**
   * The JVM initializes this holder, and so builds INSTANCE, only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final DownloadsModule_DownloadedSubdirNameFactory INSTANCE = new DownloadsModule_DownloadedSubdirNameFactory();
  }
}

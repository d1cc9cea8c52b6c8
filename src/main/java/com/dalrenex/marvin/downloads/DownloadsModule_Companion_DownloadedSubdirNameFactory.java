/*
 * Supplies the subfolder name from DownloadsModule.Companion as a String; checkNotNullFromProvides
 * throws if that name is null. create returns one shared factory held in InstanceHolder, made when
 * the holder class is first initialized.
 */
package com.dalrenex.marvin.downloads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadsModule_Companion_DownloadedSubdirNameFactory implements Factory<String> {
  @Override
  public String get() {
    return downloadedSubdirName();
  }

  public static DownloadsModule_Companion_DownloadedSubdirNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String downloadedSubdirName() {
    return Preconditions.checkNotNullFromProvides(DownloadsModule.Companion.downloadedSubdirName());
  }

  private static final class InstanceHolder {
    private static final DownloadsModule_Companion_DownloadedSubdirNameFactory INSTANCE = new DownloadsModule_Companion_DownloadedSubdirNameFactory();
  }
}

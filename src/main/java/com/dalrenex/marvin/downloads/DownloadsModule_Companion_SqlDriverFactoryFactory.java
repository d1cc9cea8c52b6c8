/*
 * Supplies a SqlDriverFactory from DownloadsModule.Companion.sqlDriverFactory;
 * checkNotNullFromProvides throws if that returns null. The factory needs no inputs, so create
 * always returns the single instance in InstanceHolder, built when that holder class is first
 * loaded.
 */
package com.dalrenex.marvin.downloads;

import com.dalrenex.marvin.downloads.store.SqlDriverFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadsModule_Companion_SqlDriverFactoryFactory implements Factory<SqlDriverFactory> {
  @Override
  public SqlDriverFactory get() {
    return sqlDriverFactory();
  }

  public static DownloadsModule_Companion_SqlDriverFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SqlDriverFactory sqlDriverFactory() {
    return Preconditions.checkNotNullFromProvides(DownloadsModule.Companion.sqlDriverFactory());
  }

  private static final class InstanceHolder {
    private static final DownloadsModule_Companion_SqlDriverFactoryFactory INSTANCE = new DownloadsModule_Companion_SqlDriverFactoryFactory();
  }
}

/*
 * Provides the SqlDriverFactory for the downloads store by delegating to
 * DownloadsModule.Companion.sqlDriverFactory and rejecting a null result; the factory holds no
 * state, so create() returns a single lazily created instance.
 */
package com.dalrenex.marvin.downloads;

import com.dalrenex.marvin.downloads.store.SqlDriverFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadsModule_SqlDriverFactoryFactory implements Factory<SqlDriverFactory>{
  @Override
  public SqlDriverFactory get() {
    return sqlDriverFactory();
  }

  public static DownloadsModule_SqlDriverFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SqlDriverFactory sqlDriverFactory() {
    return Preconditions.checkNotNullFromProvides(DownloadsModule.Companion.sqlDriverFactory());
  }

  private static final class InstanceHolder {
    private static final DownloadsModule_SqlDriverFactoryFactory INSTANCE = new DownloadsModule_SqlDriverFactoryFactory();
  }
}

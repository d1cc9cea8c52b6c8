/*
 * Supplies LogbackOldFilesMigration instances, which need no dependencies. get and newInstance
 * each build a new one, and create always returns the single factory held in InstanceHolder, which
 * is created on first use.
 */
package com.dalrenex.marvin.migrations;

import dagger.internal.Factory;

public final class LogbackOldFilesMigration_Factory implements Factory<LogbackOldFilesMigration> {
  @Override
  public LogbackOldFilesMigration get() {
    return new LogbackOldFilesMigration();
  }

  public static LogbackOldFilesMigration_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogbackOldFilesMigration newInstance() {
    return new LogbackOldFilesMigration();
  }

  private static final class InstanceHolder {
    private static final LogbackOldFilesMigration_Factory INSTANCE = new LogbackOldFilesMigration_Factory();
  }
}

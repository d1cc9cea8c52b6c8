/*
 * Supplies DeleteLegacyWeatherCameraDatabaseMigration instances, which need no dependencies. Every
 * get or newInstance call makes a fresh migration, while create hands back one shared factory.
 */
package com.dalrenex.marvin.migrations;

import dagger.internal.Factory;

public final class DeleteLegacyWeatherCameraDatabaseMigration_Factory implements Factory<DeleteLegacyWeatherCameraDatabaseMigration> {
  @Override
  public DeleteLegacyWeatherCameraDatabaseMigration get() {
    return new DeleteLegacyWeatherCameraDatabaseMigration();
  }

  public static DeleteLegacyWeatherCameraDatabaseMigration_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeleteLegacyWeatherCameraDatabaseMigration newInstance() {
    return new DeleteLegacyWeatherCameraDatabaseMigration();
  }

  /**
   * The shared factory is made when InstanceHolder is first initialized, which happens on the
   * first create call. Because the JVM initializes a class once, later calls reuse the same
   * object.
   */
  private static final class InstanceHolder {
    private static final DeleteLegacyWeatherCameraDatabaseMigration_Factory INSTANCE = new DeleteLegacyWeatherCameraDatabaseMigration_Factory();
  }
}

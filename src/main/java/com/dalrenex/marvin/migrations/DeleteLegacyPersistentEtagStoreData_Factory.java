/*
 * Builds DeleteLegacyPersistentEtagStoreData migrations, which take no constructor arguments, so
 * get and newInstance each just make a new one.
 */
package com.dalrenex.marvin.migrations;

import dagger.internal.Factory;

public final class DeleteLegacyPersistentEtagStoreData_Factory implements Factory<DeleteLegacyPersistentEtagStoreData> {
  @Override
  public DeleteLegacyPersistentEtagStoreData get() {
    return new DeleteLegacyPersistentEtagStoreData();
  }

  public static DeleteLegacyPersistentEtagStoreData_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeleteLegacyPersistentEtagStoreData newInstance() {
    return new DeleteLegacyPersistentEtagStoreData();
  }

  /**
   * The holder's static field is initialized when InstanceHolder is first touched, on the first
   * create call, and class initialization runs once, so every create returns this same factory
   * without locking.
   */
  private static final class InstanceHolder {
    private static final DeleteLegacyPersistentEtagStoreData_Factory INSTANCE = new DeleteLegacyPersistentEtagStoreData_Factory();
  }
}

/*
 * Builds SmartBriefObservations from a provider of SmartBriefDatabases. get resolves that provider
 * on every call and hands the value to newInstance, which calls the constructor, so the factory
 * itself keeps no instance.
 */
package com.dalrenex.marvin.smartbrief.observations;

import com.dalrenex.marvin.smartbrief.SmartBriefDatabases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefObservations_Factory implements Factory<SmartBriefObservations> {
  private final Provider<SmartBriefDatabases> smartBriefDatabasesProvider;

  public SmartBriefObservations_Factory(
      Provider<SmartBriefDatabases> smartBriefDatabasesProvider) {
    this.smartBriefDatabasesProvider = smartBriefDatabasesProvider;
  }

  @Override
  public SmartBriefObservations get() {
    // The databases lookup waits until get is called, so the databases object can be created after
    // the factory.
    return newInstance(smartBriefDatabasesProvider.get());
  }

  public static SmartBriefObservations_Factory create(
      Provider<SmartBriefDatabases> smartBriefDatabasesProvider) {
    return new SmartBriefObservations_Factory(smartBriefDatabasesProvider);
  }

  public static SmartBriefObservations newInstance(SmartBriefDatabases smartBriefDatabases) {
    return new SmartBriefObservations(smartBriefDatabases);
  }
}

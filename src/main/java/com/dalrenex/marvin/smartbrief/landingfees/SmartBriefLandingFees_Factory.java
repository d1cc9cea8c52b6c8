/*
 * Creates SmartBriefLandingFees from a single SmartBriefDatabases provider. get reads the provider
 * once per call and passes the result to newInstance, which invokes the constructor. Nothing is
 * cached here, so each get yields a new instance.
 */
package com.dalrenex.marvin.smartbrief.landingfees;

import com.dalrenex.marvin.smartbrief.SmartBriefDatabases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefLandingFees_Factory implements Factory<SmartBriefLandingFees> {
  private final Provider<SmartBriefDatabases> smartBriefDatabasesProvider;

  public SmartBriefLandingFees_Factory(
      Provider<SmartBriefDatabases> smartBriefDatabasesProvider) {
    this.smartBriefDatabasesProvider = smartBriefDatabasesProvider;
  }

  @Override
  public SmartBriefLandingFees get() {
    // The databases object is fetched when get is called, not when the factory is built.
    return newInstance(smartBriefDatabasesProvider.get());
  }

  public static SmartBriefLandingFees_Factory create(
      Provider<SmartBriefDatabases> smartBriefDatabasesProvider) {
    return new SmartBriefLandingFees_Factory(smartBriefDatabasesProvider);
  }

  public static SmartBriefLandingFees newInstance(SmartBriefDatabases smartBriefDatabases) {
    return new SmartBriefLandingFees(smartBriefDatabases);
  }
}

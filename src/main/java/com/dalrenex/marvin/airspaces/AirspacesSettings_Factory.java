/*
 * Builds AirspacesSettings, which needs no dependencies, so the factory holds no state. create
 * always returns one shared factory.
 */
package com.dalrenex.marvin.airspaces;

import dagger.internal.Factory;

public final class AirspacesSettings_Factory implements Factory<AirspacesSettings> {
  @Override
  public AirspacesSettings get() {
    return newInstance();
  }

  public static AirspacesSettings_Factory create() {
    // The holder class is loaded only on first use, and JVM class initialisation creates INSTANCE
    // exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static AirspacesSettings newInstance() {
    // A new AirspacesSettings is constructed on every call.
    return new AirspacesSettings();
  }

  private static final class InstanceHolder {
    private static final AirspacesSettings_Factory INSTANCE = new AirspacesSettings_Factory();
  }
}

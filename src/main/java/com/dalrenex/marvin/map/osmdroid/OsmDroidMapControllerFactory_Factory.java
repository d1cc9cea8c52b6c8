/*
 * Dagger factory that builds a new OsmDroidMapControllerFactory on each get(). create() returns
 * one shared factory, held in a nested class so it is built on first use.
 */
package com.dalrenex.marvin.map.osmdroid;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class OsmDroidMapControllerFactory_Factory implements Factory<OsmDroidMapControllerFactory> {
  @Override
  public OsmDroidMapControllerFactory get() {
    return newInstance();
  }

  public static OsmDroidMapControllerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OsmDroidMapControllerFactory newInstance() {
    return new OsmDroidMapControllerFactory();
  }

  private static final class InstanceHolder {
    private static final OsmDroidMapControllerFactory_Factory INSTANCE = new OsmDroidMapControllerFactory_Factory();
  }
}

/*
 * Builds XPlaneSocket with its no-argument constructor; the factory holds no state, so create
 * hands back one shared instance.
 */
package com.dalrenex.marvin.sensor.xplane;

import dagger.internal.Factory;

public final class XPlaneSocket_Factory implements Factory<XPlaneSocket> {
  @Override
  public XPlaneSocket get() {
    return newInstance();
  }

  public static XPlaneSocket_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XPlaneSocket newInstance() {
    return new XPlaneSocket();
  }

  /**
   * The holder class is initialized on first access, so the shared factory is created when
   * create() is first called.
   */
  private static final class InstanceHolder {
    private static final XPlaneSocket_Factory INSTANCE = new XPlaneSocket_Factory();
  }
}

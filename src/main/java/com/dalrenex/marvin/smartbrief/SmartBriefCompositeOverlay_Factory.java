/*
 * Supplies SmartBriefCompositeOverlay objects, which take no dependencies, so one shared factory
 * serves every create call while each get still builds a new overlay.
 */
package com.dalrenex.marvin.smartbrief;

import dagger.internal.Factory;

public final class SmartBriefCompositeOverlay_Factory
    implements Factory<SmartBriefCompositeOverlay> {
  @Override
  public SmartBriefCompositeOverlay get() {
    return newInstance();
  }

  public static SmartBriefCompositeOverlay_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmartBriefCompositeOverlay newInstance() {
    return new SmartBriefCompositeOverlay();
  }

  /**
   * The holder class delays building the shared factory until create first touches it, relying on
   * JVM class initialization to run that setup once.
   */
  private static final class InstanceHolder {
    private static final SmartBriefCompositeOverlay_Factory INSTANCE = new SmartBriefCompositeOverlay_Factory();
  }
}

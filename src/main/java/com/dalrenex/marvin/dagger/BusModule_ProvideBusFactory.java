/*
 * Supplies the app's Otto event Bus to Dagger through one shared, stateless factory object.
 */
package com.dalrenex.marvin.dagger;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A stateless factory: get() and provideBus() both delegate to BusModule's provideBus.
 */
public final class BusModule_ProvideBusFactory implements Factory<Bus> {
  @Override
  public Bus get() {
    return provideBus();
  }

  public static BusModule_ProvideBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Bus provideBus() {
    // Builds a new BusModule on every call and returns its bus; checkNotNullFromProvides throws if
    // that value is null.
    return Preconditions.checkNotNullFromProvides(new BusModule().provideBus$core_release());
  }

  /**
   * Holder idiom: INSTANCE is created when create() first touches this class, and class
   * initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final BusModule_ProvideBusFactory INSTANCE = new BusModule_ProvideBusFactory();
  }
}

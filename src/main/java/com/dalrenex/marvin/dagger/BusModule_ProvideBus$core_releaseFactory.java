/*
 * Provides the Otto Bus to Dagger by forwarding each get() to the module's provideBus$core_release
 * through a static helper; nothing is cached in this factory.
 */
package com.dalrenex.marvin.dagger;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideBus$core_releaseFactory implements Factory<Bus> {
  private final BusModule module;

  public BusModule_ProvideBus$core_releaseFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideBus$core_release(module);
  }

  public static BusModule_ProvideBus$core_releaseFactory create(BusModule module) {
    return new BusModule_ProvideBus$core_releaseFactory(module);
  }

  public static Bus provideBus$core_release(BusModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBus$core_release());
  }
}

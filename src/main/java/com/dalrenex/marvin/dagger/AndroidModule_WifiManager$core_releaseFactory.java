/*
 * Supplies a WifiManager binding. create() wraps a module, and each get() returns whatever that
 * module's wifiManager$core_release gives, after checking it is not null.
 */
package com.dalrenex.marvin.dagger;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_WifiManager$core_releaseFactory implements Factory<WifiManager> {
  private final AndroidModule module;

  public AndroidModule_WifiManager$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public WifiManager get() {
    return wifiManager$core_release(module);
  }

  public static AndroidModule_WifiManager$core_releaseFactory create(AndroidModule module) {
    return new AndroidModule_WifiManager$core_releaseFactory(module);
  }

  public static WifiManager wifiManager$core_release(AndroidModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.wifiManager$core_release());
  }
}

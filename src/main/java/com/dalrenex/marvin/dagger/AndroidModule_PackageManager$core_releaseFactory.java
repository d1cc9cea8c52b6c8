/*
 * Supplies a PackageManager for injection by forwarding get() to a static method. That method
 * calls the module's packageManager$core_release and null-checks the return.
 */
package com.dalrenex.marvin.dagger;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_PackageManager$core_releaseFactory implements Factory<PackageManager> {
  private final AndroidModule module;

  /**
   * Keeps the module for later get() calls. Nothing here checks it for null, so a null module
   * fails only when get() runs.
   */
  public AndroidModule_PackageManager$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public PackageManager get() {
    return packageManager$core_release(module);
  }

  public static AndroidModule_PackageManager$core_releaseFactory create(AndroidModule module) {
    return new AndroidModule_PackageManager$core_releaseFactory(module);
  }

  public static PackageManager packageManager$core_release(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.packageManager$core_release());
  }
}

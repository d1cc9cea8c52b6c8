/*
 * Lets Dagger obtain a ConnectivityManager through this Factory. The constructor stores the
 * module, get() passes it to the static method, and that method calls the module's provider and
 * checks the result.
 */
package com.dalrenex.marvin.dagger;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ConnectivityManager$core_releaseFactory implements Factory<ConnectivityManager> {
  /**
   * The same module object serves every get(); it is final and set only by the constructor.
   */
  private final AndroidModule module;

  public AndroidModule_ConnectivityManager$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    return connectivityManager$core_release(module);
  }

  public static AndroidModule_ConnectivityManager$core_releaseFactory create(AndroidModule module) {
    return new AndroidModule_ConnectivityManager$core_releaseFactory(module);
  }

  public static ConnectivityManager connectivityManager$core_release(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.connectivityManager$core_release());
  }
}

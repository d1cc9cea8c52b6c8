/*
 * Dagger factory for the DatagramSocket returned by
 * ConnectivityModule.providesExternalDeviceSocket. The module is called again on every get(), and
 * a null result is rejected with NullPointerException.
 */
package com.dalrenex.marvin.connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.DatagramSocket;

public final class ConnectivityModule_ProvidesExternalDeviceSocketFactory implements Factory<DatagramSocket> {
  private final ConnectivityModule module;

  public ConnectivityModule_ProvidesExternalDeviceSocketFactory(ConnectivityModule module) {
    this.module = module;
  }

  @Override
  public DatagramSocket get() {
    // Any exception the module throws while creating the socket passes out of get() unchanged.
    return providesExternalDeviceSocket(module);
  }

  public static ConnectivityModule_ProvidesExternalDeviceSocketFactory create(
      ConnectivityModule module) {
    return new ConnectivityModule_ProvidesExternalDeviceSocketFactory(module);
  }

  public static DatagramSocket providesExternalDeviceSocket(ConnectivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesExternalDeviceSocket());
  }
}

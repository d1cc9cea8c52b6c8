/*
 * Dagger factory that turns a Connectivity into an Initializer through
 * ConnectivityModule.providesConnectivityInitializer. get() first resolves the Connectivity
 * provider and then passes the result to the static method. That method calls the module and
 * throws NullPointerException on a null return.
 */
package com.dalrenex.marvin.connectivity;

import com.dalrenex.marvin.dagger.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityModule_ProvidesConnectivityInitializerFactory implements Factory<Initializer> {
  private final ConnectivityModule module;

  private final Provider<Connectivity> connectivityProvider;

  public ConnectivityModule_ProvidesConnectivityInitializerFactory(ConnectivityModule module,
      Provider<Connectivity> connectivityProvider) {
    this.module = module;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public Initializer get() {
    // The Connectivity is fetched on every get() call, so each Initializer receives whatever
    // instance the provider returns at that moment.
    return providesConnectivityInitializer(module, connectivityProvider.get());
  }

  public static ConnectivityModule_ProvidesConnectivityInitializerFactory create(
      ConnectivityModule module, Provider<Connectivity> connectivityProvider) {
    return new ConnectivityModule_ProvidesConnectivityInitializerFactory(module, connectivityProvider);
  }

  public static Initializer providesConnectivityInitializer(ConnectivityModule instance,
      Connectivity connectivity) {
    return Preconditions.checkNotNullFromProvides(instance.providesConnectivityInitializer(connectivity));
  }
}

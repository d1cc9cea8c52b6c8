/*
 * Builds Gdl90Connections objects for Dagger from five providers: a Context, a Gdl90Socket, a
 * Connectivity, a Boolean preference and a String preference. create() stores the providers, and
 * get() resolves each one at call time. It hands the values to newInstance, which only invokes the
 * constructor, in the same argument order. The factory holds no instance itself, so every get()
 * yields a new Gdl90Connections.
 */
package com.dalrenex.marvin.traffic.gdl90;

import android.content.Context;

import com.dalrenex.marvin.connectivity.Connectivity;
import com.tfcporciuncula.flow.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Gdl90Connections_Factory implements Factory<Gdl90Connections> {
  /**
   * Providers are kept unresolved, and nothing is fetched until get() runs, so building the
   * factory does not build any dependency.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Gdl90Socket> gdl90SocketProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<Preference<Boolean>> gdl90EnabledPrefProvider;

  private final Provider<Preference<String>> externalDeviceSSIDPrefProvider;

  public Gdl90Connections_Factory(
      Provider<Context> contextProvider,
      Provider<Gdl90Socket> gdl90SocketProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<Preference<Boolean>> gdl90EnabledPrefProvider,
      Provider<Preference<String>> externalDeviceSSIDPrefProvider) {
    this.contextProvider = contextProvider;
    this.gdl90SocketProvider = gdl90SocketProvider;
    this.connectivityProvider = connectivityProvider;
    this.gdl90EnabledPrefProvider = gdl90EnabledPrefProvider;
    this.externalDeviceSSIDPrefProvider = externalDeviceSSIDPrefProvider;
  }

  @Override
  public Gdl90Connections get() {
    // Each call queries all five providers again, in constructor order, and passes their current
    // values straight through; no result is cached.
    return newInstance(
        contextProvider.get(),
        gdl90SocketProvider.get(),
        connectivityProvider.get(),
        gdl90EnabledPrefProvider.get(),
        externalDeviceSSIDPrefProvider.get());
  }

  public static Gdl90Connections_Factory create(
      Provider<Context> contextProvider,
      Provider<Gdl90Socket> gdl90SocketProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<Preference<Boolean>> gdl90EnabledPrefProvider,
      Provider<Preference<String>> externalDeviceSSIDPrefProvider) {
    return new Gdl90Connections_Factory(
        contextProvider,
        gdl90SocketProvider,
        connectivityProvider,
        gdl90EnabledPrefProvider,
        externalDeviceSSIDPrefProvider);
  }

  /**
   * Takes already resolved dependencies directly, so callers that hold them can skip the
   * providers; get() also ends here.
   */
  public static Gdl90Connections newInstance(
      Context context,
      Gdl90Socket gdl90Socket,
      Connectivity connectivity,
      Preference<Boolean> gdl90EnabledPref,
      Preference<String> externalDeviceSSIDPref) {
    return new Gdl90Connections(
        context,
        gdl90Socket,
        connectivity,
        gdl90EnabledPref,
        externalDeviceSSIDPref);
  }
}

/*
 * Dagger factory that builds Connectivity through its constructor rather than a module method. The
 * constructor and create store five providers: Context, ConnectivityManager, Permissions,
 * WifiManager and the external-device DatagramSocket. Each get() resolves all five in that order
 * and hands them to newInstance. newInstance is static, so it can also build a Connectivity
 * directly from ready-made values. Unlike the module factories, this one applies no null check,
 * since a constructor call cannot return null.
 */
package com.dalrenex.marvin.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.dalrenex.marvin.app.Permissions;

import dagger.internal.Factory;

import java.net.DatagramSocket;

import javax.inject.Provider;

public final class Connectivity_Factory implements Factory<Connectivity> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<DatagramSocket> externalDeviceSocketProvider;

  public Connectivity_Factory(Provider<Context> contextProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<Permissions> permissionsProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<DatagramSocket> externalDeviceSocketProvider) {
    this.contextProvider = contextProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.permissionsProvider = permissionsProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.externalDeviceSocketProvider = externalDeviceSocketProvider;
  }

  @Override
  public Connectivity get() {
    // Providers are called left to right, so if resolving one throws, the later ones are not
    // called. If the DatagramSocket provider builds a new socket on each call, each Connectivity
    // gets its own socket.
    return newInstance(contextProvider.get(), connectivityManagerProvider.get(), permissionsProvider.get(), wifiManagerProvider.get(), externalDeviceSocketProvider.get());
  }

  public static Connectivity_Factory create(Provider<Context> contextProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<Permissions> permissionsProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<DatagramSocket> externalDeviceSocketProvider) {
    return new Connectivity_Factory(contextProvider, connectivityManagerProvider, permissionsProvider, wifiManagerProvider, externalDeviceSocketProvider);
  }

  public static Connectivity newInstance(Context context, ConnectivityManager connectivityManager,
      Permissions permissions, WifiManager wifiManager, DatagramSocket externalDeviceSocket) {
    return new Connectivity(context, connectivityManager, permissions, wifiManager, externalDeviceSocket);
  }
}

/*
 * Builds StratusDeviceConfiguration for Dagger from a Context, an ExecutorService and a
 * DatagramSocket. create() only stores the three providers, and get() resolves them in that order
 * at call time. get() forwards the values to newInstance, which calls the constructor directly.
 * Nothing is cached, so each get() returns a new configuration object.
 */
package com.dalrenex.marvin.traffic.gdl90;

import android.content.Context;

import dagger.internal.Factory;

import java.net.DatagramSocket;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class StratusDeviceConfiguration_Factory implements Factory<StratusDeviceConfiguration> {
  private final Provider<Context> contextProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<DatagramSocket> externalDeviceSocketProvider;

  public StratusDeviceConfiguration_Factory(
      Provider<Context> contextProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<DatagramSocket> externalDeviceSocketProvider) {
    this.contextProvider = contextProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.externalDeviceSocketProvider = externalDeviceSocketProvider;
  }

  @Override
  public StratusDeviceConfiguration get() {
    // The providers are asked again on each call, so get() reflects whatever each binding supplies
    // at that moment.
    return newInstance(
        contextProvider.get(),
        executorServiceProvider.get(),
        externalDeviceSocketProvider.get());
  }

  public static StratusDeviceConfiguration_Factory create(
      Provider<Context> contextProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<DatagramSocket> externalDeviceSocketProvider) {
    return new StratusDeviceConfiguration_Factory(
        contextProvider,
        executorServiceProvider,
        externalDeviceSocketProvider);
  }

  /**
   * Callers that already hold the three values can use this to build an instance without any
   * provider.
   */
  public static StratusDeviceConfiguration newInstance(
      Context context,
      ExecutorService executorService,
      DatagramSocket externalDeviceSocket) {
    return new StratusDeviceConfiguration(context, executorService, externalDeviceSocket);
  }
}

/*
 * Builds SmartBriefActiveRouteOverlay objects for dagger injection by holding a Context provider
 * and a FlightDirector provider. Each get call pulls one value from each provider and passes them
 * to the overlay constructor. create wraps providers it is given in a new factory, and newInstance
 * skips providers for callers that already hold both values.
 */
package com.dalrenex.marvin.smartbrief;

import android.content.Context;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefActiveRouteOverlay_Factory
    implements Factory<SmartBriefActiveRouteOverlay> {
  private final Provider<Context> contextProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  public SmartBriefActiveRouteOverlay_Factory(Provider<Context> contextProvider,
      Provider<FlightDirector> flightDirectorProvider) {
    this.contextProvider = contextProvider;
    this.flightDirectorProvider = flightDirectorProvider;
  }

  @Override
  public SmartBriefActiveRouteOverlay get() {
    // Every call constructs a new overlay, resolving the context first and then the flight
    // director, matching the constructor's argument order.
    return newInstance(contextProvider.get(), flightDirectorProvider.get());
  }

  public static SmartBriefActiveRouteOverlay_Factory create(Provider<Context> contextProvider,
      Provider<FlightDirector> flightDirectorProvider) {
    return new SmartBriefActiveRouteOverlay_Factory(contextProvider, flightDirectorProvider);
  }

  /** Proxies {@link SmartBriefActiveRouteOverlay#SmartBriefActiveRouteOverlay}. */
  public static SmartBriefActiveRouteOverlay newInstance(
      Context context, FlightDirector flightDirector) {
    return new SmartBriefActiveRouteOverlay(context, flightDirector);
  }
}

/*
 * Supplies ObservationManager instances built from three dependencies: SmartBriefObservations,
 * RealtimeObservations and a ForegroundTracker. create stores the three providers, and get
 * resolves each one and forwards the values to newInstance. newInstance calls the constructor, so
 * code that holds the objects directly can build a manager too. No instance is kept between calls,
 * so whether two managers share their observation sources depends on the scopes of the providers
 * passed in.
 */
package com.dalrenex.marvin.smartbrief.observations;

import com.dalrenex.marvin.app.ForegroundTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservationManager_Factory implements Factory<ObservationManager> {
  private final Provider<SmartBriefObservations> smartBriefObservationsProvider;

  private final Provider<RealtimeObservations> realtimeObservationsProvider;

  private final Provider<ForegroundTracker> foregroundTrackerProvider;

  public ObservationManager_Factory(
      Provider<SmartBriefObservations> smartBriefObservationsProvider,
      Provider<RealtimeObservations> realtimeObservationsProvider,
      Provider<ForegroundTracker> foregroundTrackerProvider) {
    this.smartBriefObservationsProvider = smartBriefObservationsProvider;
    this.realtimeObservationsProvider = realtimeObservationsProvider;
    this.foregroundTrackerProvider = foregroundTrackerProvider;
  }

  @Override
  public ObservationManager get() {
    // Each provider is resolved once per get, in the order of the constructor parameters.
    return newInstance(smartBriefObservationsProvider.get(), realtimeObservationsProvider.get(), foregroundTrackerProvider.get());
  }

  public static ObservationManager_Factory create(
      Provider<SmartBriefObservations> smartBriefObservationsProvider,
      Provider<RealtimeObservations> realtimeObservationsProvider,
      Provider<ForegroundTracker> foregroundTrackerProvider) {
    return new ObservationManager_Factory(smartBriefObservationsProvider, realtimeObservationsProvider, foregroundTrackerProvider);
  }

  public static ObservationManager newInstance(
      SmartBriefObservations smartBriefObservations, RealtimeObservations realtimeObservations,
      ForegroundTracker foregroundTracker) {
    return new ObservationManager(smartBriefObservations, realtimeObservations, foregroundTracker);
  }
}

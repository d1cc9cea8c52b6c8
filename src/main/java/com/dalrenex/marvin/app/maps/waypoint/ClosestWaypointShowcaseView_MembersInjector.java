/*
 * Sets the foreground tracker and the observation time formatter on a ClosestWaypointShowcaseView.
 * Unlike the fragment injectors here, it has no base-class injector to call first, so
 * injectMembers just assigns both fields from their providers. The static methods set either field
 * alone from a given value.
 */
package com.dalrenex.marvin.app.maps.waypoint;

import com.dalrenex.marvin.app.ForegroundTracker;
import com.dalrenex.marvin.smartbrief.ObservationTimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosestWaypointShowcaseView_MembersInjector implements MembersInjector<ClosestWaypointShowcaseView> {
  private final Provider<ForegroundTracker> foregroundTrackerProvider;

  private final Provider<ObservationTimeFormatter> observationTimeFormatterProvider;

  public ClosestWaypointShowcaseView_MembersInjector(Provider<ForegroundTracker> foregroundTrackerProvider, Provider<ObservationTimeFormatter> observationTimeFormatterProvider) {
    this.foregroundTrackerProvider = foregroundTrackerProvider;
    this.observationTimeFormatterProvider = observationTimeFormatterProvider;
  }

  public static MembersInjector<ClosestWaypointShowcaseView> create(Provider<ForegroundTracker> foregroundTrackerProvider, Provider<ObservationTimeFormatter> observationTimeFormatterProvider) {
    return new ClosestWaypointShowcaseView_MembersInjector(foregroundTrackerProvider, observationTimeFormatterProvider);
  }

  @Override
  public void injectMembers(ClosestWaypointShowcaseView instance) {
    // Each call asks the providers again, so injecting the same view twice replaces both fields
    // with whatever the providers now return.
    instance.foregroundTracker = foregroundTrackerProvider.get();
    instance.observationTimeFormatter = observationTimeFormatterProvider.get();
  }

  /**
   * Both fields are assigned directly, so they must stay non-private and visible within this
   * package.
   */
  public static void injectForegroundTracker(ClosestWaypointShowcaseView instance, ForegroundTracker foregroundTracker) {
    instance.foregroundTracker = foregroundTracker;
  }

  public static void injectObservationTimeFormatter(ClosestWaypointShowcaseView instance, ObservationTimeFormatter observationTimeFormatter) {
    instance.observationTimeFormatter = observationTimeFormatter;
  }
}

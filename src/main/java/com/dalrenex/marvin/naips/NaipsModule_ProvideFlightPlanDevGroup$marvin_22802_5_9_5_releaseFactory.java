/*
 * Builds the flight plan DevToolGroup for Dagger. get takes an Observable of ActiveComponents from
 * its provider and passes it to the NaipsModule singleton's provideFlightPlanDevGroup method. The
 * static method wraps that call in Dagger's null check, so a null group throws
 * NullPointerException instead of being returned.
 */
package com.dalrenex.marvin.naips;

import com.dalrenex.marvin.devtools.core.ActiveComponents;
import com.dalrenex.marvin.devtools.core.DevToolGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Provider;

public final class NaipsModule_ProvideFlightPlanDevGroup$marvin_22802_5_9_5_releaseFactory
    implements Factory<DevToolGroup> {
  /**
   * The dependency is the Observable itself, not a single ActiveComponents value, so the module
   * method receives the stream rather than a snapshot.
   */
  private final Provider<Observable<ActiveComponents>> activeComponentsProvider;

  public NaipsModule_ProvideFlightPlanDevGroup$marvin_22802_5_9_5_releaseFactory(
      Provider<Observable<ActiveComponents>> activeComponentsProvider) {
    this.activeComponentsProvider = activeComponentsProvider;
  }

  @Override
  public DevToolGroup get() {
    return provideFlightPlanDevGroup$marvin_22802_5_9_5_release(activeComponentsProvider.get());
  }

  public static NaipsModule_ProvideFlightPlanDevGroup$marvin_22802_5_9_5_releaseFactory create(
      Provider<Observable<ActiveComponents>> activeComponentsProvider) {
    return new NaipsModule_ProvideFlightPlanDevGroup$marvin_22802_5_9_5_releaseFactory(activeComponentsProvider);
  }

  public static DevToolGroup provideFlightPlanDevGroup$marvin_22802_5_9_5_release(
      Observable<ActiveComponents> activeComponents) {
    return Preconditions.checkNotNullFromProvides(NaipsModule.INSTANCE.provideFlightPlanDevGroup$marvin_22802_5_9_5_release(activeComponents));
  }
}

/*
 * Makes NaipsRealtimeObservations available to code that asks for the RealtimeObservations type by
 * handing the concrete instance to NaipsModule.INSTANCE and returning its result.
 */
package com.dalrenex.marvin.naips;

import com.dalrenex.marvin.smartbrief.observations.RealtimeObservations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NaipsModule_ProvideRealtimeObservations$marvin_22802_5_9_5_releaseFactory implements Factory<RealtimeObservations> {
  private final Provider<NaipsRealtimeObservations> observationsProvider;

  public NaipsModule_ProvideRealtimeObservations$marvin_22802_5_9_5_releaseFactory(
      Provider<NaipsRealtimeObservations> observationsProvider) {
    this.observationsProvider = observationsProvider;
  }

  @Override
  public RealtimeObservations get() {
    // Resolves the observations provider on each call and keeps nothing between calls.
    return provideRealtimeObservations$marvin_22802_5_9_5_release(observationsProvider.get());
  }

  public static NaipsModule_ProvideRealtimeObservations$marvin_22802_5_9_5_releaseFactory create(
      Provider<NaipsRealtimeObservations> observationsProvider) {
    return new NaipsModule_ProvideRealtimeObservations$marvin_22802_5_9_5_releaseFactory(observationsProvider);
  }

  public static RealtimeObservations provideRealtimeObservations$marvin_22802_5_9_5_release(
      NaipsRealtimeObservations observations) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so a null
    // RealtimeObservations never escapes.
    return Preconditions.checkNotNullFromProvides(NaipsModule.INSTANCE.provideRealtimeObservations$marvin_22802_5_9_5_release(observations));
  }
}

/*
 * Exposes the NAIPS binding as a FileablePlanClient<NaipsFileablePlan>, so code written against
 * the generic plan filing interface gets whatever NaipsModule derives from the NaipsClient. get
 * fetches a NaipsClient and hands it to the module singleton, and the result is null-checked
 * before it is returned.
 */
package com.dalrenex.marvin.naips;

import com.dalrenex.marvin.planfiling.FileablePlanClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NaipsModule_ProvideFileablePlanClient$marvin_22802_5_9_5_releaseFactory
    implements Factory<FileablePlanClient<NaipsFileablePlan>> {
  private final Provider<NaipsClient> naipsClientProvider;

  public NaipsModule_ProvideFileablePlanClient$marvin_22802_5_9_5_releaseFactory(
      Provider<NaipsClient> naipsClientProvider) {
    this.naipsClientProvider = naipsClientProvider;
  }

  @Override
  public FileablePlanClient<NaipsFileablePlan> get() {
    // The provider is asked for a client on every get; this factory keeps no instance of its own.
    return provideFileablePlanClient$marvin_22802_5_9_5_release(naipsClientProvider.get());
  }

  public static NaipsModule_ProvideFileablePlanClient$marvin_22802_5_9_5_releaseFactory create(
      Provider<NaipsClient> naipsClientProvider) {
    return new NaipsModule_ProvideFileablePlanClient$marvin_22802_5_9_5_releaseFactory(naipsClientProvider);
  }

  public static FileablePlanClient<NaipsFileablePlan> provideFileablePlanClient$marvin_22802_5_9_5_release(
      NaipsClient naipsClient) {
    // A null from the module throws NullPointerException here, so a FileablePlanClient consumer
    // never sees null.
    return Preconditions.checkNotNullFromProvides(NaipsModule.INSTANCE.provideFileablePlanClient$marvin_22802_5_9_5_release(naipsClient));
  }
}

/*
 * Wraps an IfisVfrClient as a FileablePlanClient for VFR plans by calling IfisModule's
 * provideVfrFileablePlanClient. get() takes a client from its provider and passes it with the
 * module to the static helper. That helper rejects a null result, and no wrapper is cached between
 * calls.
 */
package com.dalrenex.marvin.ifis;

import com.dalrenex.marvin.planfiling.FileablePlanClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IfisModule_ProvideVfrFileablePlanClientFactory implements Factory<FileablePlanClient<IfisVfrFileablePlan>> {
  private final IfisModule module;

  private final Provider<IfisVfrClient> ifisVfrClientProvider;

  public IfisModule_ProvideVfrFileablePlanClientFactory(IfisModule module,
      Provider<IfisVfrClient> ifisVfrClientProvider) {
    this.module = module;
    this.ifisVfrClientProvider = ifisVfrClientProvider;
  }

  @Override
  public FileablePlanClient<IfisVfrFileablePlan> get() {
    return provideVfrFileablePlanClient(module, ifisVfrClientProvider.get());
  }

  public static IfisModule_ProvideVfrFileablePlanClientFactory create(IfisModule module,
      Provider<IfisVfrClient> ifisVfrClientProvider) {
    return new IfisModule_ProvideVfrFileablePlanClientFactory(module, ifisVfrClientProvider);
  }

  public static FileablePlanClient<IfisVfrFileablePlan> provideVfrFileablePlanClient(
      IfisModule module, IfisVfrClient ifisVfrClient) {
    // A null from the module is turned into a NullPointerException, so callers always receive a
    // usable client or an exception.
    return Preconditions.checkNotNullFromProvides(module.provideVfrFileablePlanClient(ifisVfrClient));
  }
}

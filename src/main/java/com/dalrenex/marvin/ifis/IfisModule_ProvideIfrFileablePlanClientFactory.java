/*
 * Wraps an IfisIfrClient as a FileablePlanClient for IFR plans by calling IfisModule's
 * provideIfrFileablePlanClient. get() takes a client from its provider, which itself may build one
 * through the IFR client factory, and hands it to the module. A null result is rejected, and
 * nothing is cached.
 */
package com.dalrenex.marvin.ifis;

import com.dalrenex.marvin.planfiling.FileablePlanClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IfisModule_ProvideIfrFileablePlanClientFactory implements Factory<FileablePlanClient<IfisIfrFileablePlan>> {
  private final IfisModule module;

  private final Provider<IfisIfrClient> ifisIfrClientProvider;

  public IfisModule_ProvideIfrFileablePlanClientFactory(IfisModule module,
      Provider<IfisIfrClient> ifisIfrClientProvider) {
    this.module = module;
    this.ifisIfrClientProvider = ifisIfrClientProvider;
  }

  @Override
  public FileablePlanClient<IfisIfrFileablePlan> get() {
    return provideIfrFileablePlanClient(module, ifisIfrClientProvider.get());
  }

  public static IfisModule_ProvideIfrFileablePlanClientFactory create(IfisModule module,
      Provider<IfisIfrClient> ifisIfrClientProvider) {
    return new IfisModule_ProvideIfrFileablePlanClientFactory(module, ifisIfrClientProvider);
  }

  public static FileablePlanClient<IfisIfrFileablePlan> provideIfrFileablePlanClient(
      IfisModule module, IfisIfrClient ifisIfrClient) {
    // The module's result is returned only after checkNotNullFromProvides confirms it is non-null,
    // otherwise a NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(module.provideIfrFileablePlanClient(ifisIfrClient));
  }
}

/*
 * Creates PreFlightLoginDialogFragment instances by constructor injection, pairing a
 * PreFlightManager with an ErrorHandler. get() resolves both providers on every call and forwards
 * them to newInstance. The static create and newInstance methods let a component build either the
 * factory or the fragment without holding a factory instance.
 */
package com.dalrenex.marvin.preflight;

import com.dalrenex.marvin.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreFlightLoginDialogFragment_Factory implements Factory<PreFlightLoginDialogFragment> {
  private final Provider<PreFlightManager> preFlightManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public PreFlightLoginDialogFragment_Factory(
          Provider<PreFlightManager> preFlightManagerProvider,
          Provider<ErrorHandler> errorHandlerProvider) {
    this.preFlightManagerProvider = preFlightManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PreFlightLoginDialogFragment get() {
    return newInstance(preFlightManagerProvider.get(), errorHandlerProvider.get());
  }

  public static PreFlightLoginDialogFragment_Factory create(
          Provider<PreFlightManager> preFlightManagerProvider,
          Provider<ErrorHandler> errorHandlerProvider) {
    return new PreFlightLoginDialogFragment_Factory(preFlightManagerProvider, errorHandlerProvider);
  }

  public static PreFlightLoginDialogFragment newInstance(PreFlightManager preFlightManager,
                                                         ErrorHandler errorHandler) {
    // Nothing is cached here, so two calls give two separate fragments, each with whatever manager
    // and handler the providers returned.
    return new PreFlightLoginDialogFragment(preFlightManager, errorHandler);
  }
}

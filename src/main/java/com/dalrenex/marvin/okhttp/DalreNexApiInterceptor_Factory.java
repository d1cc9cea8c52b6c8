/*
 * Creates DalreNexApiInterceptor instances from the selected NAIPS environment, the selected
 * server environment and a third, untyped provider. Both environments are resolved on every get
 * call, but the third provider is handed over as it is, so the interceptor decides when, or
 * whether, to resolve it.
 */
package com.dalrenex.marvin.okhttp;

import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DalreNexApiInterceptor_Factory implements Factory<DalreNexApiInterceptor> {
  private final Provider<SelectedNaipsEnvironment> naipsEnvironmentProvider;

  private final Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider;

  // Raw Provider with no type argument; the rawtypes and unchecked suppressions on the class cover
  // its use.
  private final Provider subscriptionManagerProvider;

  public DalreNexApiInterceptor_Factory(
      Provider<SelectedNaipsEnvironment> naipsEnvironmentProvider,
      Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider,
      Provider subscriptionManagerProvider) {
    this.naipsEnvironmentProvider = naipsEnvironmentProvider;
    this.selectedDalreNexServerEnvironmentProvider = selectedDalreNexServerEnvironmentProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public DalreNexApiInterceptor get() {
    // Only the first two providers have get called on them; the third is passed on as a Provider,
    // which keeps its value lazy.
    return newInstance(naipsEnvironmentProvider.get(), selectedDalreNexServerEnvironmentProvider.get(), subscriptionManagerProvider);
  }

  public static DalreNexApiInterceptor_Factory create(
      Provider<SelectedNaipsEnvironment> naipsEnvironmentProvider,
      Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider,
      Provider subscriptionManagerProvider) {
    return new DalreNexApiInterceptor_Factory(naipsEnvironmentProvider, selectedDalreNexServerEnvironmentProvider, subscriptionManagerProvider);
  }

  // Takes the third dependency as a Provider rather than a value, matching the interceptor's
  // constructor.
  public static DalreNexApiInterceptor newInstance(SelectedNaipsEnvironment naipsEnvironment,
      SelectedDalreNexServerEnvironment selectedDalreNexServerEnvironment,
      Provider subscriptionManager) {
    return new DalreNexApiInterceptor(naipsEnvironment, selectedDalreNexServerEnvironment, subscriptionManager);
  }
}

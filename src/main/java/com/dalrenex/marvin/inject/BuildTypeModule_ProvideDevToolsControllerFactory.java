/*
 * Produces a DevToolsController by passing three values taken from providers into
 * BuildTypeModule.provideDevToolsController. get() resolves all three on every call, in the order
 * subscription manager, NAIPS environment, server environment, and the static method then checks
 * the module's result for null. Because that static method takes plain values rather than
 * providers, a caller already holding the three values can use it without building this factory.
 */
package com.dalrenex.marvin.inject;

import com.dalrenex.marvin.devtools.runtime.DevToolsController;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the DevToolsController from BuildTypeModule plus three dependencies: the subscription
 * manager, the selected NAIPS environment and the selected DalreNex server environment.
 */
public final class BuildTypeModule_ProvideDevToolsControllerFactory implements Factory<DevToolsController> {
  /**
   * Held directly rather than through a Provider, since its method is invoked on this exact object
   * for every controller.
   */
  private final BuildTypeModule module;

  /**
   * Providers are kept instead of resolved values, so nothing is fetched until get() runs.
   */
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider;

  private final Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider;

  public BuildTypeModule_ProvideDevToolsControllerFactory(BuildTypeModule module,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider,
      Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider) {
    this.module = module;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.selectedNaipsEnvironmentProvider = selectedNaipsEnvironmentProvider;
    this.selectedDalreNexServerEnvironmentProvider = selectedDalreNexServerEnvironmentProvider;
  }

  @Override
  public DevToolsController get() {
    // Nothing is cached: each get() asks the module for a controller again, so whether callers
    // share one depends on scoping applied around this factory.
    return provideDevToolsController(module, subscriptionManagerProvider.get(), selectedNaipsEnvironmentProvider.get(), selectedDalreNexServerEnvironmentProvider.get());
  }

  public static BuildTypeModule_ProvideDevToolsControllerFactory create(BuildTypeModule module,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider,
      Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider) {
    return new BuildTypeModule_ProvideDevToolsControllerFactory(module, subscriptionManagerProvider, selectedNaipsEnvironmentProvider, selectedDalreNexServerEnvironmentProvider);
  }

  public static DevToolsController provideDevToolsController(BuildTypeModule module,
      SubscriptionManager subscriptionManager,
      SelectedNaipsEnvironment selectedNaipsEnvironment,
      SelectedDalreNexServerEnvironment selectedDalreNexServerEnvironment) {
    // A null from the module becomes a NullPointerException at this line rather than at the
    // controller's first use.
    return Preconditions.checkNotNullFromProvides(module.provideDevToolsController(subscriptionManager, selectedNaipsEnvironment, selectedDalreNexServerEnvironment));
  }
}

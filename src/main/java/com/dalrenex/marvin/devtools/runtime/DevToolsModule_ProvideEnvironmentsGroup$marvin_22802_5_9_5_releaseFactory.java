/*
 * Builds the environments DevToolGroup from four inputs: three selected-environment objects
 * (Naips, server and database) and the traffic settings. get draws one value from each provider in
 * that order. It passes them, with the module, to the static provide method, which calls
 * DevToolsModule and throws NullPointerException if that returns null. The constructor, create and
 * both static paths take these inputs in the same order, so a new input has to be added to all of
 * them together.
 */
package com.dalrenex.marvin.devtools.runtime;

import com.dalrenex.marvin.devtools.core.DevToolGroup;
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment;
import com.dalrenex.marvin.traffic.TrafficSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevToolsModule_ProvideEnvironmentsGroup$marvin_22802_5_9_5_releaseFactory implements Factory<DevToolGroup> {
  private final DevToolsModule module;

  private final Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider;

  private final Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider;

  private final Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider;

  private final Provider<TrafficSettings> trafficSettingsProvider;

  public DevToolsModule_ProvideEnvironmentsGroup$marvin_22802_5_9_5_releaseFactory(
      DevToolsModule module,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider,
      Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider,
      Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider,
      Provider<TrafficSettings> trafficSettingsProvider) {
    this.module = module;
    this.selectedNaipsEnvironmentProvider = selectedNaipsEnvironmentProvider;
    this.selectedDalreNexServerEnvironmentProvider = selectedDalreNexServerEnvironmentProvider;
    this.selectedDatabaseEnvironmentProvider = selectedDatabaseEnvironmentProvider;
    this.trafficSettingsProvider = trafficSettingsProvider;
  }

  @Override
  public DevToolGroup get() {
    // Providers are called left to right on every get; if one throws, the later ones are not
    // called and no group is built.
    return provideEnvironmentsGroup$marvin_22802_5_9_5_release(module, selectedNaipsEnvironmentProvider.get(), selectedDalreNexServerEnvironmentProvider.get(), selectedDatabaseEnvironmentProvider.get(), trafficSettingsProvider.get());
  }

  public static DevToolsModule_ProvideEnvironmentsGroup$marvin_22802_5_9_5_releaseFactory create(
      DevToolsModule module,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider,
      Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider,
      Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider,
      Provider<TrafficSettings> trafficSettingsProvider) {
    // Same as the constructor, with the same parameter order.
    return new DevToolsModule_ProvideEnvironmentsGroup$marvin_22802_5_9_5_releaseFactory(module, selectedNaipsEnvironmentProvider, selectedDalreNexServerEnvironmentProvider, selectedDatabaseEnvironmentProvider, trafficSettingsProvider);
  }

  public static DevToolGroup provideEnvironmentsGroup$marvin_22802_5_9_5_release(
      DevToolsModule instance,
      SelectedNaipsEnvironment selectedNaipsEnvironment,
      SelectedDalreNexServerEnvironment selectedDalreNexServerEnvironment,
      SelectedDatabaseEnvironment selectedDatabaseEnvironment,
      TrafficSettings trafficSettings) {
    // The module receives the four values in the order they were drawn; a null result is rejected
    // with NullPointerException before it reaches any caller.
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironmentsGroup$marvin_22802_5_9_5_release(selectedNaipsEnvironment, selectedDalreNexServerEnvironment, selectedDatabaseEnvironment, trafficSettings));
  }
}

/*
 * Turns a PreFlightManager into an Initializer by handing it to PreFlightModule's
 * providesPreFlightManagerInitializer. Requesting this Initializer therefore forces the manager to
 * be resolved from its provider first, on each get().
 */
package com.dalrenex.marvin.preflight;

import com.dalrenex.marvin.dagger.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreFlightModule_ProvidesPreFlightManagerInitializerFactory implements Factory<Initializer> {
  private final PreFlightModule module;

  private final Provider<PreFlightManager> managerProvider;

  public PreFlightModule_ProvidesPreFlightManagerInitializerFactory(PreFlightModule module,
                                                                    Provider<PreFlightManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public Initializer get() {
    return providesPreFlightManagerInitializer(module, managerProvider.get());
  }

  public static PreFlightModule_ProvidesPreFlightManagerInitializerFactory create(
          PreFlightModule module, Provider<PreFlightManager> managerProvider) {
    return new PreFlightModule_ProvidesPreFlightManagerInitializerFactory(module, managerProvider);
  }

  public static Initializer providesPreFlightManagerInitializer(PreFlightModule instance,
                                                                PreFlightManager manager) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException, so
    // no null Initializer is produced.
    return Preconditions.checkNotNullFromProvides(instance.providesPreFlightManagerInitializer(manager));
  }
}

/*
 * Exposes an IfisProfileGenerator as a DefaultProfileGenerator by routing it through IfisModule's
 * provideIfisDefaultProfileGenerator. get() fetches the generator from its provider and calls the
 * module via the static helper. The helper refuses a null result. No instance is kept between
 * calls.
 */
package com.dalrenex.marvin.ifis;

import com.dalrenex.marvin.app.settings.profiles.DefaultProfileGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IfisModule_ProvideIfisDefaultProfileGeneratorFactory implements Factory<DefaultProfileGenerator> {
  private final IfisModule module;

  private final Provider<IfisProfileGenerator> generatorProvider;

  public IfisModule_ProvideIfisDefaultProfileGeneratorFactory(IfisModule module,
      Provider<IfisProfileGenerator> generatorProvider) {
    this.module = module;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public DefaultProfileGenerator get() {
    return provideIfisDefaultProfileGenerator(module, generatorProvider.get());
  }

  public static IfisModule_ProvideIfisDefaultProfileGeneratorFactory create(IfisModule module,
      Provider<IfisProfileGenerator> generatorProvider) {
    return new IfisModule_ProvideIfisDefaultProfileGeneratorFactory(module, generatorProvider);
  }

  public static DefaultProfileGenerator provideIfisDefaultProfileGenerator(IfisModule module,
      IfisProfileGenerator generator) {
    // checkNotNullFromProvides throws if the module returns null, so callers of this method never
    // receive null.
    return Preconditions.checkNotNullFromProvides(module.provideIfisDefaultProfileGenerator(generator));
  }
}

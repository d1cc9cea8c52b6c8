/*
 * Exposes a NaipsProfileGenerator under the wider DefaultProfileGenerator type by passing it
 * through NaipsModule.INSTANCE, so code that asks for a DefaultProfileGenerator receives the NAIPS
 * one.
 */
package com.dalrenex.marvin.naips;

import com.dalrenex.marvin.app.settings.profiles.DefaultProfileGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NaipsModule_ProvideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseFactory implements Factory<DefaultProfileGenerator> {
  private final Provider<NaipsProfileGenerator> generatorProvider;

  public NaipsModule_ProvideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseFactory(
      Provider<NaipsProfileGenerator> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public DefaultProfileGenerator get() {
    // The generator is fetched from its provider on every call, and no result is stored here.
    return provideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_release(generatorProvider.get());
  }

  public static NaipsModule_ProvideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseFactory create(
      Provider<NaipsProfileGenerator> generatorProvider) {
    return new NaipsModule_ProvideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseFactory(generatorProvider);
  }

  public static DefaultProfileGenerator provideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_release(
      NaipsProfileGenerator generator) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(NaipsModule.INSTANCE.provideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_release(generator));
  }
}

/*
 * Exposes the Moshi returned by MoshiModule.provideLegacyGsonMoshi as an injectable factory. get
 * calls the module method through the static helper on every request. checkNotNullFromProvides
 * turns a null result into an exception instead of an injected null.
 */
package com.dalrenex.moshi;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiModule_ProvideLegacyGsonMoshiFactory implements Factory<Moshi> {
  private final MoshiModule module;

  public MoshiModule_ProvideLegacyGsonMoshiFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideLegacyGsonMoshi(module);
  }

  public static MoshiModule_ProvideLegacyGsonMoshiFactory create(MoshiModule module) {
    return new MoshiModule_ProvideLegacyGsonMoshiFactory(module);
  }

  public static Moshi provideLegacyGsonMoshi(MoshiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyGsonMoshi());
  }
}

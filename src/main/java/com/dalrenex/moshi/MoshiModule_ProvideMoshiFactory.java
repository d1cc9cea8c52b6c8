/*
 * Supplies the Moshi from MoshiModule.provideMoshi for injection. get forwards to the static
 * provideMoshi, which calls the module method each time and throws through
 * checkNotNullFromProvides if it returns null.
 */
package com.dalrenex.moshi;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final MoshiModule module;

  public MoshiModule_ProvideMoshiFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static MoshiModule_ProvideMoshiFactory create(MoshiModule module) {
    return new MoshiModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(MoshiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}

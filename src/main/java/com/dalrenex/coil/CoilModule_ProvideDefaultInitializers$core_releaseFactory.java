/*
 * Supplies the set of ImageLoader.Builder initializer functions that CoilModule returns. Callers
 * can use a Factory instance, whose get() reads the stored module, or call the static method with
 * a module directly. Both routes go through the same null check.
 */
package com.dalrenex.coil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CoilModule_ProvideDefaultInitializers$core_releaseFactory implements Factory<Set<Function1<coil.ImageLoader.Builder, kotlin.Unit>>> {
  private final CoilModule module;

  public CoilModule_ProvideDefaultInitializers$core_releaseFactory(CoilModule module) {
    this.module = module;
  }

  @Override
  public Set<Function1<coil.ImageLoader.Builder, kotlin.Unit>> get() {
    return provideDefaultInitializers$core_release(module);
  }

  public static CoilModule_ProvideDefaultInitializers$core_releaseFactory create(CoilModule module) {
    return new CoilModule_ProvideDefaultInitializers$core_releaseFactory(module);
  }

  public static Set<Function1<coil.ImageLoader.Builder, kotlin.Unit>> provideDefaultInitializers$core_release(CoilModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this method either returns a non-null set or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultInitializers$core_release());
  }
}

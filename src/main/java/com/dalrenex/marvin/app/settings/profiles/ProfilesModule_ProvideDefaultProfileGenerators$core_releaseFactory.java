/*
 * Supplies the set of default profile generators by calling the ProfilesModule method that
 * provides it and rejecting a null result.
 */
package com.dalrenex.marvin.app.settings.profiles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ProfilesModule_ProvideDefaultProfileGenerators$core_releaseFactory implements Factory<Set<DefaultProfileGenerator>> {

  private final ProfilesModule module;

  public ProfilesModule_ProvideDefaultProfileGenerators$core_releaseFactory(ProfilesModule module) {
    this.module = module;
  }

  @Override
  public Set<DefaultProfileGenerator> get() {
      return provideDefaultProfileGenerators$core_release(module);
  }

  public static ProfilesModule_ProvideDefaultProfileGenerators$core_releaseFactory create(ProfilesModule module) {
      return new ProfilesModule_ProvideDefaultProfileGenerators$core_releaseFactory(module);
  }

  /**
   * Dagger's checkNotNullFromProvides throws a NullPointerException when the module method returns
   * null. Callers of get() therefore receive either a non-null set or an exception, and an empty
   * set passes through unchanged.
   */
  public static Set<DefaultProfileGenerator> provideDefaultProfileGenerators$core_release(ProfilesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultProfileGenerators$core_release());
  }
}

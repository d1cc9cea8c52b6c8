/*
 * Gives an AircraftProfilesFragment its event bus, through the base fragment injector, and a
 * ProfileManager. injectMembers asks both providers for their values at the moment of injection.
 */
package com.dalrenex.marvin.app.settings.profiles;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AircraftProfilesFragment_MembersInjector implements MembersInjector<AircraftProfilesFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public AircraftProfilesFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<AircraftProfilesFragment> create(Provider<Bus> baseBusProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new AircraftProfilesFragment_MembersInjector(baseBusProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(AircraftProfilesFragment instance) {
    // The base-class bus is written before the subclass field.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
  }

  /**
   * Static, so this one field can be set without an injector instance or any providers.
   */
  public static void injectProfileManager(AircraftProfilesFragment instance,
      ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }
}

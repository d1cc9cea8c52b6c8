/*
 * Sets the dependencies a PilotProfilesFragment needs by taking a value from each Provider and
 * writing it into the fragment's fields. The bus declared in the fragment base class is set first,
 * and the profile manager after it.
 */
package com.dalrenex.marvin.app.settings.profiles;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PilotProfilesFragment_MembersInjector implements MembersInjector<PilotProfilesFragment> {

  private final Provider<Bus> baseBusProvider;
  private final Provider<ProfileManager> profileManagerProvider;

  public PilotProfilesFragment_MembersInjector(Provider<Bus> baseBusProvider, Provider<ProfileManager> profileManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<PilotProfilesFragment> create(Provider<Bus> baseBusProvider, Provider<ProfileManager> profileManagerProvider) {
      return new PilotProfilesFragment_MembersInjector(baseBusProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(PilotProfilesFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package. Callers that
   * already hold a manager can use this without any Provider.
   */
  public static void injectProfileManager(PilotProfilesFragment instance, ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }
}

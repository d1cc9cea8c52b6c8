/*
 * Sets the ActiveRegionProvider field on an existing AirspaceInfoView. injectMembers resolves the
 * held provider and hands the result to the static injectActiveRegionProvider, which writes the
 * field directly.
 */
package com.dalrenex.marvin.airspaces;

import com.dalrenex.marvin.ersadb.ActiveRegionProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirspaceInfoView_MembersInjector implements MembersInjector<AirspaceInfoView> {
  private final Provider<ActiveRegionProvider> activeRegionProvider;

  public AirspaceInfoView_MembersInjector(Provider<ActiveRegionProvider> activeRegionProvider) {
    this.activeRegionProvider = activeRegionProvider;
  }

  public static MembersInjector<AirspaceInfoView> create(
      Provider<ActiveRegionProvider> activeRegionProvider) {
    return new AirspaceInfoView_MembersInjector(activeRegionProvider);
  }

  @Override
  public void injectMembers(AirspaceInfoView instance) {
    // The provider is resolved on every call, so each injected view receives whatever the provider
    // returns at that moment.
    injectActiveRegionProvider(instance, activeRegionProvider.get());
  }

  public static void injectActiveRegionProvider(AirspaceInfoView instance,
      ActiveRegionProvider activeRegionProvider) {
    // The field is written directly from this class, so it cannot be private in AirspaceInfoView.
    instance.activeRegionProvider = activeRegionProvider;
  }
}

/*
 * Sets the demoMode field of a TrafficButtonView, either from a DemoMode provider held since
 * construction and read anew on each injectMembers call, or from a caller-supplied value through
 * the static injectDemoMode setter, which stores it unchecked.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.demomode.DemoMode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrafficButtonView_MembersInjector implements MembersInjector<TrafficButtonView> {
  private final Provider<DemoMode> demoModeProvider;

  public TrafficButtonView_MembersInjector(Provider<DemoMode> demoModeProvider) {
    this.demoModeProvider = demoModeProvider;
  }

  public static MembersInjector<TrafficButtonView> create(Provider<DemoMode> demoModeProvider) {
    return new TrafficButtonView_MembersInjector(demoModeProvider);
  }

  @Override
  public void injectMembers(TrafficButtonView instance) {
    instance.demoMode = demoModeProvider.get();
  }

  public static void injectDemoMode(
      TrafficButtonView instance, DemoMode demoMode) {
    instance.demoMode = demoMode;
  }
}

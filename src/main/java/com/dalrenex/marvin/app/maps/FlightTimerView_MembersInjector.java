/*
 * Assigns the demoMode field of a FlightTimerView from a DemoMode provider when injectMembers is
 * called. The static injectDemoMode assigns the same field from a value the caller already has,
 * with no null check.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.demomode.DemoMode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightTimerView_MembersInjector implements MembersInjector<FlightTimerView> {
  private final Provider<DemoMode> demoModeProvider;

  public FlightTimerView_MembersInjector(Provider<DemoMode> demoModeProvider) {
    this.demoModeProvider = demoModeProvider;
  }

  public static MembersInjector<FlightTimerView> create(Provider<DemoMode> demoModeProvider) {
    return new FlightTimerView_MembersInjector(demoModeProvider);
  }

  @Override
  public void injectMembers(FlightTimerView instance) {
    injectDemoMode(instance, demoModeProvider.get());
  }

  public static void injectDemoMode(FlightTimerView instance, DemoMode demoMode) {
    instance.demoMode = demoMode;
  }
}

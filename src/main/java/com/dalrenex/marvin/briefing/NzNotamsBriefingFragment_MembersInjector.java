/*
 * Fills the dependencies of a NzNotamsBriefingFragment: the Bus field declared on BaseFragment,
 * and the fragment's own SelectedNaipsEnvironment.
 */
package com.dalrenex.marvin.briefing;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NzNotamsBriefingFragment_MembersInjector implements MembersInjector<NzNotamsBriefingFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider;

  public NzNotamsBriefingFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider) {
    this.baseBusProvider = baseBusProvider;
    this.selectedNaipsEnvironmentProvider = selectedNaipsEnvironmentProvider;
  }

  public static MembersInjector<NzNotamsBriefingFragment> create(Provider<Bus> baseBusProvider,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider) {
    return new NzNotamsBriefingFragment_MembersInjector(baseBusProvider, selectedNaipsEnvironmentProvider);
  }

  @Override
  public void injectMembers(NzNotamsBriefingFragment instance) {
    // The base-class field is set before the subclass field. Both providers are queried on every
    // injectMembers call, so injecting the same fragment again may store different values.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectSelectedNaipsEnvironment(instance, selectedNaipsEnvironmentProvider.get());
  }

  public static void injectSelectedNaipsEnvironment(NzNotamsBriefingFragment instance,
      SelectedNaipsEnvironment selectedNaipsEnvironment) {
    // Direct field write with no null check.
    instance.selectedNaipsEnvironment = selectedNaipsEnvironment;
  }
}

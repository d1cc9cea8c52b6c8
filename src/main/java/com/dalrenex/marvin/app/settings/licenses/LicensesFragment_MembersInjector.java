/*
 * Sets the two dependencies of a LicensesFragment. injectMembers first writes the event bus
 * through the base fragment injector, then the OssLibraries object taken from its provider at that
 * call.
 */
package com.dalrenex.marvin.app.settings.licenses;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicensesFragment_MembersInjector implements MembersInjector<LicensesFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<OssLibraries> ossLibrariesProvider;

  public LicensesFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<OssLibraries> ossLibrariesProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ossLibrariesProvider = ossLibrariesProvider;
  }

  public static MembersInjector<LicensesFragment> create(Provider<Bus> baseBusProvider,
      Provider<OssLibraries> ossLibrariesProvider) {
    return new LicensesFragment_MembersInjector(baseBusProvider, ossLibrariesProvider);
  }

  @Override
  public void injectMembers(LicensesFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    // The provider is asked anew for every fragment, so whether fragments share one OssLibraries
    // depends on its binding.
    injectOssLibraries(instance, ossLibrariesProvider.get());
  }

  public static void injectOssLibraries(LicensesFragment instance, OssLibraries ossLibraries) {
    instance.ossLibraries = ossLibraries;
  }
}

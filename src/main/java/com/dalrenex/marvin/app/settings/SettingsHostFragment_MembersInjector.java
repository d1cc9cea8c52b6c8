/*
 * Sets up a SettingsHostFragment with a bus, a fragment factory and fullscreen settings.
 * injectMembers sets the bus through BaseFragment_MembersInjector.injectBaseBus, then writes the
 * factory and the fullscreen settings through this class's two static setters, one provider get()
 * each.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.dagger.InjectingFragmentFactory;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsHostFragment_MembersInjector implements MembersInjector<SettingsHostFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<InjectingFragmentFactory> fragmentFactoryProvider;

  private final Provider<FullscreenSettings> fullscreenSettingsProvider;

  public SettingsHostFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<InjectingFragmentFactory> fragmentFactoryProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.fullscreenSettingsProvider = fullscreenSettingsProvider;
  }

  public static MembersInjector<SettingsHostFragment> create(Provider<Bus> baseBusProvider,
      Provider<InjectingFragmentFactory> fragmentFactoryProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    return new SettingsHostFragment_MembersInjector(baseBusProvider, fragmentFactoryProvider, fullscreenSettingsProvider);
  }

  @Override
  public void injectMembers(SettingsHostFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    // The factory is an InjectingFragmentFactory taken from its provider at injection time, so the
    // host holds whichever instance the provider returns on this call.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectFullscreenSettings(instance, fullscreenSettingsProvider.get());
  }

  /**
   * Static single-field setter, usable on its own in the same way injectBaseBus is used above.
   */
  public static void injectFragmentFactory(SettingsHostFragment instance,
      InjectingFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  public static void injectFullscreenSettings(SettingsHostFragment instance,
      FullscreenSettings fullscreenSettings) {
    instance.fullscreenSettings = fullscreenSettings;
  }
}

/*
 * Builds an InjectingFragmentFactory for the dependency graph. Each get() asks the held provider
 * for the map from Fragment class to Fragment provider and passes it to the constructor through
 * newInstance, which callers can also use directly with a ready map.
 */
package com.dalrenex.dagger;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class InjectingFragmentFactory_Factory implements Factory<InjectingFragmentFactory> {
  /**
   * The map is fetched again on each get(), so a new InjectingFragmentFactory receives whatever
   * map the provider returns at that moment.
   */
  private final Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentProvidersProvider;

  public InjectingFragmentFactory_Factory(
      Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentProvidersProvider) {
    this.fragmentProvidersProvider = fragmentProvidersProvider;
  }

  @Override
  public InjectingFragmentFactory get() {
    return newInstance(fragmentProvidersProvider.get());
  }

  public static InjectingFragmentFactory_Factory create(
      Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentProvidersProvider) {
    return new InjectingFragmentFactory_Factory(fragmentProvidersProvider);
  }

  public static InjectingFragmentFactory newInstance(
      Map<Class<? extends Fragment>, Provider<Fragment>> fragmentProviders) {
    return new InjectingFragmentFactory(fragmentProviders);
  }
}

/*
 * Sets up a DalreNexServerEnvironmentFragment from four providers that are held since
 * construction. Each injectMembers call takes one value from every provider, in the order touch
 * indicator, bus, selected environment, preferences, and writes each value into the fragment. The
 * first two writes go through the static setters of BaseDialogFragment_MembersInjector and the
 * last two through this class's own static setters. The injector holds no state except the
 * providers, so one instance can fill many fragments.
 */
package com.dalrenex.marvin.app.settings;

import android.content.SharedPreferences;

import com.dalrenex.core.inject.SmallPrefs;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills DalreNexServerEnvironmentFragment. The touch indicator and bus go through the base dialog
 * injector, and the selected server environment and preferences are written straight to fields.
 */
public final class DalreNexServerEnvironmentFragment_MembersInjector implements MembersInjector<DalreNexServerEnvironmentFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the providers and calls no get() here, so values are resolved each time
   * injectMembers runs, not when the injector is built.
   */
  public DalreNexServerEnvironmentFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.selectedDalreNexServerEnvironmentProvider = selectedDalreNexServerEnvironmentProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<DalreNexServerEnvironmentFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DalreNexServerEnvironmentFragment_MembersInjector(touchIndicatorProvider, busProvider, selectedDalreNexServerEnvironmentProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(DalreNexServerEnvironmentFragment instance) {
    // The touch indicator and bus fields are set through the base dialog injector rather than
    // here, and each provider's get() is called exactly once per injectMembers call.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectSelectedDalreNexServerEnvironment(instance, selectedDalreNexServerEnvironmentProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSelectedDalreNexServerEnvironment(
      DalreNexServerEnvironmentFragment instance,
      SelectedDalreNexServerEnvironment selectedDalreNexServerEnvironment) {
    instance.selectedDalreNexServerEnvironment = selectedDalreNexServerEnvironment;
  }

  @SmallPrefs
  public static void injectSharedPreferences(
      DalreNexServerEnvironmentFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}

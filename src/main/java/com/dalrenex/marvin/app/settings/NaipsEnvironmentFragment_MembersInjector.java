/*
 * Sets up a NaipsEnvironmentFragment in the same shape as the other environment dialog.
 * injectMembers pulls the touch indicator and bus and passes them to
 * BaseDialogFragment_MembersInjector. It then pulls the selected NAIPS environment and the
 * preferences and writes them with this class's two static setters, four get() calls in all per
 * injection.
 */
package com.dalrenex.marvin.app.settings;

import android.content.SharedPreferences;

import com.dalrenex.core.inject.SmallPrefs;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NaipsEnvironmentFragment_MembersInjector implements MembersInjector<NaipsEnvironmentFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The providers are kept unresolved, so whatever each provider returns is decided at injection
   * time and can differ between two fragments filled by the same injector.
   */
  public NaipsEnvironmentFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.selectedNaipsEnvironmentProvider = selectedNaipsEnvironmentProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<NaipsEnvironmentFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NaipsEnvironmentFragment_MembersInjector(touchIndicatorProvider, busProvider, selectedNaipsEnvironmentProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(NaipsEnvironmentFragment instance) {
    // The base dialog fields come first, and the two setters defined below touch only the fields
    // declared on NaipsEnvironmentFragment itself.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectSelectedNaipsEnvironment(instance, selectedNaipsEnvironmentProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSelectedNaipsEnvironment(
      NaipsEnvironmentFragment instance, SelectedNaipsEnvironment selectedNaipsEnvironment) {
    instance.selectedNaipsEnvironment = selectedNaipsEnvironment;
  }

  @SmallPrefs
  public static void injectSharedPreferences(
      NaipsEnvironmentFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}

/*
 * Fills a PreferencesFragment with eight dependencies, the largest set among these settings
 * injectors. injectMembers sets the bus through BaseFragment_MembersInjector and then calls seven
 * static setters of this class, one per remaining provider, in constructor-argument order. Each
 * setter is a single field assignment. The same environment types used by the two environment
 * dialogs are supplied here too, taken from providers of the same type.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesFragment_MembersInjector implements MembersInjector<PreferencesFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<MyAircraftSettings> myAircraftSettingsProvider;

  private final Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider;

  private final Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider;

  /**
   * The argument order matters: create and this constructor take the same eight providers
   * positionally, and two of them share no type with any other, so a swapped argument is caught
   * only where the types differ.
   */
  public PreferencesFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<Dialogs> dialogsProvider, Provider<ThemeSettings> themeSettingsProvider,
      Provider<MapSettings> mapSettingsProvider, Provider<TouchIndicator> touchIndicatorProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider,
      Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider) {
    this.baseBusProvider = baseBusProvider;
    this.dialogsProvider = dialogsProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.myAircraftSettingsProvider = myAircraftSettingsProvider;
    this.selectedNaipsEnvironmentProvider = selectedNaipsEnvironmentProvider;
    this.selectedDalreNexServerEnvironmentProvider = selectedDalreNexServerEnvironmentProvider;
  }

  /**
   * Forwards all eight providers unchanged to the constructor in the same order.
   */
  public static MembersInjector<PreferencesFragment> create(Provider<Bus> baseBusProvider,
      Provider<Dialogs> dialogsProvider, Provider<ThemeSettings> themeSettingsProvider,
      Provider<MapSettings> mapSettingsProvider, Provider<TouchIndicator> touchIndicatorProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider,
      Provider<SelectedDalreNexServerEnvironment> selectedDalreNexServerEnvironmentProvider) {
    return new PreferencesFragment_MembersInjector(baseBusProvider, dialogsProvider, themeSettingsProvider, mapSettingsProvider, touchIndicatorProvider, myAircraftSettingsProvider, selectedNaipsEnvironmentProvider, selectedDalreNexServerEnvironmentProvider);
  }

  @Override
  public void injectMembers(PreferencesFragment instance) {
    // Only the bus goes through the base injector. Everything after it is set by setters in this
    // class, so adding a dependency means a field, a constructor argument, a create argument and a
    // line here.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectThemeSettings(instance, themeSettingsProvider.get());
    injectMapSettings(instance, mapSettingsProvider.get());
    // The touch indicator is set by this class's own setter, not through
    // BaseDialogFragment_MembersInjector as in the environment dialogs, because here it is a field
    // of PreferencesFragment.
    injectTouchIndicator(instance, touchIndicatorProvider.get());
    injectMyAircraftSettings(instance, myAircraftSettingsProvider.get());
    // The two selected-environment objects are fetched last. Each get() runs once per
    // injectMembers call, so whether this fragment and an environment dialog share one object
    // depends only on how the providers are bound.
    injectSelectedNaipsEnvironment(instance, selectedNaipsEnvironmentProvider.get());
    injectSelectedDalreNexServerEnvironment(instance, selectedDalreNexServerEnvironmentProvider.get());
  }

  /**
   * Like every setter below it, this is a single field assignment with no checks. The order in
   * which the setters are called has no effect on the resulting fields.
   */
  public static void injectDialogs(PreferencesFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectThemeSettings(PreferencesFragment instance,
      ThemeSettings themeSettings) {
    instance.themeSettings = themeSettings;
  }

  public static void injectMapSettings(PreferencesFragment instance, MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }

  public static void injectTouchIndicator(PreferencesFragment instance,
      TouchIndicator touchIndicator) {
    instance.touchIndicator = touchIndicator;
  }

  public static void injectMyAircraftSettings(PreferencesFragment instance,
      MyAircraftSettings myAircraftSettings) {
    instance.myAircraftSettings = myAircraftSettings;
  }

  public static void injectSelectedNaipsEnvironment(PreferencesFragment instance,
      SelectedNaipsEnvironment selectedNaipsEnvironment) {
    instance.selectedNaipsEnvironment = selectedNaipsEnvironment;
  }

  public static void injectSelectedDalreNexServerEnvironment(PreferencesFragment instance,
      SelectedDalreNexServerEnvironment selectedDalreNexServerEnvironment) {
    instance.selectedDalreNexServerEnvironment = selectedDalreNexServerEnvironment;
  }
}

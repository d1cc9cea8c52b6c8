/*
 * Fills the injectable fields of an existing AirspaceListDialogFragment from five providers.
 * injectMembers first sets the two fields the fragment inherits, TouchIndicator and Bus, through
 * the base dialog fragment's injector. It then sets its own ErsaDBManager, AirspacesSettings and
 * NaipsClient fields through the static methods below. Those static methods write the fields
 * directly, so each target field must be visible from this package.
 */
package com.dalrenex.marvin.airspaces;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.naips.NaipsClient;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirspaceListDialogFragment_MembersInjector implements MembersInjector<AirspaceListDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<AirspacesSettings> airspacesSettingsProvider;

  private final Provider<NaipsClient> naipsClientProvider;

  public AirspaceListDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<AirspacesSettings> airspacesSettingsProvider,
      Provider<NaipsClient> naipsClientProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.airspacesSettingsProvider = airspacesSettingsProvider;
    this.naipsClientProvider = naipsClientProvider;
  }

  public static MembersInjector<AirspaceListDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<AirspacesSettings> airspacesSettingsProvider,
      Provider<NaipsClient> naipsClientProvider) {
    return new AirspaceListDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, ersaDBManagerProvider, airspacesSettingsProvider, naipsClientProvider);
  }

  @Override
  public void injectMembers(AirspaceListDialogFragment instance) {
    // Base class fields are set first, then the subclass's own. Each provider is resolved exactly
    // once per injectMembers call, in the order written.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    // The fragment's own fields follow. The three assignments are independent, so their order
    // among themselves does not matter to this class.
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectAirspacesSettings(instance, airspacesSettingsProvider.get());
    injectNaipsClient(instance, naipsClientProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectErsaDBManager(AirspaceListDialogFragment instance,
      ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  /**
   * Writes the field directly with no null check, as injectErsaDBManager does.
   */
  public static void injectAirspacesSettings(AirspaceListDialogFragment instance,
      AirspacesSettings airspacesSettings) {
    instance.airspacesSettings = airspacesSettings;
  }

  /**
   * Writes the field directly with no null check, as injectErsaDBManager does.
   */
  public static void injectNaipsClient(AirspaceListDialogFragment instance,
      NaipsClient naipsClient) {
    instance.naipsClient = naipsClient;
  }
}

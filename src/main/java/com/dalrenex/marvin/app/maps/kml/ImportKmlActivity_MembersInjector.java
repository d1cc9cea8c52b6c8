/*
 * Fills the dependency fields of an ImportKmlActivity from seven providers that it keeps from
 * construction. injectMembers takes one value from each provider and hands the values on in a
 * fixed order. The key-press hooks go through the DaggerActivity injector. Theme settings, touch
 * indicator and bus go through the BaseActivity injector. Last come the activity's own KML
 * manager, dialogs and errors fields, set through the static helpers below. Each static helper can
 * also be called on its own to set a single field.
 */
package com.dalrenex.marvin.app.maps.kml;

import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.app.BaseActivity_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.inject.DaggerActivity_MembersInjector;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class ImportKmlActivity_MembersInjector implements MembersInjector<ImportKmlActivity> {
  /**
   * Supplies a raw Set whose value is passed to DaggerActivity_MembersInjector.injectKeyPressHooks
   * rather than written here directly.
   */
  private final Provider<Set> keyPressHooksProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<UserKmlManager> userKmlManagerProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<Errors> errorsProvider;

  public ImportKmlActivity_MembersInjector(Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<UserKmlManager> userKmlManagerProvider, Provider<Dialogs> dialogsProvider,
      Provider<Errors> errorsProvider) {
    this.keyPressHooksProvider = keyPressHooksProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.userKmlManagerProvider = userKmlManagerProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorsProvider = errorsProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type, so callers
   * depend only on injectMembers.
   */
  public static MembersInjector<ImportKmlActivity> create(
      Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<UserKmlManager> userKmlManagerProvider, Provider<Dialogs> dialogsProvider,
      Provider<Errors> errorsProvider) {
    return new ImportKmlActivity_MembersInjector(keyPressHooksProvider, themeSettingsProvider,
        touchIndicatorProvider, busProvider, userKmlManagerProvider, dialogsProvider,
        errorsProvider);
  }

  @Override
  public void injectMembers(ImportKmlActivity instance) {
    // Superclass-level members are set before the activity's own. Each provider's get() is called
    // exactly once per injectMembers call, and no null check is made, so a null from a provider
    // lands in the field as it is.
    DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyPressHooksProvider.get());
    BaseActivity_MembersInjector.injectThemeSettings(instance, themeSettingsProvider.get());
    BaseActivity_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectUserKmlManager(instance, userKmlManagerProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  /**
   * Writes the field directly, so userKmlManager, dialogs and errors on ImportKmlActivity must
   * stay visible within this package; making any of them private breaks this class.
   */
  public static void injectUserKmlManager(ImportKmlActivity instance,
      UserKmlManager userKmlManager) {
    instance.userKmlManager = userKmlManager;
  }

  public static void injectDialogs(ImportKmlActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrors(ImportKmlActivity instance, Errors errors) {
    instance.errors = errors;
  }
}

/*
 * Fills the injected fields of an ImportGpxActivity from seven providers kept by create or the
 * constructor. injectMembers asks each provider once. It first passes the key-press hooks to
 * DaggerActivity_MembersInjector, then the theme settings, touch indicator and bus to
 * BaseActivity_MembersInjector. Last, it sets the activity's own gpxManager, errors and dialogs
 * fields through the static inject methods below.
 */
package com.dalrenex.marvin.app.maps.gpx;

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

public final class ImportGpxActivity_MembersInjector implements MembersInjector<ImportGpxActivity> {
  private final Provider<Set> keyPressHooksProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<GpxManager> gpxManagerProvider;

  private final Provider<Errors> errorsProvider;

  private final Provider<Dialogs> dialogsProvider;

  public ImportGpxActivity_MembersInjector(Provider<Set> keyPressHooksProvider, Provider<ThemeSettings> themeSettingsProvider, Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<GpxManager> gpxManagerProvider, Provider<Errors> errorsProvider, Provider<Dialogs> dialogsProvider) {
    this.keyPressHooksProvider = keyPressHooksProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.gpxManagerProvider = gpxManagerProvider;
    this.errorsProvider = errorsProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<ImportGpxActivity> create(Provider<Set> keyPressHooksProvider, Provider<ThemeSettings> themeSettingsProvider, Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<GpxManager> gpxManagerProvider, Provider<Errors> errorsProvider, Provider<Dialogs> dialogsProvider) {
    return new ImportGpxActivity_MembersInjector(keyPressHooksProvider, themeSettingsProvider, touchIndicatorProvider, busProvider, gpxManagerProvider, errorsProvider, dialogsProvider);
  }

  /**
   * Inherited fields are written before the activity's own ones. The writes do not depend on each
   * other, so the order only decides which provider is asked first. No value is null-checked, so a
   * provider that returns null leaves that field null.
   */
  @Override
  public void injectMembers(ImportGpxActivity instance) {
    DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyPressHooksProvider.get());
    BaseActivity_MembersInjector.injectThemeSettings(instance, themeSettingsProvider.get());
    BaseActivity_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectGpxManager(instance, gpxManagerProvider.get());
    injectErrors(instance, errorsProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  /**
   * The value is assigned straight to the field, so gpxManager, errors and dialogs on
   * ImportGpxActivity cannot be private. These static setters also let a caller set one field from
   * a value it already holds, without a provider.
   */
  public static void injectGpxManager(ImportGpxActivity instance, GpxManager gpxManager) {
    instance.gpxManager = gpxManager;
  }

  public static void injectErrors(ImportGpxActivity instance, Errors errors) {
    instance.errors = errors;
  }

  public static void injectDialogs(ImportGpxActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}

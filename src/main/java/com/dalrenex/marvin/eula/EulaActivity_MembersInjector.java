/*
 * Fills the injectable fields of an EulaActivity from six providers: first the key-press hooks
 * handled by DaggerActivity_MembersInjector, then the theme, touch indicator and Bus fields set
 * through BaseActivity_MembersInjector, and finally the activity's own EulaManager and Toasts.
 * Each injectMembers call pulls a fresh value from every provider, and the static inject helpers
 * let other injectors set single fields.
 */
package com.dalrenex.marvin.eula;

import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseActivity_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.inject.DaggerActivity_MembersInjector;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class EulaActivity_MembersInjector implements MembersInjector<EulaActivity> {
  /**
   * Raw Set with no element type; its values are passed on unchecked to
   * DaggerActivity_MembersInjector.
   */
  private final Provider<Set> keyPressHooksProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<EulaManager> eulaManagerProvider;

  private final Provider<Toasts> toastsProvider;

  public EulaActivity_MembersInjector(Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<EulaManager> eulaManagerProvider, Provider<Toasts> toastsProvider) {
    this.keyPressHooksProvider = keyPressHooksProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.eulaManagerProvider = eulaManagerProvider;
    this.toastsProvider = toastsProvider;
  }

  public static MembersInjector<EulaActivity> create(
      Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<EulaManager> eulaManagerProvider, Provider<Toasts> toastsProvider) {
    return new EulaActivity_MembersInjector(keyPressHooksProvider, themeSettingsProvider, touchIndicatorProvider, busProvider, eulaManagerProvider, toastsProvider);
  }

  @Override
  public void injectMembers(EulaActivity instance) {
    // Superclass fields are set before subclass ones, so by the time eulaManager and toasts are
    // assigned the inherited members are already in place.
    DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyPressHooksProvider.get());
    BaseActivity_MembersInjector.injectThemeSettings(instance, themeSettingsProvider.get());
    BaseActivity_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectEulaManager(instance, eulaManagerProvider.get());
    injectToasts(instance, toastsProvider.get());
  }

  /**
   * Assigns the field directly, which requires eulaManager to be visible from this package rather
   * than private.
   */
  public static void injectEulaManager(EulaActivity instance, EulaManager eulaManager) {
    instance.eulaManager = eulaManager;
  }

  /**
   * Same direct assignment for toasts; no null check is made on the value.
   */
  public static void injectToasts(EulaActivity instance, Toasts toasts) {
    instance.toasts = toasts;
  }
}

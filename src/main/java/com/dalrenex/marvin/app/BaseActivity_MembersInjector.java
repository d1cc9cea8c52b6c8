/*
 * Fills BaseActivity's injected fields from four providers. injectMembers sets the key-press hooks
 * through DaggerActivity's injector first, then the theme settings, touch indicator and bus
 * through the static setters here, which write the fields directly. Each provider is resolved once
 * per injection call, so whether an activity gets a new or a shared object depends on the
 * providers' own scope.
 */
package com.dalrenex.marvin.app;

import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.inject.DaggerActivity_MembersInjector;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Raw Set type, so its element type is not checked at compile time here.
   */
  private final Provider<Set> keyPressHooksProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  public BaseActivity_MembersInjector(Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider) {
    this.keyPressHooksProvider = keyPressHooksProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider) {
    return new BaseActivity_MembersInjector(keyPressHooksProvider, themeSettingsProvider, touchIndicatorProvider, busProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // This field is set through DaggerActivity's injector, which accepts a BaseActivity, rather
    // than through a setter in this class.
    DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyPressHooksProvider.get());
    injectThemeSettings(instance, themeSettingsProvider.get());
    injectTouchIndicator(instance, touchIndicatorProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The static setters let other injectors assign these fields without building this injector.
   */
  public static void injectThemeSettings(BaseActivity instance, ThemeSettings themeSettings) {
    instance.themeSettings = themeSettings;
  }

  public static void injectTouchIndicator(BaseActivity instance, TouchIndicator touchIndicator) {
    instance.touchIndicator = touchIndicator;
  }

  public static void injectBus(BaseActivity instance, Bus bus) {
    instance.bus = bus;
  }
}

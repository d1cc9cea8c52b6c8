/*
 * Fills the injectable fields of a LoginActivity from six Providers, working from the top of the
 * class hierarchy down. The key-press hooks go through the DaggerActivity injector, and the theme
 * settings, touch indicator and bus go through the BaseActivity injector. Last, the subscription
 * manager and dialogs are set on the activity itself. The constructor and create take the
 * providers in that same order.
 */
package com.dalrenex.marvin.app.settings.subscriptions;

import com.dalrenex.marvin.app.BaseActivity_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.inject.DaggerActivity_MembersInjector;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

  /**
   * Typed with a raw Set, so whatever set the provider returns is passed on with no element type
   * enforced at compile time.
   */
  private final Provider<Set> keyPressHooksProvider;
  private final Provider<ThemeSettings> themeSettingsProvider;
  private final Provider<TouchIndicator> touchIndicatorProvider;
  private final Provider<Bus> busProvider;
  private final Provider<SubscriptionManager> subscriptionManagerProvider;
  private final Provider<Dialogs> dialogsProvider;

  public LoginActivity_MembersInjector(Provider<Set> keyPressHooksProvider, Provider<ThemeSettings> themeSettingsProvider, Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<Dialogs> dialogsProvider) {
    this.keyPressHooksProvider = keyPressHooksProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Set> keyPressHooksProvider, Provider<ThemeSettings> themeSettingsProvider, Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<Dialogs> dialogsProvider) {
      return new LoginActivity_MembersInjector(keyPressHooksProvider, themeSettingsProvider, touchIndicatorProvider, busProvider, subscriptionManagerProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyPressHooksProvider.get());
    BaseActivity_MembersInjector.injectThemeSettings(instance, themeSettingsProvider.get());
    BaseActivity_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  /**
   * Stores the argument in the activity's field as given, including null; the field must be
   * visible to this package.
   */
  public static void injectSubscriptionManager(LoginActivity instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectDialogs(LoginActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}

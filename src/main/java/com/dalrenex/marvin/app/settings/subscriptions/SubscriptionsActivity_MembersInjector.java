/*
 * Fills the injectable fields of a SubscriptionsActivity from five Providers, from the top of the
 * class hierarchy down. The key-press hooks go through the DaggerActivity injector, then the theme
 * settings, touch indicator and bus through the BaseActivity injector. Last comes the subscription
 * manager, the one field declared on this activity. The constructor and create take the providers
 * in that same order.
 */
package com.dalrenex.marvin.app.settings.subscriptions;

import com.dalrenex.marvin.app.BaseActivity_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.inject.DaggerActivity_MembersInjector;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class SubscriptionsActivity_MembersInjector implements MembersInjector<SubscriptionsActivity> {

  /**
   * Raw Set type: the hooks set is passed to the DaggerActivity injector unchanged, whatever its
   * element type.
   */
  private final Provider<Set> keyPressHooksProvider;
  private final Provider<ThemeSettings> themeSettingsProvider;
  private final Provider<TouchIndicator> touchIndicatorProvider;
  private final Provider<Bus> busProvider;
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public SubscriptionsActivity_MembersInjector(Provider<Set> keyPressHooksProvider, Provider<ThemeSettings> themeSettingsProvider, Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.keyPressHooksProvider = keyPressHooksProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<SubscriptionsActivity> create(Provider<Set> keyPressHooksProvider, Provider<ThemeSettings> themeSettingsProvider, Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<SubscriptionManager> subscriptionManagerProvider) {
      return new SubscriptionsActivity_MembersInjector(keyPressHooksProvider, themeSettingsProvider, touchIndicatorProvider, busProvider, subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(SubscriptionsActivity instance) {
    DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyPressHooksProvider.get());
    BaseActivity_MembersInjector.injectThemeSettings(instance, themeSettingsProvider.get());
    BaseActivity_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  /**
   * Stores the manager in the activity's field as given, without a null check.
   */
  public static void injectSubscriptionManager(SubscriptionsActivity instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}

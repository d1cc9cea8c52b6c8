/*
 * Fills every injectable field of a BriefingActivity from eleven providers. The first four values
 * go through the injectors for the activity's supertypes: the key-press hooks through
 * DaggerActivity_MembersInjector, and the theme, touch indicator and bus through
 * BaseActivity_MembersInjector. The seven remaining values are written by this class's own static
 * setters. Each provider is resolved only inside injectMembers, so the objects the activity
 * receives are whatever the providers return at that moment. One of them is BriefingManager, whose
 * constructor reads its saved cache from preferences, so building a new manager through that
 * provider does that read during injection.
 */
package com.dalrenex.marvin.briefing;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.analytics.AnalyticsEvents;
import com.dalrenex.marvin.app.BaseActivity_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.inject.DaggerActivity_MembersInjector;
import com.dalrenex.marvin.smartbrief.ObservationTimeFormatter;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class BriefingActivity_MembersInjector implements MembersInjector<BriefingActivity> {
  /**
   * Declared with the raw Set type, so no element type is checked here; the value is handed to
   * DaggerActivity_MembersInjector.injectKeyPressHooks.
   */
  private final Provider<Set> keyPressHooksProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  /**
   * Supplies the manager the activity uses to fetch and cache briefings; if the provider builds a
   * new one, its constructor loads the saved cache.
   */
  private final Provider<BriefingManager> briefingManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<AnalyticsEvents> analyticsEventsProvider;

  /**
   * The provided formatter is stored in the activity's observationTimeFormatter field.
   */
  private final Provider<ObservationTimeFormatter> observationTimeFormatterProvider;

  public BriefingActivity_MembersInjector(
      Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<BriefingManager> briefingManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AnalyticsEvents> analyticsEventsProvider,
      Provider<ObservationTimeFormatter> observationTimeFormatterProvider) {
    this.keyPressHooksProvider = keyPressHooksProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.briefingManagerProvider = briefingManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
    this.observationTimeFormatterProvider = observationTimeFormatterProvider;
  }

  public static MembersInjector<BriefingActivity> create(
      Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<BriefingManager> briefingManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AnalyticsEvents> analyticsEventsProvider,
      Provider<ObservationTimeFormatter> observationTimeFormatterProvider) {
    // The order of the eleven arguments must match the constructor exactly; the two Provider
    // parameters of differing type would catch a swap, but any change must be made in both places.
    return new BriefingActivity_MembersInjector(keyPressHooksProvider, themeSettingsProvider, touchIndicatorProvider, busProvider, ersaDBManagerProvider, ersaDBRegionManagerProvider, briefingManagerProvider, errorHandlerProvider, subscriptionManagerProvider, analyticsEventsProvider, observationTimeFormatterProvider);
  }

  @Override
  public void injectMembers(BriefingActivity instance) {
    // The supertype fields are set first, then the fields declared for BriefingActivity; each
    // setter writes its own field, so the order matters only for side effects in the providers'
    // get calls.
    DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyPressHooksProvider.get());
    BaseActivity_MembersInjector.injectThemeSettings(instance, themeSettingsProvider.get());
    BaseActivity_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    // From here on, the values go to fields declared for BriefingActivity rather than its
    // supertypes.
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    // If this provider is unscoped, each injection builds a new BriefingManager, and each one
    // loads the saved cache from preferences in its constructor.
    injectBriefingManager(instance, briefingManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectAnalyticsEvents(instance, analyticsEventsProvider.get());
    // The last provider resolved; if an earlier get throws, the fields after it stay unset.
    injectObservationTimeFormatter(instance, observationTimeFormatterProvider.get());
  }

  public static void injectErsaDBManager(BriefingActivity instance,
      ErsaDBManager ersaDBManager) {
    // A plain assignment; there is no null check and no check for a value already present.
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectErsaDBRegionManager(BriefingActivity instance,
      ErsaDBRegionManager ersaDBRegionManager) {
    instance.ersaDBRegionManager = ersaDBRegionManager;
  }

  public static void injectBriefingManager(BriefingActivity instance,
      BriefingManager briefingManager) {
    // Can be called on its own to supply a prepared BriefingManager, since the method is public
    // and static.
    instance.briefingManager = briefingManager;
  }

  public static void injectErrorHandler(BriefingActivity instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectSubscriptionManager(BriefingActivity instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectAnalyticsEvents(BriefingActivity instance,
      AnalyticsEvents analyticsEvents) {
    instance.analyticsEvents = analyticsEvents;
  }

  public static void injectObservationTimeFormatter(BriefingActivity instance,
      ObservationTimeFormatter observationTimeFormatter) {
    instance.observationTimeFormatter = observationTimeFormatter;
  }
}

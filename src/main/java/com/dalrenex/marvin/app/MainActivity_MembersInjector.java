/*
 * Injects sixteen dependencies into a MainActivity, each taken from its own Provider stored by the
 * constructor. injectMembers calls every provider's get() once and assigns the results in a fixed
 * order. The key-press hook set goes through DaggerActivity_MembersInjector. Theme settings, touch
 * indicator and bus go through BaseActivity_MembersInjector. The remaining twelve go through this
 * class's own static setters, which are plain field writes that can also be used alone with values
 * already built.
 */
package com.dalrenex.marvin.app;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.airspaces.AirspacesManager;
import com.dalrenex.marvin.airspaces.FrequencyManager;
import com.dalrenex.marvin.announcements.AnnouncementsChecker;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.inject.DaggerActivity_MembersInjector;
import com.dalrenex.marvin.launch.LaunchUpdates;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.traffic.NearbyTraffic;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Provider of a raw Set: no element type is checked here, so whatever set the binding supplies
   * is passed on unchanged to injectKeyPressHooks.
   */
  private final Provider<Set> keyPressHooksProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<LaunchUpdates> launchUpdatesProvider;

  private final Provider<AnnouncementsChecker> announcementsCheckerProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<NearbyTraffic> nearbyTrafficProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<AirspacesManager> airspacesManagerProvider;

  private final Provider<FrequencyManager> frequencyManagerProvider;

  private final Provider<FullscreenSettings> fullscreenSettingsProvider;

  /**
   * The constructor only stores the providers; no dependency is created until injectMembers runs.
   */
  public MainActivity_MembersInjector(
      Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<LaunchUpdates> launchUpdatesProvider,
      Provider<AnnouncementsChecker> announcementsCheckerProvider,
      Provider<Dialogs> dialogsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<AirspacesManager> airspacesManagerProvider,
      Provider<FrequencyManager> frequencyManagerProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    // The fields are final, so the providers chosen here are the ones used by every later
    // injectMembers call on this injector.
    this.keyPressHooksProvider = keyPressHooksProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.launchUpdatesProvider = launchUpdatesProvider;
    this.announcementsCheckerProvider = announcementsCheckerProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.nearbyTrafficProvider = nearbyTrafficProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.airspacesManagerProvider = airspacesManagerProvider;
    this.frequencyManagerProvider = frequencyManagerProvider;
    this.fullscreenSettingsProvider = fullscreenSettingsProvider;
  }

  /**
   * Returns a new injector holding the same sixteen providers in the same positions as the
   * constructor takes them.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<LaunchUpdates> launchUpdatesProvider,
      Provider<AnnouncementsChecker> announcementsCheckerProvider,
      Provider<Dialogs> dialogsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<AirspacesManager> airspacesManagerProvider,
      Provider<FrequencyManager> frequencyManagerProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    return new MainActivity_MembersInjector(keyPressHooksProvider, themeSettingsProvider, touchIndicatorProvider, busProvider, subscriptionManagerProvider, launchUpdatesProvider, announcementsCheckerProvider, dialogsProvider, errorHandlerProvider, nearbyTrafficProvider, flightDirectorProvider, ersaDBManagerProvider, myAircraftProvider, airspacesManagerProvider, frequencyManagerProvider, fullscreenSettingsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyPressHooksProvider.get());
    BaseActivity_MembersInjector.injectThemeSettings(instance, themeSettingsProvider.get());
    BaseActivity_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    // From here on the setters belong to this class and write MainActivity fields directly.
    // Because this class lives in the same package, those fields must not be private.
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectLaunchUpdates(instance, launchUpdatesProvider.get());
    injectAnnouncementsChecker(instance, announcementsCheckerProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectNearbyTraffic(instance, nearbyTrafficProvider.get());
    injectFlightDirector(instance, flightDirectorProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectMyAircraft(instance, myAircraftProvider.get());
    injectAirspacesManager(instance, airspacesManagerProvider.get());
    injectFrequencyManager(instance, frequencyManagerProvider.get());
    injectFullscreenSettings(instance, fullscreenSettingsProvider.get());
  }

  /**
   * Each static setter below assigns one field and does nothing else: there is no null check, and
   * calling it again simply overwrites the earlier value.
   */
  public static void injectSubscriptionManager(MainActivity instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectLaunchUpdates(MainActivity instance, LaunchUpdates launchUpdates) {
    instance.launchUpdates = launchUpdates;
  }

  public static void injectAnnouncementsChecker(MainActivity instance,
      AnnouncementsChecker announcementsChecker) {
    instance.announcementsChecker = announcementsChecker;
  }

  public static void injectDialogs(MainActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrorHandler(MainActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectNearbyTraffic(MainActivity instance, NearbyTraffic nearbyTraffic) {
    instance.nearbyTraffic = nearbyTraffic;
  }

  public static void injectFlightDirector(MainActivity instance, FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectErsaDBManager(MainActivity instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectMyAircraft(MainActivity instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  public static void injectAirspacesManager(MainActivity instance,
      AirspacesManager airspacesManager) {
    instance.airspacesManager = airspacesManager;
  }

  public static void injectFrequencyManager(MainActivity instance,
      FrequencyManager frequencyManager) {
    instance.frequencyManager = frequencyManager;
  }

  /**
   * This field is assigned last, so when injectMembers returns normally all sixteen fields have
   * been set.
   */
  public static void injectFullscreenSettings(MainActivity instance,
      FullscreenSettings fullscreenSettings) {
    instance.fullscreenSettings = fullscreenSettings;
  }
}

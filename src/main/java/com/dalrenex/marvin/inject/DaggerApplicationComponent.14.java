package com.dalrenex.marvin.inject;
import com.dalrenex.coil.CoilModule;
import com.dalrenex.concurrency.ConcurrencyModule;
import com.dalrenex.core.inject.SharedPreferencesModule;
import com.dalrenex.core.inject.SharedPreferencesModule_ErsaDbKxSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_KxSharedPreferencesFactory;
import com.dalrenex.marvin.AlertsModule;
import com.dalrenex.marvin.announcements.AnnouncementsModule;
import com.dalrenex.marvin.app.MarvinModule;
import com.dalrenex.marvin.app.UserAgentModule;
import com.dalrenex.marvin.app.flightdirector.FlightDirector_Factory;
import com.dalrenex.marvin.app.maps.AppMapsModule;
import com.dalrenex.marvin.app.maps.MapOverlayModule;
import com.dalrenex.marvin.app.settings.FullscreenSettings_Factory;
import com.dalrenex.marvin.app.settings.downloads.AndroidDownloadNotifier_Factory;
import com.dalrenex.marvin.app.settings.plans.UserPlans_Factory;
import com.dalrenex.marvin.app.settings.profiles.ProfileManager_Factory;
import com.dalrenex.marvin.app.settings.profiles.ProfilesModule;
import com.dalrenex.marvin.app.settings.profiles.ProfilesModule_ProvideDefaultProfileGenerators$core_releaseFactory;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicatorModule;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicatorModule_ProvideActivityLifecycleCallbacksFactory;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator_Factory;
import com.dalrenex.marvin.app.settings.user.UserModule;
import com.dalrenex.marvin.app.settings.user.UserModule_UserDatabaseFactory;
import com.dalrenex.marvin.briefing.gaf.GafModule;
import com.dalrenex.marvin.connectivity.ConnectivityModule;
import com.dalrenex.marvin.dagger.AndroidModule;
import com.dalrenex.marvin.dagger.AndroidModule_LocationManager$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_SensorManager$core_releaseFactory;
import com.dalrenex.marvin.dagger.BusModule;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvidesActivityLifecycleHook$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsSettings_Factory;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule;
import com.dalrenex.marvin.dialogs.Dialogs_Factory;
import com.dalrenex.marvin.downloads.BackgroundDownloadScheduler_Factory;
import com.dalrenex.marvin.downloads.DownloadCache_Factory;
import com.dalrenex.marvin.downloads.DownloadCleaner_Factory;
import com.dalrenex.marvin.downloads.DownloadSettings_Factory;
import com.dalrenex.marvin.downloads.DownloadSystemManager_Factory;
import com.dalrenex.marvin.downloads.RunningDownloads_Factory;
import com.dalrenex.marvin.downloads.store.DownloadRealmAuthManager_Factory;
import com.dalrenex.marvin.ersadb.web.WebRootModule;
import com.dalrenex.marvin.flighthistory.FlightHistoryDBHelper_Factory;
import com.dalrenex.marvin.flighthistory.FlightLogManager_Factory;
import com.dalrenex.marvin.flighthistory.FlightLogParser_Factory;
import com.dalrenex.marvin.flighthistory.FlightTimer_Factory;
import com.dalrenex.marvin.gson.GsonModule;
import com.dalrenex.marvin.ifis.IfisModule;
import com.dalrenex.marvin.ifis.IfisModule_ProvideIfisDefaultProfileGeneratorFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideIfrFileablePlanStoreFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideVfrFileablePlanStoreFactory;
import com.dalrenex.marvin.ifis.IfisProfileGenerator_Factory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsProfileGenerator_Factory;
import com.dalrenex.marvin.notifications.Notifications_Factory;
import com.dalrenex.marvin.planfiling.PlanFilingModule;
import com.dalrenex.marvin.planfiling.PlanFilingModule_ProvideFileablePlanStoreFactory;
import com.dalrenex.marvin.planfiling.PlanFilingModule_ProvidePlanFileStoreGsonFactory;
import com.dalrenex.marvin.preflight.PreFlightModule;
import com.dalrenex.marvin.retrofit.RetrofitModule;
import com.dalrenex.marvin.scratchpad.ScratchPadModule;
import com.dalrenex.marvin.sensor.AirborneSettings_Factory;
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine_Factory;
import com.dalrenex.marvin.sensor.AndroidLocationSensor_Factory;
import com.dalrenex.marvin.sensor.MyAircraftSettings_Factory;
import com.dalrenex.marvin.sensor.MyAircraft_Factory;
import com.dalrenex.marvin.sensor.OrientationSensor_Factory;
import com.dalrenex.marvin.sensor.xplane.XPlaneSocket_Factory;
import com.dalrenex.marvin.simplemagic.SimpleMagicModule;
import com.dalrenex.marvin.subscriptions.SubscriptionModule;
import com.dalrenex.marvin.traffic.TrafficModule;
import com.dalrenex.marvin.traffic.TrafficSettings_Factory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule;
import com.dalrenex.moshi.MoshiModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

/**
 * Wires the application object graph. Each binding is a Provider field that is assigned once. A
 * Provider wrapped in DoubleCheck hands out one shared instance for the life of the component. An
 * unwrapped Provider builds a new object on every get().
 */
public final class DaggerApplicationComponent {

  /**
   * Each factory keeps the Provider reference it is given at create time. So a field must be
   * assigned before any line passes it on; a field that is still null at that point stays null
   * inside that factory for good. The initializeN steps run in number order so that the fields set
   * here are ready for the next step.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {

    private Provider context$core_releaseProvider;

    private Provider application$core_releaseProvider;

    private Provider permissionsProvider;

    private Provider downloadRealmAuthManagerProvider;

    private Provider sharedPreferencesProvider;

    private Provider kxSharedPreferencesProvider;

    private Provider touchIndicatorProvider;

    private Provider dialogsProvider;

    private Provider notificationsProvider;

    private Provider androidDownloadNotifierProvider;

    private Provider provideDownloadsClientProvider;

    private Provider provideExecutorServiceProvider;

    private Provider runningDownloadsProvider;

    private Provider downloadCleanerProvider;

    private Provider cacheDirectoriesProvider;

    private Provider downloadCacheProvider;

    private Provider ersaDbKxSharedPreferencesProvider;

    private Provider ersaDbSharedPreferencesProvider;

    private Provider downloadSettingsProvider;

    private Provider ersaDBDownloaderProvider;

    private Provider airacDateSupplierProvider;

    private Provider ersaDBManagerProvider;

    private Provider provideSubscriptionManager$core_releaseProvider;

    private Provider databaseFilesProvider;

    private Provider ersaDBRegionManagerProvider;

    private Provider downloadSystemManagerProvider;

    private Provider backgroundDownloadSchedulerProvider;

    private Provider setOfInitializerProvider;

    private Provider defaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseProvider;

    private Provider provideDevToolsControllerProvider;

    private Provider selectedNaipsEnvironmentProvider;

    private Provider selectedDalreNexServerEnvironmentProvider;

    private Provider devToolsSettingsProvider;

    private Provider providesActivityLifecycleHook$marvin_22802_5_9_5_releaseProvider;

    private Provider fullscreenSettingsProvider;

    private Provider provideActivityLifecycleCallbacksProvider;

    private Provider setOfActivityLifecycleCallbacksProvider;

    private Provider airborneSettingsProvider;

    private Provider airborneStatusStateMachineProvider;

    private Provider locationManager$core_releaseProvider;

    private Provider sensorManager$core_releaseProvider;

    private Provider myAircraftSettingsProvider;

    private Provider androidLocationSensorProvider;

    private Provider orientationSensorProvider;

    private Provider xPlaneSocketProvider;

    private Provider provideDemoModeProvider;

    private Provider myAircraftProvider;

    private Provider provideMoshiProvider;

    private Provider flightLogParserProvider;

    private Provider flightHistoryDBHelperProvider;

    private Provider flightLogManagerProvider;

    private Provider userDatabaseProvider;

    private Provider providePlanFileStoreGsonProvider;

    private Provider provideFileablePlanStoreProvider;

    private Provider naipsProfileGeneratorProvider;

    private Provider provideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseProvider;

    private Provider provideIfrFileablePlanStoreProvider;

    private Provider provideVfrFileablePlanStoreProvider;

    private Provider ifisProfileGeneratorProvider;

    private Provider provideIfisDefaultProfileGeneratorProvider;

    private Provider provideDefaultProfileGenerators$core_releaseProvider;

    private Provider setOfDefaultProfileGeneratorProvider;

    private Provider profileManagerProvider;

    private Provider provideLegacyGsonMoshiProvider;

    private Provider userPlansProvider;

    private Provider flightDirectorProvider;

    private Provider defaultInitializers$marvin_22802_5_9_5_releaseProvider;

    private Provider foregroundTrackerProvider;

    private Provider foregroundTrackerInitializerProvider;

    private Provider initializer$marvin_22802_5_9_5_releaseProvider;

    private Provider provideInitializer$core_releaseProvider;

    private Provider providesPreFlightManagerInitializerProvider;

    private Provider providesConnectivityInitializerProvider;

    private Provider storageMonitorProvider;

    private Provider flightTimerProvider;

    private Provider connectivityProvider;

    private Provider trafficSettingsProvider;

    /**
     * Fourth wiring step. It builds the download chain, the Initializer set, the activity
     * lifecycle callback set and the first sensor and airborne bindings. It ends with
     * locationManager, which initialize5 needs.
     */
    private void initialize4(final ApplicationModule applicationModuleParam,
        final AndroidModule androidModuleParam,
        final MarvinModule marvinModuleParam,
        final AnnouncementsModule announcementsModuleParam,
        final DevToolsModule devToolsModuleParam,
        final DevModeModule devModeModuleParam,
        final com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2Param,
        final ClearCacheModule clearCacheModuleParam,
        final ConcurrencyModule concurrencyModuleParam,
        final CoilModule coilModuleParam,
        final UserAgentModule userAgentModuleParam,
        final RetrofitModule retrofitModuleParam,
        final GsonModule gsonModuleParam, final WebRootModule webRootModuleParam,
        final SubscriptionModule subscriptionModuleParam,
        final SimpleMagicModule simpleMagicModuleParam, final AppMapsModule appMapsModuleParam,
        final PlanFilingModule planFilingModuleParam, final IfisModule ifisModuleParam,
        final TrafficModule trafficModuleParam, final MapOverlayModule mapOverlayModuleParam,
        final VelocityWeatherModule velocityWeatherModuleParam,
        final WeatherCameraModule weatherCameraModuleParam, final GafModule gafModuleParam,
        final MoshiModule moshiModuleParam, final BusModule busModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final PreFlightModule preFlightModuleParam, final ConnectivityModule connectivityModuleParam,
        final UserModule userModuleParam, final ProfilesModule profilesModuleParam,
        final ScratchPadModule scratchPadModuleParam,
        final TouchIndicatorModule touchIndicatorModuleParam, final AlertsModule alertsModuleParam,
        final BuildTypeModule buildTypeModuleParam) {
      // provideDownloadsClientProvider must already be assigned here. Both this line and
      // runningDownloadsProvider below capture it.
      this.downloadRealmAuthManagerProvider = DoubleCheck.provider(DownloadRealmAuthManager_Factory.create(this.provideDownloadsClientProvider));
      // This binding is not scoped, so every consumer below gets its own wrapper around the one
      // sharedPreferencesProvider.
      this.kxSharedPreferencesProvider = SharedPreferencesModule_KxSharedPreferencesFactory.create(sharedPreferencesModuleParam, this.sharedPreferencesProvider);
      this.touchIndicatorProvider = DoubleCheck.provider(TouchIndicator_Factory.create(context$core_releaseProvider, kxSharedPreferencesProvider));
      this.dialogsProvider = DoubleCheck.provider(Dialogs_Factory.create(touchIndicatorProvider));
      this.notificationsProvider = DoubleCheck.provider(Notifications_Factory.create(application$core_releaseProvider, dialogsProvider, permissionsProvider));
      this.androidDownloadNotifierProvider = DoubleCheck.provider(AndroidDownloadNotifier_Factory.create(application$core_releaseProvider, notificationsProvider));
      // RunningDownloads is a single shared instance. DownloadCache, DownloadSystemManager and
      // anything else that tracks downloads therefore all see the same running set.
      this.runningDownloadsProvider = DoubleCheck.provider(RunningDownloads_Factory.create(provideDownloadsClientProvider, provideExecutorServiceProvider, downloadRealmAuthManagerProvider, androidDownloadNotifierProvider));
      this.downloadCacheProvider = DoubleCheck.provider(DownloadCache_Factory.create(cacheDirectoriesProvider, runningDownloadsProvider));
      this.downloadCleanerProvider = DoubleCheck.provider(DownloadCleaner_Factory.create(downloadCacheProvider));
      // This binding wraps the separate ersaDb preferences, not sharedPreferencesProvider.
      // Download settings are stored apart from the general settings.
      this.ersaDbKxSharedPreferencesProvider = SharedPreferencesModule_ErsaDbKxSharedPreferencesFactory.create(sharedPreferencesModuleParam, ersaDbSharedPreferencesProvider);
      // connectivityProvider is captured here and again by the background scheduler. It must be
      // assigned before this line runs.
      this.downloadSettingsProvider = DoubleCheck.provider(DownloadSettings_Factory.create(ersaDbKxSharedPreferencesProvider, connectivityProvider));
      // This must follow every download binding above. Twelve providers are captured, and
      // downloadCacheProvider, downloadCleanerProvider and runningDownloadsProvider must already
      // be the DoubleCheck instances set above.
      this.downloadSystemManagerProvider = DoubleCheck.provider(DownloadSystemManager_Factory.create(context$core_releaseProvider, airacDateSupplierProvider, ersaDBManagerProvider, ersaDBDownloaderProvider, provideSubscriptionManager$core_releaseProvider, downloadCacheProvider, downloadCleanerProvider, cacheDirectoriesProvider, downloadSettingsProvider, databaseFilesProvider, runningDownloadsProvider, ersaDBRegionManagerProvider));
      this.backgroundDownloadSchedulerProvider = DoubleCheck.provider(BackgroundDownloadScheduler_Factory.create(context$core_releaseProvider, connectivityProvider, downloadSettingsProvider));
      // builder(8, 1) must match the calls that follow: eight addProvider calls and one
      // addCollectionProvider. Change the first number when adding or removing a single
      // contribution. The set is not scoped, so each get() builds a fresh set, although
      // DoubleCheck members inside it, such as the download system manager, stay shared.
      this.setOfInitializerProvider = SetFactory.builder(8, 1).addCollectionProvider(defaultInitializers$marvin_22802_5_9_5_releaseProvider).addProvider(foregroundTrackerInitializerProvider).addProvider(initializer$marvin_22802_5_9_5_releaseProvider).addProvider(provideInitializer$core_releaseProvider).addProvider(providesPreFlightManagerInitializerProvider).addProvider(providesConnectivityInitializerProvider).addProvider(storageMonitorProvider).addProvider(downloadSystemManagerProvider).addProvider(backgroundDownloadSchedulerProvider).build();
      this.defaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseProvider = ApplicationModule_DefaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseFactory.create(applicationModuleParam);
      // DoubleCheck means one dev tools controller per component. The lifecycle hook below and any
      // other consumer share it.
      this.provideDevToolsControllerProvider = DoubleCheck.provider(BuildTypeModule_ProvideDevToolsControllerFactory.create(buildTypeModuleParam, provideSubscriptionManager$core_releaseProvider, selectedNaipsEnvironmentProvider, selectedDalreNexServerEnvironmentProvider));
      this.devToolsSettingsProvider = DoubleCheck.provider(DevToolsSettings_Factory.create(kxSharedPreferencesProvider));
      // Not scoped. Each get() of the callbacks set asks this factory again, so the hook is
      // rebuilt around the same shared controller and settings.
      this.providesActivityLifecycleHook$marvin_22802_5_9_5_releaseProvider = DevToolsModule_ProvidesActivityLifecycleHook$marvin_22802_5_9_5_releaseFactory.create(devToolsModuleParam, provideDevToolsControllerProvider, devToolsSettingsProvider);
      this.fullscreenSettingsProvider = DoubleCheck.provider(FullscreenSettings_Factory.create(kxSharedPreferencesProvider));
      this.provideActivityLifecycleCallbacksProvider = TouchIndicatorModule_ProvideActivityLifecycleCallbacksFactory.create(touchIndicatorModuleParam, touchIndicatorProvider, fullscreenSettingsProvider);
      // builder(2, 1) matches the two single callbacks plus the one collection of default
      // callbacks. Both numbers must change if a contribution is added.
      this.setOfActivityLifecycleCallbacksProvider = SetFactory.builder(2, 1).addCollectionProvider(defaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseProvider).addProvider(providesActivityLifecycleHook$marvin_22802_5_9_5_releaseProvider).addProvider(provideActivityLifecycleCallbacksProvider).build();
      this.airborneSettingsProvider = DoubleCheck.provider(AirborneSettings_Factory.create(kxSharedPreferencesProvider));
      // This needs airborneSettingsProvider from the line above. The state machine is shared, so
      // MyAircraft and FlightTimer both observe the same airborne state.
      this.airborneStatusStateMachineProvider = DoubleCheck.provider(AirborneStatusStateMachine_Factory.create(airborneSettingsProvider));
      this.myAircraftSettingsProvider = DoubleCheck.provider(MyAircraftSettings_Factory.create(context$core_releaseProvider, kxSharedPreferencesProvider));
      // Assigned last in this step because initialize5 begins by passing it to
      // AndroidLocationSensor.
      this.locationManager$core_releaseProvider = AndroidModule_LocationManager$core_releaseFactory.create(androidModuleParam);
    }

    /**
     * Fifth wiring step. It builds the sensors, flight logging, plan stores, profile generators,
     * and the profile, plan, flight director and timer singletons. It relies on every field set in
     * initialize4.
     */
    private void initialize5(final ApplicationModule applicationModuleParam,
        final AndroidModule androidModuleParam,
        final MarvinModule marvinModuleParam,
        final AnnouncementsModule announcementsModuleParam,
        final DevToolsModule devToolsModuleParam,
        final DevModeModule devModeModuleParam,
        final com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2Param,
        final ClearCacheModule clearCacheModuleParam,
        final ConcurrencyModule concurrencyModuleParam,
        final CoilModule coilModuleParam,
        final UserAgentModule userAgentModuleParam,
        final RetrofitModule retrofitModuleParam,
        final GsonModule gsonModuleParam, final WebRootModule webRootModuleParam,
        final SubscriptionModule subscriptionModuleParam,
        final SimpleMagicModule simpleMagicModuleParam, final AppMapsModule appMapsModuleParam,
        final PlanFilingModule planFilingModuleParam, final IfisModule ifisModuleParam,
        final TrafficModule trafficModuleParam, final MapOverlayModule mapOverlayModuleParam,
        final VelocityWeatherModule velocityWeatherModuleParam,
        final WeatherCameraModule weatherCameraModuleParam, final GafModule gafModuleParam,
        final MoshiModule moshiModuleParam, final BusModule busModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final PreFlightModule preFlightModuleParam, final ConnectivityModule connectivityModuleParam,
        final UserModule userModuleParam, final ProfilesModule profilesModuleParam,
        final ScratchPadModule scratchPadModuleParam,
        final TouchIndicatorModule touchIndicatorModuleParam, final AlertsModule alertsModuleParam,
        final BuildTypeModule buildTypeModuleParam) {
      // Not scoped, but MyAircraft is a singleton and captures only one instance. Any other direct
      // consumer would get a separate sensor.
      this.androidLocationSensorProvider = AndroidLocationSensor_Factory.create(context$core_releaseProvider, locationManager$core_releaseProvider, permissionsProvider);
      this.sensorManager$core_releaseProvider = AndroidModule_SensorManager$core_releaseFactory.create(androidModuleParam);
      this.orientationSensorProvider = OrientationSensor_Factory.create(sensorManager$core_releaseProvider);
      // One shared XPlaneSocket per component. It takes no dependencies.
      this.xPlaneSocketProvider = DoubleCheck.provider(XPlaneSocket_Factory.create());
      this.provideDemoModeProvider = DoubleCheck.provider(BuildTypeModule_ProvideDemoModeFactory.create(buildTypeModuleParam));
      // This pulls together the settings, both sensors, the airborne state machine, the X-Plane
      // socket and demo mode. All of them must be assigned above this line.
      this.myAircraftProvider = DoubleCheck.provider(MyAircraft_Factory.create(myAircraftSettingsProvider, androidLocationSensorProvider, orientationSensorProvider, airborneStatusStateMachineProvider, xPlaneSocketProvider, provideDemoModeProvider));
      this.flightLogParserProvider = DoubleCheck.provider(FlightLogParser_Factory.create(provideMoshiProvider));
      // Not scoped. FlightLogManager and FlightTimer each get their own helper instance.
      this.flightHistoryDBHelperProvider = FlightHistoryDBHelper_Factory.create(context$core_releaseProvider);
      this.flightLogManagerProvider = DoubleCheck.provider(FlightLogManager_Factory.create(context$core_releaseProvider, flightLogParserProvider, flightHistoryDBHelperProvider, sharedPreferencesProvider));
      this.userDatabaseProvider = DoubleCheck.provider(UserModule_UserDatabaseFactory.create(userModuleParam, context$core_releaseProvider));
      // A single Gson instance used by all three fileable plan stores below.
      this.providePlanFileStoreGsonProvider = DoubleCheck.provider(PlanFilingModule_ProvidePlanFileStoreGsonFactory.create(planFilingModuleParam));
      this.provideFileablePlanStoreProvider = DoubleCheck.provider(PlanFilingModule_ProvideFileablePlanStoreFactory.create(planFilingModuleParam, context$core_releaseProvider, providePlanFileStoreGsonProvider));
      this.naipsProfileGeneratorProvider = NaipsProfileGenerator_Factory.create(provideFileablePlanStoreProvider);
      this.provideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseProvider = NaipsModule_ProvideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseFactory.create(naipsProfileGeneratorProvider);
      // The IFR and VFR stores are separate singletons that share the same Gson instance and
      // context.
      this.provideIfrFileablePlanStoreProvider = DoubleCheck.provider(IfisModule_ProvideIfrFileablePlanStoreFactory.create(ifisModuleParam, providePlanFileStoreGsonProvider, context$core_releaseProvider));
      this.provideVfrFileablePlanStoreProvider = DoubleCheck.provider(IfisModule_ProvideVfrFileablePlanStoreFactory.create(ifisModuleParam, providePlanFileStoreGsonProvider, context$core_releaseProvider));
      // Not scoped. A new generator is built each time the profile generator set is requested.
      this.ifisProfileGeneratorProvider = IfisProfileGenerator_Factory.create(provideIfrFileablePlanStoreProvider, provideVfrFileablePlanStoreProvider);
      this.provideIfisDefaultProfileGeneratorProvider = IfisModule_ProvideIfisDefaultProfileGeneratorFactory.create(ifisModuleParam, ifisProfileGeneratorProvider);
      this.provideDefaultProfileGenerators$core_releaseProvider = ProfilesModule_ProvideDefaultProfileGenerators$core_releaseFactory.create(profilesModuleParam);
      // builder(2, 1): two single generators, NAIPS and IFIS, plus one collection from
      // ProfilesModule. Keep the first number equal to the number of addProvider calls.
      this.setOfDefaultProfileGeneratorProvider = SetFactory.builder(2, 1).addProvider(provideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseProvider).addProvider(provideIfisDefaultProfileGeneratorProvider).addCollectionProvider(provideDefaultProfileGenerators$core_releaseProvider).build();
      // ProfileManager captures the generator set factory itself. It can call get() again to
      // receive a newly built set.
      this.profileManagerProvider = DoubleCheck.provider(ProfileManager_Factory.create(userDatabaseProvider, setOfDefaultProfileGeneratorProvider, kxSharedPreferencesProvider));
      // provideLegacyGsonMoshiProvider and ersaDBManagerProvider must already be assigned before
      // this line.
      this.userPlansProvider = DoubleCheck.provider(UserPlans_Factory.create(context$core_releaseProvider, ersaDBManagerProvider, profileManagerProvider, provideLegacyGsonMoshiProvider));
      // This must follow userPlansProvider and myAircraftProvider. The flight director captures
      // both singletons.
      this.flightDirectorProvider = DoubleCheck.provider(FlightDirector_Factory.create(kxSharedPreferencesProvider, ersaDBManagerProvider, profileManagerProvider, userPlansProvider, myAircraftProvider, myAircraftSettingsProvider));
      // This is placed after flightDirectorProvider because it is one of eleven captured
      // providers. foregroundTrackerProvider and provideMoshiProvider must also be set by this
      // point.
      this.flightTimerProvider = DoubleCheck.provider(FlightTimer_Factory.create(context$core_releaseProvider, sharedPreferencesProvider, airborneStatusStateMachineProvider, myAircraftProvider, flightLogManagerProvider, flightLogParserProvider, flightHistoryDBHelperProvider, notificationsProvider, provideMoshiProvider, flightDirectorProvider, foregroundTrackerProvider));
      this.trafficSettingsProvider = DoubleCheck.provider(TrafficSettings_Factory.create(kxSharedPreferencesProvider));
    }

  }
}

package com.dalrenex.marvin.inject;

import android.content.SharedPreferences;
import com.dalrenex.coil.CoilModule;
import com.dalrenex.concurrency.ConcurrencyModule;
import com.dalrenex.core.inject.SharedPreferencesModule;
import com.dalrenex.core.inject.SharedPreferencesModule_SharedPreferencesFactory;
import com.dalrenex.dagger.ChildWorkerFactory;
import com.dalrenex.marvin.AlertsModule;
import com.dalrenex.marvin.airspaces.AirspacesSettings;
import com.dalrenex.marvin.airspaces.AirspacesTileRenderer;
import com.dalrenex.marvin.announcements.AnnouncementsModule;
import com.dalrenex.marvin.app.ForegroundTracker;
import com.dalrenex.marvin.app.MarvinModule;
import com.dalrenex.marvin.app.UserAgentModule;
import com.dalrenex.marvin.app.maps.AppMapsModule;
import com.dalrenex.marvin.app.maps.BakedTileRenderer;
import com.dalrenex.marvin.app.maps.BakedTileSource;
import com.dalrenex.marvin.app.maps.MapOverlayModule;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BakedTileSourceFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindMyAircraftIconOverlayFactory;
import com.dalrenex.marvin.app.maps.kml.KmlManager;
import com.dalrenex.marvin.app.maps.kml.KmlTileRenderer;
import com.dalrenex.marvin.app.settings.profiles.ProfilesModule;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicatorModule;
import com.dalrenex.marvin.app.settings.user.UserModule;
import com.dalrenex.marvin.briefing.gaf.GafModule;
import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.connectivity.ConnectivityModule;
import com.dalrenex.marvin.dagger.AndroidModule;
import com.dalrenex.marvin.dagger.AndroidModule_Context$core_releaseFactory;
import com.dalrenex.marvin.dagger.BusModule;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeSettings;
import com.dalrenex.marvin.downloads.BackgroundDownloadWorkerFactory;
import com.dalrenex.marvin.downloads.DownloadNotifier;
import com.dalrenex.marvin.downloads.DownloadSettings;
import com.dalrenex.marvin.downloads.DownloadSystemManager;
import com.dalrenex.marvin.downloads.RunningDownloads;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBUpdater;
import com.dalrenex.marvin.ersadb.web.WebRootModule;
import com.dalrenex.marvin.gson.GsonModule;
import com.dalrenex.marvin.ifis.IfisModule;
import com.dalrenex.marvin.map.MapControllerFactory;
import com.dalrenex.marvin.map.MapsModule_MapControllerFactory$maps_releaseFactory;
import com.dalrenex.marvin.map.TileSource;
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapControllerFactory;
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftIconOverlay;
import com.dalrenex.marvin.migrations.DeleteLegacyPersistentEtagStoreData_Factory;
import com.dalrenex.marvin.migrations.DeleteLegacyWeatherCameraDatabaseMigration_Factory;
import com.dalrenex.marvin.migrations.LogbackOldFilesMigration_Factory;
import com.dalrenex.marvin.naips.NaipsClient;
import com.dalrenex.marvin.notifications.Notifications;
import com.dalrenex.marvin.planfiling.PlanFilingModule;
import com.dalrenex.marvin.plansheet.PlanPdfFactory_Factory;
import com.dalrenex.marvin.preflight.PreFlightModule;
import com.dalrenex.marvin.retrofit.RetrofitModule;
import com.dalrenex.marvin.scratchpad.ScratchPadModule;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.sentry.SentryPerformance;
import com.dalrenex.marvin.simplemagic.SimpleMagicModule;
import com.dalrenex.marvin.subscriptions.SubscriptionModule;
import com.dalrenex.marvin.traffic.NearbyTraffic;
import com.dalrenex.marvin.traffic.TrafficModule;
import com.dalrenex.marvin.traffic.TrafficModule_BindTrafficOverlayFactory;
import com.dalrenex.marvin.traffic.TrafficModule_ExternalDeviceSSIDFlowPreferenceFactory;
import com.dalrenex.marvin.traffic.TrafficModule_Gdl90EnabledFlowPreferenceFactory;
import com.dalrenex.marvin.traffic.TrafficOverlay;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule;
import com.dalrenex.moshi.MoshiModule;
import com.tfcporciuncula.flow.Preference;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Holder for the application component; all binding wiring lives in the nested implementation
 * class.
 */
public final class DaggerApplicationComponent {

  /**
   * One instance holds the whole object graph. Provider fields are filled once during
   * construction, and the helper methods below build new objects from them on every call.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Self reference, so nested provider code can reach this component's fields through a named
     * handle instead of an outer-class this.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Fields are raw Provider, so get() returns Object and every use casts. A cast to the wrong
     * type compiles but fails at runtime with ClassCastException.
     */
    private Provider provideRetryInterceptorProvider;

    private Provider provideMoshiProvider;

    private Provider storageMonitorProvider;

    private Provider selectedDatabaseEnvironmentProvider;

    private Provider ersaDBManagerProvider;

    private Provider ersaDBUpdaterProvider;

    private Provider selectedDalreNexServerEnvironmentProvider;

    /**
     * The numbered provideMoshiProvider fields are separate fields, each assigned on its own.
     * Which one a consumer reads is fixed where it is wired, so swapping or merging them changes
     * which instance gets injected.
     */
    private Provider provideMoshiProvider2;

    private Provider provideVfrClientProvider;

    private Provider deleteLegacyExtractedWebRootProvider;

    private Provider provideMoshiProvider3;

    private Provider providesActivityLifecycleHook$marvin_22802_5_9_5_releaseProvider;

    private Provider sensorManager$core_releaseProvider;

    private Provider resources$core_releaseProvider;

    private Provider xPlaneSocketProvider;

    private Provider setOfErrorFormatterProvider;

    private Provider provideNoAutoCleanUrlTileCache$maps_releaseProvider;

    private Provider provideUrlTileCache$maps_releaseProvider;

    private Provider runwaysManagerProvider;

    private Provider weatherCameraApi$marvin_22802_5_9_5_releaseProvider;

    private Provider weatherCameraManagerProvider;

    private Provider connectivityProvider;

    private Provider velocityWeatherApi$marvin_22802_5_9_5_releaseProvider;

    private Provider velocityWeatherCredentialsProvider;

    private Provider velocityWeatherManagerProvider;

    private Provider wifiManager$core_releaseProvider;

    private Provider myAircraftProvider;

    private Provider waypointManagerProvider;

    private Provider myAircraftSettingsProvider;

    private Provider notificationsProvider;

    private Provider airspacesSettingsProvider;

    private Provider selectedNaipsEnvironmentProvider;

    private Provider provideSubscriptionManager$core_releaseProvider;

    private Provider subscriptionAllowedProductsPolicyProvider;

    private Provider provideMoshiProvider4;

    private Provider provideVfrFileablePlanStoreProvider;

    private Provider sharedPreferencesProvider;

    private Provider provideVfrFileablePlanClientProvider;

    private Provider provideMoshiProvider5;

    private Provider providePlanFileStoreGsonProvider;

    private Provider kmlManagerProvider;

    private Provider androidDownloadNotifierProvider;

    private Provider nearbyTrafficProvider;

    private Provider trafficSettingsProvider;

    private Provider devModeSettingsProvider;

    private Provider provideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseProvider;

    private Provider providePreFlightHeaderInterceptor$preflight_releaseProvider;

    private Provider provideNaipsClient$marvin_22802_5_9_5_releaseProvider;

    private Provider userDatabaseProvider;

    private Provider userWaypointsProvider;

    private Provider userPlansProvider;

    private Provider userKmlManagerProvider;

    private Provider provideMoshiProvider6;

    private Provider osmDroidMapControllerFactoryProvider;

    private Provider userWaypointSettingsProvider;

    private Provider rangeRingsProvider;

    private Provider toastsProvider;

    private Provider setOfTileProductProvider;

    private Provider retrofitBuilderProvider;

    private Provider smartBriefStoreProvider;

    private Provider storagePath$smartbrief_releaseProvider;

    private Provider runningDownloadsProvider;

    private Provider downloadSystemManagerProvider;

    private Provider downloadSettingsProvider;

    private Provider smartBriefLandingFeesProvider;

    private Provider smartBriefSelectedTimeProvider;

    private Provider sentryVersionTrackerProvider;

    private Provider provideRealtimeObservations$marvin_22802_5_9_5_releaseProvider;

    private Provider providesActiveComponentsFlowProvider;

    private Provider sentryPerformanceProvider;

    private Provider smartBriefSessionProvider;

    private Provider smartBriefRegionProvider;

    private Provider smartBriefSelectedItemProvider;

    private Provider smartBriefDownloaderProvider;

    private Provider smartBriefSettingsProvider;

    private Provider themeSettingsProvider;

    private Provider provideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseProvider;

    private Provider sqlDriverFactoryProvider;

    private Provider resourceDbManagerProvider;

    private Provider foregroundTrackerProvider;

    private Provider smartBriefDatabasesProvider;

    private Provider setOfActivityLifecycleCallbacksProvider;

    private Provider smartBriefObservationsProvider;

    private Provider smartBriefWaypointPlacemarkProvider;

    private Provider smartBriefOverlaySetOfPlacemarkProvider;

    private Provider smartBriefActiveRouteOverlayProvider;

    private Provider smartBriefOverlaySetOfAttachableOverlayProvider;

    private Provider touchIndicatorProvider;

    private Provider providesConnectivityInitializerProvider;

    private Provider providesExternalDeviceSocketProvider;

    private Provider setOfDefaultProfileGeneratorProvider;

    private Provider providesPreFlightManagerInitializerProvider;

    private Provider scratchPadDatabaseProvider;

    private Provider scratchPadPdfFactoryProvider;

    private Provider scratchPadTypeConverterProvider;

    private Provider setOfInitializerProvider;

    private Provider strictModeInitProvider;

    private Provider renameCredentialsSharedPrefsMigrationProvider;

    private Provider consolidateSharedPrefsMigrationProvider;

    private Provider setOfFunction1OfImageLoaderBuilderAndUnitProvider;

    /**
     * Only modules that methods call after construction are kept as fields. Every other module
     * goes straight to the initialize steps and is not kept.
     */
    private final AndroidModule androidModule;

    private final SharedPreferencesModule sharedPreferencesModule;

    private final TrafficModule trafficModule;

    private final MapOverlayModule mapOverlayModule;

    private final VelocityWeatherModule velocityWeatherModule;

    private final DevToolsModule devToolsModule;

    private final WebRootModule webRootModule;

    /**
     * Fully qualified because a second AnnouncementsModule, from the announcements package, is
     * imported. That one is used only during initialization, so the two must not be confused when
     * editing.
     */
    private final com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule;

    private final ClearCacheModule clearCacheModule;

    private final DevModeModule devModeModule;

    private final AppMapsModule appMapsModule;

    /**
     * Requires every module argument. The modules are stored first, and then the initialize steps
     * fill the non-final provider fields.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModule,
        AndroidModule androidModuleParam, MarvinModule marvinModuleParam,
        AnnouncementsModule marvinAnnouncementsModuleParam, DevToolsModule devToolsModuleParam,
        DevModeModule devModeModuleParam,
        com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModuleParam,
        ClearCacheModule clearCacheModuleParam, ConcurrencyModule concurrencyModuleParam,
        CoilModule coilModuleParam, UserAgentModule userAgentModuleParam,
        RetrofitModule retrofitModuleParam, GsonModule gsonModuleParam,
        WebRootModule webRootModuleParam, SubscriptionModule subscriptionModuleParam,
        SimpleMagicModule simpleMagicModuleParam, AppMapsModule appMapsModuleParam,
        PlanFilingModule planFilingModuleParam, IfisModule ifisModuleParam,
        TrafficModule trafficModuleParam, MapOverlayModule mapOverlayModuleParam,
        VelocityWeatherModule velocityWeatherModuleParam,
        WeatherCameraModule weatherCameraModuleParam, GafModule gafModuleParam,
        MoshiModule moshiModuleParam, BusModule busModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam,
        PreFlightModule preFlightModuleParam, ConnectivityModule connectivityModuleParam,
        UserModule userModuleParam, ProfilesModule profilesModuleParam,
        ScratchPadModule scratchPadModuleParam, TouchIndicatorModule touchIndicatorModuleParam,
        AlertsModule alertsModuleParam, BuildTypeModule buildTypeModuleParam) {
      this.androidModule = androidModuleParam;
      this.sharedPreferencesModule = sharedPreferencesModuleParam;
      this.trafficModule = trafficModuleParam;
      this.mapOverlayModule = mapOverlayModuleParam;
      this.velocityWeatherModule = velocityWeatherModuleParam;
      this.devToolsModule = devToolsModuleParam;
      this.webRootModule = webRootModuleParam;
      this.announcementsModule = announcementsModuleParam;
      this.clearCacheModule = clearCacheModuleParam;
      this.devModeModule = devModeModuleParam;
      this.appMapsModule = appMapsModuleParam;

      // The provider fields are null until these steps have run. No helper below may be called
      // from inside the constructor before the last step finishes, or get() would hit a null
      // field. All steps take the same argument list, in the same order.
      initialize(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize2(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize3(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize4(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize5(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize6(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize7(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize8(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize9(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize10(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize11(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
    }

    /**
     * Keys run 1 to 6 with no gaps, and the expected size passed to newMapBuilder matches the six
     * put calls. A new migration takes key 7 and raises the size. Reusing a key would leave only
     * one provider under it. The map is rebuilt on each call.
     */
    private Map<Integer, javax.inject.Provider> mapOfIntegerAndProviderOfMigration(
       ) {
      // Entries 2 to 4 use factories created directly with no dependencies. Entries 1, 5 and 6
      // come from provider fields, so they depend on the initialize steps having run.
      return MapBuilder.<Integer, javax.inject.Provider>newMapBuilder(6).put(1, deleteLegacyExtractedWebRootProvider).put(2, DeleteLegacyPersistentEtagStoreData_Factory.create()).put(3, LogbackOldFilesMigration_Factory.create()).put(4, DeleteLegacyWeatherCameraDatabaseMigration_Factory.create()).put(5, renameCredentialsSharedPrefsMigrationProvider).put(6, consolidateSharedPrefsMigrationProvider).build();
    }

    /**
     * Not cached: each call asks the module again, passing the application context from
     * AndroidModule. Both traffic preferences below are built on this store.
     */
    private SharedPreferences smallPrefsSharedPreferences() {
      return SharedPreferencesModule_SharedPreferencesFactory.sharedPreferences(sharedPreferencesModule, AndroidModule_Context$core_releaseFactory.context$core_release(androidModule));
    }

    /**
     * A new BackgroundDownloadWorkerFactory on every call. Whether its eight dependencies are
     * shared between calls depends on how each provider is scoped, not on this method. Argument
     * order must match the constructor exactly, since several parameters may share a type.
     */
    private BackgroundDownloadWorkerFactory backgroundDownloadWorkerFactory(
       ) {
      return new BackgroundDownloadWorkerFactory((SentryPerformance) sentryPerformanceProvider.get(), (Notifications) notificationsProvider.get(), (Connectivity) connectivityProvider.get(), (DownloadSystemManager) downloadSystemManagerProvider.get(), (DownloadSettings) downloadSettingsProvider.get(), (RunningDownloads) runningDownloadsProvider.get(), (DownloadNotifier) androidDownloadNotifierProvider.get(), (ErsaDBUpdater) ersaDBUpdaterProvider.get());
    }

    /**
     * Exactly one child worker factory is bound. The set is immutable, so adding another factory
     * means building it with a SetBuilder instead.
     */
    private Set<ChildWorkerFactory<?>> setOfChildWorkerFactoryOf(
       ) {
      return Collections.<ChildWorkerFactory<?>>singleton(backgroundDownloadWorkerFactory());
    }

    /**
     * Typed as Object, so callers must cast the result. A new instance is made with the
     * application context on each call.
     */
    private Object planPdfFactory() {
      return PlanPdfFactory_Factory.newInstance(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule));
    }

    /**
     * Each call builds a new Preference wrapper over the same small-prefs store, so values written
     * through one wrapper are seen by the others.
     */
    private Preference<Boolean> gdl90EnabledPreferenceOfBoolean(
       ) {
      return TrafficModule_Gdl90EnabledFlowPreferenceFactory.gdl90EnabledFlowPreference(trafficModule, smallPrefsSharedPreferences());
    }

    /**
     * Built the same way as the GDL90 flag: a fresh Preference over the small-prefs store on every
     * call.
     */
    private Preference<String> externalDeviceSSIDPreferenceOfString(
       ) {
      return TrafficModule_ExternalDeviceSSIDFlowPreferenceFactory.externalDeviceSSIDFlowPreference(trafficModule, smallPrefsSharedPreferences());
    }

    /**
     * The renderer is new per call, but its settings, ERSA database, NAIPS client and foreground
     * tracker come from the shared providers.
     */
    private AirspacesTileRenderer airspacesTileRenderer() {
      return new AirspacesTileRenderer(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule), (AirspacesSettings) airspacesSettingsProvider.get(), (ErsaDBManager) ersaDBManagerProvider.get(), (NaipsClient) provideNaipsClient$marvin_22802_5_9_5_releaseProvider.get(), (ForegroundTracker) foregroundTrackerProvider.get());
    }

    /**
     * New per call. It shares the DevModeSettings instance that the baked tile source also
     * receives.
     */
    private KmlTileRenderer kmlTileRenderer() {
      return new KmlTileRenderer((DevModeSettings) devModeSettingsProvider.get(), (KmlManager) kmlManagerProvider.get());
    }

    /**
     * The expected size of 2 matches the two add calls. Both renderers are built fresh, so each
     * new tile source gets its own renderer instances.
     */
    private Set<BakedTileRenderer> setOfBakedTileRenderer() {
      return SetBuilder.<BakedTileRenderer>newSetBuilder(2).add(airspacesTileRenderer()).add(kmlTileRenderer()).build();
    }

    /**
     * Concrete source that combines the baked renderers; it reads DevModeSettings from the same
     * provider as the KML renderer.
     */
    private BakedTileSource bakedTileSource2() {
      return new BakedTileSource((DevModeSettings) devModeSettingsProvider.get(), setOfBakedTileRenderer());
    }

    /**
     * Exposes the concrete source as a TileSource through MapOverlayModule. Each call rebuilds the
     * whole chain: source, renderer set and both renderers.
     */
    private TileSource bakedTileSource() {
      return MapOverlayModule_BakedTileSourceFactory.bakedTileSource(mapOverlayModule, bakedTileSource2());
    }

    /**
     * The map controller factory handed out is always the osmdroid one, taken from its provider.
     */
    private MapControllerFactory mapControllerFactory() {
      return MapsModule_MapControllerFactory$maps_releaseFactory.mapControllerFactory$maps_release((OsmDroidMapControllerFactory) osmDroidMapControllerFactoryProvider.get());
    }

    /**
     * New overlay per call over the shared traffic settings, nearby traffic and own-aircraft
     * state, using the application context.
     */
    private TrafficOverlay trafficOverlay() {
      return new TrafficOverlay(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule), (TrafficSettings) trafficSettingsProvider.get(), (NearbyTraffic) nearbyTrafficProvider.get(), (MyAircraft) myAircraftProvider.get());
    }

    /**
     * Binds the fresh traffic overlay as an AttachableOverlay through TrafficModule, so two calls
     * yield two distinct overlays.
     */
    private AttachableOverlay bindTrafficOverlay() {
      return TrafficModule_BindTrafficOverlayFactory.bindTrafficOverlay(trafficModule, trafficOverlay());
    }

    /**
     * New icon overlay per call. It shares the MyAircraft source with the traffic overlay, so both
     * draw from the same aircraft state.
     */
    private MyAircraftIconOverlay myAircraftIconOverlay() {
      return new MyAircraftIconOverlay((MyAircraft) myAircraftProvider.get(), (MyAircraftSettings) myAircraftSettingsProvider.get());
    }

    /**
     * Binds the icon overlay as an AttachableOverlay through MapOverlayModule; each call yields a
     * new overlay.
     */
    private AttachableOverlay bindMyAircraftIconOverlay() {
      return MapOverlayModule_BindMyAircraftIconOverlayFactory.bindMyAircraftIconOverlay(mapOverlayModule, myAircraftIconOverlay());
    }
  }
}

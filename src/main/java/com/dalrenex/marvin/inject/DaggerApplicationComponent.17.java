package com.dalrenex.marvin.inject;
import com.dalrenex.coil.CoilModule;
import com.dalrenex.concurrency.ConcurrencyModule;
import com.dalrenex.core.inject.SharedPreferencesModule;
import com.dalrenex.dagger.InjectingWorkerFactory;
import com.dalrenex.marvin.AlertsModule;
import com.dalrenex.marvin.announcements.AnnouncementsModule;
import com.dalrenex.marvin.app.BaseContentProvider_MembersInjector;
import com.dalrenex.marvin.app.MarvinApplication;
import com.dalrenex.marvin.app.MarvinApplication_MembersInjector;
import com.dalrenex.marvin.app.MarvinModule;
import com.dalrenex.marvin.app.UserAgentModule;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.AppMapsModule;
import com.dalrenex.marvin.app.maps.MapOverlayModule;
import com.dalrenex.marvin.app.maps.gpx.GpxManager_Factory;
import com.dalrenex.marvin.app.maps.plans.UserWaypointSettings_Factory;
import com.dalrenex.marvin.app.settings.licenses.OssLibraries_Factory;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.app.settings.profiles.ProfilesModule;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicatorModule;
import com.dalrenex.marvin.app.settings.user.UserModule;
import com.dalrenex.marvin.briefing.BriefingManager_Factory;
import com.dalrenex.marvin.briefing.gaf.GafModule;
import com.dalrenex.marvin.connectivity.ConnectivityModule;
import com.dalrenex.marvin.dagger.AndroidModule;
import com.dalrenex.marvin.dagger.AndroidModule_Application$core_releaseFactory;
import com.dalrenex.marvin.dagger.BusModule;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvidesActiveComponentsFlowFactory;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.web.WebRootModule;
import com.dalrenex.marvin.eula.EulaManager_Factory;
import com.dalrenex.marvin.flighthistory.ActiveFlightService;
import com.dalrenex.marvin.flighthistory.ActiveFlightService_MembersInjector;
import com.dalrenex.marvin.flighthistory.FlightTimer;
import com.dalrenex.marvin.gson.GsonModule;
import com.dalrenex.marvin.ifis.IfisModule;
import com.dalrenex.marvin.ifis.IfisModule_ProvideIfrFileablePlanClientFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideVfrFileablePlanClientFactory;
import com.dalrenex.marvin.launch.LaunchUpdates_Factory;
import com.dalrenex.marvin.map.MapsModule_MapControllerFactory$maps_releaseFactory;
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftIconOverlay_Factory;
import com.dalrenex.marvin.migrations.AppMigrations;
import com.dalrenex.marvin.naips.NaipsModule_ProvideFileablePlanClient$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.notifications.Notifications;
import com.dalrenex.marvin.planfiling.PlanFilingModule;
import com.dalrenex.marvin.plansheet.PlanProvider;
import com.dalrenex.marvin.plansheet.PlanProvider_MembersInjector;
import com.dalrenex.marvin.preflight.PreFlightModule;
import com.dalrenex.marvin.retrofit.RetrofitModule;
import com.dalrenex.marvin.scratchpad.ScratchPadModule;
import com.dalrenex.marvin.scratchpad.ScratchPadModule_ScratchPadDatabaseFactory;
import com.dalrenex.marvin.scratchpad.ScratchPadPdfFactory_Factory;
import com.dalrenex.marvin.scratchpad.ScratchPadTypeConverter_Factory;
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.simplemagic.SimpleMagicModule;
import com.dalrenex.marvin.smartbrief.NotamRangeRingOverlay_Factory;
import com.dalrenex.marvin.smartbrief.ObservationTimeFormatter_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefActiveRouteOverlay_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefCompositeOverlay_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindActiveRouteOverlay$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindCompositeOverlay$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindMyAircraftOverlay$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindNotamRangeRingOverlay$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_MapsController$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefSelectedItem_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefSelectedTime_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefSession_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefSettings_Factory;
import com.dalrenex.marvin.smartbrief.placemark.SmartBriefWaypointPlacemarkProvider_Factory;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.subscriptions.SubscriptionModule;
import com.dalrenex.marvin.traffic.NearbyTraffic;
import com.dalrenex.marvin.traffic.TrafficModule;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule;
import com.dalrenex.moshi.MoshiModule;
import com.squareup.otto.Bus;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

/**
 * Holds the implementations of the application-level and activity-level components. Everything
 * here is wiring: the objects themselves come from the factories and modules referenced below.
 */
public final class DaggerApplicationComponent {

    /**
     * Each provider field is assigned once, during the numbered initialize steps. Later steps read
     * fields set by earlier ones, so the steps must run in order. Accessors and inject methods are
     * only valid after all of them have finished.
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {
        private final AndroidModule androidModule;

        /**
         * This self-reference is passed to child components (see retainedComponent) so they
         * resolve bindings through this instance's providers instead of creating their own.
         */
        private final ApplicationComponentImpl applicationComponentImpl = this;

        /**
         * The provider fields are raw Provider, so every get() returns Object and the caller must
         * cast. A provider wired to the wrong factory only fails at that cast, with a
         * ClassCastException at runtime.
         */
        private Provider myAircraftSettingsProvider;

        private Provider flightTimerProvider;

        private Provider sharedPreferencesProvider;

        private Provider provideBus$core_releaseProvider;

        private Provider flightDirectorProvider;

        private Provider ersaDBUpdaterProvider;

        private Provider ersaDBRegionManagerProvider;

        private Provider ersaDBCleanerProvider;

        private Provider permissionsProvider;

        private Provider kxSharedPreferencesProvider;

        private Provider userWaypointsProvider;

        private Provider myAircraftProvider;

        private Provider airborneStatusStateMachineProvider;

        private Provider nearbyTrafficProvider;

        private Provider notificationsProvider;

        private Provider trafficSettingsProvider;

        private Provider provideFileablePlanClient$marvin_22802_5_9_5_releaseProvider;

        private Provider provideIfrFileablePlanClientProvider;

        private Provider provideVfrFileablePlanClientProvider;

        private Provider ersaDBManagerProvider;

        private Provider userPlansProvider;

        private Provider planUriMatcherProvider;

        private Provider planPdfFactoryProvider;

        private Provider provideIfisCredentialsProvider;

        private Provider noCacheOkHttpClientProvider;

        private Provider deviceSpecificSharedPreferencesProvider;

        private Provider observationManagerProvider;

        private Provider smartBriefStoreProvider;

        private Provider smartBriefDownloaderProvider;

        private Provider smartBriefRegionProvider;

        private Provider provideSubscriptionManager$core_releaseProvider;

        private Provider myAircraftIconOverlayProvider;

        private Provider osmDroidMapControllerFactoryProvider;

        private Provider mapSettingsProvider;

        private Provider themeSettingsProvider;

        private Provider earlySetOfInitializerProvider;

        private Provider setOfInitializerProvider;

        private Provider setOfActivityLifecycleCallbacksProvider;

        private Provider context$core_releaseProvider;

        private Provider provideMoshiProvider;

        private Provider announcementsCheckerProvider;

        private Provider bindActiveRouteOverlay$smartbrief_releaseProvider;

        private Provider bindCompositeOverlay$smartbrief_releaseProvider;

        private Provider bindMyAircraftOverlay$smartbrief_releaseProvider;

        private Provider bindNotamRangeRingOverlay$smartbrief_releaseProvider;

        private Provider bindSmartBriefPlacemarkOverlay$smartbrief_releaseProvider;

        private Provider bindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseProvider;

        private Provider briefingManagerProvider;

        private Provider eulaManagerProvider;

        private Provider foregroundTrackerProvider;

        private Provider gpxManagerProvider;

        private Provider launchUpdatesProvider;

        private Provider mapControllerFactory$maps_releaseProvider;

        private Provider mapsController$smartbrief_releaseProvider;

        private Provider notamRangeRingOverlayProvider;

        private Provider observationTimeFormatterProvider;

        private Provider ossLibrariesProvider;

        private Provider provideIfrClientProvider;

        private Provider provideNaipsClient$marvin_22802_5_9_5_releaseProvider;

        private Provider provideVfrClientProvider;

        private Provider providesActiveComponentsFlowProvider;

        private Provider scratchPadDatabaseProvider;

        private Provider scratchPadPdfFactoryProvider;

        private Provider scratchPadTypeConverterProvider;

        private Provider smartBriefActiveRouteOverlayProvider;

        private Provider smartBriefOverlaySetOfAttachableOverlayProvider;

        private Provider smartBriefOverlaySetOfPlacemarkProvider;

        private Provider smartBriefSelectedItemProvider;

        private Provider smartBriefSelectedTimeProvider;

        private Provider smartBriefSessionProvider;

        private Provider smartBriefSettingsProvider;

        private Provider smartBriefWaypointPlacemarkProvider;

        private Provider userWaypointSettingsProvider;

        // Wires the SmartBrief session, its map overlays and several app-level singletons.
        private void initialize10(ApplicationModule applicationModule, AndroidModule androidModule,
                MarvinModule marvinModule, AnnouncementsModule announcementsModule, DevToolsModule devToolsModule,
                DevModeModule devModeModule,
                com.dalrenex.marvin.devtools.display.AnnouncementsModule displayAnnouncementsModule,
                ClearCacheModule clearCacheModule, ConcurrencyModule concurrencyModule, CoilModule coilModule,
                UserAgentModule userAgentModule, RetrofitModule retrofitModule, GsonModule gsonModule,
                WebRootModule webRootModule, SubscriptionModule subscriptionModule,
                SimpleMagicModule simpleMagicModule, AppMapsModule appMapsModule, PlanFilingModule planFilingModule,
                IfisModule ifisModule, TrafficModule trafficModule, MapOverlayModule mapOverlayModule,
                VelocityWeatherModule velocityWeatherModule, WeatherCameraModule weatherCameraModule,
                GafModule gafModule, MoshiModule moshiModule, BusModule busModule,
                SharedPreferencesModule sharedPreferencesModule, PreFlightModule preFlightModule,
                ConnectivityModule connectivityModule, UserModule userModule, ProfilesModule profilesModule,
                ScratchPadModule scratchPadModule, TouchIndicatorModule touchIndicatorModule,
                AlertsModule alertsModule, BuildTypeModule buildTypeModule) {
            // Every provider passed to a create call is read from its field at that moment. If a
            // line is moved above the one that assigns a field it uses, null is passed in place of
            // that provider.
            smartBriefSettingsProvider = DoubleCheck.provider(SmartBriefSettings_Factory.create(context$core_releaseProvider));
            smartBriefSelectedTimeProvider = DoubleCheck.provider(SmartBriefSelectedTime_Factory.create());
            // The session is wrapped in DoubleCheck, so the overlays and placemark provider below
            // all share one session. The same applies to selected item, selected time and
            // settings. Without the wrapper, each consumer would get its own unsynchronised state.
            smartBriefSessionProvider = DoubleCheck.provider(SmartBriefSession_Factory.create(provideMoshiProvider,
                    smartBriefDownloaderProvider, smartBriefStoreProvider, smartBriefRegionProvider,
                    flightDirectorProvider, ersaDBManagerProvider, smartBriefSettingsProvider,
                    smartBriefSelectedTimeProvider));
            smartBriefSelectedItemProvider = DoubleCheck.provider(SmartBriefSelectedItem_Factory.create());
            // This provider is not wrapped in DoubleCheck, so each get() goes back to the factory
            // instead of returning a remembered value.
            mapControllerFactory$maps_releaseProvider = MapsModule_MapControllerFactory$maps_releaseFactory.create(osmDroidMapControllerFactoryProvider);

            // The overlay providers in this block are unscoped. Each request for the maps
            // controller can therefore produce fresh overlay instances, while the session and
            // selection singletons they depend on stay shared.
            notamRangeRingOverlayProvider = NotamRangeRingOverlay_Factory.create(smartBriefSessionProvider,
                    smartBriefSelectedItemProvider);
            bindNotamRangeRingOverlay$smartbrief_releaseProvider = SmartBriefModule_BindNotamRangeRingOverlay$smartbrief_releaseFactory.create(notamRangeRingOverlayProvider);

            // This depends on foregroundTrackerProvider, observationManagerProvider and
            // mapSettingsProvider. Those must already be assigned by an earlier initialize step.
            smartBriefWaypointPlacemarkProvider = SmartBriefWaypointPlacemarkProvider_Factory.create(smartBriefSessionProvider,
                    smartBriefSelectedItemProvider, smartBriefSelectedTimeProvider, smartBriefSettingsProvider,
                    mapSettingsProvider, ersaDBManagerProvider, observationManagerProvider, foregroundTrackerProvider);
            bindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseProvider = SmartBriefModule_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory.create(smartBriefWaypointPlacemarkProvider);

            // The builder is sized for 1 individual provider and 0 collection providers. Keep the
            // first number equal to the number of addProvider calls when adding contributions.
            smartBriefOverlaySetOfPlacemarkProvider = SetFactory.builder(1, 0)
                    .addProvider(bindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseProvider).build();
            // This needs the placemark set built just above, so the set must be created first.
            bindSmartBriefPlacemarkOverlay$smartbrief_releaseProvider = SmartBriefModule_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory.create(context$core_releaseProvider,
                    smartBriefSessionProvider, smartBriefOverlaySetOfPlacemarkProvider);

            // This is the same aircraft icon overlay factory used elsewhere, contributed here into
            // the SmartBrief overlay set through its own binding.
            myAircraftIconOverlayProvider = MyAircraftIconOverlay_Factory.create(myAircraftProvider,
                    myAircraftSettingsProvider);
            bindMyAircraftOverlay$smartbrief_releaseProvider = SmartBriefModule_BindMyAircraftOverlay$smartbrief_releaseFactory.create(myAircraftIconOverlayProvider);

            smartBriefActiveRouteOverlayProvider = SmartBriefActiveRouteOverlay_Factory.create(context$core_releaseProvider,
                    flightDirectorProvider);
            bindActiveRouteOverlay$smartbrief_releaseProvider = SmartBriefModule_BindActiveRouteOverlay$smartbrief_releaseFactory.create(smartBriefActiveRouteOverlayProvider);

            // The composite overlay has no dependencies, so its factory is created inline and not
            // kept in a field.
            bindCompositeOverlay$smartbrief_releaseProvider = SmartBriefModule_BindCompositeOverlay$smartbrief_releaseFactory.create(SmartBriefCompositeOverlay_Factory.create());

            // The builder is sized for 5 individual providers and 0 collection providers, matching
            // the five addProvider calls. Update the count when an overlay binding is added or
            // removed.
            smartBriefOverlaySetOfAttachableOverlayProvider = SetFactory.builder(5, 0)
                    .addProvider(bindNotamRangeRingOverlay$smartbrief_releaseProvider)
                    .addProvider(bindSmartBriefPlacemarkOverlay$smartbrief_releaseProvider)
                    .addProvider(bindMyAircraftOverlay$smartbrief_releaseProvider)
                    .addProvider(bindActiveRouteOverlay$smartbrief_releaseProvider)
                    .addProvider(bindCompositeOverlay$smartbrief_releaseProvider).build();
            // The controller receives the whole overlay set. The set must be fully built before
            // this line, because the set provider is read here.
            mapsController$smartbrief_releaseProvider = SmartBriefModule_MapsController$smartbrief_releaseFactory.create(mapControllerFactory$maps_releaseProvider,
                    myAircraftProvider, themeSettingsProvider, smartBriefOverlaySetOfAttachableOverlayProvider);

            observationTimeFormatterProvider = DoubleCheck.provider(ObservationTimeFormatter_Factory.create());
            gpxManagerProvider = DoubleCheck.provider(GpxManager_Factory.create(context$core_releaseProvider,
                    ersaDBManagerProvider, userWaypointsProvider, flightDirectorProvider));
            ossLibrariesProvider = DoubleCheck.provider(OssLibraries_Factory.create(context$core_releaseProvider,
                    provideMoshiProvider));
            // The provider this reads is assigned in an earlier initialize step. The IFR and VFR
            // plan clients that follow depend the same way on their IFR and VFR client providers.
            provideFileablePlanClient$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(NaipsModule_ProvideFileablePlanClient$marvin_22802_5_9_5_releaseFactory.create(provideNaipsClient$marvin_22802_5_9_5_releaseProvider));
            provideIfrFileablePlanClientProvider = DoubleCheck.provider(IfisModule_ProvideIfrFileablePlanClientFactory.create(ifisModule,
                    provideIfrClientProvider));
            provideVfrFileablePlanClientProvider = DoubleCheck.provider(IfisModule_ProvideVfrFileablePlanClientFactory.create(ifisModule,
                    provideVfrClientProvider));
            // The EULA manager is assigned here, at the end of initialize10, because initialize11
            // hands it to the launch-updates factory.
            eulaManagerProvider = DoubleCheck.provider(EulaManager_Factory.create(sharedPreferencesProvider));
        }

        // Wires launch updates, the scratch pad, dev tools and briefing providers.
        private void initialize11(ApplicationModule applicationModule, AndroidModule androidModule,
                MarvinModule marvinModule, AnnouncementsModule announcementsModule, DevToolsModule devToolsModule,
                DevModeModule devModeModule,
                com.dalrenex.marvin.devtools.display.AnnouncementsModule displayAnnouncementsModule,
                ClearCacheModule clearCacheModule, ConcurrencyModule concurrencyModule, CoilModule coilModule,
                UserAgentModule userAgentModule, RetrofitModule retrofitModule, GsonModule gsonModule,
                WebRootModule webRootModule, SubscriptionModule subscriptionModule,
                SimpleMagicModule simpleMagicModule, AppMapsModule appMapsModule, PlanFilingModule planFilingModule,
                IfisModule ifisModule, TrafficModule trafficModule, MapOverlayModule mapOverlayModule,
                VelocityWeatherModule velocityWeatherModule, WeatherCameraModule weatherCameraModule,
                GafModule gafModule, MoshiModule moshiModule, BusModule busModule,
                SharedPreferencesModule sharedPreferencesModule, PreFlightModule preFlightModule,
                ConnectivityModule connectivityModule, UserModule userModule, ProfilesModule profilesModule,
                ScratchPadModule scratchPadModule, TouchIndicatorModule touchIndicatorModule,
                AlertsModule alertsModule, BuildTypeModule buildTypeModule) {
            // Launch updates draw on many singletons assigned in earlier steps, including
            // eulaManagerProvider from initialize10. This line must stay after all of them.
            launchUpdatesProvider = DoubleCheck.provider(LaunchUpdates_Factory.create(trafficSettingsProvider,
                    provideSubscriptionManager$core_releaseProvider, announcementsCheckerProvider, eulaManagerProvider,
                    ersaDBUpdaterProvider, ersaDBRegionManagerProvider, ersaDBCleanerProvider, myAircraftProvider,
                    permissionsProvider, provideBus$core_releaseProvider));
            userWaypointSettingsProvider = DoubleCheck.provider(UserWaypointSettings_Factory.create(kxSharedPreferencesProvider));
            scratchPadTypeConverterProvider = DoubleCheck.provider(ScratchPadTypeConverter_Factory.create(provideMoshiProvider));
            // The type converter must be assigned before the database provider, which reads it as
            // a dependency.
            scratchPadDatabaseProvider = DoubleCheck.provider(ScratchPadModule_ScratchPadDatabaseFactory.create(scratchPadModule,
                    context$core_releaseProvider, scratchPadTypeConverterProvider));
            scratchPadPdfFactoryProvider = DoubleCheck.provider(ScratchPadPdfFactory_Factory.create());
            providesActiveComponentsFlowProvider = DoubleCheck.provider(DevToolsModule_ProvidesActiveComponentsFlowFactory.create(devToolsModule));
            briefingManagerProvider = DoubleCheck.provider(BriefingManager_Factory.create(noCacheOkHttpClientProvider,
                    deviceSpecificSharedPreferencesProvider, ersaDBManagerProvider, provideIfisCredentialsProvider));
        }

        @Override
        public void inject(MarvinApplication application) {
            injectMarvinApplication(application);
        }

        @Override
        public void inject(ActiveFlightService service) {
            injectActiveFlightService(service);
        }

        @Override
        public void inject(PlanProvider provider) {
            injectPlanProvider(provider);
        }

        @Override
        public SubscriptionManager subscriptionManager() {
            // This returns the scoped instance, so repeated calls return the same manager.
            return (SubscriptionManager) provideSubscriptionManager$core_releaseProvider.get();
        }

        @Override
        public ErsaDBManager ersaDBManager() {
            return (ErsaDBManager) ersaDBManagerProvider.get();
        }

        @Override
        public UserPlans userPlans() {
            return (UserPlans) userPlansProvider.get();
        }

        @Override
        public AppMigrations appMigrations() {
            // Unlike the accessors above, this builds a new AppMigrations on every call. The
            // migration map and small preferences are resolved at call time.
            return new AppMigrations(
                    AndroidModule_Application$core_releaseFactory.application$core_release(androidModule),
                    mapOfIntegerAndProviderOfMigration(), smallPrefsSharedPreferences());
        }

        @Override
        public InjectingWorkerFactory workerFactory() {
            // A new worker factory is created on each call, around a freshly resolved set of child
            // worker factories.
            return new InjectingWorkerFactory(setOfChildWorkerFactoryOf());
        }

        @Override
        public RetainedComponent retainedComponent(RetainedModule retainedModule) {
            // A null module fails here with a NullPointerException before any child component is
            // built.
            Preconditions.checkNotNull(retainedModule);
            return new RetainedComponentImpl(applicationComponentImpl, retainedModule);
        }

        /**
         * Each collection is passed as a Lazy, so none of the sets is built at injection time.
         * Each set is built on the first get() of its Lazy, and that Lazy keeps returning the same
         * set afterwards.
         */
        private MarvinApplication injectMarvinApplication(MarvinApplication instance) {
            // Early initializers and initializers are separate Lazies. Injecting them in this
            // order sets the fields but does not run them; when each set runs is up to the
            // application.
            MarvinApplication_MembersInjector.injectEarlyInitializers(instance,
                    DoubleCheck.lazy(earlySetOfInitializerProvider));
            MarvinApplication_MembersInjector.injectInitializers(instance, DoubleCheck.lazy(setOfInitializerProvider));
            MarvinApplication_MembersInjector.injectActivityLifecycleCallbacks(instance,
                    DoubleCheck.lazy(setOfActivityLifecycleCallbacksProvider));
            return instance;
        }

        /**
         * All dependencies are resolved eagerly here with get(). Injecting the service therefore
         * forces creation of the flight timer, director, airborne state machine, aircraft, traffic
         * and notifications singletons if they do not exist yet.
         */
        private ActiveFlightService injectActiveFlightService(ActiveFlightService instance) {
            ActiveFlightService_MembersInjector.injectFlightTimer(instance, (FlightTimer) flightTimerProvider.get());
            ActiveFlightService_MembersInjector.injectFlightDirector(instance,
                    (FlightDirector) flightDirectorProvider.get());
            ActiveFlightService_MembersInjector.injectAirborneStatus(instance,
                    (AirborneStatusStateMachine) airborneStatusStateMachineProvider.get());
            ActiveFlightService_MembersInjector.injectMyAircraft(instance, (MyAircraft) myAircraftProvider.get());
            ActiveFlightService_MembersInjector.injectNearbyTraffic(instance,
                    (NearbyTraffic) nearbyTrafficProvider.get());
            ActiveFlightService_MembersInjector.injectNotifications(instance,
                    (Notifications) notificationsProvider.get());
            return instance;
        }

        private PlanProvider injectPlanProvider(PlanProvider instance) {
            // The bus is resolved immediately. The URI matcher, plans and PDF factory are wrapped
            // in Lazy and are not created until the provider first uses them.
            BaseContentProvider_MembersInjector.injectMBus(instance, (Bus) provideBus$core_releaseProvider.get());
            PlanProvider_MembersInjector.injectUriMatcher(instance, DoubleCheck.lazy(planUriMatcherProvider));
            PlanProvider_MembersInjector.injectUserPlans(instance, DoubleCheck.lazy(userPlansProvider));
            PlanProvider_MembersInjector.injectPlanPdfFactory(instance, DoubleCheck.lazy(planPdfFactoryProvider));
            return instance;
        }
    }

    /**
     * This implementation adds no members beyond a reference to itself.
     */
    private static final class ActivityComponentImpl implements ActivityComponent {
        private final ActivityComponentImpl activityComponentImpl = this;
    }

}

package com.dalrenex.marvin.inject;
import com.dalrenex.coil.CoilModule;
import com.dalrenex.concurrency.ConcurrencyModule;
import com.dalrenex.core.inject.SharedPreferencesModule;
import com.dalrenex.marvin.AlertsModule;
import com.dalrenex.marvin.announcements.AnnouncementsModule;
import com.dalrenex.marvin.app.MarvinModule;
import com.dalrenex.marvin.app.UserAgentModule;
import com.dalrenex.marvin.app.maps.AppMapsModule;
import com.dalrenex.marvin.app.maps.MapOverlayModule;
import com.dalrenex.marvin.app.settings.profiles.ProfilesModule;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicatorModule;
import com.dalrenex.marvin.app.settings.user.UserModule;
import com.dalrenex.marvin.briefing.gaf.GafModule;
import com.dalrenex.marvin.connectivity.ConnectivityModule;
import com.dalrenex.marvin.dagger.AndroidModule;
import com.dalrenex.marvin.dagger.BusModule;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule;
import com.dalrenex.marvin.ersadb.web.WebRootModule;
import com.dalrenex.marvin.gson.GsonModule;
import com.dalrenex.marvin.ifis.IfisModule;
import com.dalrenex.marvin.planfiling.PlanFilingModule;
import com.dalrenex.marvin.preflight.PreFlightModule;
import com.dalrenex.marvin.retrofit.RetrofitModule;
import com.dalrenex.marvin.scratchpad.ScratchPadModule;
import com.dalrenex.marvin.simplemagic.SimpleMagicModule;
import com.dalrenex.marvin.subscriptions.SubscriptionModule;
import com.dalrenex.marvin.traffic.TrafficModule;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule;
import com.dalrenex.moshi.MoshiModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Assembles ApplicationComponent from its modules. AndroidModule is the only module a caller must
 * supply. Every other module falls back to an instance made with its no-argument constructor.
 */
public final class DaggerApplicationComponent {

    /**
     * Collects module instances before building. Setters can be called in any order. Calling a
     * setter again replaces the earlier value, so the last call wins.
     */
    public static final class Builder {

        /**
         * Each field stays null until its setter runs. build() fills every field still null with a
         * default instance, except androidModule, which has no default.
         */
        private ApplicationModule applicationModule;
        private AndroidModule androidModule;
        private MarvinModule marvinModule;
        private AnnouncementsModule announcementsModule;
        private DevToolsModule devToolsModule;
        private DevModeModule devModeModule;
        /**
         * Two different classes are both named AnnouncementsModule. This field holds the one from
         * the devtools.display package, and the "2" suffix keeps it apart from announcementsModule
         * above. Both are always passed to the component, so neither replaces the other.
         */
        private com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2;
        private ClearCacheModule clearCacheModule;
        private ConcurrencyModule concurrencyModule;
        private CoilModule coilModule;
        private UserAgentModule userAgentModule;
        private RetrofitModule retrofitModule;
        private GsonModule gsonModule;
        private WebRootModule webRootModule;
        private SubscriptionModule subscriptionModule;
        private SimpleMagicModule simpleMagicModule;
        private AppMapsModule appMapsModule;
        private PlanFilingModule planFilingModule;
        private IfisModule ifisModule;
        private TrafficModule trafficModule;
        private MapOverlayModule mapOverlayModule;
        private VelocityWeatherModule velocityWeatherModule;
        private WeatherCameraModule weatherCameraModule;
        private GafModule gafModule;
        private MoshiModule moshiModule;
        private BusModule busModule;
        private SharedPreferencesModule sharedPreferencesModule;
        private PreFlightModule preFlightModule;
        private ConnectivityModule connectivityModule;
        private UserModule userModule;
        private ProfilesModule profilesModule;
        private ScratchPadModule scratchPadModule;
        private TouchIndicatorModule touchIndicatorModule;
        private AlertsModule alertsModule;
        private BuildTypeModule buildTypeModule;

        /**
         * Private, so only code inside DaggerApplicationComponent can create a Builder.
         */
        private Builder() {
        }

        /**
         * Every setter here rejects null at once with a NullPointerException from checkNotNull. A
         * null is never stored to be swapped for a default later. To keep the default, leave the
         * setter uncalled.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * The only module build() will not create on its own. Omitting this call makes build()
         * throw instead of falling back.
         */
        public Builder androidModule(AndroidModule androidModule) {
            this.androidModule = Preconditions.checkNotNull(androidModule);
            return this;
        }

        public Builder marvinModule(MarvinModule marvinModule) {
            this.marvinModule = Preconditions.checkNotNull(marvinModule);
            return this;
        }

        public Builder announcementsModule(AnnouncementsModule announcementsModule) {
            this.announcementsModule = Preconditions.checkNotNull(announcementsModule);
            return this;
        }

        public Builder devToolsModule(DevToolsModule devToolsModule) {
            this.devToolsModule = Preconditions.checkNotNull(devToolsModule);
            return this;
        }

        public Builder devModeModule(DevModeModule devModeModule) {
            this.devModeModule = Preconditions.checkNotNull(devModeModule);
            return this;
        }

        /**
         * Overloads announcementsModule(...) by parameter type and stores into
         * announcementsModule2. A bare null literal matches both overloads, so the call will not
         * compile until the argument is cast to one of the two types.
         */
        public Builder announcementsModule(com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule) {
            this.announcementsModule2 = Preconditions.checkNotNull(announcementsModule);
            return this;
        }

        public Builder clearCacheModule(ClearCacheModule clearCacheModule) {
            this.clearCacheModule = Preconditions.checkNotNull(clearCacheModule);
            return this;
        }

        public Builder concurrencyModule(ConcurrencyModule concurrencyModule) {
            this.concurrencyModule = Preconditions.checkNotNull(concurrencyModule);
            return this;
        }

        public Builder coilModule(CoilModule coilModule) {
            this.coilModule = Preconditions.checkNotNull(coilModule);
            return this;
        }

        public Builder userAgentModule(UserAgentModule userAgentModule) {
            this.userAgentModule = Preconditions.checkNotNull(userAgentModule);
            return this;
        }

        public Builder retrofitModule(RetrofitModule retrofitModule) {
            this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
            return this;
        }

        public Builder gsonModule(GsonModule gsonModule) {
            this.gsonModule = Preconditions.checkNotNull(gsonModule);
            return this;
        }

        public Builder webRootModule(WebRootModule webRootModule) {
            this.webRootModule = Preconditions.checkNotNull(webRootModule);
            return this;
        }

        public Builder subscriptionModule(SubscriptionModule subscriptionModule) {
            this.subscriptionModule = Preconditions.checkNotNull(subscriptionModule);
            return this;
        }

        public Builder simpleMagicModule(SimpleMagicModule simpleMagicModule) {
            this.simpleMagicModule = Preconditions.checkNotNull(simpleMagicModule);
            return this;
        }

        public Builder appMapsModule(AppMapsModule appMapsModule) {
            this.appMapsModule = Preconditions.checkNotNull(appMapsModule);
            return this;
        }

        public Builder planFilingModule(PlanFilingModule planFilingModule) {
            this.planFilingModule = Preconditions.checkNotNull(planFilingModule);
            return this;
        }

        public Builder ifisModule(IfisModule ifisModule) {
            this.ifisModule = Preconditions.checkNotNull(ifisModule);
            return this;
        }

        public Builder trafficModule(TrafficModule trafficModule) {
            this.trafficModule = Preconditions.checkNotNull(trafficModule);
            return this;
        }

        public Builder mapOverlayModule(MapOverlayModule mapOverlayModule) {
            this.mapOverlayModule = Preconditions.checkNotNull(mapOverlayModule);
            return this;
        }

        public Builder velocityWeatherModule(VelocityWeatherModule velocityWeatherModule) {
            this.velocityWeatherModule = Preconditions.checkNotNull(velocityWeatherModule);
            return this;
        }

        public Builder weatherCameraModule(WeatherCameraModule weatherCameraModule) {
            this.weatherCameraModule = Preconditions.checkNotNull(weatherCameraModule);
            return this;
        }

        public Builder gafModule(GafModule gafModule) {
            this.gafModule = Preconditions.checkNotNull(gafModule);
            return this;
        }

        public Builder moshiModule(MoshiModule moshiModule) {
            this.moshiModule = Preconditions.checkNotNull(moshiModule);
            return this;
        }

        public Builder busModule(BusModule busModule) {
            this.busModule = Preconditions.checkNotNull(busModule);
            return this;
        }

        public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        public Builder preFlightModule(PreFlightModule preFlightModule) {
            this.preFlightModule = Preconditions.checkNotNull(preFlightModule);
            return this;
        }

        public Builder connectivityModule(ConnectivityModule connectivityModule) {
            this.connectivityModule = Preconditions.checkNotNull(connectivityModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder profilesModule(ProfilesModule profilesModule) {
            this.profilesModule = Preconditions.checkNotNull(profilesModule);
            return this;
        }

        public Builder scratchPadModule(ScratchPadModule scratchPadModule) {
            this.scratchPadModule = Preconditions.checkNotNull(scratchPadModule);
            return this;
        }

        public Builder touchIndicatorModule(TouchIndicatorModule touchIndicatorModule) {
            this.touchIndicatorModule = Preconditions.checkNotNull(touchIndicatorModule);
            return this;
        }

        public Builder alertsModule(AlertsModule alertsModule) {
            this.alertsModule = Preconditions.checkNotNull(alertsModule);
            return this;
        }

        public Builder buildTypeModule(BuildTypeModule buildTypeModule) {
            this.buildTypeModule = Preconditions.checkNotNull(buildTypeModule);
            return this;
        }

        /**
         * Every module that was not set is filled in on the builder itself. A second call to
         * build() on the same Builder therefore passes the very same module instances as the first
         * call, not fresh defaults. Only the component object differs.
         */
        public ApplicationComponent build() {
            if (applicationModule == null) {
                this.applicationModule = new ApplicationModule();
            }
            // Checked after applicationModule is defaulted but before any other default is
            // created. If androidModule was never set, this throws IllegalStateException, and the
            // later modules are left null on the builder. The builder can still be fixed with
            // androidModule(...) and built again.
            Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
            if (marvinModule == null) {
                this.marvinModule = new MarvinModule();
            }
            if (announcementsModule == null) {
                this.announcementsModule = new AnnouncementsModule();
            }
            if (devToolsModule == null) {
                this.devToolsModule = new DevToolsModule();
            }
            if (devModeModule == null) {
                this.devModeModule = new DevModeModule();
            }
            // The default for the devtools.display AnnouncementsModule. It is filled in separately
            // from the one at announcementsModule, so each gets its own default instance.
            if (announcementsModule2 == null) {
                this.announcementsModule2 = new com.dalrenex.marvin.devtools.display.AnnouncementsModule();
            }
            if (clearCacheModule == null) {
                this.clearCacheModule = new ClearCacheModule();
            }
            if (concurrencyModule == null) {
                this.concurrencyModule = new ConcurrencyModule();
            }
            if (coilModule == null) {
                this.coilModule = new CoilModule();
            }
            if (userAgentModule == null) {
                this.userAgentModule = new UserAgentModule();
            }
            if (retrofitModule == null) {
                this.retrofitModule = new RetrofitModule();
            }
            if (gsonModule == null) {
                this.gsonModule = new GsonModule();
            }
            if (webRootModule == null) {
                this.webRootModule = new WebRootModule();
            }
            if (subscriptionModule == null) {
                this.subscriptionModule = new SubscriptionModule();
            }
            if (simpleMagicModule == null) {
                this.simpleMagicModule = new SimpleMagicModule();
            }
            if (appMapsModule == null) {
                this.appMapsModule = new AppMapsModule();
            }
            if (planFilingModule == null) {
                this.planFilingModule = new PlanFilingModule();
            }
            if (ifisModule == null) {
                this.ifisModule = new IfisModule();
            }
            if (trafficModule == null) {
                this.trafficModule = new TrafficModule();
            }
            if (mapOverlayModule == null) {
                this.mapOverlayModule = new MapOverlayModule();
            }
            if (velocityWeatherModule == null) {
                this.velocityWeatherModule = new VelocityWeatherModule();
            }
            if (weatherCameraModule == null) {
                this.weatherCameraModule = new WeatherCameraModule();
            }
            if (gafModule == null) {
                this.gafModule = new GafModule();
            }
            if (moshiModule == null) {
                this.moshiModule = new MoshiModule();
            }
            if (busModule == null) {
                this.busModule = new BusModule();
            }
            if (sharedPreferencesModule == null) {
                this.sharedPreferencesModule = new SharedPreferencesModule();
            }
            if (preFlightModule == null) {
                this.preFlightModule = new PreFlightModule();
            }
            if (connectivityModule == null) {
                this.connectivityModule = new ConnectivityModule();
            }
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            if (profilesModule == null) {
                this.profilesModule = new ProfilesModule();
            }
            if (scratchPadModule == null) {
                this.scratchPadModule = new ScratchPadModule();
            }
            if (touchIndicatorModule == null) {
                this.touchIndicatorModule = new TouchIndicatorModule();
            }
            if (alertsModule == null) {
                this.alertsModule = new AlertsModule();
            }
            // The last default. After this point every module field is non-null, because
            // androidModule was already checked above.
            if (buildTypeModule == null) {
                this.buildTypeModule = new BuildTypeModule();
            }
            // Arguments are positional. They follow the same order as the Builder's fields, from
            // applicationModule through buildTypeModule. When adding or removing a module, change
            // the field, the setter, the default and this list together. The two
            // AnnouncementsModule arguments have different types, so the compiler rejects a swap
            // between those two.
            return new ApplicationComponentImpl(applicationModule, androidModule, marvinModule, announcementsModule, devToolsModule, devModeModule, announcementsModule2, clearCacheModule, concurrencyModule, coilModule, userAgentModule, retrofitModule, gsonModule, webRootModule, subscriptionModule, simpleMagicModule, appMapsModule, planFilingModule, ifisModule, trafficModule, mapOverlayModule, velocityWeatherModule, weatherCameraModule, gafModule, moshiModule, busModule, sharedPreferencesModule, preFlightModule, connectivityModule, userModule, profilesModule, scratchPadModule, touchIndicatorModule, alertsModule, buildTypeModule);
        }
    }

    /**
     * Private, so the only way to get one is Builder.build(). It holds one Provider per binding,
     * and callers see it only through the ApplicationComponent interface.
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {

        /**
         * These fields are kept in alphabetical order by name, with the suffixed names sorted
         * among the plain ones. Each uses the raw dagger.internal.Provider type, so a value read
         * from one must be cast to its binding type where it is used.
         */
        private Provider airacDateSupplierProvider;
        private Provider airborneSettingsProvider;
        private Provider airborneStatusStateMachineProvider;
        private Provider airspacesManagerProvider;
        private Provider airspacesSettingsProvider;
        private Provider allowedProductsPolicyProvider;
        private Provider androidDownloadNotifierProvider;
        private Provider androidLocationSensorProvider;
        private Provider androidStorageFoldersProvider;
        /**
         * A name carrying a "$..._release" suffix is its own field, separate from any field whose
         * name matches without the suffix. Keep the suffix exactly as written, since the field is
         * looked up by this full name wherever it is used.
         */
        private Provider announcementsApi$marvin_22802_5_9_5_releaseProvider;
        private Provider announcementsCheckerProvider;
        private Provider announcementsErrorInterceptor$marvin_22802_5_9_5_releaseProvider;
        private Provider announcementsHeaderInterceptor$marvin_22802_5_9_5_releaseProvider;
        private Provider announcementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseProvider;
        private Provider apiRequestSignerProvider;
        /**
         * Fields marked $core_release, like this one, are separate from the $marvin_..._release
         * fields listed near them. They are not interchangeable even when the names before the "$"
         * look alike.
         */
        private Provider application$core_releaseProvider;
        private Provider assetManager$core_releaseProvider;
        private Provider ausPrecipitation$marvin_22802_5_9_5_releaseProvider;
        private Provider autopilotSettingsProvider;
        private Provider backgroundDownloadSchedulerProvider;
        private Provider bindActiveRouteOverlay$smartbrief_releaseProvider;
        private Provider bindCompositeOverlay$smartbrief_releaseProvider;
        private Provider bindMyAircraftOverlay$smartbrief_releaseProvider;
        private Provider bindNotamRangeRingOverlay$smartbrief_releaseProvider;
        private Provider bindSmartBriefPlacemarkOverlay$smartbrief_releaseProvider;
        private Provider bindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseProvider;
        private Provider briefingManagerProvider;
        private Provider cache$marvin_22802_5_9_5_releaseProvider;
        private Provider cacheDirectoriesProvider;
        private Provider cachingTileFetcherProvider;
        private Provider callMapOfIntegerAndInterceptorProvider;
        private Provider cleartextLoggerInterceptorProvider;
        private Provider connectivityManager$core_releaseProvider;
        private Provider connectivityProvider;
        private Provider consolidateSharedPrefsMigrationProvider;
        private Provider context$core_releaseProvider;
        private Provider credentialsSharedPreferencesProvider;
        private Provider crosshairManagerProvider;
        private Provider databaseFilesProvider;
        private Provider databaseRegionsTypeAdapterProvider;
        private Provider dateTimeConverterFactoryProvider;
        private Provider dateTimeConverterProvider;
        private Provider defaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseProvider;
        private Provider defaultEarlyInitializers$marvin_22802_5_9_5_releaseProvider;
        private Provider defaultInitializers$marvin_22802_5_9_5_releaseProvider;
        private Provider deleteLegacyExtractedWebRootProvider;
        private Provider devModeSettingsProvider;
        private Provider devToolsSettingsProvider;
        private Provider deviceSpecificSharedPreferencesProvider;
        private Provider dialogsProvider;
        private Provider documentFactoryProvider;
        private Provider downloadCacheProvider;
        private Provider downloadCleanerProvider;
        private Provider downloadRealmAuthManagerProvider;
        private Provider downloadSettingsProvider;
        private Provider downloadSystemManagerProvider;
        private Provider earlySetOfInitializerProvider;
        private Provider encryptedSharedPreferencesProvider;
        private Provider errorHandlerProvider;
        private Provider errorsProvider;
        private Provider ersaDBCleanerProvider;
        private Provider ersaDBDownloaderProvider;
        private Provider ersaDBManagerProvider;
        private Provider ersaDBRegionManagerProvider;
        private Provider ersaDBUpdaterProvider;
        private Provider ersaDbKxSharedPreferencesProvider;
        private Provider ersaDbSharedPreferencesProvider;
        private Provider eulaManagerProvider;
        private Provider externalDeviceSSIDFlowPreferenceProvider;
        private Provider extractedWebRootManifestPreferenceProvider;
        private Provider flightDirectorProvider;
        private Provider flightHistoryDBHelperProvider;
        private Provider flightLogManagerProvider;
        private Provider flightLogParserProvider;
        private Provider flightTimerProvider;
        /**
         * One of three separate OkHttp client providers, with noCacheOkHttpClientProvider and
         * mapTilesOkHttpClientProvider. Each is its own field, so pointing code at one does not
         * change the others.
         */
        private Provider forceCacheWhenOfflineOkHttpClientProvider;
        private Provider forceCacheWhenOfflineRetrofitBuilderProvider;
        private Provider foregroundTrackerInitializerProvider;
        private Provider foregroundTrackerProvider;
        private Provider frequencyManagerProvider;
        private Provider fullscreenSettingsProvider;
        private Provider gafApi$marvin_22802_5_9_5_releaseProvider;
        private Provider gdl90ConnectionsProvider;
        private Provider gdl90EnabledFlowPreferenceProvider;
        private Provider gdl90SocketProvider;
        private Provider geoRefDecoderProvider;
        private Provider georeferencedDocumentSettingsProvider;
        private Provider globalInfraRed$marvin_22802_5_9_5_releaseProvider;
        private Provider globalPrecipitation$marvin_22802_5_9_5_releaseProvider;
        private Provider gpxManagerProvider;
        private Provider gson$core_releaseProvider;
        private Provider gsonBuilder$core_releaseProvider;
        private Provider hudSettingsProvider;
        private Provider iLevilAutopilotSenderProvider;
        private Provider identifiersProvider;
        private Provider ifisApiProvider;
        private Provider ifisProfileGeneratorProvider;
        private Provider imageLoader$marvin_22802_5_9_5_releaseProvider;
        private Provider initializer$marvin_22802_5_9_5_releaseProvider;
        private Provider kmlManagerProvider;
        private Provider kxCredentialsSharedPreferencesProvider;
        private Provider kxDeviceSpecificSharedPreferencesProvider;
        private Provider kxSharedPreferencesProvider;
        private Provider launchUpdatesProvider;
        private Provider legacyNaipsApi$marvin_22802_5_9_5_releaseProvider;
        private Provider legacyNaipsParserProvider;
        private Provider lightningProductProvider;
        private Provider locationManager$core_releaseProvider;
        private Provider mapControllerFactory$maps_releaseProvider;
        private Provider mapSettingsProvider;
        private Provider mapTilesOkHttpClientProvider;
        private Provider mapsController$smartbrief_releaseProvider;
        private Provider mediaTypeIdentifier$downloads_releaseProvider;
        private Provider myAircraftIconOverlayProvider;
        private Provider myAircraftProvider;
        private Provider myAircraftSettingsProvider;
        private Provider naipsApi$marvin_22802_5_9_5_releaseProvider;
        private Provider naipsCredentialsProvider;
        private Provider naipsErrorInterceptorProvider;
        private Provider naipsProfileGeneratorProvider;
        private Provider naipsRealtimeObservationsProvider;
        private Provider nearbyTrafficProvider;
        private Provider networkMapOfIntegerAndInterceptorProvider;
        private Provider networkOkHttpInterceptorEntryProvider;
        private Provider networkSecurityConfigAuditingInterceptorProvider;
        private Provider nmeaSentenceSenderProvider;
        private Provider noCacheOkHttpClientProvider;
        private Provider notamRangeRingOverlayProvider;
        private Provider notificationsProvider;
        private Provider observationManagerProvider;
        private Provider observationTimeFormatterProvider;
        /**
         * Two separate fields: okHttpClient$marvin_22802_5_9_5_releaseProvider here, and
         * okHttpClientProvider on the next line. Removing either because it "looks duplicated"
         * drops a distinct binding.
         */
        private Provider okHttpClient$marvin_22802_5_9_5_releaseProvider;
        private Provider okHttpClientProvider;
        private Provider orientationSensorProvider;
        private Provider osmDroidMapControllerFactoryProvider;
        private Provider ossLibrariesProvider;
        private Provider dalreNexApiInterceptorProvider;
        private Provider ozTrafficPeerProvider;
        private Provider permissionsProvider;
        private Provider planPdfFactoryProvider;
        private Provider planUriMatcherProvider;
        private Provider preFlightApi$preflight_releaseProvider;
        private Provider preFlightClientProvider;
        private Provider preFlightCredentialsProvider;
        private Provider preFlightHeaderInterceptorProvider;
        /**
         * preFlightLoginDialogFragment comes as a suffixed field here and an unsuffixed one on the
         * next line. The same holds for preFlightWebFragment below. Each pair is two fields, not
         * one field declared twice.
         */
        private Provider preFlightLoginDialogFragment$preflight_releaseProvider;
        private Provider preFlightLoginDialogFragmentProvider;
        private Provider preFlightManagerProvider;
        private Provider preFlightWebFragment$preflight_releaseProvider;
        private Provider preFlightWebFragmentProvider;
        private Provider profileManagerProvider;
        private Provider provideActivityLifecycleCallbacksProvider;
        private Provider provideAppErrorFormatterProvider;
        private Provider provideBus$core_releaseProvider;
        private Provider provideDefaultErrorFormatter$core_releaseProvider;
        private Provider provideDefaultInitializers$core_releaseProvider;
        private Provider provideDefaultProfileGenerators$core_releaseProvider;
        private Provider provideDemoModeProvider;
        private Provider provideDevToolsControllerProvider;
        private Provider provideDownloadsClientProvider;
        /**
         * provideExecutorServiceProvider and provideExecutorServiceProvider2 share a base name,
         * and the "2" keeps them apart. This is the same scheme as announcementsModule2 in the
         * Builder. They are distinct fields, and code using one must not be switched to the other
         * by name alone.
         */
        private Provider provideExecutorServiceProvider;
        private Provider provideExecutorServiceProvider2;
        private Provider provideFileablePlanClient$marvin_22802_5_9_5_releaseProvider;
        private Provider provideFileablePlanStoreProvider;
        private Provider provideIfisCredentialsProvider;
        private Provider provideIfisDefaultProfileGeneratorProvider;
        private Provider provideIfrClientProvider;
        private Provider provideIfrFileablePlanClientProvider;
        private Provider provideIfrFileablePlanStoreProvider;
        private Provider provideImageLoaderBuilder$core_releaseProvider;
        private Provider provideInitializer$core_releaseProvider;
        private Provider provideLegacyGsonMoshiProvider;
        private Provider provideMapDrawerSettings$maps_releaseProvider;
    }
}

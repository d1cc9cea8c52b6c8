package com.dalrenex.marvin.inject;
import com.dalrenex.coil.CoilModule;
import com.dalrenex.concurrency.ConcurrencyModule;
import com.dalrenex.core.inject.SharedPreferencesModule;
import com.dalrenex.marvin.AlertsModule;
import com.dalrenex.marvin.airspaces.AirspacesManager_Factory;
import com.dalrenex.marvin.airspaces.AirspacesSettings_Factory;
import com.dalrenex.marvin.airspaces.FrequencyManager_Factory;
import com.dalrenex.marvin.announcements.AnnouncementsModule;
import com.dalrenex.marvin.app.MarvinModule;
import com.dalrenex.marvin.app.UserAgentModule;
import com.dalrenex.marvin.app.maps.AppMapsModule;
import com.dalrenex.marvin.app.maps.CrosshairManager_Factory;
import com.dalrenex.marvin.app.maps.MapOverlayModule;
import com.dalrenex.marvin.app.maps.hud.HudSettings_Factory;
import com.dalrenex.marvin.app.maps.route.RunwaysManager_Factory;
import com.dalrenex.marvin.app.settings.profiles.ProfilesModule;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicatorModule;
import com.dalrenex.marvin.app.settings.user.UserModule;
import com.dalrenex.marvin.briefing.gaf.GafModule;
import com.dalrenex.marvin.briefing.gaf.GafModule_GafApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.briefing.gaf.GafModule_ProvideMoshiFactory;
import com.dalrenex.marvin.connectivity.ConnectivityModule;
import com.dalrenex.marvin.dagger.AndroidModule;
import com.dalrenex.marvin.dagger.AndroidModule_AssetManager$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_Resources$core_releaseFactory;
import com.dalrenex.marvin.dagger.BusModule;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeSettings_Factory;
import com.dalrenex.marvin.ersadb.web.WebRootModule;
import com.dalrenex.marvin.gson.GsonModule;
import com.dalrenex.marvin.ifis.IfisModule;
import com.dalrenex.marvin.ifis.IfisModule_IfisApiFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideIfisCredentialsFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideIfrClientFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideMoshiFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideVfrClientFactory;
import com.dalrenex.marvin.map.MapSettings_Factory;
import com.dalrenex.marvin.map.MapsModule_ProvideMapDrawerSettings$maps_releaseFactory;
import com.dalrenex.marvin.map.MapsModule_ProvideNoAutoCleanUrlTileCache$maps_releaseFactory;
import com.dalrenex.marvin.map.MapsModule_ProvideUrlTileCache$maps_releaseFactory;
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapControllerFactory_Factory;
import com.dalrenex.marvin.naips.LegacyNaipsParser_Factory;
import com.dalrenex.marvin.naips.NaipsCredentials_Factory;
import com.dalrenex.marvin.naips.NaipsModule_LegacyNaipsApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsModule_NaipsApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideMoshiFactory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideNaipsClient$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideRealtimeObservations$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsRealtimeObservations_Factory;
import com.dalrenex.marvin.okhttp.OkHttpModule_MapTilesOkHttpClientFactory;
import com.dalrenex.marvin.planfiling.PlanFilingModule;
import com.dalrenex.marvin.preflight.PreFlightClient_Factory;
import com.dalrenex.marvin.preflight.PreFlightLoginDialogFragment_Factory;
import com.dalrenex.marvin.preflight.PreFlightModule;
import com.dalrenex.marvin.preflight.PreFlightModule_PreFlightLoginDialogFragment$preflight_releaseFactory;
import com.dalrenex.marvin.preflight.PreFlightModule_PreFlightWebFragment$preflight_releaseFactory;
import com.dalrenex.marvin.preflight.PreFlightWebFragment_Factory;
import com.dalrenex.marvin.retrofit.RetrofitModule;
import com.dalrenex.marvin.scratchpad.ScratchPadModule;
import com.dalrenex.marvin.simplemagic.SimpleMagicModule;
import com.dalrenex.marvin.simplemagic.SimpleMagicModule_MediaTypeIdentifier$downloads_releaseFactory;
import com.dalrenex.marvin.smartbrief.landingfees.SmartBriefLandingFees_Factory;
import com.dalrenex.marvin.smartbrief.observations.ObservationManager_Factory;
import com.dalrenex.marvin.smartbrief.observations.SmartBriefObservations_Factory;
import com.dalrenex.marvin.subscriptions.SubscriptionModule;
import com.dalrenex.marvin.traffic.TrafficModule;
import com.dalrenex.marvin.velocityweather.CachingTileFetcher_Factory;
import com.dalrenex.marvin.velocityweather.DateTimeConverterFactory_Factory;
import com.dalrenex.marvin.velocityweather.DateTimeConverter_Factory;
import com.dalrenex.marvin.velocityweather.LightningProduct_Factory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherManager_Factory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_AusPrecipitation$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_GlobalInfraRed$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_GlobalPrecipitation$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_ImageLoader$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_VelocityWeatherApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule;
import com.dalrenex.moshi.MoshiModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

/**
 * Holds the application-wide Dagger graph; provider wiring is split across several initializeN
 * methods that run in sequence.
 */
public final class DaggerApplicationComponent {

    /**
     * Each provider field is set once during initialisation and read by later wiring steps. A
     * field still unset when a later step reads it is captured as that unset value.
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {
        /**
         * Fields are not final because they are filled across several initialize methods after
         * construction, not in the constructor.
         */
        private Provider airspacesManagerProvider;
        private Provider airspacesSettingsProvider;
        private Provider assetManager$core_releaseProvider;
        private Provider ausPrecipitation$marvin_22802_5_9_5_releaseProvider;
        private Provider cachingTileFetcherProvider;
        private Provider context$core_releaseProvider;
        private Provider credentialsSharedPreferencesProvider;
        private Provider crosshairManagerProvider;
        private Provider dateTimeConverterFactoryProvider;
        private Provider dateTimeConverterProvider;
        private Provider devModeSettingsProvider;
        private Provider errorHandlerProvider;
        private Provider ersaDBManagerProvider;
        private Provider ersaDBRegionManagerProvider;
        private Provider flightDirectorProvider;
        private Provider foregroundTrackerProvider;
        private Provider frequencyManagerProvider;
        private Provider gafApi$marvin_22802_5_9_5_releaseProvider;
        private Provider globalInfraRed$marvin_22802_5_9_5_releaseProvider;
        private Provider globalPrecipitation$marvin_22802_5_9_5_releaseProvider;
        private Provider gsonBuilder$core_releaseProvider;
        private Provider hudSettingsProvider;
        private Provider ifisApiProvider;
        private Provider imageLoader$marvin_22802_5_9_5_releaseProvider;
        private Provider kxSharedPreferencesProvider;
        private Provider legacyNaipsApi$marvin_22802_5_9_5_releaseProvider;
        private Provider legacyNaipsParserProvider;
        private Provider lightningProductProvider;
        private Provider mapSettingsProvider;
        private Provider mapTilesOkHttpClientProvider;
        private Provider mediaTypeIdentifier$downloads_releaseProvider;
        private Provider myAircraftProvider;
        private Provider naipsApi$marvin_22802_5_9_5_releaseProvider;
        private Provider naipsCredentialsProvider;
        private Provider naipsRealtimeObservationsProvider;
        private Provider noCacheOkHttpClientProvider;
        private Provider observationManagerProvider;
        private Provider okHttpClient$marvin_22802_5_9_5_releaseProvider;
        private Provider okHttpClientProvider;
        private Provider osmDroidMapControllerFactoryProvider;
        private Provider preFlightClientProvider;
        private Provider preFlightCredentialsProvider;
        private Provider preFlightLoginDialogFragment$preflight_releaseProvider;
        private Provider preFlightLoginDialogFragmentProvider;
        private Provider preFlightManagerProvider;
        private Provider preFlightWebFragment$preflight_releaseProvider;
        private Provider preFlightWebFragmentProvider;
        private Provider provideBus$core_releaseProvider;
        private Provider provideIfisCredentialsProvider;
        private Provider provideIfrClientProvider;
        private Provider provideImageLoaderBuilder$core_releaseProvider;
        private Provider provideMapDrawerSettings$maps_releaseProvider;
        private Provider provideMoshiProvider4;
        private Provider provideMoshiProvider5;
        private Provider provideMoshiProvider6;
        private Provider provideNaipsClient$marvin_22802_5_9_5_releaseProvider;
        private Provider provideNoAutoCleanUrlTileCache$maps_releaseProvider;
        private Provider provideRealtimeObservations$marvin_22802_5_9_5_releaseProvider;
        private Provider provideSubscriptionManager$core_releaseProvider;
        private Provider provideUrlTileCache$maps_releaseProvider;
        private Provider provideVfrClientProvider;
        private Provider resources$core_releaseProvider;
        private Provider retrofitBuilderProvider;
        private Provider runwaysManagerProvider;
        private Provider selectedNaipsEnvironmentProvider;
        private Provider setOfTileProductProvider;
        private Provider sharedPreferencesProvider;
        private Provider smartBriefDatabasesProvider;
        private Provider smartBriefLandingFeesProvider;
        private Provider smartBriefObservationsProvider;
        private Provider velocityWeatherApi$marvin_22802_5_9_5_releaseProvider;
        private Provider velocityWeatherCredentialsProvider;
        private Provider velocityWeatherManagerProvider;

        // Wires the velocity weather, map and NAIPS providers.
        private void initialize8(ApplicationModule applicationModule, AndroidModule androidModule, MarvinModule marvinModule,
                AnnouncementsModule announcementsModule, DevToolsModule devToolsModule, DevModeModule devModeModule,
                com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2, ClearCacheModule clearCacheModule,
                ConcurrencyModule concurrencyModule, CoilModule coilModule, UserAgentModule userAgentModule, RetrofitModule retrofitModule,
                GsonModule gsonModule, WebRootModule webRootModule, SubscriptionModule subscriptionModule, SimpleMagicModule simpleMagicModule,
                AppMapsModule appMapsModule, PlanFilingModule planFilingModule, IfisModule ifisModule, TrafficModule trafficModule,
                MapOverlayModule mapOverlayModule, VelocityWeatherModule velocityWeatherModule, WeatherCameraModule weatherCameraModule,
                GafModule gafModule, MoshiModule moshiModule, BusModule busModule, SharedPreferencesModule sharedPreferencesModule,
                PreFlightModule preFlightModule, ConnectivityModule connectivityModule, UserModule userModule, ProfilesModule profilesModule,
                ScratchPadModule scratchPadModule, TouchIndicatorModule touchIndicatorModule, AlertsModule alertsModule,
                BuildTypeModule buildTypeModule) {
            // The inner assignment fills dateTimeConverterProvider in the same expression. The
            // converter factory and any other user of that field therefore share one memoised
            // DateTimeConverter, not two separate ones.
            this.dateTimeConverterFactoryProvider = DoubleCheck.provider(DateTimeConverterFactory_Factory.create(this.dateTimeConverterProvider = DoubleCheck.provider(DateTimeConverter_Factory.create())));
            // The HTTP client, Retrofit builder and Gson builder fields are read here, so they
            // must already be assigned before initialize8 runs. The date-time converter factory
            // from the line above must be set first for the same reason.
            this.velocityWeatherApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_VelocityWeatherApi$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, this.okHttpClient$marvin_22802_5_9_5_releaseProvider, this.retrofitBuilderProvider, this.dateTimeConverterFactoryProvider, this.gsonBuilder$core_releaseProvider));
            // The three tile products below share one memoised VelocityWeatherApi, and each is
            // itself scoped.
            this.globalPrecipitation$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_GlobalPrecipitation$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, this.context$core_releaseProvider, this.velocityWeatherApi$marvin_22802_5_9_5_releaseProvider));
            this.globalInfraRed$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_GlobalInfraRed$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, this.context$core_releaseProvider, this.velocityWeatherApi$marvin_22802_5_9_5_releaseProvider));
            this.ausPrecipitation$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_AusPrecipitation$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, this.context$core_releaseProvider, this.velocityWeatherApi$marvin_22802_5_9_5_releaseProvider));
            // builder(3, 0) is sized for three single-element providers and no collection
            // providers; keep the first number equal to the addProvider calls below. The set is
            // not wrapped in DoubleCheck, so each get() builds a new Set. Its three elements are
            // scoped and stay the same instances.
            this.setOfTileProductProvider = SetFactory.builder(3, 0).addProvider(this.globalPrecipitation$marvin_22802_5_9_5_releaseProvider).addProvider(this.globalInfraRed$marvin_22802_5_9_5_releaseProvider).addProvider(this.ausPrecipitation$marvin_22802_5_9_5_releaseProvider).build();
            this.lightningProductProvider = DoubleCheck.provider(LightningProduct_Factory.create(this.context$core_releaseProvider, this.velocityWeatherApi$marvin_22802_5_9_5_releaseProvider));
            // The manager receives the set provider and the lightning provider, not instances, so
            // the tile set is rebuilt on each get() the manager makes.
            this.velocityWeatherManagerProvider = DoubleCheck.provider(VelocityWeatherManager_Factory.create(this.velocityWeatherCredentialsProvider, this.setOfTileProductProvider, this.lightningProductProvider));
            // Map drawer settings, map settings and dev mode settings all share the one
            // kxSharedPreferencesProvider.
            this.provideMapDrawerSettings$maps_releaseProvider = DoubleCheck.provider(MapsModule_ProvideMapDrawerSettings$maps_releaseFactory.create(this.kxSharedPreferencesProvider));
            // MapSettings is scoped here and later feeds the crosshair manager and NAIPS realtime
            // observations, so they see the same settings object.
            this.mapSettingsProvider = DoubleCheck.provider(MapSettings_Factory.create(this.ersaDBManagerProvider, this.kxSharedPreferencesProvider));
            this.crosshairManagerProvider = DoubleCheck.provider(CrosshairManager_Factory.create(this.mapSettingsProvider));
            this.devModeSettingsProvider = DoubleCheck.provider(DevModeSettings_Factory.create(this.kxSharedPreferencesProvider));
            this.airspacesSettingsProvider = DoubleCheck.provider(AirspacesSettings_Factory.create());
            // Not wrapped in DoubleCheck, so every get() goes back to AndroidModule; the NAIPS and
            // IFIS clients below depend on it.
            this.resources$core_releaseProvider = AndroidModule_Resources$core_releaseFactory.create(androidModule);
            // The parser factory is kept in a local so the legacy API below receives exactly the
            // object stored in legacyNaipsParserProvider. It is unscoped, so each get() builds a
            // new parser.
            LegacyNaipsParser_Factory create = LegacyNaipsParser_Factory.create(this.gsonBuilder$core_releaseProvider);
            this.legacyNaipsParserProvider = create;
            // This reads selectedNaipsEnvironmentProvider, which is assigned before initialize8;
            // the GAF and modern NAIPS APIs read the same field.
            this.legacyNaipsApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(NaipsModule_LegacyNaipsApi$marvin_22802_5_9_5_releaseFactory.create(this.retrofitBuilderProvider, create, this.selectedNaipsEnvironmentProvider));
            this.naipsCredentialsProvider = DoubleCheck.provider(NaipsCredentials_Factory.create(this.provideBus$core_releaseProvider, this.credentialsSharedPreferencesProvider));
            // The client is built on the no-cache HTTP client, while the tile client below is
            // derived from that same no-cache client.
            this.provideNaipsClient$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(NaipsModule_ProvideNaipsClient$marvin_22802_5_9_5_releaseFactory.create(this.resources$core_releaseProvider, this.noCacheOkHttpClientProvider, this.legacyNaipsApi$marvin_22802_5_9_5_releaseProvider, this.naipsCredentialsProvider));
            // The two tile caches are separate scoped providers, so the app holds two cache
            // instances rather than one shared cache.
            this.provideNoAutoCleanUrlTileCache$maps_releaseProvider = DoubleCheck.provider(MapsModule_ProvideNoAutoCleanUrlTileCache$maps_releaseFactory.create(this.context$core_releaseProvider));
            this.provideUrlTileCache$maps_releaseProvider = DoubleCheck.provider(MapsModule_ProvideUrlTileCache$maps_releaseFactory.create(this.context$core_releaseProvider));
            this.mapTilesOkHttpClientProvider = DoubleCheck.provider(OkHttpModule_MapTilesOkHttpClientFactory.create(this.noCacheOkHttpClientProvider));
            this.osmDroidMapControllerFactoryProvider = DoubleCheck.provider(OsmDroidMapControllerFactory_Factory.create());
            this.smartBriefObservationsProvider = DoubleCheck.provider(SmartBriefObservations_Factory.create(this.smartBriefDatabasesProvider));
            // This must stay the last assignment here and initialize8 must run before initialize9.
            // The NAIPS API built in initialize9 reads this field, and create() copies the field's
            // value at call time, so a later assignment would not be seen.
            this.provideMoshiProvider4 = DoubleCheck.provider(NaipsModule_ProvideMoshiFactory.create());
        }

        // Wires the observation, GAF, IFIS and preflight providers.
        private void initialize9(ApplicationModule applicationModule, AndroidModule androidModule, MarvinModule marvinModule,
                AnnouncementsModule announcementsModule, DevToolsModule devToolsModule, DevModeModule devModeModule,
                com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2, ClearCacheModule clearCacheModule,
                ConcurrencyModule concurrencyModule, CoilModule coilModule, UserAgentModule userAgentModule, RetrofitModule retrofitModule,
                GsonModule gsonModule, WebRootModule webRootModule, SubscriptionModule subscriptionModule, SimpleMagicModule simpleMagicModule,
                AppMapsModule appMapsModule, PlanFilingModule planFilingModule, IfisModule ifisModule, TrafficModule trafficModule,
                MapOverlayModule mapOverlayModule, VelocityWeatherModule velocityWeatherModule, WeatherCameraModule weatherCameraModule,
                GafModule gafModule, MoshiModule moshiModule, BusModule busModule, SharedPreferencesModule sharedPreferencesModule,
                PreFlightModule preFlightModule, ConnectivityModule connectivityModule, UserModule userModule, ProfilesModule profilesModule,
                ScratchPadModule scratchPadModule, TouchIndicatorModule touchIndicatorModule, AlertsModule alertsModule,
                BuildTypeModule buildTypeModule) {
            // This uses the NAIPS Moshi (provideMoshiProvider4). GAF and IFIS below each get their
            // own scoped Moshi (5 and 6), so changing one module's Moshi setup does not touch the
            // others.
            this.naipsApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(NaipsModule_NaipsApi$marvin_22802_5_9_5_releaseFactory.create(this.retrofitBuilderProvider, this.provideMoshiProvider4, this.selectedNaipsEnvironmentProvider));
            // mapSettingsProvider comes from initialize8, so it must already be set when this line
            // runs.
            this.naipsRealtimeObservationsProvider = DoubleCheck.provider(NaipsRealtimeObservations_Factory.create(this.ersaDBRegionManagerProvider, this.provideSubscriptionManager$core_releaseProvider, this.mapSettingsProvider, this.naipsApi$marvin_22802_5_9_5_releaseProvider));
            this.provideRealtimeObservations$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(NaipsModule_ProvideRealtimeObservations$marvin_22802_5_9_5_releaseFactory.create(this.naipsRealtimeObservationsProvider));
            // smartBriefObservationsProvider is set near the end of initialize8, and
            // foregroundTrackerProvider must be set before this method.
            this.observationManagerProvider = DoubleCheck.provider(ObservationManager_Factory.create(this.smartBriefObservationsProvider, this.provideRealtimeObservations$marvin_22802_5_9_5_releaseProvider, this.foregroundTrackerProvider));
            this.hudSettingsProvider = DoubleCheck.provider(HudSettings_Factory.create(this.context$core_releaseProvider, this.sharedPreferencesProvider));
            this.runwaysManagerProvider = DoubleCheck.provider(RunwaysManager_Factory.create(this.ersaDBManagerProvider));
            // The asset manager provider is not memoised. It is passed straight to the media type
            // identifier, which is scoped and therefore asks for it only once.
            AndroidModule_AssetManager$core_releaseFactory create = AndroidModule_AssetManager$core_releaseFactory.create(androidModule);
            this.assetManager$core_releaseProvider = create;
            this.mediaTypeIdentifier$downloads_releaseProvider = DoubleCheck.provider(SimpleMagicModule_MediaTypeIdentifier$downloads_releaseFactory.create(simpleMagicModule, create));
            // The image loader reuses the same HTTP client field as the VelocityWeather API, plus
            // the shared image loader builder.
            this.imageLoader$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_ImageLoader$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, this.okHttpClient$marvin_22802_5_9_5_releaseProvider, this.provideImageLoaderBuilder$core_releaseProvider));
            // The tile fetcher depends on the image loader line above and must stay after it.
            this.cachingTileFetcherProvider = DoubleCheck.provider(CachingTileFetcher_Factory.create(this.context$core_releaseProvider, this.imageLoader$marvin_22802_5_9_5_releaseProvider));
            this.smartBriefLandingFeesProvider = DoubleCheck.provider(SmartBriefLandingFees_Factory.create(this.smartBriefDatabasesProvider));
            // Stored in a local so FrequencyManager is wired to the same scoped AirspacesManager
            // provider kept in the field.
            Provider provider = DoubleCheck.provider(AirspacesManager_Factory.create(this.myAircraftProvider, this.ersaDBManagerProvider));
            this.airspacesManagerProvider = provider;
            this.frequencyManagerProvider = DoubleCheck.provider(FrequencyManager_Factory.create(provider));
            this.provideMoshiProvider5 = DoubleCheck.provider(GafModule_ProvideMoshiFactory.create(gafModule));
            // GAF takes the general okHttpClientProvider, not the no-cache client, and uses the
            // NAIPS environment selection for its endpoint.
            this.gafApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(GafModule_GafApi$marvin_22802_5_9_5_releaseFactory.create(gafModule, this.provideMoshiProvider5, this.okHttpClientProvider, this.retrofitBuilderProvider, this.selectedNaipsEnvironmentProvider));
            this.provideMoshiProvider6 = DoubleCheck.provider(IfisModule_ProvideMoshiFactory.create(ifisModule));
            // The API is created before the credentials and the clients, because both read
            // ifisApiProvider at create time.
            this.ifisApiProvider = DoubleCheck.provider(IfisModule_IfisApiFactory.create(ifisModule, this.provideMoshiProvider6, this.retrofitBuilderProvider));
            // The local and the field hold the same provider object. The IFR client gets the local
            // and the VFR client gets the field, so both share one credentials instance.
            Provider provider2 = DoubleCheck.provider(IfisModule_ProvideIfisCredentialsFactory.create(ifisModule, this.provideMoshiProvider6, this.ifisApiProvider, this.credentialsSharedPreferencesProvider));
            this.provideIfisCredentialsProvider = provider2;
            this.provideIfrClientProvider = DoubleCheck.provider(IfisModule_ProvideIfrClientFactory.create(ifisModule, this.resources$core_releaseProvider, this.provideMoshiProvider6, this.ifisApiProvider, provider2));
            this.provideVfrClientProvider = DoubleCheck.provider(IfisModule_ProvideVfrClientFactory.create(ifisModule, this.resources$core_releaseProvider, this.provideMoshiProvider6, this.ifisApiProvider, this.provideIfisCredentialsProvider));
            // From here down none of the preflight providers are wrapped in DoubleCheck. Every
            // get() on a fragment provider builds a new fragment, and the web fragment also builds
            // a new PreFlightClient each time.
            this.preFlightClientProvider = PreFlightClient_Factory.create(this.ersaDBManagerProvider, this.preFlightCredentialsProvider);
            // The fragment takes the unscoped client provider just assigned, so this line must
            // follow it.
            this.preFlightWebFragmentProvider = PreFlightWebFragment_Factory.create(this.preFlightClientProvider, this.preFlightCredentialsProvider, this.flightDirectorProvider, this.ersaDBManagerProvider);
            this.preFlightWebFragment$preflight_releaseProvider = PreFlightModule_PreFlightWebFragment$preflight_releaseFactory.create(preFlightModule, this.preFlightWebFragmentProvider);
            // preFlightManagerProvider and errorHandlerProvider must be assigned before
            // initialize9 runs.
            this.preFlightLoginDialogFragmentProvider = PreFlightLoginDialogFragment_Factory.create(this.preFlightManagerProvider, this.errorHandlerProvider);
            this.preFlightLoginDialogFragment$preflight_releaseProvider = PreFlightModule_PreFlightLoginDialogFragment$preflight_releaseFactory.create(preFlightModule, this.preFlightLoginDialogFragmentProvider);
        }
    }

}

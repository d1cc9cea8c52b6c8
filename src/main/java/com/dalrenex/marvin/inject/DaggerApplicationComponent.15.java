package com.dalrenex.marvin.inject;
import com.dalrenex.coil.CoilModule;
import com.dalrenex.concurrency.ConcurrencyModule;
import com.dalrenex.concurrency.ConcurrencyModule_ProvideExecutorServiceFactory;
import com.dalrenex.core.inject.SharedPreferencesModule;
import com.dalrenex.marvin.AlertsModule;
import com.dalrenex.marvin.AlertsModule_ProvideDefaultErrorFormatter$core_releaseFactory;
import com.dalrenex.marvin.ErrorHandler_Factory;
import com.dalrenex.marvin.Errors_Factory;
import com.dalrenex.marvin.Toasts_Factory;
import com.dalrenex.marvin.announcements.AnnouncementsChecker_Factory;
import com.dalrenex.marvin.announcements.AnnouncementsModule;
import com.dalrenex.marvin.announcements.AnnouncementsModule_AnnouncementsApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.app.MarvinModule;
import com.dalrenex.marvin.app.MarvinModule_ProvideAppErrorFormatterFactory;
import com.dalrenex.marvin.app.UserAgentModule;
import com.dalrenex.marvin.app.maps.AppMapsModule;
import com.dalrenex.marvin.app.maps.MapOverlayModule;
import com.dalrenex.marvin.app.maps.kml.KmlManager_Factory;
import com.dalrenex.marvin.app.maps.kml.UserKmlManager_Factory;
import com.dalrenex.marvin.app.resources.ResourceDbManager_Factory;
import com.dalrenex.marvin.app.settings.profiles.ProfilesModule;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicatorModule;
import com.dalrenex.marvin.app.settings.user.UserModule;
import com.dalrenex.marvin.app.settings.waypoints.RangeRings_Factory;
import com.dalrenex.marvin.app.waypoints.WaypointManager_Factory;
import com.dalrenex.marvin.briefing.gaf.GafModule;
import com.dalrenex.marvin.connectivity.ConnectivityModule;
import com.dalrenex.marvin.dagger.AndroidModule;
import com.dalrenex.marvin.dagger.BusModule;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule;
import com.dalrenex.marvin.documents.DocumentFactory_Factory;
import com.dalrenex.marvin.documents.GeoreferencedDocumentSettings_Factory;
import com.dalrenex.marvin.ersadb.ErsaDBCleaner_Factory;
import com.dalrenex.marvin.ersadb.ErsaDBUpdater_Factory;
import com.dalrenex.marvin.ersadb.web.WebRootModule;
import com.dalrenex.marvin.ersadb.web.WebRootModule_ExtractedWebRootManifestPreferenceFactory;
import com.dalrenex.marvin.gson.GsonModule;
import com.dalrenex.marvin.ifis.IfisModule;
import com.dalrenex.marvin.migrations.ConsolidateSharedPrefsMigration_Factory;
import com.dalrenex.marvin.migrations.DeleteLegacyExtractedWebRoot_Factory;
import com.dalrenex.marvin.migrations.RenameCredentialsSharedPrefsMigration_Factory;
import com.dalrenex.marvin.okhttp.OkHttpModule_ForceCacheWhenOfflineOkHttpClientFactory;
import com.dalrenex.marvin.planfiling.PlanFilingModule;
import com.dalrenex.marvin.plansheet.PlanPdfFactory_Factory;
import com.dalrenex.marvin.plansheet.PlanUriMatcher_Factory;
import com.dalrenex.marvin.preflight.PreFlightModule;
import com.dalrenex.marvin.resources.GeoRefDecoder_Factory;
import com.dalrenex.marvin.retrofit.RetrofitModule;
import com.dalrenex.marvin.retrofit.RetrofitModule_ForceCacheWhenOfflineRetrofitBuilderFactory;
import com.dalrenex.marvin.scratchpad.ScratchPadModule;
import com.dalrenex.marvin.sentry.SentryPerformance_Factory;
import com.dalrenex.marvin.simplemagic.SimpleMagicModule;
import com.dalrenex.marvin.smartbrief.SmartBriefDatabases_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_StoragePath$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefRegionProvider_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefStore_Factory;
import com.dalrenex.marvin.smartbrief.download.SmartBriefDownloader_Factory;
import com.dalrenex.marvin.subscriptions.SubscriptionModule;
import com.dalrenex.marvin.traffic.AutopilotSettings_Factory;
import com.dalrenex.marvin.traffic.NearbyTraffic_Factory;
import com.dalrenex.marvin.traffic.TrafficModule;
import com.dalrenex.marvin.traffic.TrafficModule_ExternalDeviceSSIDFlowPreferenceFactory;
import com.dalrenex.marvin.traffic.TrafficModule_Gdl90EnabledFlowPreferenceFactory;
import com.dalrenex.marvin.traffic.gdl90.Gdl90Connections_Factory;
import com.dalrenex.marvin.traffic.gdl90.Gdl90Socket_Factory;
import com.dalrenex.marvin.traffic.gdl90.ILevilAutopilotSender_Factory;
import com.dalrenex.marvin.traffic.nmea.NmeaSentenceSender_Factory;
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficPeer_Factory;
import com.dalrenex.marvin.ui.theme.ThemeSettings_Factory;
import com.dalrenex.marvin.velocityweather.ApiRequestSigner_Factory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherCredentials_Factory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_Cache$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_OkHttpClient$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.weatherCameras.WeatherCameraManager_Factory;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule_ProvideMoshiFactory;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule_WeatherCameraApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.moshi.MoshiModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

/**
 * Generated application component. initialize6 and initialize7 wire the traffic, smart briefing,
 * error handling, document, weather camera and velocity weather providers together from the
 * modules passed in.
 */
public final class DaggerApplicationComponent {
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private Provider airborneStatusStateMachineProvider;

    private Provider airacDateSupplierProvider;

    private Provider announcementsCheckerProvider;

    private Provider announcementsApi$marvin_22802_5_9_5_releaseProvider;

    private Provider forceCacheWhenOfflineRetrofitBuilderProvider;

    private Provider forceCacheWhenOfflineOkHttpClientProvider;

    private Provider connectivityManager$core_releaseProvider;

    private Provider okHttpClientProvider;

    private Provider provideMoshiProvider;

    private Provider themeSettingsProvider;

    private Provider context$core_releaseProvider;

    private Provider application$core_releaseProvider;

    private Provider geoRefDecoderProvider;

    private Provider userDatabaseProvider;

    private Provider downloadCacheProvider;

    private Provider resourceDbManagerProvider;

    private Provider ersaDBManagerProvider;

    private Provider georeferencedDocumentSettingsProvider;

    private Provider documentFactoryProvider;

    private Provider provideExecutorServiceProvider2;

    private Provider userKmlManagerProvider;

    private Provider kmlManagerProvider;

    private Provider weatherCameraApi$marvin_22802_5_9_5_releaseProvider;

    private Provider provideMoshiProvider3;

    private Provider retrofitBuilderProvider;

    private Provider noCacheOkHttpClientProvider;

    private Provider weatherCameraManagerProvider;

    private Provider velocityWeatherCredentialsProvider;

    private Provider cache$marvin_22802_5_9_5_releaseProvider;

    private Provider apiRequestSignerProvider;

    private Provider okHttpClient$marvin_22802_5_9_5_releaseProvider;

    private Provider provideBus$core_releaseProvider;

    private Provider sharedPreferencesProvider;

    private Provider myAircraftProvider;

    private Provider provideSubscriptionManager$core_releaseProvider;

    private Provider preFlightCredentialsProvider;

    private Provider autopilotSettingsProvider;

    private Provider databaseFilesProvider;

    private Provider ersaDBRegionManagerProvider;

    private Provider ersaDBDownloaderProvider;

    private Provider kxSharedPreferencesProvider;

    private Provider identifiersProvider;

    private Provider connectivityProvider;

    private Provider providesExternalDeviceSocketProvider;

    private Provider flightDirectorProvider;

    private Provider errorsProvider;

    private Provider credentialsSharedPreferencesProvider;

    private Provider trafficSettingsProvider;

    private Provider kxCredentialsSharedPreferencesProvider;

    private Provider provideAppErrorFormatterProvider;

    private Provider provideDefaultErrorFormatter$core_releaseProvider;

    private Provider setOfErrorFormatterProvider;

    private Provider toastsProvider;

    private Provider dialogsProvider;

    private Provider errorHandlerProvider;

    private Provider rangeRingsProvider;

    private Provider waypointManagerProvider;

    private Provider xPlaneSocketProvider;

    private Provider ersaDbKxSharedPreferencesProvider;

    private Provider extractedWebRootManifestPreferenceProvider;

    private Provider ersaDBCleanerProvider;

    private Provider ersaDBUpdaterProvider;

    private Provider storagePath$smartbrief_releaseProvider;

    private Provider smartBriefRegionProvider;

    private Provider smartBriefStoreProvider;

    private Provider smartBriefDownloaderProvider;

    private Provider smartBriefDatabasesProvider;

    private Provider ozTrafficPeerProvider;

    private Provider gdl90SocketProvider;

    private Provider gdl90EnabledFlowPreferenceProvider;

    private Provider externalDeviceSSIDFlowPreferenceProvider;

    private Provider gdl90ConnectionsProvider;

    private Provider iLevilAutopilotSenderProvider;

    private Provider nmeaSentenceSenderProvider;

    private Provider deviceSpecificSharedPreferencesProvider;

    private Provider nearbyTrafficProvider;

    private Provider planUriMatcherProvider;

    private Provider planPdfFactoryProvider;

    private Provider deleteLegacyExtractedWebRootProvider;

    private Provider renameCredentialsSharedPrefsMigrationProvider;

    private Provider consolidateSharedPrefsMigrationProvider;

    private Provider sentryPerformanceProvider;

    private void initialize6(final ApplicationModule applicationModule, final AndroidModule androidModule, final MarvinModule marvinModule, final AnnouncementsModule announcementsModule, final DevToolsModule devToolsModule, final DevModeModule devModeModule, final com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2, final ClearCacheModule clearCacheModule, final ConcurrencyModule concurrencyModule, final CoilModule coilModule, final UserAgentModule userAgentModule, final RetrofitModule retrofitModule, final GsonModule gsonModule, final WebRootModule webRootModule, final SubscriptionModule subscriptionModule, final SimpleMagicModule simpleMagicModule, final AppMapsModule appMapsModule, final PlanFilingModule planFilingModule, final IfisModule ifisModule, final TrafficModule trafficModule, final MapOverlayModule mapOverlayModule, final VelocityWeatherModule velocityWeatherModule, final WeatherCameraModule weatherCameraModule, final GafModule gafModule, final MoshiModule moshiModule, final BusModule busModule, final SharedPreferencesModule sharedPreferencesModule, final PreFlightModule preFlightModule, final ConnectivityModule connectivityModule, final UserModule userModule, final ProfilesModule profilesModule, final ScratchPadModule scratchPadModule, final TouchIndicatorModule touchIndicatorModule, final AlertsModule alertsModule, final BuildTypeModule buildTypeModule) {
      // Each factory keeps the provider reference it is given when it is created, so every
      // provider field passed in this method must already be assigned before this runs. If one is
      // still null here, the graph fails later at get() time rather than now. The same ordering
      // rule applies inside this method: a provider must be assigned above the line that first
      // passes it on.
      this.ozTrafficPeerProvider = DoubleCheck.provider(OzTrafficPeer_Factory.create(airborneStatusStateMachineProvider, provideSubscriptionManager$core_releaseProvider, myAircraftProvider, trafficSettingsProvider, identifiersProvider, flightDirectorProvider));
      // This socket is scoped, so the connections object below and every other consumer share one
      // socket instance for the life of the component.
      this.gdl90SocketProvider = DoubleCheck.provider(Gdl90Socket_Factory.create());
      // Both flow preferences are left unscoped, so each get() calls the TrafficModule method
      // again. The connections object and the nearby-traffic object therefore need not receive the
      // same preference instance.
      this.gdl90EnabledFlowPreferenceProvider = TrafficModule_Gdl90EnabledFlowPreferenceFactory.create(trafficModule, sharedPreferencesProvider);
      this.externalDeviceSSIDFlowPreferenceProvider = TrafficModule_ExternalDeviceSSIDFlowPreferenceFactory.create(trafficModule, sharedPreferencesProvider);
      // This must follow the socket and the two flow-preference assignments above, because it
      // captures those three providers.
      this.gdl90ConnectionsProvider = DoubleCheck.provider(Gdl90Connections_Factory.create(context$core_releaseProvider, gdl90SocketProvider, connectivityProvider, gdl90EnabledFlowPreferenceProvider, externalDeviceSSIDFlowPreferenceProvider));
      this.iLevilAutopilotSenderProvider = DoubleCheck.provider(ILevilAutopilotSender_Factory.create(flightDirectorProvider, providesExternalDeviceSocketProvider));
      this.nmeaSentenceSenderProvider = DoubleCheck.provider(NmeaSentenceSender_Factory.create(flightDirectorProvider, providesExternalDeviceSocketProvider));
      this.autopilotSettingsProvider = DoubleCheck.provider(AutopilotSettings_Factory.create(kxSharedPreferencesProvider));
      // This must come after the six scoped traffic providers it takes, including
      // autopilotSettingsProvider, which is assigned only one line above.
      this.nearbyTrafficProvider = DoubleCheck.provider(NearbyTraffic_Factory.create(ozTrafficPeerProvider, gdl90ConnectionsProvider, trafficSettingsProvider, xPlaneSocketProvider, iLevilAutopilotSenderProvider, nmeaSentenceSenderProvider, autopilotSettingsProvider, gdl90EnabledFlowPreferenceProvider));
      this.planUriMatcherProvider = DoubleCheck.provider(PlanUriMatcher_Factory.create());
      // This is unscoped, so every get() builds a fresh PDF factory from the context.
      this.planPdfFactoryProvider = PlanPdfFactory_Factory.create(context$core_releaseProvider);
      // This must be assigned before the next line, which is its only consumer in this method.
      this.extractedWebRootManifestPreferenceProvider = WebRootModule_ExtractedWebRootManifestPreferenceFactory.create(webRootModule, ersaDbKxSharedPreferencesProvider);
      this.deleteLegacyExtractedWebRootProvider = DeleteLegacyExtractedWebRoot_Factory.create(extractedWebRootManifestPreferenceProvider);
      // The migration providers are unscoped, so a new migration object is built on each get().
      this.renameCredentialsSharedPrefsMigrationProvider = RenameCredentialsSharedPrefsMigration_Factory.create(credentialsSharedPreferencesProvider);
      this.consolidateSharedPrefsMigrationProvider = ConsolidateSharedPrefsMigration_Factory.create(sharedPreferencesProvider, deviceSpecificSharedPreferencesProvider);
      this.sentryPerformanceProvider = DoubleCheck.provider(SentryPerformance_Factory.create(context$core_releaseProvider));
      // The cleaner is unscoped, but the updater below is scoped, so the single updater captures
      // the one cleaner built when the updater itself is first created.
      this.ersaDBCleanerProvider = ErsaDBCleaner_Factory.create(provideBus$core_releaseProvider, databaseFilesProvider);
      // This must follow ersaDBCleanerProvider, which is assigned on the line above.
      this.ersaDBUpdaterProvider = DoubleCheck.provider(ErsaDBUpdater_Factory.create(airacDateSupplierProvider, ersaDBRegionManagerProvider, ersaDBDownloaderProvider, ersaDBCleanerProvider, provideSubscriptionManager$core_releaseProvider, flightDirectorProvider, airborneStatusStateMachineProvider));
      // The storage path is recomputed from the context on every get(), because it is not wrapped
      // in DoubleCheck.
      this.storagePath$smartbrief_releaseProvider = SmartBriefModule_StoragePath$smartbrief_releaseFactory.create(context$core_releaseProvider);
      // The region provider is scoped. The store, the downloader and the databases object all
      // share this one instance, so it must be assigned before any of them.
      this.smartBriefRegionProvider = DoubleCheck.provider(SmartBriefRegionProvider_Factory.create(provideSubscriptionManager$core_releaseProvider, ersaDBRegionManagerProvider));
      this.smartBriefStoreProvider = DoubleCheck.provider(SmartBriefStore_Factory.create(storagePath$smartbrief_releaseProvider, smartBriefRegionProvider));
      // This is unscoped, so each get() builds a new downloader around the shared store and region
      // provider.
      this.smartBriefDownloaderProvider = SmartBriefDownloader_Factory.create(smartBriefStoreProvider, preFlightCredentialsProvider, smartBriefRegionProvider, noCacheOkHttpClientProvider, deviceSpecificSharedPreferencesProvider);
      // This must come after the store, the downloader and the region provider. It is scoped, so
      // it receives the downloader provider once, when it is first built.
      this.smartBriefDatabasesProvider = DoubleCheck.provider(SmartBriefDatabases_Factory.create(smartBriefStoreProvider, smartBriefDownloaderProvider, smartBriefRegionProvider));
      // The two error formatter providers are assigned at the end of this method because
      // initialize7 builds the formatter set from them. For that reason initialize6 must run
      // before initialize7.
      this.provideAppErrorFormatterProvider = MarvinModule_ProvideAppErrorFormatterFactory.create(marvinModule);
      this.provideDefaultErrorFormatter$core_releaseProvider = AlertsModule_ProvideDefaultErrorFormatter$core_releaseFactory.create(alertsModule);
    }

    private void initialize7(final ApplicationModule applicationModule, final AndroidModule androidModule, final MarvinModule marvinModule, final AnnouncementsModule announcementsModule, final DevToolsModule devToolsModule, final DevModeModule devModeModule, final com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2, final ClearCacheModule clearCacheModule, final ConcurrencyModule concurrencyModule, final CoilModule coilModule, final UserAgentModule userAgentModule, final RetrofitModule retrofitModule, final GsonModule gsonModule, final WebRootModule webRootModule, final SubscriptionModule subscriptionModule, final SimpleMagicModule simpleMagicModule, final AppMapsModule appMapsModule, final PlanFilingModule planFilingModule, final IfisModule ifisModule, final TrafficModule trafficModule, final MapOverlayModule mapOverlayModule, final VelocityWeatherModule velocityWeatherModule, final WeatherCameraModule weatherCameraModule, final GafModule gafModule, final MoshiModule moshiModule, final BusModule busModule, final SharedPreferencesModule sharedPreferencesModule, final PreFlightModule preFlightModule, final ConnectivityModule connectivityModule, final UserModule userModule, final ProfilesModule profilesModule, final ScratchPadModule scratchPadModule, final TouchIndicatorModule touchIndicatorModule, final AlertsModule alertsModule, final BuildTypeModule buildTypeModule) {
      // The builder is sized for two individual providers and zero collection providers. Adding a
      // third formatter means raising the first count. Both formatter providers are unscoped, so
      // the set is built afresh on each get(). If the two formatters are equal, the set holds only
      // one of them.
      this.setOfErrorFormatterProvider = SetFactory.builder(2, 0).addProvider(provideAppErrorFormatterProvider).addProvider(provideDefaultErrorFormatter$core_releaseProvider).build();
      // Errors is scoped, so the formatter set is read once, when Errors is first created.
      this.errorsProvider = DoubleCheck.provider(Errors_Factory.create(context$core_releaseProvider, setOfErrorFormatterProvider));
      this.toastsProvider = DoubleCheck.provider(Toasts_Factory.create(context$core_releaseProvider, errorsProvider));
      // This must follow errorsProvider and toastsProvider. Toasts also takes errorsProvider, so
      // the handler and its toasts share the same Errors instance.
      this.errorHandlerProvider = DoubleCheck.provider(ErrorHandler_Factory.create(errorsProvider, dialogsProvider, toastsProvider));
      this.rangeRingsProvider = DoubleCheck.provider(RangeRings_Factory.create(userDatabaseProvider));
      // This is assigned here because the settings and document factory below capture it.
      this.resourceDbManagerProvider = DoubleCheck.provider(ResourceDbManager_Factory.create(downloadCacheProvider, ersaDBManagerProvider));
      // This is scoped, so every DocumentFactory built through the unscoped provider below shares
      // this one executor.
      this.provideExecutorServiceProvider2 = DoubleCheck.provider(ConcurrencyModule_ProvideExecutorServiceFactory.create(concurrencyModule));
      this.waypointManagerProvider = DoubleCheck.provider(WaypointManager_Factory.create(sharedPreferencesProvider, kxSharedPreferencesProvider));
      // Each link in this chain feeds the next: client, then Retrofit builder, then announcements
      // API, then checker. Reordering these lines would pass an unassigned provider.
      this.forceCacheWhenOfflineOkHttpClientProvider = DoubleCheck.provider(OkHttpModule_ForceCacheWhenOfflineOkHttpClientFactory.create(connectivityManager$core_releaseProvider, okHttpClientProvider));
      // The builder is unscoped, so each get() calls the RetrofitModule method again and returns a
      // new builder.
      this.forceCacheWhenOfflineRetrofitBuilderProvider = RetrofitModule_ForceCacheWhenOfflineRetrofitBuilderFactory.create(retrofitModule, forceCacheWhenOfflineOkHttpClientProvider);
      this.announcementsApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(AnnouncementsModule_AnnouncementsApi$marvin_22802_5_9_5_releaseFactory.create(announcementsModule, forceCacheWhenOfflineRetrofitBuilderProvider, provideMoshiProvider));
      this.announcementsCheckerProvider = DoubleCheck.provider(AnnouncementsChecker_Factory.create(announcementsApi$marvin_22802_5_9_5_releaseProvider));
      this.themeSettingsProvider = DoubleCheck.provider(ThemeSettings_Factory.create(kxSharedPreferencesProvider));
      // This must precede the georeferenced settings, which capture it together with
      // resourceDbManagerProvider.
      this.geoRefDecoderProvider = DoubleCheck.provider(GeoRefDecoder_Factory.create(provideMoshiProvider));
      this.georeferencedDocumentSettingsProvider = DoubleCheck.provider(GeoreferencedDocumentSettings_Factory.create(ersaDBManagerProvider, resourceDbManagerProvider, geoRefDecoderProvider, sharedPreferencesProvider));
      // This is unscoped, so each get() creates a new document factory. Only the kmlManager below
      // holds onto one, because kmlManager is scoped.
      this.documentFactoryProvider = DocumentFactory_Factory.create(downloadCacheProvider, resourceDbManagerProvider, provideExecutorServiceProvider2);
      // This must be assigned before kmlManagerProvider captures it.
      this.userKmlManagerProvider = DoubleCheck.provider(UserKmlManager_Factory.create(context$core_releaseProvider));
      this.kmlManagerProvider = DoubleCheck.provider(KmlManager_Factory.create(context$core_releaseProvider, documentFactoryProvider, userKmlManagerProvider, ersaDBManagerProvider, kxSharedPreferencesProvider));
      // The weather camera API uses this Moshi instance instead of provideMoshiProvider, so
      // adapters added to one are not seen by the other.
      this.provideMoshiProvider3 = DoubleCheck.provider(WeatherCameraModule_ProvideMoshiFactory.create(weatherCameraModule));
      this.weatherCameraApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(WeatherCameraModule_WeatherCameraApi$marvin_22802_5_9_5_releaseFactory.create(weatherCameraModule, provideMoshiProvider3, okHttpClientProvider, retrofitBuilderProvider));
      this.weatherCameraManagerProvider = DoubleCheck.provider(WeatherCameraManager_Factory.create(ersaDBManagerProvider, weatherCameraApi$marvin_22802_5_9_5_releaseProvider, kxSharedPreferencesProvider));
      // The credentials object is scoped, and the request signer below captures it. That means one
      // credentials instance signs every velocity weather request.
      this.velocityWeatherCredentialsProvider = DoubleCheck.provider(VelocityWeatherCredentials_Factory.create(kxCredentialsSharedPreferencesProvider, noCacheOkHttpClientProvider, provideMoshiProvider));
      // The cache and the signer are both scoped and must be assigned before the velocity weather
      // client that captures them.
      this.cache$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_Cache$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, application$core_releaseProvider));
      this.apiRequestSignerProvider = DoubleCheck.provider(ApiRequestSigner_Factory.create(velocityWeatherCredentialsProvider));
      // This client is built on noCacheOkHttpClientProvider rather than okHttpClientProvider, with
      // its own cache and request signer.
      this.okHttpClient$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_OkHttpClient$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, noCacheOkHttpClientProvider, cache$marvin_22802_5_9_5_releaseProvider, apiRequestSignerProvider));
    }

  }
}

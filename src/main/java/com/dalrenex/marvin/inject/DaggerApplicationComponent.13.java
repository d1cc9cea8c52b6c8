package com.dalrenex.marvin.inject;

import com.dalrenex.coil.CoilModule;
import com.dalrenex.coil.CoilModule_ProvideDefaultInitializers$core_releaseFactory;
import com.dalrenex.coil.CoilModule_ProvideImageLoaderBuilder$core_releaseFactory;
import com.dalrenex.coil.CoilModule_ProvideInitializer$core_releaseFactory;
import com.dalrenex.concurrency.ConcurrencyModule;
import com.dalrenex.core.inject.SharedPreferencesModule;
import com.dalrenex.core.inject.SharedPreferencesModule_ErsaDbSharedPreferencesFactory;
import com.dalrenex.marvin.AlertsModule;
import com.dalrenex.marvin.announcements.AnnouncementsModule;
import com.dalrenex.marvin.app.MarvinModule;
import com.dalrenex.marvin.app.MarvinModule_NetworkSecurityConfigAuditingInterceptorFactory;
import com.dalrenex.marvin.app.Permissions_Factory;
import com.dalrenex.marvin.app.UserAgentModule;
import com.dalrenex.marvin.app.UserAgentModule_NetworkOkHttpInterceptorEntryFactory;
import com.dalrenex.marvin.app.maps.AppMapsModule;
import com.dalrenex.marvin.app.maps.MapOverlayModule;
import com.dalrenex.marvin.app.settings.profiles.ProfilesModule;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicatorModule;
import com.dalrenex.marvin.app.settings.user.UserModule;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints_Factory;
import com.dalrenex.marvin.briefing.gaf.GafModule;
import com.dalrenex.marvin.connectivity.ConnectivityModule;
import com.dalrenex.marvin.connectivity.ConnectivityModule_ProvidesConnectivityInitializerFactory;
import com.dalrenex.marvin.connectivity.ConnectivityModule_ProvidesExternalDeviceSocketFactory;
import com.dalrenex.marvin.connectivity.Connectivity_Factory;
import com.dalrenex.marvin.dagger.AndroidModule;
import com.dalrenex.marvin.dagger.AndroidModule_Application$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_ConnectivityManager$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_WifiManager$core_releaseFactory;
import com.dalrenex.marvin.dagger.BusModule;
import com.dalrenex.marvin.dagger.BusModule_ProvideBus$core_releaseFactory;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule;
import com.dalrenex.marvin.downloads.AndroidStorageFolders_Factory;
import com.dalrenex.marvin.downloads.DownloadsModule_Companion_DownloadedSubdirNameFactory;
import com.dalrenex.marvin.downloads.DownloadsModule_Companion_ProvideDownloadsClientFactory;
import com.dalrenex.marvin.downloads.DownloadsModule_Companion_ProvideExecutorServiceFactory;
import com.dalrenex.marvin.downloads.DownloadsModule_Companion_ProvideRetryInterceptorFactory;
import com.dalrenex.marvin.downloads.DownloadsModule_Companion_SqlDriverFactoryFactory;
import com.dalrenex.marvin.downloads.store.CacheDirectories_Factory;
import com.dalrenex.marvin.downloads.store.StorageMonitor_Factory;
import com.dalrenex.marvin.ersadb.AiracDateSupplier_Factory;
import com.dalrenex.marvin.ersadb.DatabaseFiles_Factory;
import com.dalrenex.marvin.ersadb.DatabaseRegionsTypeAdapter_Factory;
import com.dalrenex.marvin.ersadb.ErsaDBDownloader_Factory;
import com.dalrenex.marvin.ersadb.ErsaDBManager_Factory;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager_Factory;
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment_Factory;
import com.dalrenex.marvin.ersadb.web.WebRootModule;
import com.dalrenex.marvin.gson.GsonModule;
import com.dalrenex.marvin.gson.GsonModule_Gson$core_releaseFactory;
import com.dalrenex.marvin.gson.GsonModule_GsonBuilder$core_releaseFactory;
import com.dalrenex.marvin.ifis.IfisModule;
import com.dalrenex.marvin.okhttp.CleartextLoggerInterceptor_Factory;
import com.dalrenex.marvin.okhttp.OkHttpModule_NoCacheOkHttpClientFactory;
import com.dalrenex.marvin.okhttp.OkHttpModule_OkHttpClientFactory;
import com.dalrenex.marvin.okhttp.DalreNexApiInterceptor_Factory;
import com.dalrenex.marvin.planfiling.PlanFilingModule;
import com.dalrenex.marvin.preflight.PreFlightManager_Factory;
import com.dalrenex.marvin.preflight.PreFlightModule;
import com.dalrenex.marvin.preflight.PreFlightModule_PreFlightApi$preflight_releaseFactory;
import com.dalrenex.marvin.preflight.PreFlightModule_ProvidesPreFlightManagerInitializerFactory;
import com.dalrenex.marvin.retrofit.RetrofitModule;
import com.dalrenex.marvin.retrofit.RetrofitModule_RetrofitBuilderFactory;
import com.dalrenex.marvin.scratchpad.ScratchPadModule;
import com.dalrenex.marvin.sentry.SentryModule_Initializer$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.sentry.SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.simplemagic.SimpleMagicModule;
import com.dalrenex.marvin.subscriptions.Identifiers_Factory;
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment_Factory;
import com.dalrenex.marvin.subscriptions.SubscriptionAllowedProductsPolicy_Factory;
import com.dalrenex.marvin.subscriptions.SubscriptionModule;
import com.dalrenex.marvin.subscriptions.SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory;
import com.dalrenex.marvin.subscriptions.SubscriptionModule_ProvideSubscriptionManager$core_releaseFactory;
import com.dalrenex.marvin.traffic.TrafficModule;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule;
import com.dalrenex.moshi.MoshiModule;
import com.dalrenex.moshi.MoshiModule_ProvideLegacyGsonMoshiFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

/**
 * Holds the application-wide object graph. ApplicationComponentImpl keeps one Provider field per
 * binding and assigns them in the initialize methods.
 */
public final class DaggerApplicationComponent {
  /**
   * Provider fields are raw, so each field's element type is known only from the factory assigned
   * to it, and mixing up two fields still type-checks.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private Provider airacDateSupplierProvider;

    private Provider allowedProductsPolicyProvider;

    private Provider androidStorageFoldersProvider;

    private Provider announcementsErrorInterceptor$marvin_22802_5_9_5_releaseProvider;

    private Provider announcementsHeaderInterceptor$marvin_22802_5_9_5_releaseProvider;

    private Provider announcementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseProvider;

    private Provider application$core_releaseProvider;

    private Provider cacheDirectoriesProvider;

    private Provider callMapOfIntegerAndInterceptorProvider;

    private Provider cleartextLoggerInterceptorProvider;

    private Provider connectivityManager$core_releaseProvider;

    private Provider connectivityProvider;

    private Provider context$core_releaseProvider;

    private Provider databaseFilesProvider;

    private Provider databaseRegionsTypeAdapterProvider;

    private Provider deviceSpecificSharedPreferencesProvider;

    private Provider encryptedSharedPreferencesProvider;

    private Provider ersaDBDownloaderProvider;

    private Provider ersaDBManagerProvider;

    private Provider ersaDBRegionManagerProvider;

    private Provider ersaDbSharedPreferencesProvider;

    private Provider foregroundTrackerProvider;

    private Provider gson$core_releaseProvider;

    private Provider gsonBuilder$core_releaseProvider;

    private Provider identifiersProvider;

    private Provider initializer$marvin_22802_5_9_5_releaseProvider;

    private Provider networkMapOfIntegerAndInterceptorProvider;

    private Provider networkOkHttpInterceptorEntryProvider;

    private Provider networkSecurityConfigAuditingInterceptorProvider;

    private Provider noCacheOkHttpClientProvider;

    private Provider okHttpClientProvider;

    private Provider dalreNexApiInterceptorProvider;

    private Provider permissionsProvider;

    private Provider preFlightApi$preflight_releaseProvider;

    private Provider preFlightCredentialsProvider;

    private Provider preFlightManagerProvider;

    private Provider provideBus$core_releaseProvider;

    private Provider provideDefaultInitializers$core_releaseProvider;

    private Provider provideDownloadsClientProvider;

    private Provider provideExecutorServiceProvider;

    private Provider provideImageLoaderBuilder$core_releaseProvider;

    private Provider provideInitializer$core_releaseProvider;

    private Provider provideLegacyGsonMoshiProvider;

    private Provider provideMoshiProvider2;

    private Provider provideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseProvider;

    private Provider providePreFlightHeaderInterceptor$preflight_releaseProvider;

    private Provider provideRetryInterceptorProvider;

    /**
     * Holds a DelegateFactory rather than a plain scoped provider, because of the cycle noted
     * where it is created.
     */
    private Provider provideSubscriptionManager$core_releaseProvider;

    private Provider providesConnectivityInitializerProvider;

    private Provider providesExternalDeviceSocketProvider;

    private Provider providesPreFlightManagerInitializerProvider;

    private Provider retrofitBuilderProvider;

    private Provider selectedDatabaseEnvironmentProvider;

    private Provider selectedNaipsEnvironmentProvider;

    private Provider selectedDalreNexServerEnvironmentProvider;

    private Provider sentryVersionTrackerProvider;

    private Provider setOfFunction1OfImageLoaderBuilderAndUnitProvider;

    private Provider sharedPreferencesProvider;

    private Provider sqlDriverFactoryProvider;

    private Provider storageMonitorProvider;

    private Provider subscriptionAllowedProductsPolicyProvider;

    private Provider userWaypointsProvider;

    private Provider wifiManager$core_releaseProvider;

    /**
     * Wires the bindings in dependency order. It reads fields it never assigns, such as
     * sharedPreferencesProvider, selectedNaipsEnvironmentProvider, context$core_releaseProvider
     * and the announcement interceptors, so those must be assigned before this method runs. Each
     * factory copies the field value when it is created, so a field that is still null here stays
     * null inside that factory.
     */
    private void initialize2(final ApplicationModule applicationModuleParam,
        final AndroidModule androidModuleParam, final MarvinModule marvinModuleParam,
        final AnnouncementsModule announcementsModuleParam,
        final DevToolsModule devToolsModuleParam, final DevModeModule devModeModuleParam,
        final com.dalrenex.marvin.devtools.display.AnnouncementsModule devDisplayAnnouncementsModuleParam,
        final ClearCacheModule clearCacheModuleParam,
        final ConcurrencyModule concurrencyModuleParam, final CoilModule coilModuleParam,
        final UserAgentModule userAgentModuleParam, final RetrofitModule retrofitModuleParam,
        final GsonModule gsonModuleParam, final WebRootModule webRootModuleParam,
        final SubscriptionModule subscriptionModuleParam,
        final SimpleMagicModule simpleMagicModuleParam, final AppMapsModule appMapsModuleParam,
        final PlanFilingModule planFilingModuleParam, final IfisModule ifisModuleParam,
        final TrafficModule trafficModuleParam, final MapOverlayModule mapOverlayModuleParam,
        final VelocityWeatherModule velocityWeatherModuleParam,
        final WeatherCameraModule weatherCameraModuleParam, final GafModule gafModuleParam,
        final MoshiModule moshiModuleParam, final BusModule busModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final PreFlightModule preFlightModuleParam,
        final ConnectivityModule connectivityModuleParam, final UserModule userModuleParam,
        final ProfilesModule profilesModuleParam, final ScratchPadModule scratchPadModuleParam,
        final TouchIndicatorModule touchIndicatorModuleParam,
        final AlertsModule alertsModuleParam, final BuildTypeModule buildTypeModuleParam) {
      // DoubleCheck wrappers create nothing at this point. The instance is built on the first
      // get() and returned on every later call, with locking so that concurrent first calls share
      // one instance.
      this.selectedDalreNexServerEnvironmentProvider = DoubleCheck.provider(SelectedDalreNexServerEnvironment_Factory.create(sharedPreferencesProvider));
      // The subscription manager depends on the HTTP client, which depends on this interceptor, so it is wired through a delegate.
      this.provideSubscriptionManager$core_releaseProvider = new DelegateFactory();
      // Receives the still-empty subscription manager delegate. Only the reference is stored here,
      // so building this interceptor must not call get() on it until setDelegate below has run.
      this.dalreNexApiInterceptorProvider = DalreNexApiInterceptor_Factory.create(selectedNaipsEnvironmentProvider, selectedDalreNexServerEnvironmentProvider, provideSubscriptionManager$core_releaseProvider);
      // Builds the Integer-keyed interceptor map passed to the no-cache client. The 6 is the
      // expected entry count and should match the puts below. Keys must stay distinct: the
      // announcement interceptors use -1 to -3, and the API, NAIPS error and PreFlight header
      // interceptors use 1 to 3.
      this.callMapOfIntegerAndInterceptorProvider = MapFactory.builder(6)
          .put(-1, announcementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseProvider)
          .put(-2, announcementsHeaderInterceptor$marvin_22802_5_9_5_releaseProvider)
          .put(-3, announcementsErrorInterceptor$marvin_22802_5_9_5_releaseProvider)
          .put(2, provideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseProvider)
          .put(3, providePreFlightHeaderInterceptor$preflight_releaseProvider)
          .put(1, dalreNexApiInterceptorProvider).build();
      this.cleartextLoggerInterceptorProvider = CleartextLoggerInterceptor_Factory.create(SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory.create());
      this.networkSecurityConfigAuditingInterceptorProvider = MarvinModule_NetworkSecurityConfigAuditingInterceptorFactory.create(marvinModuleParam, cleartextLoggerInterceptorProvider);
      this.networkOkHttpInterceptorEntryProvider = UserAgentModule_NetworkOkHttpInterceptorEntryFactory.create(userAgentModuleParam);
      // Second interceptor map for the same client, with keys 110 and 0; builder(2) matches its
      // two entries.
      this.networkMapOfIntegerAndInterceptorProvider = MapFactory.builder(2)
          .put(110, networkSecurityConfigAuditingInterceptorProvider)
          .put(0, networkOkHttpInterceptorEntryProvider).build();
      // Every HTTP client in this graph takes this one as input: the subscription manager, Coil,
      // Retrofit, the cached okHttpClientProvider and the downloads client. It therefore has to be
      // assigned before all of them.
      this.noCacheOkHttpClientProvider = DoubleCheck.provider(OkHttpModule_NoCacheOkHttpClientFactory.create(callMapOfIntegerAndInterceptorProvider, networkMapOfIntegerAndInterceptorProvider));
      this.identifiersProvider = Identifiers_Factory.create(context$core_releaseProvider);
      // Fills the placeholder created above, now that the no-cache client it needs exists. This
      // must run exactly once and before any get() on the subscription manager provider.
      // DelegateFactory throws IllegalStateException on a second setDelegate or on a get() made
      // while it is still empty. Every provider built earlier with this field holds the same
      // DelegateFactory, so they all see the delegate once it is set.
      DelegateFactory.setDelegate(provideSubscriptionManager$core_releaseProvider, DoubleCheck.provider(SubscriptionModule_ProvideSubscriptionManager$core_releaseFactory.create(subscriptionModuleParam, sharedPreferencesProvider, encryptedSharedPreferencesProvider, noCacheOkHttpClientProvider, SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory.create(), identifiersProvider, selectedDalreNexServerEnvironmentProvider)));
      // The Sentry initializer also receives the subscription manager delegate, which is filled
      // just above, so creating it later finds the delegate set.
      this.initializer$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(SentryModule_Initializer$marvin_22802_5_9_5_releaseFactory.create(sentryVersionTrackerProvider, provideSubscriptionManager$core_releaseProvider));
      this.application$core_releaseProvider = AndroidModule_Application$core_releaseFactory.create(androidModuleParam);
      this.provideDefaultInitializers$core_releaseProvider = CoilModule_ProvideDefaultInitializers$core_releaseFactory.create(coilModuleParam);
      // SetFactory.builder(0, 1) declares no single-element providers and one collection provider.
      // The set therefore holds exactly what provideDefaultInitializers returns, and an empty
      // collection gives an empty set.
      this.setOfFunction1OfImageLoaderBuilderAndUnitProvider = SetFactory.builder(0, 1).addCollectionProvider(provideDefaultInitializers$core_releaseProvider).build();
      this.provideImageLoaderBuilder$core_releaseProvider = DoubleCheck.provider(CoilModule_ProvideImageLoaderBuilder$core_releaseFactory.create(coilModuleParam, application$core_releaseProvider, setOfFunction1OfImageLoaderBuilderAndUnitProvider));
      // Unscoped, so each get() calls the provider method again, while the image loader builder it
      // uses is cached once.
      this.provideInitializer$core_releaseProvider = CoilModule_ProvideInitializer$core_releaseFactory.create(coilModuleParam, noCacheOkHttpClientProvider, provideImageLoaderBuilder$core_releaseProvider);
      this.retrofitBuilderProvider = RetrofitModule_RetrofitBuilderFactory.create(retrofitModuleParam, noCacheOkHttpClientProvider);
      this.preFlightApi$preflight_releaseProvider = DoubleCheck.provider(PreFlightModule_PreFlightApi$preflight_releaseFactory.create(preFlightModuleParam, retrofitBuilderProvider, provideMoshiProvider2));
      this.preFlightManagerProvider = DoubleCheck.provider(PreFlightManager_Factory.create(provideSubscriptionManager$core_releaseProvider, preFlightApi$preflight_releaseProvider, preFlightCredentialsProvider, foregroundTrackerProvider, provideMoshiProvider2));
      this.providesPreFlightManagerInitializerProvider = DoubleCheck.provider(PreFlightModule_ProvidesPreFlightManagerInitializerFactory.create(preFlightModuleParam, preFlightManagerProvider));
      this.connectivityManager$core_releaseProvider = AndroidModule_ConnectivityManager$core_releaseFactory.create(androidModuleParam);
      this.permissionsProvider = DoubleCheck.provider(Permissions_Factory.create(application$core_releaseProvider, deviceSpecificSharedPreferencesProvider));
      this.wifiManager$core_releaseProvider = AndroidModule_WifiManager$core_releaseFactory.create(androidModuleParam);
      this.providesExternalDeviceSocketProvider = DoubleCheck.provider(ConnectivityModule_ProvidesExternalDeviceSocketFactory.create(connectivityModuleParam));
    }

    /**
     * Continues the wiring and relies on providers assigned in initialize2, for example
     * noCacheOkHttpClientProvider, permissionsProvider, wifiManager$core_releaseProvider and
     * provideSubscriptionManager$core_releaseProvider, so it must run after initialize2.
     */
    private void initialize3(final ApplicationModule applicationModuleParam,
        final AndroidModule androidModuleParam, final MarvinModule marvinModuleParam,
        final AnnouncementsModule announcementsModuleParam,
        final DevToolsModule devToolsModuleParam, final DevModeModule devModeModuleParam,
        final com.dalrenex.marvin.devtools.display.AnnouncementsModule devDisplayAnnouncementsModuleParam,
        final ClearCacheModule clearCacheModuleParam,
        final ConcurrencyModule concurrencyModuleParam, final CoilModule coilModuleParam,
        final UserAgentModule userAgentModuleParam, final RetrofitModule retrofitModuleParam,
        final GsonModule gsonModuleParam, final WebRootModule webRootModuleParam,
        final SubscriptionModule subscriptionModuleParam,
        final SimpleMagicModule simpleMagicModuleParam, final AppMapsModule appMapsModuleParam,
        final PlanFilingModule planFilingModuleParam, final IfisModule ifisModuleParam,
        final TrafficModule trafficModuleParam, final MapOverlayModule mapOverlayModuleParam,
        final VelocityWeatherModule velocityWeatherModuleParam,
        final WeatherCameraModule weatherCameraModuleParam, final GafModule gafModuleParam,
        final MoshiModule moshiModuleParam, final BusModule busModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final PreFlightModule preFlightModuleParam,
        final ConnectivityModule connectivityModuleParam, final UserModule userModuleParam,
        final ProfilesModule profilesModuleParam, final ScratchPadModule scratchPadModuleParam,
        final TouchIndicatorModule touchIndicatorModuleParam,
        final AlertsModule alertsModuleParam, final BuildTypeModule buildTypeModuleParam) {
      this.connectivityProvider = DoubleCheck.provider(Connectivity_Factory.create(context$core_releaseProvider, connectivityManager$core_releaseProvider, permissionsProvider, wifiManager$core_releaseProvider, providesExternalDeviceSocketProvider));
      // Unscoped, unlike the PreFlight manager initializer, so each get() yields a new initializer
      // around the one cached Connectivity instance.
      this.providesConnectivityInitializerProvider = ConnectivityModule_ProvidesConnectivityInitializerFactory.create(connectivityModuleParam, connectivityProvider);
      this.androidStorageFoldersProvider = DoubleCheck.provider(AndroidStorageFolders_Factory.create(context$core_releaseProvider));
      // Unlike the DoubleCheck wrappers, SingleCheck caches the first value without locking.
      // Concurrent first calls may therefore create more than one driver factory, while later
      // calls all get the cached one.
      this.sqlDriverFactoryProvider = SingleCheck.provider(DownloadsModule_Companion_SqlDriverFactoryFactory.create());
      // Combines the storage folders, the SingleCheck SQL driver factory and the downloaded
      // subdirectory name. StorageMonitor below takes this same cached instance.
      this.cacheDirectoriesProvider = DoubleCheck.provider(CacheDirectories_Factory.create(androidStorageFoldersProvider, sqlDriverFactoryProvider, DownloadsModule_Companion_DownloadedSubdirNameFactory.create()));
      this.storageMonitorProvider = DoubleCheck.provider(StorageMonitor_Factory.create(cacheDirectoriesProvider));
      this.provideBus$core_releaseProvider = DoubleCheck.provider(BusModule_ProvideBus$core_releaseFactory.create(busModuleParam));
      this.gsonBuilder$core_releaseProvider = GsonModule_GsonBuilder$core_releaseFactory.create(gsonModuleParam);
      this.gson$core_releaseProvider = DoubleCheck.provider(GsonModule_Gson$core_releaseFactory.create(gsonModuleParam, gsonBuilder$core_releaseProvider));
      this.databaseRegionsTypeAdapterProvider = DoubleCheck.provider(DatabaseRegionsTypeAdapter_Factory.create(gson$core_releaseProvider));
      this.ersaDBRegionManagerProvider = DoubleCheck.provider(ErsaDBRegionManager_Factory.create(sharedPreferencesProvider, provideBus$core_releaseProvider, databaseRegionsTypeAdapterProvider, provideSubscriptionManager$core_releaseProvider));
      this.airacDateSupplierProvider = DoubleCheck.provider(AiracDateSupplier_Factory.create(ersaDBRegionManagerProvider, provideBus$core_releaseProvider));
      this.subscriptionAllowedProductsPolicyProvider = SubscriptionAllowedProductsPolicy_Factory.create(provideSubscriptionManager$core_releaseProvider);
      // The policy factory itself is unscoped, so each get() on
      // subscriptionAllowedProductsPolicyProvider makes a new policy. This wrapper caches the
      // first one, and ErsaDBManager receives that cached instance.
      this.allowedProductsPolicyProvider = DoubleCheck.provider(subscriptionAllowedProductsPolicyProvider);
      this.provideLegacyGsonMoshiProvider = DoubleCheck.provider(MoshiModule_ProvideLegacyGsonMoshiFactory.create(moshiModuleParam));
      this.userWaypointsProvider = DoubleCheck.provider(UserWaypoints_Factory.create(context$core_releaseProvider, provideLegacyGsonMoshiProvider));
      this.databaseFilesProvider = DoubleCheck.provider(DatabaseFiles_Factory.create(context$core_releaseProvider));
      this.ersaDBManagerProvider = DoubleCheck.provider(ErsaDBManager_Factory.create(context$core_releaseProvider, provideBus$core_releaseProvider, allowedProductsPolicyProvider, userWaypointsProvider, ersaDBRegionManagerProvider, airacDateSupplierProvider, databaseFilesProvider));
      this.ersaDbSharedPreferencesProvider = SharedPreferencesModule_ErsaDbSharedPreferencesFactory.create(sharedPreferencesModuleParam, context$core_releaseProvider);
      // Cached once and built from the application and the shared no-cache client.
      // ErsaDBDownloader receives this client rather than the no-cache one.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpModule_OkHttpClientFactory.create(application$core_releaseProvider, noCacheOkHttpClientProvider));
      this.selectedDatabaseEnvironmentProvider = DoubleCheck.provider(SelectedDatabaseEnvironment_Factory.create(context$core_releaseProvider, sharedPreferencesProvider));
      this.ersaDBDownloaderProvider = DoubleCheck.provider(ErsaDBDownloader_Factory.create(context$core_releaseProvider, ersaDbSharedPreferencesProvider, okHttpClientProvider, provideBus$core_releaseProvider, databaseFilesProvider, selectedDatabaseEnvironmentProvider));
      // Takes the cached Connectivity instance, so connectivityProvider must already be assigned;
      // it is set at the top of this method.
      this.provideRetryInterceptorProvider = DoubleCheck.provider(DownloadsModule_Companion_ProvideRetryInterceptorFactory.create(connectivityProvider));
      this.provideDownloadsClientProvider = DoubleCheck.provider(DownloadsModule_Companion_ProvideDownloadsClientFactory.create(noCacheOkHttpClientProvider, provideRetryInterceptorProvider));
      this.provideExecutorServiceProvider = DoubleCheck.provider(DownloadsModule_Companion_ProvideExecutorServiceFactory.create());
    }
  }
}

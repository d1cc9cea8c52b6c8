package com.dalrenex.marvin.inject;
import com.dalrenex.coil.CoilModule;
import com.dalrenex.concurrency.ConcurrencyModule;
import com.dalrenex.core.inject.SharedPreferencesModule;
import com.dalrenex.core.inject.SharedPreferencesModule_CredentialsSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_DeviceSpecificSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_EncryptedSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_KxCredentialsSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_KxDeviceSpecificSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_SharedPreferencesFactory;
import com.dalrenex.marvin.AlertsModule;
import com.dalrenex.marvin.announcements.AnnouncementsModule;
import com.dalrenex.marvin.announcements.AnnouncementsModule_AnnouncementsErrorInterceptor$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.announcements.AnnouncementsModule_AnnouncementsHeaderInterceptor$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.announcements.AnnouncementsModule_AnnouncementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.app.ForegroundTracker_Factory;
import com.dalrenex.marvin.app.MarvinModule;
import com.dalrenex.marvin.app.MarvinModule_ForegroundTrackerInitializerFactory;
import com.dalrenex.marvin.app.UserAgentModule;
import com.dalrenex.marvin.app.maps.AppMapsModule;
import com.dalrenex.marvin.app.maps.AppMapsModule_ProvideMapLocationsForTesting$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule;
import com.dalrenex.marvin.app.settings.profiles.ProfilesModule;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicatorModule;
import com.dalrenex.marvin.app.settings.user.UserModule;
import com.dalrenex.marvin.briefing.gaf.GafModule;
import com.dalrenex.marvin.connectivity.ConnectivityModule;
import com.dalrenex.marvin.dagger.AndroidModule;
import com.dalrenex.marvin.dagger.AndroidModule_Context$core_releaseFactory;
import com.dalrenex.marvin.dagger.BusModule;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule;
import com.dalrenex.marvin.devtools.core.DevTool;
import com.dalrenex.marvin.devtools.core.DevToolGroup;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvideEnvironmentsGroup$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule_ProvideBakedTileDevTool$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule_ProvideDevModeGroup$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeSettings;
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment;
import com.dalrenex.marvin.ersadb.web.WebRootModule;
import com.dalrenex.marvin.gson.GsonModule;
import com.dalrenex.marvin.ifis.IfisModule;
import com.dalrenex.marvin.naips.NaipsErrorInterceptor_Factory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideFlightPlanDevGroup$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment_Factory;
import com.dalrenex.marvin.planfiling.PlanFilingModule;
import com.dalrenex.marvin.preflight.PreFlightCredentials_Factory;
import com.dalrenex.marvin.preflight.PreFlightHeaderInterceptor_Factory;
import com.dalrenex.marvin.preflight.PreFlightModule;
import com.dalrenex.marvin.preflight.PreFlightModule_ProvideMoshiFactory;
import com.dalrenex.marvin.preflight.PreFlightModule_ProvidePreFlightHeaderInterceptor$preflight_releaseFactory;
import com.dalrenex.marvin.retrofit.RetrofitModule;
import com.dalrenex.marvin.scratchpad.ScratchPadModule;
import com.dalrenex.marvin.sentry.SentryVersionTracker_Factory;
import com.dalrenex.marvin.simplemagic.SimpleMagicModule;
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment;
import com.dalrenex.marvin.subscriptions.SubscriptionModule;
import com.dalrenex.marvin.traffic.TrafficModule;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule;
import com.dalrenex.moshi.MoshiModule;
import com.dalrenex.moshi.MoshiModule_ProvideMoshiFactory;
import com.squareup.otto.Bus;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import io.reactivex.rxjava3.core.Observable;
import java.util.Collections;
import java.util.Set;

/**
 * Entry point for the application's dependency graph; the component itself is held by the nested
 * implementation class.
 */
public final class DaggerApplicationComponent {

  /**
   * Holds one provider per binding and wires them in initialize(). Providers wrapped in
   * DoubleCheck hand out a single instance for the life of this component, and the first get()
   * creates it under a lock. Unwrapped providers call their factory again on every get().
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private Provider defaultEarlyInitializers$marvin_22802_5_9_5_releaseProvider;

    private Provider strictModeInitProvider;

    private Provider earlySetOfInitializerProvider;

    private Provider defaultInitializers$marvin_22802_5_9_5_releaseProvider;

    private Provider foregroundTrackerProvider;

    private Provider foregroundTrackerInitializerProvider;

    private Provider context$core_releaseProvider;

    private Provider sharedPreferencesProvider;

    private Provider deviceSpecificSharedPreferencesProvider;

    private Provider kxDeviceSpecificSharedPreferencesProvider;

    private Provider sentryVersionTrackerProvider;

    private Provider encryptedSharedPreferencesProvider;

    private Provider announcementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseProvider;

    private Provider announcementsHeaderInterceptor$marvin_22802_5_9_5_releaseProvider;

    private Provider provideMoshiProvider;

    private Provider announcementsErrorInterceptor$marvin_22802_5_9_5_releaseProvider;

    private Provider selectedNaipsEnvironmentProvider;

    private Provider naipsErrorInterceptorProvider;

    private Provider provideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseProvider;

    private Provider kxCredentialsSharedPreferencesProvider;

    private Provider credentialsSharedPreferencesProvider;

    private Provider provideMoshiProvider2;

    private Provider preFlightCredentialsProvider;

    private Provider preFlightHeaderInterceptorProvider;

    private Provider providePreFlightHeaderInterceptor$preflight_releaseProvider;

    private final DevToolsModule devToolsModule;

    private final DevModeModule devModeModule;

    private final AppMapsModule appMapsModule;

    private Provider selectedDalreNexServerEnvironmentProvider;

    private Provider selectedDatabaseEnvironmentProvider;

    private Provider trafficSettingsProvider;

    /**
     * Builds a new DevToolGroup on each call. Only the four environment objects it reads are
     * shared, because their providers are memoized or scoped.
     */
    private DevToolGroup provideEnvironmentsGroup$marvin_22802_5_9_5_release() {
      return DevToolsModule_ProvideEnvironmentsGroup$marvin_22802_5_9_5_releaseFactory.provideEnvironmentsGroup$marvin_22802_5_9_5_release(devToolsModule, (SelectedNaipsEnvironment) selectedNaipsEnvironmentProvider.get(), (SelectedDalreNexServerEnvironment) selectedDalreNexServerEnvironmentProvider.get(), (SelectedDatabaseEnvironment) selectedDatabaseEnvironmentProvider.get(), (TrafficSettings) trafficSettingsProvider.get());
    }

    private Provider providesActiveComponentsFlowProvider;

    private DevTool provideBakedTileDevTool$marvin_22802_5_9_5_release() {
      return DevModeModule_ProvideBakedTileDevTool$marvin_22802_5_9_5_releaseFactory.provideBakedTileDevTool$marvin_22802_5_9_5_release(devModeModule, (DevModeSettings) devModeSettingsProvider.get());
    }

    private Set<DevTool> devModeSetOfDevTool() {
      // The returned set is immutable and holds exactly one tool. Adding a second dev-mode tool
      // needs a different set construction here.
      return Collections.<DevTool>singleton(provideBakedTileDevTool$marvin_22802_5_9_5_release());
    }

    private DevToolGroup provideDevModeGroup$marvin_22802_5_9_5_release() {
      return DevModeModule_ProvideDevModeGroup$marvin_22802_5_9_5_releaseFactory.provideDevModeGroup$marvin_22802_5_9_5_release(devModeModule, devModeSetOfDevTool());
    }

    private Provider devModeSettingsProvider;

    private Provider provideBus$core_releaseProvider;

    /**
     * Like the other group helpers, this creates a fresh group per call and reads the event bus
     * from its provider each time.
     */
    private DevToolGroup provideMapLocationsForTesting$marvin_22802_5_9_5_release() {
      return AppMapsModule_ProvideMapLocationsForTesting$marvin_22802_5_9_5_releaseFactory.provideMapLocationsForTesting$marvin_22802_5_9_5_release(appMapsModule, (Bus) provideBus$core_releaseProvider.get());
    }

    private DevToolGroup provideFlightPlanDevGroup$marvin_22802_5_9_5_release() {
      // The active-components stream is cast to a raw Observable, so its element type is not
      // checked at this call.
      return NaipsModule_ProvideFlightPlanDevGroup$marvin_22802_5_9_5_releaseFactory.provideFlightPlanDevGroup$marvin_22802_5_9_5_release((Observable) providesActiveComponentsFlowProvider.get());
    }

    // Wires the providers for initializers, shared preferences, network interceptors and pre-flight credentials.
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModuleParam, final AndroidModule androidModule, final MarvinModule marvinModule, final AnnouncementsModule announcementsModule, final DevToolsModule devToolsModuleParam, final DevModeModule devModeModuleParam, final com.dalrenex.marvin.devtools.display.AnnouncementsModule displayAnnouncementsModule, final ClearCacheModule clearCacheModule, final ConcurrencyModule concurrencyModule, final CoilModule coilModule, final UserAgentModule userAgentModule, final RetrofitModule retrofitModule, final GsonModule gsonModule, final WebRootModule webRootModule, final SubscriptionModule subscriptionModule, final SimpleMagicModule simpleMagicModule, final AppMapsModule appMapsModuleParam, final PlanFilingModule planFilingModule, final IfisModule ifisModule, final TrafficModule trafficModule, final MapOverlayModule mapOverlayModule, final VelocityWeatherModule velocityWeatherModule, final WeatherCameraModule weatherCameraModule, final GafModule gafModule, final MoshiModule moshiModule, final BusModule busModule, final SharedPreferencesModule sharedPreferencesModule,     final PreFlightModule preFlightModule, final ConnectivityModule connectivityModule, final UserModule userModule, final ProfilesModule profilesModule, final ScratchPadModule scratchPadModule, final TouchIndicatorModule touchIndicatorModule, final AlertsModule alertsModule, final BuildTypeModule buildTypeModule) {
      // Assignment order matters. Each field here is passed as a dependency to factories created
      // on later lines, and an unassigned field is still null. Moving a line below its first
      // reader would hand that factory a null provider.
      this.defaultEarlyInitializers$marvin_22802_5_9_5_releaseProvider = ApplicationModule_DefaultEarlyInitializers$marvin_22802_5_9_5_releaseFactory.create(applicationModuleParam);
      this.strictModeInitProvider = DoubleCheck.provider(BuildTypeModule_StrictModeInitFactory.create(buildTypeModule));
      // builder(1, 1) sizes the set for exactly one single-element provider (strict mode) and one
      // collection provider (the default early initializers). Adding another provider of either
      // kind means raising the matching count. The set is assembled afresh on each get(), but the
      // strict-mode initializer inside it stays one instance because its provider is memoized.
      this.earlySetOfInitializerProvider = SetFactory.builder(1, 1).addCollectionProvider(defaultEarlyInitializers$marvin_22802_5_9_5_releaseProvider).addProvider(strictModeInitProvider).build();
      this.defaultInitializers$marvin_22802_5_9_5_releaseProvider = ApplicationModule_DefaultInitializers$marvin_22802_5_9_5_releaseFactory.create(applicationModuleParam);
      this.foregroundTrackerProvider = DoubleCheck.provider(ForegroundTracker_Factory.create());
      this.foregroundTrackerInitializerProvider = MarvinModule_ForegroundTrackerInitializerFactory.create(marvinModule, foregroundTrackerProvider);
      this.context$core_releaseProvider = AndroidModule_Context$core_releaseFactory.create(androidModule);
      this.deviceSpecificSharedPreferencesProvider = SharedPreferencesModule_DeviceSpecificSharedPreferencesFactory.create(sharedPreferencesModule, context$core_releaseProvider);
      this.kxDeviceSpecificSharedPreferencesProvider = SharedPreferencesModule_KxDeviceSpecificSharedPreferencesFactory.create(sharedPreferencesModule, deviceSpecificSharedPreferencesProvider);
      // One tracker per component. It reads device-specific preferences through the Kx wrapper
      // rather than the raw SharedPreferences provider built on the line below.
      this.sentryVersionTrackerProvider = DoubleCheck.provider(SentryVersionTracker_Factory.create(context$core_releaseProvider, kxDeviceSpecificSharedPreferencesProvider));
      this.sharedPreferencesProvider = SharedPreferencesModule_SharedPreferencesFactory.create(sharedPreferencesModule, context$core_releaseProvider);
      this.encryptedSharedPreferencesProvider = SharedPreferencesModule_EncryptedSharedPreferencesFactory.create(sharedPreferencesModule, context$core_releaseProvider);
      this.announcementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseProvider = AnnouncementsModule_AnnouncementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseFactory.create(announcementsModule, context$core_releaseProvider);
      this.announcementsHeaderInterceptor$marvin_22802_5_9_5_releaseProvider = AnnouncementsModule_AnnouncementsHeaderInterceptor$marvin_22802_5_9_5_releaseFactory.create(announcementsModule);
      this.provideMoshiProvider = DoubleCheck.provider(MoshiModule_ProvideMoshiFactory.create(moshiModule));
      this.announcementsErrorInterceptor$marvin_22802_5_9_5_releaseProvider = AnnouncementsModule_AnnouncementsErrorInterceptor$marvin_22802_5_9_5_releaseFactory.create(announcementsModule, provideMoshiProvider);
      // Memoized, so the NAIPS error interceptor, the pre-flight header interceptor and the
      // environments dev-tool group all read one shared selection object. Without DoubleCheck each
      // consumer would get its own instance built from shared preferences.
      this.selectedNaipsEnvironmentProvider = DoubleCheck.provider(SelectedNaipsEnvironment_Factory.create(sharedPreferencesProvider));
      // The interceptor providers here are not memoized, so every consumer that asks for one
      // receives a new interceptor. Only the scoped environment and Moshi dependencies inside it
      // are shared.
      this.naipsErrorInterceptorProvider = NaipsErrorInterceptor_Factory.create(selectedNaipsEnvironmentProvider, provideMoshiProvider);
      this.provideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseProvider = NaipsModule_ProvideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseFactory.create(naipsErrorInterceptorProvider);
      this.credentialsSharedPreferencesProvider = SharedPreferencesModule_CredentialsSharedPreferencesFactory.create(sharedPreferencesModule, context$core_releaseProvider);
      // This wraps the credentials preferences provider, so the raw provider must be assigned
      // first.
      this.kxCredentialsSharedPreferencesProvider = SharedPreferencesModule_KxCredentialsSharedPreferencesFactory.create(sharedPreferencesModule, credentialsSharedPreferencesProvider);
      // This is a second, separate Moshi instance, supplied by PreFlightModule. The announcements
      // and NAIPS error interceptors share the MoshiModule instance, while pre-flight credentials
      // get this one. Swapping the two fields hands each consumer the other module's
      // configuration.
      this.provideMoshiProvider2 = DoubleCheck.provider(PreFlightModule_ProvideMoshiFactory.create(preFlightModule));
      // Pre-flight credentials are kept as a single instance. The header interceptor created below
      // reads the same credentials object, so changes made through it are seen by every
      // interceptor built afterwards.
      this.preFlightCredentialsProvider = DoubleCheck.provider(PreFlightCredentials_Factory.create(kxCredentialsSharedPreferencesProvider, provideMoshiProvider2));
      this.preFlightHeaderInterceptorProvider = PreFlightHeaderInterceptor_Factory.create(selectedNaipsEnvironmentProvider, preFlightCredentialsProvider);
      this.providePreFlightHeaderInterceptor$preflight_releaseProvider = PreFlightModule_ProvidePreFlightHeaderInterceptor$preflight_releaseFactory.create(preFlightModule, preFlightHeaderInterceptorProvider);
    }
  }
}

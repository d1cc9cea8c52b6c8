package com.dalrenex.marvin.inject;

import android.content.SharedPreferences;

import coil.ImageLoader;
import com.dalrenex.core.inject.SharedPreferencesModule;
import com.dalrenex.core.inject.SharedPreferencesModule_ErsaDbKxSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_ErsaDbSharedPreferencesFactory;
import com.dalrenex.marvin.airspaces.AirspacesOverlay;
import com.dalrenex.marvin.airspaces.AirspacesSettings;
import com.dalrenex.marvin.announcements.AnnouncementsChecker;
import com.dalrenex.marvin.app.ForegroundTracker;
import com.dalrenex.marvin.app.airfields.DapGeoOverlay;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.MapOverlayModule;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindActiveRouteOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindBullseyeOverlay$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindClosestWaypointOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindDapGeoOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindMyAircraftTrackOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindPlacemarkOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindRangeRingOverlay$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindRunwaysOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindWaypointPlacemarkProviderFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindWeatherCameraPlacemarkProviderFactory;
import com.dalrenex.marvin.app.maps.hud.HudSettings;
import com.dalrenex.marvin.app.maps.kml.KmlManager;
import com.dalrenex.marvin.app.maps.kml.KmlPlacemarkProvider;
import com.dalrenex.marvin.app.maps.route.ActiveRouteOverlay;
import com.dalrenex.marvin.app.maps.route.RunwaysManager;
import com.dalrenex.marvin.app.maps.route.RunwaysOverlay;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointOverlay;
import com.dalrenex.marvin.app.maps.waypoint.MapsWaypointPlacemarkProvider;
import com.dalrenex.marvin.app.resources.ResourceDbManager;
import com.dalrenex.marvin.app.settings.user.UserDatabase;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.dagger.AndroidModule;
import com.dalrenex.marvin.dagger.AndroidModule_Context$core_releaseFactory;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule_ProvideClearCache$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.core.DevTool;
import com.dalrenex.marvin.devtools.core.DevToolGroup;
import com.dalrenex.marvin.devtools.display.AnnouncementsModule_ProvideToggleAnnouncementsResponse$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsKeyCombo;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvideCoreDevGroup$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvideDefaultsTools$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvideDismissDevTool$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvideRecreateActivityDevTool$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvidesKeyEventHook$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsSettings;
import com.dalrenex.marvin.documents.DocumentFactory;
import com.dalrenex.marvin.documents.GeoreferencedDocumentSettings;
import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.web.WebRootModule;
import com.dalrenex.marvin.ersadb.web.WebRootModule_ExtractedWebRootManifestPreferenceFactory;
import com.dalrenex.marvin.ersadb.web.WebRootModule_ExtractedWebRootPathFactory;
import com.dalrenex.marvin.flighthistory.FlightHistoryDBHelper;
import com.dalrenex.marvin.io.MediaTypeIdentifier;
import com.dalrenex.marvin.map.MapController;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.map.MapsModule_MapsController$maps_releaseFactory;
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftTrackOverlay;
import com.dalrenex.marvin.map.placemark.PlacemarkProvider;
import com.dalrenex.marvin.naips.NaipsClient;
import com.dalrenex.marvin.ruler.Ruler;
import com.dalrenex.marvin.rx.KxPreference;
import com.dalrenex.marvin.rx.KxSharedPreferences;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.smartbrief.observations.ObservationManager;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.dalrenex.marvin.velocityweather.CachingTileFetcher;
import com.dalrenex.marvin.velocityweather.LightningProduct;
import com.dalrenex.marvin.velocityweather.TileProduct;
import com.dalrenex.marvin.velocityweather.VelocityWeatherManager;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_AddWeatherOverlay$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherOverlay;
import com.dalrenex.marvin.weatherCameras.WeatherCameraManager;
import com.dalrenex.marvin.weatherCameras.WeatherCameraPlacemarkProvider;
import com.squareup.otto.Bus;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

/**
 * Dagger component that builds the application object graph. The module instances and provider
 * fields held by the inner class are its only state.
 */
public final class DaggerApplicationComponent {
  /**
   * Module fields are final and passed into the binding factories as they are. Provider fields are
   * not final and default to null, so every helper below needs them assigned before its first
   * call, or the get() inside throws NullPointerException.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final AndroidModule androidModule;

    private final SharedPreferencesModule sharedPreferencesModule;

    private Provider<FlightDirector> flightDirectorProvider;

    private Provider<MyAircraft> myAircraftProvider;

    private Provider<MyAircraftSettings> myAircraftSettingsProvider;

    private Provider<Bus> provideBus$core_releaseProvider;

    private Provider<UserDatabase> userDatabaseProvider;

    private Provider<MapSettings> mapSettingsProvider;

    private Provider<ErsaDBManager> ersaDBManagerProvider;

    private Provider<ObservationManager> observationManagerProvider;

    private Provider<AirspacesSettings> airspacesSettingsProvider;

    private Provider<NaipsClient> provideNaipsClient$marvin_22802_5_9_5_releaseProvider;

    private Provider<ForegroundTracker> foregroundTrackerProvider;

    private Provider<WaypointManager> waypointManagerProvider;

    private Provider<UserWaypoints> userWaypointsProvider;

    private Provider<WeatherCameraManager> weatherCameraManagerProvider;

    private Provider<KmlManager> kmlManagerProvider;

    private Provider<HudSettings> hudSettingsProvider;

    private Provider<RunwaysManager> runwaysManagerProvider;

    private Provider<DownloadCache> downloadCacheProvider;

    private Provider<ResourceDbManager> resourceDbManagerProvider;

    private Provider<ExecutorService> provideExecutorServiceProvider2;

    private Provider<GeoreferencedDocumentSettings> georeferencedDocumentSettingsProvider;

    private Provider<MediaTypeIdentifier> mediaTypeIdentifier$downloads_releaseProvider;

    private Provider<VelocityWeatherManager> velocityWeatherManagerProvider;

    private Provider<ImageLoader> imageLoader$marvin_22802_5_9_5_releaseProvider;

    private Provider<TileProduct> globalPrecipitation$marvin_22802_5_9_5_releaseProvider;

    private Provider<TileProduct> globalInfraRed$marvin_22802_5_9_5_releaseProvider;

    private Provider<TileProduct> ausPrecipitation$marvin_22802_5_9_5_releaseProvider;

    private Provider<LightningProduct> lightningProductProvider;

    private Provider<CachingTileFetcher> cachingTileFetcherProvider;

    private Provider<ThemeSettings> themeSettingsProvider;

    private final MapOverlayModule mapOverlayModule;

    private Provider<AnnouncementsChecker> announcementsCheckerProvider;

    private Provider<DevToolsSettings> devToolsSettingsProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private final VelocityWeatherModule velocityWeatherModule;

    private final DevToolsModule devToolsModule;

    private final WebRootModule webRootModule;

    private final com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule;

    private final ClearCacheModule clearCacheModule;

    /**
     * Unscoped: each call builds a new track overlay. The three get() calls run left to right, so
     * any provider that creates its value lazily does so in that order.
     */
    private MyAircraftTrackOverlay myAircraftTrackOverlay() {
      return new MyAircraftTrackOverlay(myAircraftProvider.get(), myAircraftSettingsProvider.get(), flightDirectorProvider.get());
    }

    /**
     * Passes the new overlay through the module's bind method so the module decides the
     * AttachableOverlay that is actually contributed.
     */
    private AttachableOverlay bindMyAircraftTrackOverlay() {
      return MapOverlayModule_BindMyAircraftTrackOverlayFactory.bindMyAircraftTrackOverlay(mapOverlayModule, myAircraftTrackOverlay());
    }

    /**
     * Builds a new provider on every call from seven shared dependencies. Its argument order has
     * to match the constructor exactly, since several parameters may share a type.
     */
    private MapsWaypointPlacemarkProvider mapsWaypointPlacemarkProvider(
        ) {
      return new MapsWaypointPlacemarkProvider(waypointManagerProvider.get(), flightDirectorProvider.get(), userWaypointsProvider.get(), mapSettingsProvider.get(), ersaDBManagerProvider.get(), observationManagerProvider.get(), foregroundTrackerProvider.get());
    }

    private PlacemarkProvider bindWaypointPlacemarkProvider() {
      return MapOverlayModule_BindWaypointPlacemarkProviderFactory.bindWaypointPlacemarkProvider(mapOverlayModule, mapsWaypointPlacemarkProvider());
    }

    private WeatherCameraPlacemarkProvider weatherCameraPlacemarkProvider(
        ) {
      return new WeatherCameraPlacemarkProvider(weatherCameraManagerProvider.get());
    }

    private PlacemarkProvider bindWeatherCameraPlacemarkProvider() {
      return MapOverlayModule_BindWeatherCameraPlacemarkProviderFactory.bindWeatherCameraPlacemarkProvider(mapOverlayModule, weatherCameraPlacemarkProvider());
    }

    private KmlPlacemarkProvider kmlPlacemarkProvider() {
      return new KmlPlacemarkProvider(kmlManagerProvider.get());
    }

    /**
     * Capacity hint 3 matches the three add calls below. Dagger's SetBuilder rejects null
     * contributions, so each of these must return non-null. Equal elements collapse into one.
     */
    private Set<PlacemarkProvider> setOfPlacemarkProvider() {
      return SetBuilder.<PlacemarkProvider>newSetBuilder(3).add(bindWaypointPlacemarkProvider()).add(bindWeatherCameraPlacemarkProvider()).add(kmlPlacemarkProvider()).build();
    }

    private AttachableOverlay bindPlacemarkOverlay() {
      // The context comes from the static module factory on every call. The placemark set is
      // rebuilt here, so each placemark overlay gets its own three providers.
      return MapOverlayModule_BindPlacemarkOverlayFactory.bindPlacemarkOverlay(mapOverlayModule, AndroidModule_Context$core_releaseFactory.context$core_release(androidModule), setOfPlacemarkProvider());
    }

    private AttachableOverlay bindRangeRingOverlay$marvin_22802_5_9_5_release() {
      return MapOverlayModule_BindRangeRingOverlay$marvin_22802_5_9_5_releaseFactory.bindRangeRingOverlay$marvin_22802_5_9_5_release(mapOverlayModule, ersaDBManagerProvider.get(), userDatabaseProvider.get());
    }

    private AttachableOverlay bindBullseyeOverlay$marvin_22802_5_9_5_release() {
      return MapOverlayModule_BindBullseyeOverlay$marvin_22802_5_9_5_releaseFactory.bindBullseyeOverlay$marvin_22802_5_9_5_release(mapOverlayModule, ersaDBManagerProvider.get(), waypointManagerProvider.get(), hudSettingsProvider.get());
    }

    private ClosestWaypointOverlay closestWaypointOverlay() {
      return new ClosestWaypointOverlay(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule), ersaDBManagerProvider.get(), waypointManagerProvider.get(), provideBus$core_releaseProvider.get(), mapSettingsProvider.get());
    }

    private AttachableOverlay bindClosestWaypointOverlay() {
      return MapOverlayModule_BindClosestWaypointOverlayFactory.bindClosestWaypointOverlay(mapOverlayModule, closestWaypointOverlay());
    }

    private ActiveRouteOverlay activeRouteOverlay() {
      return new ActiveRouteOverlay(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule), myAircraftSettingsProvider.get(), flightDirectorProvider.get());
    }

    private AttachableOverlay bindActiveRouteOverlay() {
      return MapOverlayModule_BindActiveRouteOverlayFactory.bindActiveRouteOverlay(mapOverlayModule, activeRouteOverlay());
    }

    /**
     * Shares the runways manager, map settings and flight director with other overlays, but the
     * overlay object itself is new per call.
     */
    private RunwaysOverlay runwaysOverlay() {
      return new RunwaysOverlay(runwaysManagerProvider.get(), mapSettingsProvider.get(), flightDirectorProvider.get());
    }

    private AttachableOverlay bindRunwaysOverlay() {
      return MapOverlayModule_BindRunwaysOverlayFactory.bindRunwaysOverlay(mapOverlayModule, runwaysOverlay());
    }

    /**
     * A new DocumentFactory is made for each DapGeoOverlay. Only the three injected dependencies
     * may be shared.
     */
    private DocumentFactory documentFactory() {
      return new DocumentFactory(downloadCacheProvider.get(), resourceDbManagerProvider.get(), provideExecutorServiceProvider2.get());
    }

    private DapGeoOverlay dapGeoOverlay() {
      return new DapGeoOverlay(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule), ersaDBManagerProvider.get(), georeferencedDocumentSettingsProvider.get(), documentFactory(), mediaTypeIdentifier$downloads_releaseProvider.get());
    }

    private AttachableOverlay bindDapGeoOverlay() {
      return MapOverlayModule_BindDapGeoOverlayFactory.bindDapGeoOverlay(mapOverlayModule, dapGeoOverlay());
    }

    /**
     * Three TileProduct contributions of one type. If two providers returned equal objects, the
     * set would hold fewer than three products.
     */
    private Set<TileProduct> setOfTileProduct() {
      return SetBuilder.<TileProduct>newSetBuilder(3).add(globalPrecipitation$marvin_22802_5_9_5_releaseProvider.get()).add(globalInfraRed$marvin_22802_5_9_5_releaseProvider.get()).add(ausPrecipitation$marvin_22802_5_9_5_releaseProvider.get()).build();
    }

    /**
     * Gets a freshly built tile product set on every call, alongside the separately injected
     * lightning product.
     */
    private VelocityWeatherOverlay velocityWeatherOverlay() {
      return new VelocityWeatherOverlay(velocityWeatherManagerProvider.get(), imageLoader$marvin_22802_5_9_5_releaseProvider.get(), setOfTileProduct(), lightningProductProvider.get(), cachingTileFetcherProvider.get());
    }

    private AttachableOverlay addWeatherOverlay$marvin_22802_5_9_5_release() {
      return VelocityWeatherModule_AddWeatherOverlay$marvin_22802_5_9_5_releaseFactory.addWeatherOverlay$marvin_22802_5_9_5_release(velocityWeatherModule, velocityWeatherOverlay());
    }

    private AirspacesOverlay airspacesOverlay() {
      return new AirspacesOverlay(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule), airspacesSettingsProvider.get(), ersaDBManagerProvider.get(), provideNaipsClient$marvin_22802_5_9_5_releaseProvider.get());
    }

    private Ruler ruler() {
      return new Ruler(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule));
    }

    /**
     * Capacity hint 13 matches the thirteen contributions. Any one of these returning null fails
     * the whole build, and with it mapController().
     */
    private Set<AttachableOverlay> setOfAttachableOverlay() {
      // airspacesOverlay() and ruler() are added directly, without a module bind method, unlike
      // the other overlays.
      return SetBuilder.<AttachableOverlay>newSetBuilder(13).add(bindTrafficOverlay()).add(bindMyAircraftIconOverlay()).add(bindMyAircraftTrackOverlay()).add(bindPlacemarkOverlay()).add(bindRangeRingOverlay$marvin_22802_5_9_5_release()).add(bindBullseyeOverlay$marvin_22802_5_9_5_release()).add(bindClosestWaypointOverlay()).add(bindActiveRouteOverlay()).add(bindRunwaysOverlay()).add(bindDapGeoOverlay()).add(addWeatherOverlay$marvin_22802_5_9_5_release()).add(airspacesOverlay()).add(ruler()).build();
    }

    /**
     * Each call rebuilds all thirteen overlays and their nested providers. Only objects obtained
     * through the provider fields can be shared between two MapController instances.
     */
    private MapController mapController() {
      return MapsModule_MapsController$maps_releaseFactory.mapsController$maps_release(mapControllerFactory(), myAircraftProvider.get(), themeSettingsProvider.get(), setOfAttachableOverlay());
    }

    private FlightHistoryDBHelper flightHistoryDBHelper() {
      return new FlightHistoryDBHelper(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule));
    }

    /**
     * New key combo per call, built from the shared dev tools settings.
     */
    private DevToolsKeyCombo devToolsKeyCombo() {
      return new DevToolsKeyCombo(devToolsSettingsProvider.get());
    }

    /**
     * Wraps the key combo as a key event callback. The raw Function1 type carries no parameter
     * types here, so callers rely on the module's contract.
     */
    private Function1 providesKeyEventHook$marvin_22802_5_9_5_release() {
      return DevToolsModule_ProvidesKeyEventHook$marvin_22802_5_9_5_releaseFactory.providesKeyEventHook$marvin_22802_5_9_5_release(devToolsModule, devToolsKeyCombo());
    }

    /**
     * Path for the extracted web root, derived from the application context by the web root
     * module.
     */
    private File extractedWebrootFile() {
      return WebRootModule_ExtractedWebRootPathFactory.extractedWebRootPath(webRootModule, AndroidModule_Context$core_releaseFactory.context$core_release(androidModule));
    }

    /**
     * Each call asks the module for the ErsaDb SharedPreferences again. No reference is kept in
     * this component.
     */
    private SharedPreferences ersaDbPrefsSharedPreferences() {
      return SharedPreferencesModule_ErsaDbSharedPreferencesFactory.ersaDbSharedPreferences(sharedPreferencesModule, AndroidModule_Context$core_releaseFactory.context$core_release(androidModule));
    }

    /**
     * Wrapper around the ErsaDb SharedPreferences. Like its input, a new wrapper is requested on
     * each call.
     */
    private KxSharedPreferences ersaDbPrefsKxSharedPreferences() {
      return SharedPreferencesModule_ErsaDbKxSharedPreferencesFactory.ersaDbKxSharedPreferences(sharedPreferencesModule, ersaDbPrefsSharedPreferences());
    }

    /**
     * Reads the manifest preference through the ErsaDb KxSharedPreferences, so it lives in the
     * same preference store as the other ErsaDb values.
     */
    private KxPreference<String> extractedWebrootKxPreferenceOfString() {
      return WebRootModule_ExtractedWebRootManifestPreferenceFactory.extractedWebRootManifestPreference(webRootModule, ersaDbPrefsKxSharedPreferences());
    }

    /**
     * The dismiss and recreate-activity tools share the same DevToolsSettings obtained from the
     * provider.
     */
    private DevTool provideDismissDevTool$marvin_22802_5_9_5_release() {
      return DevToolsModule_ProvideDismissDevTool$marvin_22802_5_9_5_releaseFactory.provideDismissDevTool$marvin_22802_5_9_5_release(devToolsModule, devToolsSettingsProvider.get());
    }

    private DevTool provideRecreateActivityDevTool$marvin_22802_5_9_5_release() {
      return DevToolsModule_ProvideRecreateActivityDevTool$marvin_22802_5_9_5_releaseFactory.provideRecreateActivityDevTool$marvin_22802_5_9_5_release(devToolsModule, devToolsSettingsProvider.get());
    }

    /**
     * Built by the display AnnouncementsModule, named in full in the field above, and wired to the
     * shared announcements checker.
     */
    private DevTool provideToggleAnnouncementsResponse$marvin_22802_5_9_5_release() {
      return AnnouncementsModule_ProvideToggleAnnouncementsResponse$marvin_22802_5_9_5_releaseFactory.provideToggleAnnouncementsResponse$marvin_22802_5_9_5_release(announcementsModule, announcementsCheckerProvider.get());
    }

    /**
     * The clear-cache tool receives the OkHttpClient from the provider, so it acts on whatever
     * client instance that provider hands out.
     */
    private DevTool provideClearCache$marvin_22802_5_9_5_release() {
      return ClearCacheModule_ProvideClearCache$marvin_22802_5_9_5_releaseFactory.provideClearCache$marvin_22802_5_9_5_release(clearCacheModule, okHttpClientProvider.get());
    }

    /**
     * Capacity hint 5 counts the defaults collection as one of five entries. The builder grows if
     * the defaults hold more than one tool. addAll rejects a null collection and null elements,
     * just as add does.
     */
    private Set<DevTool> setOfDevTool() {
      return SetBuilder.<DevTool>newSetBuilder(5).addAll(DevToolsModule_ProvideDefaultsTools$marvin_22802_5_9_5_releaseFactory.provideDefaultsTools$marvin_22802_5_9_5_release(devToolsModule)).add(provideDismissDevTool$marvin_22802_5_9_5_release()).add(provideRecreateActivityDevTool$marvin_22802_5_9_5_release()).add(provideToggleAnnouncementsResponse$marvin_22802_5_9_5_release()).add(provideClearCache$marvin_22802_5_9_5_release()).build();
    }

    /**
     * The core dev group always gets a newly built tool set. Tools handed out by providers may
     * still be shared with other callers.
     */
    private DevToolGroup provideCoreDevGroup$marvin_22802_5_9_5_release() {
      return DevToolsModule_ProvideCoreDevGroup$marvin_22802_5_9_5_releaseFactory.provideCoreDevGroup$marvin_22802_5_9_5_release(devToolsModule, setOfDevTool());
    }
  }
}

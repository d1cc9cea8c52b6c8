/*
 * Fills the dependency fields of a MapsFragment from twenty-five javax.inject providers. The
 * providers are captured once, through the constructor or the static create factory, and held in
 * final fields. injectMembers then calls get on each provider and writes the results into the
 * fragment, handing the first Bus to BaseFragment_MembersInjector for the base-class field before
 * setting the fragment's own fields. The public static inject methods each set one field from a
 * value the caller already has, with no provider involved, so a single dependency can be set or
 * replaced without building the whole injector.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.kml.KmlManager;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.flighthistory.FlightTimer;
import com.dalrenex.marvin.map.MapController;
import com.dalrenex.marvin.map.MapDrawerSettings;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.map.TileSource;
import com.dalrenex.marvin.map.TileSourceFactory;
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.traffic.NearbyTraffic;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.dalrenex.marvin.velocityweather.VelocityWeatherManager;
import com.dalrenex.marvin.weatherCameras.WeatherCameraManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one injector can serve any number of fragments. Each
 * injectMembers call asks the providers again, and whether two fragments receive the same object
 * depends only on how each provider is bound.
 */
public final class MapsFragment_MembersInjector implements MembersInjector<MapsFragment> {
  /**
   * Feeds the Bus field declared on the base fragment class, which is reached only through
   * BaseFragment_MembersInjector.injectBaseBus rather than by a direct field write.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<UserWaypoints> userWaypointsProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  private final Provider<KmlManager> kmlManagerProvider;

  private final Provider<AirborneStatusStateMachine> airborneStatusProvider;

  private final Provider<WeatherCameraManager> weatherCameraManagerProvider;

  private final Provider<VelocityWeatherManager> weatherManagerProvider;

  private final Provider<FullscreenSettings> fullscreenSettingsProvider;

  private final Provider<MapDrawerSettings> mapDrawerSettingsProvider;

  private final Provider<CrosshairManager> crosshairManagerProvider;

  private final Provider<TrafficSettings> trafficSettingsProvider;

  private final Provider<NearbyTraffic> nearbyTrafficProvider;

  private final Provider<FlightTimer> flightTimerProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  /**
   * Supplies the bakedTileSource field; it is a plain TileSource provider, so which tile source
   * arrives is decided entirely by whatever built this injector.
   */
  private final Provider<TileSource> bakedTileSourceProvider;

  /**
   * A second, independent Bus source for the fragment's own bus field. It and baseBusProvider are
   * called separately, so the two fields hold the same object only if the bindings behind them
   * return one.
   */
  private final Provider<Bus> busProvider;

  private final Provider<Toasts> toastsProvider;

  private final Provider<TileSourceFactory> tileSourceFactoryProvider;

  private final Provider<DownloadCache> downloadCacheProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<MapController> mapControllerProvider;

  /**
   * Stores the providers without checking them; a null provider is accepted here and only fails
   * with a NullPointerException when injectMembers calls get on it.
   */
  public MapsFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<UserWaypoints> userWaypointsProvider,
      Provider<WaypointManager> waypointManagerProvider,
      Provider<KmlManager> kmlManagerProvider,
      Provider<AirborneStatusStateMachine> airborneStatusProvider,
      Provider<WeatherCameraManager> weatherCameraManagerProvider,
      Provider<VelocityWeatherManager> weatherManagerProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider,
      Provider<MapDrawerSettings> mapDrawerSettingsProvider,
      Provider<CrosshairManager> crosshairManagerProvider,
      Provider<TrafficSettings> trafficSettingsProvider,
      Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<FlightTimer> flightTimerProvider,
      Provider<MapSettings> mapSettingsProvider,
      Provider<TileSource> bakedTileSourceProvider,
      Provider<Bus> busProvider,
      Provider<Toasts> toastsProvider,
      Provider<TileSourceFactory> tileSourceFactoryProvider,
      Provider<DownloadCache> downloadCacheProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<MapController> mapControllerProvider) {
    // Parameters are matched by position, and baseBusProvider and busProvider share the type
    // Provider<Bus>. Passing them in swapped order still compiles but puts each Bus in the other's
    // field.
    this.baseBusProvider = baseBusProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.userWaypointsProvider = userWaypointsProvider;
    this.waypointManagerProvider = waypointManagerProvider;
    this.kmlManagerProvider = kmlManagerProvider;
    this.airborneStatusProvider = airborneStatusProvider;
    this.weatherCameraManagerProvider = weatherCameraManagerProvider;
    this.weatherManagerProvider = weatherManagerProvider;
    this.fullscreenSettingsProvider = fullscreenSettingsProvider;
    this.mapDrawerSettingsProvider = mapDrawerSettingsProvider;
    this.crosshairManagerProvider = crosshairManagerProvider;
    this.trafficSettingsProvider = trafficSettingsProvider;
    this.nearbyTrafficProvider = nearbyTrafficProvider;
    this.flightTimerProvider = flightTimerProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.bakedTileSourceProvider = bakedTileSourceProvider;
    this.busProvider = busProvider;
    this.toastsProvider = toastsProvider;
    this.tileSourceFactoryProvider = tileSourceFactoryProvider;
    this.downloadCacheProvider = downloadCacheProvider;
    this.connectivityProvider = connectivityProvider;
    this.mapControllerProvider = mapControllerProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor, returning the
   * injector typed as MembersInjector so callers depend only on that interface.
   */
  public static MembersInjector<MapsFragment> create(
      Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<UserWaypoints> userWaypointsProvider,
      Provider<WaypointManager> waypointManagerProvider,
      Provider<KmlManager> kmlManagerProvider,
      Provider<AirborneStatusStateMachine> airborneStatusProvider,
      Provider<WeatherCameraManager> weatherCameraManagerProvider,
      Provider<VelocityWeatherManager> weatherManagerProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider,
      Provider<MapDrawerSettings> mapDrawerSettingsProvider,
      Provider<CrosshairManager> crosshairManagerProvider,
      Provider<TrafficSettings> trafficSettingsProvider,
      Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<FlightTimer> flightTimerProvider,
      Provider<MapSettings> mapSettingsProvider,
      Provider<TileSource> bakedTileSourceProvider,
      Provider<Bus> busProvider,
      Provider<Toasts> toastsProvider,
      Provider<TileSourceFactory> tileSourceFactoryProvider,
      Provider<DownloadCache> downloadCacheProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<MapController> mapControllerProvider) {
    return new MapsFragment_MembersInjector(
        baseBusProvider,
        flightDirectorProvider,
        myAircraftProvider,
        ersaDBManagerProvider,
        ersaDBRegionManagerProvider,
        userWaypointsProvider,
        waypointManagerProvider,
        kmlManagerProvider,
        airborneStatusProvider,
        weatherCameraManagerProvider,
        weatherManagerProvider,
        fullscreenSettingsProvider,
        mapDrawerSettingsProvider,
        crosshairManagerProvider,
        trafficSettingsProvider,
        nearbyTrafficProvider,
        flightTimerProvider,
        mapSettingsProvider,
        bakedTileSourceProvider,
        busProvider,
        toastsProvider,
        tileSourceFactoryProvider,
        downloadCacheProvider,
        connectivityProvider,
        mapControllerProvider);
  }

  @Override
  public void injectMembers(MapsFragment instance) {
    // The base-class field is set first, before the subclass's own fields. The get calls run in
    // sequence, so if one provider throws, the fields before it are already set and the ones after
    // it keep their old values.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    // These writes reach the fragment's fields directly, which requires those fields to be visible
    // from this package; making one of them private in MapsFragment would stop this class from
    // compiling.
    instance.flightDirector = flightDirectorProvider.get();
    instance.myAircraft = myAircraftProvider.get();
    instance.ersaDBManager = ersaDBManagerProvider.get();
    instance.ersaDBRegionManager = ersaDBRegionManagerProvider.get();
    instance.userWaypoints = userWaypointsProvider.get();
    instance.waypointManager = waypointManagerProvider.get();
    instance.kmlManager = kmlManagerProvider.get();
    instance.airborneStatus = airborneStatusProvider.get();
    instance.weatherCameraManager = weatherCameraManagerProvider.get();
    instance.weatherManager = weatherManagerProvider.get();
    instance.fullscreenSettings = fullscreenSettingsProvider.get();
    instance.mapDrawerSettings = mapDrawerSettingsProvider.get();
    instance.crosshairManager = crosshairManagerProvider.get();
    instance.trafficSettings = trafficSettingsProvider.get();
    instance.nearbyTraffic = nearbyTrafficProvider.get();
    instance.flightTimer = flightTimerProvider.get();
    instance.mapSettings = mapSettingsProvider.get();
    instance.bakedTileSource = bakedTileSourceProvider.get();
    // The fragment's own bus field takes a separate get from busProvider, not the value just
    // handed to the base class. For example, if both bindings yield a new instance per call, the
    // fragment ends up holding two distinct Bus objects.
    instance.bus = busProvider.get();
    instance.toasts = toastsProvider.get();
    instance.tileSourceFactory = tileSourceFactoryProvider.get();
    instance.downloadCache = downloadCacheProvider.get();
    instance.connectivity = connectivityProvider.get();
    // Last write; nothing in this method runs after the fields are set, so any setup that depends
    // on them has to happen in the fragment's own code once injection returns.
    instance.mapController = mapControllerProvider.get();
  }

  /**
   * Sets one field from a value the caller already holds, skipping the provider. The argument is
   * stored as given, including null, and any earlier value is overwritten.
   */
  public static void injectFlightDirector(
      MapsFragment instance, FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectMyAircraft(
      MapsFragment instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  public static void injectErsaDBManager(
      MapsFragment instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectErsaDBRegionManager(
      MapsFragment instance, ErsaDBRegionManager ersaDBRegionManager) {
    instance.ersaDBRegionManager = ersaDBRegionManager;
  }

  public static void injectUserWaypoints(
      MapsFragment instance, UserWaypoints userWaypoints) {
    instance.userWaypoints = userWaypoints;
  }

  public static void injectWaypointManager(
      MapsFragment instance, WaypointManager waypointManager) {
    instance.waypointManager = waypointManager;
  }

  public static void injectKmlManager(
      MapsFragment instance, KmlManager kmlManager) {
    instance.kmlManager = kmlManager;
  }

  public static void injectAirborneStatus(
      MapsFragment instance, AirborneStatusStateMachine airborneStatus) {
    instance.airborneStatus = airborneStatus;
  }

  public static void injectWeatherCameraManager(
      MapsFragment instance, WeatherCameraManager weatherCameraManager) {
    instance.weatherCameraManager = weatherCameraManager;
  }

  public static void injectWeatherManager(
      MapsFragment instance, VelocityWeatherManager weatherManager) {
    instance.weatherManager = weatherManager;
  }

  public static void injectFullscreenSettings(
      MapsFragment instance, FullscreenSettings fullscreenSettings) {
    instance.fullscreenSettings = fullscreenSettings;
  }

  public static void injectMapDrawerSettings(
      MapsFragment instance, MapDrawerSettings mapDrawerSettings) {
    instance.mapDrawerSettings = mapDrawerSettings;
  }

  public static void injectCrosshairManager(
      MapsFragment instance, CrosshairManager crosshairManager) {
    instance.crosshairManager = crosshairManager;
  }

  public static void injectTrafficSettings(
      MapsFragment instance, TrafficSettings trafficSettings) {
    instance.trafficSettings = trafficSettings;
  }

  public static void injectNearbyTraffic(
      MapsFragment instance, NearbyTraffic nearbyTraffic) {
    instance.nearbyTraffic = nearbyTraffic;
  }

  public static void injectFlightTimer(
      MapsFragment instance, FlightTimer flightTimer) {
    instance.flightTimer = flightTimer;
  }

  public static void injectMapSettings(
      MapsFragment instance, MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }

  @Baked
  public static void injectBakedTileSource(
      MapsFragment instance, TileSource bakedTileSource) {
    instance.bakedTileSource = bakedTileSource;
  }

  /**
   * Writes only the fragment's own bus field; the base class's Bus is set through
   * BaseFragment_MembersInjector.injectBaseBus, and no setter in this class touches it.
   */
  public static void injectBus(MapsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectToasts(MapsFragment instance, Toasts toasts) {
    instance.toasts = toasts;
  }

  public static void injectTileSourceFactory(
      MapsFragment instance, TileSourceFactory tileSourceFactory) {
    instance.tileSourceFactory = tileSourceFactory;
  }

  public static void injectDownloadCache(
      MapsFragment instance, DownloadCache downloadCache) {
    instance.downloadCache = downloadCache;
  }

  public static void injectConnectivity(
      MapsFragment instance, Connectivity connectivity) {
    instance.connectivity = connectivity;
  }

  public static void injectMapController(
      MapsFragment instance, MapController mapController) {
    // Like the other single-field setters, this has no ordering with the rest. Whether it is
    // called before or after injectMembers decides which value wins, since injectMembers
    // overwrites mapController.
    instance.mapController = mapController;
  }
}

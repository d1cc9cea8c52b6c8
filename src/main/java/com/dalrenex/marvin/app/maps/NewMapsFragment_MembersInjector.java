/*
 * Fills the twenty-five injectable fields of a NewMapsFragment, each from its own provider. The
 * constructor and create() only store providers. injectMembers then reads each provider once and
 * assigns in three steps: the base-fragment bus, eight map fields set through
 * MapsFragment_MembersInjector, and sixteen fields this fragment declares, set through the static
 * helpers at the bottom. The injector keeps no per-fragment state, so one instance can fill any
 * number of fragments.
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

public final class NewMapsFragment_MembersInjector implements MembersInjector<NewMapsFragment> {
  /**
   * Feeds the base-fragment bus; mBusProvider is a second Bus provider feeding the map-level
   * field, and the two are read separately, so they hold the same object only if the bindings make
   * it so.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<Bus> mBusProvider;

  private final Provider<Toasts> mToastsProvider;

  private final Provider<TileSourceFactory> mTileSourceFactoryProvider;

  private final Provider<DownloadCache> mDownloadCacheProvider;

  private final Provider<Connectivity> mConnectivityProvider;

  private final Provider<MapController> mMapControllerProvider;

  private final Provider<MapSettings> mMapSettingsProvider;

  /**
   * Supplies a ready TileSource for the mBakedTileSource field, separate from
   * mTileSourceFactoryProvider, which supplies the factory object itself.
   */
  private final Provider<TileSource> mBakedTileSourceProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<UserWaypoints> userWaypointsProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  private final Provider<KmlManager> kmlManagerProvider;

  /**
   * Field name differs from the type: this provider yields an AirborneStatusStateMachine stored in
   * the fragment's airborneStatus field.
   */
  private final Provider<AirborneStatusStateMachine> airborneStatusProvider;

  private final Provider<WeatherCameraManager> weatherCameraManagerProvider;

  /**
   * Yields a VelocityWeatherManager for the weatherManager field; weatherCameraManagerProvider has
   * a different type, so the two cannot be swapped without a compile error.
   */
  private final Provider<VelocityWeatherManager> weatherManagerProvider;

  private final Provider<FullscreenSettings> fullscreenSettingsProvider;

  private final Provider<MapDrawerSettings> mapDrawerSettingsProvider;

  private final Provider<CrosshairManager> crosshairManagerProvider;

  private final Provider<TrafficSettings> trafficSettingsProvider;

  private final Provider<NearbyTraffic> nearbyTrafficProvider;

  private final Provider<FlightTimer> flightTimerProvider;

  public NewMapsFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<Bus> mBusProvider, Provider<Toasts> mToastsProvider,
      Provider<TileSourceFactory> mTileSourceFactoryProvider,
      Provider<DownloadCache> mDownloadCacheProvider,
      Provider<Connectivity> mConnectivityProvider,
      Provider<MapController> mMapControllerProvider,
      Provider<MapSettings> mMapSettingsProvider,
      Provider<TileSource> mBakedTileSourceProvider,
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
      Provider<FlightTimer> flightTimerProvider) {
    // Only stores the providers; no dependency is created until injectMembers runs.
    this.baseBusProvider = baseBusProvider;
    this.mBusProvider = mBusProvider;
    this.mToastsProvider = mToastsProvider;
    this.mTileSourceFactoryProvider = mTileSourceFactoryProvider;
    this.mDownloadCacheProvider = mDownloadCacheProvider;
    this.mConnectivityProvider = mConnectivityProvider;
    this.mMapControllerProvider = mMapControllerProvider;
    this.mMapSettingsProvider = mMapSettingsProvider;
    this.mBakedTileSourceProvider = mBakedTileSourceProvider;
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
  }

  /**
   * Parameters are positional. The only same-typed pair is baseBusProvider and mBusProvider, and
   * swapping them compiles but puts each bus in the other field; every other slot has its own
   * declared type.
   */
  public static MembersInjector<NewMapsFragment> create(Provider<Bus> baseBusProvider,
      Provider<Bus> mBusProvider, Provider<Toasts> mToastsProvider,
      Provider<TileSourceFactory> mTileSourceFactoryProvider,
      Provider<DownloadCache> mDownloadCacheProvider,
      Provider<Connectivity> mConnectivityProvider,
      Provider<MapController> mMapControllerProvider,
      Provider<MapSettings> mMapSettingsProvider,
      Provider<TileSource> mBakedTileSourceProvider,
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
      Provider<NearbyTraffic> nearbyTrafficProvider, Provider<FlightTimer> flightTimerProvider) {
    return new NewMapsFragment_MembersInjector(baseBusProvider, mBusProvider, mToastsProvider, mTileSourceFactoryProvider, mDownloadCacheProvider, mConnectivityProvider, mMapControllerProvider, mMapSettingsProvider, mBakedTileSourceProvider, flightDirectorProvider, myAircraftProvider, ersaDBManagerProvider, ersaDBRegionManagerProvider, userWaypointsProvider, waypointManagerProvider, kmlManagerProvider, airborneStatusProvider, weatherCameraManagerProvider, weatherManagerProvider, fullscreenSettingsProvider, mapDrawerSettingsProvider, crosshairManagerProvider, trafficSettingsProvider, nearbyTrafficProvider, flightTimerProvider);
  }

  @Override
  public void injectMembers(NewMapsFragment instance) {
    // Inherited fields are set first, from the base fragment down to the map level, before this
    // fragment's own; if a get() throws, fields already assigned stay set and later ones are left
    // as they were.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    // These eight calls go through MapsFragment_MembersInjector, whose helpers accept a
    // NewMapsFragment, so the fields they set are declared for MapsFragment rather than in this
    // class.
    MapsFragment_MembersInjector.injectMBus(instance, mBusProvider.get());
    MapsFragment_MembersInjector.injectMToasts(instance, mToastsProvider.get());
    MapsFragment_MembersInjector.injectMTileSourceFactory(instance, mTileSourceFactoryProvider.get());
    MapsFragment_MembersInjector.injectMDownloadCache(instance, mDownloadCacheProvider.get());
    MapsFragment_MembersInjector.injectMConnectivity(instance, mConnectivityProvider.get());
    MapsFragment_MembersInjector.injectMMapController(instance, mMapControllerProvider.get());
    MapsFragment_MembersInjector.injectMMapSettings(instance, mMapSettingsProvider.get());
    MapsFragment_MembersInjector.injectMBakedTileSource(instance, mBakedTileSourceProvider.get());
    // From here on each field is declared for NewMapsFragment and set through this class's own
    // helpers, one get() per field in the order the providers are declared.
    injectFlightDirector(instance, flightDirectorProvider.get());
    injectMyAircraft(instance, myAircraftProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    injectUserWaypoints(instance, userWaypointsProvider.get());
    injectWaypointManager(instance, waypointManagerProvider.get());
    injectKmlManager(instance, kmlManagerProvider.get());
    injectAirborneStatus(instance, airborneStatusProvider.get());
    injectWeatherCameraManager(instance, weatherCameraManagerProvider.get());
    injectWeatherManager(instance, weatherManagerProvider.get());
    injectFullscreenSettings(instance, fullscreenSettingsProvider.get());
    injectMapDrawerSettings(instance, mapDrawerSettingsProvider.get());
    injectCrosshairManager(instance, crosshairManagerProvider.get());
    injectTrafficSettings(instance, trafficSettingsProvider.get());
    injectNearbyTraffic(instance, nearbyTrafficProvider.get());
    injectFlightTimer(instance, flightTimerProvider.get());
  }

  /**
   * Each helper below is static and assigns the field directly, so these fields must stay
   * non-private and visible within com.dalrenex.marvin.app.maps. Renaming a field means changing
   * its helper's assignment. No null check is made, so passing null leaves the field null.
   */
  public static void injectFlightDirector(NewMapsFragment instance,
      FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  /**
   * Public so an injector for a subtype of NewMapsFragment can set this field, the same way
   * injectMembers reaches the MapsFragment fields above.
   */
  public static void injectMyAircraft(NewMapsFragment instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  public static void injectErsaDBManager(NewMapsFragment instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  /**
   * Stores the region manager in its own field, apart from ersaDBManager set just before; the two
   * come from separate providers and are not linked here.
   */
  public static void injectErsaDBRegionManager(NewMapsFragment instance,
      ErsaDBRegionManager ersaDBRegionManager) {
    instance.ersaDBRegionManager = ersaDBRegionManager;
  }

  public static void injectUserWaypoints(NewMapsFragment instance, UserWaypoints userWaypoints) {
    instance.userWaypoints = userWaypoints;
  }

  public static void injectWaypointManager(NewMapsFragment instance,
      WaypointManager waypointManager) {
    instance.waypointManager = waypointManager;
  }

  public static void injectKmlManager(NewMapsFragment instance, KmlManager kmlManager) {
    instance.kmlManager = kmlManager;
  }

  /**
   * Parameter and field are named airborneStatus while the provider field is
   * airborneStatusProvider of type AirborneStatusStateMachine; keep all three in step when
   * renaming.
   */
  public static void injectAirborneStatus(NewMapsFragment instance,
      AirborneStatusStateMachine airborneStatus) {
    instance.airborneStatus = airborneStatus;
  }

  public static void injectWeatherCameraManager(NewMapsFragment instance,
      WeatherCameraManager weatherCameraManager) {
    instance.weatherCameraManager = weatherCameraManager;
  }

  /**
   * Called after injectWeatherCameraManager in injectMembers, but neither write reads the other,
   * so their order has no effect on the result.
   */
  public static void injectWeatherManager(NewMapsFragment instance,
      VelocityWeatherManager weatherManager) {
    instance.weatherManager = weatherManager;
  }

  public static void injectFullscreenSettings(NewMapsFragment instance,
      FullscreenSettings fullscreenSettings) {
    instance.fullscreenSettings = fullscreenSettings;
  }

  public static void injectMapDrawerSettings(NewMapsFragment instance,
      MapDrawerSettings mapDrawerSettings) {
    instance.mapDrawerSettings = mapDrawerSettings;
  }

  /**
   * CrosshairManager resolves without an import, so it sits in this same package; moving it
   * elsewhere needs an import here.
   */
  public static void injectCrosshairManager(NewMapsFragment instance,
      CrosshairManager crosshairManager) {
    instance.crosshairManager = crosshairManager;
  }

  public static void injectTrafficSettings(NewMapsFragment instance,
      TrafficSettings trafficSettings) {
    instance.trafficSettings = trafficSettings;
  }

  public static void injectNearbyTraffic(NewMapsFragment instance, NearbyTraffic nearbyTraffic) {
    instance.nearbyTraffic = nearbyTraffic;
  }

  /**
   * Last write of injectMembers; once it returns, all twenty-five fields have been assigned,
   * whether or not any provider returned null.
   */
  public static void injectFlightTimer(NewMapsFragment instance, FlightTimer flightTimer) {
    instance.flightTimer = flightTimer;
  }
}

package com.dalrenex.marvin.inject;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.MapDrawerOptionsFragment;
import com.dalrenex.marvin.app.maps.MapDrawerOptionsFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.MapOptionsRootFragment;
import com.dalrenex.marvin.app.maps.MapOptionsRootFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.hud.HudOptionsFragment;
import com.dalrenex.marvin.app.maps.hud.HudOptionsFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.hud.HudSettings;
import com.dalrenex.marvin.app.maps.options.MyAircraftCircleFragment;
import com.dalrenex.marvin.app.maps.options.MyAircraftCircleFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.options.MyAircraftIconFragment;
import com.dalrenex.marvin.app.maps.options.MyAircraftIconFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.PlanSelectFragment;
import com.dalrenex.marvin.app.maps.plans.PlanSelectFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.route.RunwaysManager;
import com.dalrenex.marvin.app.maps.route.RunwaysOptionsFragment;
import com.dalrenex.marvin.app.maps.route.RunwaysOptionsFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsFragment;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.WaypointActionFragment;
import com.dalrenex.marvin.app.maps.waypoint.WaypointActionFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchFragment;
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchFragment_MembersInjector;
import com.dalrenex.marvin.app.resources.ResourceDbManager;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.app.settings.SettingsHostFragment;
import com.dalrenex.marvin.app.settings.SettingsHostFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.DownloadHostFragment;
import com.dalrenex.marvin.app.settings.downloads.DownloadHostFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsFragment;
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.waypoints.RangeRings;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.briefing.NzNotamsBriefingFragment;
import com.dalrenex.marvin.briefing.NzNotamsBriefingFragment_MembersInjector;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.downloads.DownloadNotifier;
import com.dalrenex.marvin.downloads.DownloadSystemManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.flighthistory.FlightHistoryFragment;
import com.dalrenex.marvin.flighthistory.FlightHistoryFragment_MembersInjector;
import com.dalrenex.marvin.flighthistory.FlightLogManager;
import com.dalrenex.marvin.ifis.IfisCredentials;
import com.dalrenex.marvin.map.MapDrawerSettings;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.naips.NaipsClient;
import com.dalrenex.marvin.naips.NaipsCredentials;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.dalrenex.marvin.planfiling.FileStore;
import com.dalrenex.marvin.planfiling.PlanFilingFragment;
import com.dalrenex.marvin.planfiling.PlanFilingFragment_MembersInjector;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.smartbrief.landingfees.SmartBriefLandingFees;
import com.dalrenex.marvin.smartbrief.observations.ObservationManager;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.weatherCameras.WeatherCameraFragment;
import com.dalrenex.marvin.weatherCameras.WeatherCameraManager;
import com.squareup.otto.Bus;

/**
 * Holds the component implementations that fill the app's fragments. Every binding used below is
 * read from the application component.
 */
public final class DaggerApplicationComponent {
  /**
   * Fills fragment fields from bindings owned by the application component. It keeps no providers
   * of its own here, so changing a binding in applicationComponentImpl changes what every fragment
   * below receives.
   */
  private static final class RetainedComponentImpl implements RetainedComponent {
    /**
     * Final, so it is set once when this component is built and never replaced. Each inject method
     * reads a provider from it at the moment the fragment is filled, not when this component is
     * created.
     */
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Each inject method sets members in class-hierarchy order, BaseFragment's bus first and then
     * the fragment's own. It returns the same instance it was given, so a caller can fill and use
     * a fragment in one expression.
     */
    private NzNotamsBriefingFragment injectNzNotamsBriefingFragment(
        NzNotamsBriefingFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      NzNotamsBriefingFragment_MembersInjector.injectSelectedNaipsEnvironment(instance, applicationComponentImpl.selectedNaipsEnvironmentProvider.get());
      return instance;
    }

    private SettingsHostFragment injectSettingsHostFragment(SettingsHostFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The fragment factory comes from a method call at each injection rather than from a field,
      // so every host fragment asks for its own factory when it is filled.
      SettingsHostFragment_MembersInjector.injectFragmentFactory(instance, injectingFragmentFactory());
      SettingsHostFragment_MembersInjector.injectFullscreenSettings(instance, applicationComponentImpl.fullscreenSettingsProvider.get());
      return instance;
    }

    private DownloadHostFragment injectDownloadHostFragment(DownloadHostFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // Filled as a DatabaseSensitiveStackFragment before its own members. Both ERSA managers are
      // set here, and PlanFilingFragment follows the same order.
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance, applicationComponentImpl.ersaDBRegionManagerProvider.get());
      DownloadHostFragment_MembersInjector.injectFragmentFactory(instance, injectingFragmentFactory());
      DownloadHostFragment_MembersInjector.injectDownloadSystemManager(instance, applicationComponentImpl.downloadSystemManagerProvider.get());
      // The notifier binding is the Android one, taken from androidDownloadNotifierProvider.
      DownloadHostFragment_MembersInjector.injectDownloadNotifier(instance, applicationComponentImpl.androidDownloadNotifierProvider.get());
      DownloadHostFragment_MembersInjector.injectToasts(instance, applicationComponentImpl.toastsProvider.get());
      return instance;
    }

    private SubscriptionsFragment injectSubscriptionsFragment(SubscriptionsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      SubscriptionsFragment_MembersInjector.injectErsaDBRegionManager(instance, applicationComponentImpl.ersaDBRegionManagerProvider.get());
      SubscriptionsFragment_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      SubscriptionsFragment_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      SubscriptionsFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }

    private MapOptionsRootFragment injectMapOptionsRootFragment(MapOptionsRootFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      MapOptionsRootFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      // The member named MyAircraft is filled from the aircraft settings provider, not from
      // myAircraftProvider. It gets the same object type that MyAircraftIconFragment and
      // MyAircraftCircleFragment receive as MyAircraftSettings.
      MapOptionsRootFragment_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftSettingsProvider.get());
      MapOptionsRootFragment_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return instance;
    }

    private MyAircraftIconFragment injectMyAircraftIconFragment(MyAircraftIconFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      MyAircraftIconFragment_MembersInjector.injectMyAircraftSettings(instance, applicationComponentImpl.myAircraftSettingsProvider.get());
      MyAircraftIconFragment_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return instance;
    }

    private MyAircraftCircleFragment injectMyAircraftCircleFragment(
        MyAircraftCircleFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      MyAircraftCircleFragment_MembersInjector.injectMyAircraftSettings(instance, applicationComponentImpl.myAircraftSettingsProvider.get());
      MyAircraftCircleFragment_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return instance;
    }

    private HudOptionsFragment injectHudOptionsFragment(HudOptionsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      HudOptionsFragment_MembersInjector.injectHudSettings(instance, applicationComponentImpl.hudSettingsProvider.get());
      return instance;
    }

    private RunwaysOptionsFragment injectRunwaysOptionsFragment(RunwaysOptionsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      RunwaysOptionsFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      RunwaysOptionsFragment_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return instance;
    }

    private MapDrawerOptionsFragment injectMapDrawerOptionsFragment(
        MapDrawerOptionsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      MapDrawerOptionsFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      // Map drawer settings come from a provider bound in the maps module, unlike MapSettings and
      // FullscreenSettings beside it.
      MapDrawerOptionsFragment_MembersInjector.injectMapDrawerSettings(instance, applicationComponentImpl.provideMapDrawerSettings$maps_releaseProvider.get());
      MapDrawerOptionsFragment_MembersInjector.injectFullscreenSettings(instance, applicationComponentImpl.fullscreenSettingsProvider.get());
      return instance;
    }

    private FlightHistoryFragment injectFlightHistoryFragment(FlightHistoryFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      FlightHistoryFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      FlightHistoryFragment_MembersInjector.injectFlightLogManager(instance, applicationComponentImpl.flightLogManagerProvider.get());
      // Unlike its neighbours, the DB helper and the preferences come from factory methods on the
      // application component, called again at each injection, not from provider fields.
      FlightHistoryFragment_MembersInjector.injectFlightHistoryDBHelper(instance, applicationComponentImpl.flightHistoryDBHelper());
      FlightHistoryFragment_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      FlightHistoryFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      // The preferences passed are the ones smallPrefsSharedPreferences() returns, so
      // FlightHistoryFragment reads and writes that store.
      FlightHistoryFragment_MembersInjector.injectPrefs(instance, applicationComponentImpl.smallPrefsSharedPreferences());
      return instance;
    }

    private PlanFilingFragment injectPlanFilingFragment(PlanFilingFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance, applicationComponentImpl.ersaDBRegionManagerProvider.get());
      // Plan filing is given both NAIPS and IFIS credentials along with the NAIPS client, so
      // changing either credential binding affects this screen.
      PlanFilingFragment_MembersInjector.injectNaipsCredentials(instance, applicationComponentImpl.naipsCredentialsProvider.get());
      PlanFilingFragment_MembersInjector.injectNaipsClient(instance, applicationComponentImpl.provideNaipsClient$marvin_22802_5_9_5_releaseProvider.get());
      // The member named NaipsStore is filled from the fileable-plan store binding.
      PlanFilingFragment_MembersInjector.injectNaipsStore(instance, applicationComponentImpl.provideFileablePlanStoreProvider.get());
      PlanFilingFragment_MembersInjector.injectIfisCredentials(instance, applicationComponentImpl.provideIfisCredentialsProvider.get());
      PlanFilingFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }

    private ClosestWaypointsFragment injectClosestWaypointsFragment(
        ClosestWaypointsFragment instance) {
      // This fragment takes the ERSA DB manager through its own setter, not through
      // DatabaseSensitiveStackFragment, so it is not filled as a database-sensitive fragment.
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      // The member named CameraManager receives the WeatherCameraManager.
      ClosestWaypointsFragment_MembersInjector.injectCameraManager(instance, applicationComponentImpl.weatherCameraManagerProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectWaypointManager(instance, applicationComponentImpl.waypointManagerProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectRunwaysManager(instance, applicationComponentImpl.runwaysManagerProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectObservationManager(instance, applicationComponentImpl.observationManagerProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectSmartBriefLandingFees(instance, applicationComponentImpl.smartBriefLandingFeesProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      // Here and in WaypointSearchFragment the live MyAircraft binding is injected. The options
      // fragments above get MyAircraftSettings instead.
      ClosestWaypointsFragment_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      return instance;
    }

    private WaypointActionFragment injectWaypointActionFragment(
        WaypointActionFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      WaypointActionFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      WaypointActionFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      WaypointActionFragment_MembersInjector.injectResourceDbManager(instance, applicationComponentImpl.resourceDbManagerProvider.get());
      WaypointActionFragment_MembersInjector.injectWaypointManager(instance, applicationComponentImpl.waypointManagerProvider.get());
      WaypointActionFragment_MembersInjector.injectUserWaypoints(instance, applicationComponentImpl.userWaypointsProvider.get());
      WaypointActionFragment_MembersInjector.injectRangeRings(instance, applicationComponentImpl.rangeRingsProvider.get());
      // The bus is set twice, once into BaseFragment's field and once into this fragment's own.
      // Both come from the same provider, so a change to that binding affects both fields.
      WaypointActionFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      WaypointActionFragment_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      return instance;
    }

    private WaypointSearchFragment injectWaypointSearchFragment(WaypointSearchFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // This setter is spelled ErsaDbManager, while the others are ErsaDBManager, so a search on
      // one spelling misses it.
      WaypointSearchFragment_MembersInjector.injectErsaDbManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      WaypointSearchFragment_MembersInjector.injectWaypointManager(instance, applicationComponentImpl.waypointManagerProvider.get());
      WaypointSearchFragment_MembersInjector.injectRunwaysManager(instance, applicationComponentImpl.runwaysManagerProvider.get());
      WaypointSearchFragment_MembersInjector.injectObservationManager(instance, applicationComponentImpl.observationManagerProvider.get());
      WaypointSearchFragment_MembersInjector.injectSmartBriefLandingFees(instance, applicationComponentImpl.smartBriefLandingFeesProvider.get());
      WaypointSearchFragment_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftProvider.get());
      WaypointSearchFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      return instance;
    }

    private WeatherCameraFragment injectWeatherCameraFragment(WeatherCameraFragment instance) {
      // Only the BaseFragment bus is set. This fragment has no members of its own filled here.
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    private PlanSelectFragment injectPlanSelectFragment(PlanSelectFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // Plan selection receives the ERSA DB manager, the user plans and the flight director
      // together, so all three bindings must exist before this fragment can be filled.
      PlanSelectFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      PlanSelectFragment_MembersInjector.injectUserPlans(instance, applicationComponentImpl.userPlansProvider.get());
      PlanSelectFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      PlanSelectFragment_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      PlanSelectFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }
  }
}

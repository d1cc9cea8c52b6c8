package com.dalrenex.marvin.inject;

import com.dalrenex.coil.CoilModule;
import com.dalrenex.concurrency.ConcurrencyModule;
import com.dalrenex.marvin.AlertsModule;
import com.dalrenex.marvin.announcements.AnnouncementsModule;
import com.dalrenex.marvin.app.BaseDialogFragment;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.LoginDialogFragment;
import com.dalrenex.marvin.app.LoginDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.MarvinModule;
import com.dalrenex.marvin.app.maps.AirborneSettingsDialogFragment;
import com.dalrenex.marvin.app.maps.AirborneSettingsDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.AppMapsModule;
import com.dalrenex.marvin.app.maps.CrosshairOptionsDialogFragment;
import com.dalrenex.marvin.app.maps.CrosshairOptionsDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.MapHelpDialogFragment;
import com.dalrenex.marvin.app.maps.MapOverlayModule;
import com.dalrenex.marvin.app.maps.MapRadarDialogFragment;
import com.dalrenex.marvin.app.maps.MapRadarDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.kml.KmlSelectionDialogFragment;
import com.dalrenex.marvin.app.maps.kml.KmlSelectionDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.PlannerDialogFragment;
import com.dalrenex.marvin.app.maps.plans.PlannerDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsDialogFragment;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.CustomWaypointGroupsDialogFragment;
import com.dalrenex.marvin.app.maps.waypoint.CustomWaypointGroupsDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchDialogFragment;
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.ExternalDevicesAutopilotFragment;
import com.dalrenex.marvin.app.settings.ExternalDevicesAutopilotFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.subscriptions.SecureAccountFragment;
import com.dalrenex.marvin.app.settings.subscriptions.SecureAccountFragment_MembersInjector;
import com.dalrenex.marvin.briefing.gaf.GafModule;
import com.dalrenex.marvin.connectivity.ConnectivityModule;
import com.dalrenex.marvin.dagger.AndroidModule;
import com.dalrenex.marvin.dagger.BusModule;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsFragment;
import com.dalrenex.marvin.devtools.runtime.DevToolsFragment_MembersInjector;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule;
import com.dalrenex.marvin.gson.GsonModule;
import com.dalrenex.marvin.ifis.IfisModule;
import com.dalrenex.marvin.planfiling.PlanFilingModule;
import com.dalrenex.marvin.preflight.PreFlightModule;
import com.dalrenex.marvin.scratchpad.ScratchPadFragment;
import com.dalrenex.marvin.scratchpad.ScratchPadFragment_MembersInjector;
import com.dalrenex.marvin.space.AdvancedUsageDialogFragment;
import com.dalrenex.marvin.space.AdvancedUsageDialogFragment_MembersInjector;
import com.dalrenex.marvin.traffic.TrafficSettingsDialogFragment;
import com.dalrenex.marvin.traffic.TrafficSettingsDialogFragment_MembersInjector;
import com.dalrenex.marvin.weatherCameras.WeatherCameraFullscreenDialogFragment;
import com.dalrenex.moshi.MoshiModule;

/**
 * Entry point for the application component; holds the retained-scope injector and the builder
 * that collects the module instances the component is built from.
 */
public final class DaggerApplicationComponent {
  /**
   * Every dependency here is read from the enclosing application component's providers. This class
   * keeps no providers of its own, so a binding changed at application level reaches all of these
   * fragments.
   */
  private static final class RetainedComponentImpl implements RetainedComponent {
    /**
     * Dereferenced on every injected field, so it must be assigned before any inject method runs.
     */
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Base-class members always go in before the subclass's own, so the touch indicator and bus
     * are in place on the instance before any subclass field is set. Each get() asks the provider
     * at injection time, so a scoped binding hands back its shared instance and an unscoped one a
     * fresh object per fragment.
     */
    private CustomWaypointGroupsDialogFragment injectCustomWaypointGroupsDialogFragment(
        CustomWaypointGroupsDialogFragment instance) {
      // Every fragment below starts with these same two lines; a new dialog fragment method needs
      // them too, or its base fields stay null.
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // Uses the same ersaDBManagerProvider as the waypoint search fragment. The setter names
      // differ in case (ErsaDB here, ErsaDb there) and each must match its own injector class.
      CustomWaypointGroupsDialogFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      CustomWaypointGroupsDialogFragment_MembersInjector.injectWaypointManager(instance, applicationComponentImpl.waypointManagerProvider.get());
      // Returning the instance lets a caller inject and use the fragment in one expression.
      return instance;
    }

    private KmlSelectionDialogFragment injectKmlSelectionDialogFragment(
        KmlSelectionDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      KmlSelectionDialogFragment_MembersInjector.injectKmlManager(instance, applicationComponentImpl.kmlManagerProvider.get());
      KmlSelectionDialogFragment_MembersInjector.injectUserKmlManager(instance, applicationComponentImpl.userKmlManagerProvider.get());
      // Running downloads and the download cache come from separate providers; both must be set
      // for this fragment to see the state of a KML download.
      KmlSelectionDialogFragment_MembersInjector.injectRunningDownloads(instance, applicationComponentImpl.runningDownloadsProvider.get());
      KmlSelectionDialogFragment_MembersInjector.injectDownloadCache(instance, applicationComponentImpl.downloadCacheProvider.get());
      // Dialogs and errors are the same providers several other fragments use, so messages shown
      // here go through the same objects as elsewhere.
      KmlSelectionDialogFragment_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      KmlSelectionDialogFragment_MembersInjector.injectErrors(instance, applicationComponentImpl.errorsProvider.get());
      return instance;
    }

    private ClosestWaypointsDialogFragment injectClosestWaypointsDialogFragment(
        ClosestWaypointsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ClosestWaypointsDialogFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      return instance;
    }

    private WaypointSearchDialogFragment injectWaypointSearchDialogFragment(
        WaypointSearchDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      WaypointSearchDialogFragment_MembersInjector.injectErsaDbManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      WaypointSearchDialogFragment_MembersInjector.injectUserWaypoints(instance, applicationComponentImpl.userWaypointsProvider.get());
      // The flight director is shared with the planner fragment through the same provider.
      WaypointSearchDialogFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      WaypointSearchDialogFragment_MembersInjector.injectToasts(instance, applicationComponentImpl.toastsProvider.get());
      return instance;
    }

    private ExternalDevicesAutopilotFragment injectExternalDevicesAutopilotFragment(
        ExternalDevicesAutopilotFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ExternalDevicesAutopilotFragment_MembersInjector.injectAutopilotSettings(instance, applicationComponentImpl.autopilotSettingsProvider.get());
      return instance;
    }

    /**
     * Covers fragments that declare no injected fields beyond the two base ones.
     */
    private BaseDialogFragment injectBaseDialogFragment(BaseDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    private LoginDialogFragment injectLoginDialogFragment(LoginDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      LoginDialogFragment_MembersInjector.injectErrors(instance, applicationComponentImpl.errorsProvider.get());
      return instance;
    }

    private MapRadarDialogFragment injectMapRadarDialogFragment(
        MapRadarDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The setter named ActiveRegionProvider is filled from ersaDBRegionManagerProvider; renaming
      // either side must keep this pairing.
      MapRadarDialogFragment_MembersInjector.injectActiveRegionProvider(instance, applicationComponentImpl.ersaDBRegionManagerProvider.get());
      return instance;
    }

    private PlannerDialogFragment injectPlannerDialogFragment(PlannerDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      PlannerDialogFragment_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftProvider.get());
      // Five own dependencies, the most of any fragment here after the KML selection one; map
      // settings is the same provider used by the closest-waypoints and crosshair fragments.
      PlannerDialogFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      PlannerDialogFragment_MembersInjector.injectUserPlans(instance, applicationComponentImpl.userPlansProvider.get());
      PlannerDialogFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      PlannerDialogFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      return instance;
    }

    private CrosshairOptionsDialogFragment injectCrosshairOptionsDialogFragment(
        CrosshairOptionsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      CrosshairOptionsDialogFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      return instance;
    }

    /**
     * Sets only the base members, the same as injectBaseDialogFragment. A field added to this
     * class for injection needs a matching line here, or it stays null.
     */
    private WeatherCameraFullscreenDialogFragment injectWeatherCameraFullscreenDialogFragment(
        WeatherCameraFullscreenDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    /**
     * Sets only the base members; the same rule applies as for the weather camera fragment above.
     */
    private MapHelpDialogFragment injectMapHelpDialogFragment(
        MapHelpDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    private AirborneSettingsDialogFragment injectAirborneSettingsDialogFragment(
        AirborneSettingsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      AirborneSettingsDialogFragment_MembersInjector.injectAirborneSettings(instance, applicationComponentImpl.airborneSettingsProvider.get());
      // The airborne status slot is filled from the state machine provider, not a plain status
      // value.
      AirborneSettingsDialogFragment_MembersInjector.injectAirborneStatus(instance, applicationComponentImpl.airborneStatusStateMachineProvider.get());
      AirborneSettingsDialogFragment_MembersInjector.injectFlightTimer(instance, applicationComponentImpl.flightTimerProvider.get());
      return instance;
    }

    private TrafficSettingsDialogFragment injectTrafficSettingsDialogFragment(
        TrafficSettingsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The traffic, secure account and advanced usage fragments all read the subscription manager
      // from this one provider.
      TrafficSettingsDialogFragment_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      TrafficSettingsDialogFragment_MembersInjector.injectTrafficSettings(instance, applicationComponentImpl.trafficSettingsProvider.get());
      TrafficSettingsDialogFragment_MembersInjector.injectNearbyTraffic(instance, applicationComponentImpl.nearbyTrafficProvider.get());
      TrafficSettingsDialogFragment_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      return instance;
    }

    private SecureAccountFragment injectSecureAccountFragment(SecureAccountFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      SecureAccountFragment_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      SecureAccountFragment_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      SecureAccountFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }

    private ScratchPadFragment injectScratchPadFragment(ScratchPadFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ScratchPadFragment_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      ScratchPadFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      // The database and the PDF factory are separate providers; the fragment gets both, so it can
      // store scratch pads and render them.
      ScratchPadFragment_MembersInjector.injectScratchPadDatabase(instance, applicationComponentImpl.scratchPadDatabaseProvider.get());
      ScratchPadFragment_MembersInjector.injectScratchPadPdfFactory(instance, applicationComponentImpl.scratchPadPdfFactoryProvider.get());
      return instance;
    }

    private DevToolsFragment injectDevToolsFragment(DevToolsFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // Both developer tools values come from providers whose names start with provide or provides
      // and must stay matched to those bindings.
      DevToolsFragment_MembersInjector.injectDevToolsController(instance, applicationComponentImpl.provideDevToolsControllerProvider.get());
      // Receives the active components flow itself, not a snapshot of its current value.
      DevToolsFragment_MembersInjector.injectActiveComponents(instance, applicationComponentImpl.providesActiveComponentsFlowProvider.get());
      return instance;
    }

    private AdvancedUsageDialogFragment injectAdvancedUsageDialogFragment(
        AdvancedUsageDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      AdvancedUsageDialogFragment_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      AdvancedUsageDialogFragment_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      AdvancedUsageDialogFragment_MembersInjector.injectToasts(instance, applicationComponentImpl.toastsProvider.get());
      AdvancedUsageDialogFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }
  }

  /**
   * Holds one instance of each module the component is built from; each field carries the value
   * given for its module type.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private AndroidModule androidModule;

    private BusModule busModule;

    private BuildTypeModule buildTypeModule;

    private GsonModule gsonModule;

    private GafModule gafModule;

    private IfisModule ifisModule;

    private CoilModule coilModule;

    private MapOverlayModule mapOverlayModule;

    /**
     * Two classes named AnnouncementsModule exist in different packages. The devtools one is
     * written fully qualified and its field is suffixed 2 so that it does not clash with the
     * imported one below.
     */
    private com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2;

    /**
     * This is the imported announcements module, distinct from the devtools module held in
     * announcementsModule2.
     */
    private AnnouncementsModule announcementsModule;

    private PreFlightModule preFlightModule;

    private AppMapsModule appMapsModule;

    private AlertsModule alertsModule;

    private DevToolsModule devToolsModule;

    private DevModeModule devModeModule;

    private PlanFilingModule planFilingModule;

    private ConnectivityModule connectivityModule;

    private MoshiModule moshiModule;

    private ClearCacheModule clearCacheModule;

    private ConcurrencyModule concurrencyModule;

    private MarvinModule marvinModule;
  }
}

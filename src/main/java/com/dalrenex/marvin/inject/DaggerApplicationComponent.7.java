package com.dalrenex.marvin.inject;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.MapOptionsDialogFragment;
import com.dalrenex.marvin.app.maps.MapSelectDialogFragment;
import com.dalrenex.marvin.app.maps.MapSelectDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.hud.HudSelectDialogFragment;
import com.dalrenex.marvin.app.maps.hud.HudSelectDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.hud.HudSettings;
import com.dalrenex.marvin.app.maps.legend.MapLegendDialogFragment;
import com.dalrenex.marvin.app.maps.legend.MapLegendDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.RenamePlanDialogFragment;
import com.dalrenex.marvin.app.maps.plans.RenamePlanDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.UserWaypointEditFragment;
import com.dalrenex.marvin.app.maps.plans.UserWaypointEditFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.UserWaypointSettings;
import com.dalrenex.marvin.app.settings.ActiveDatabaseDialogFragment;
import com.dalrenex.marvin.app.settings.ActiveDatabaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.ActiveRegionDialogFragment;
import com.dalrenex.marvin.app.settings.ActiveRegionDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.DatabaseEnvironmentFragment;
import com.dalrenex.marvin.app.settings.DatabaseEnvironmentFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.ExternalDeviceSelectionFragment;
import com.dalrenex.marvin.app.settings.ExternalDeviceSelectionFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.NaipsEnvironmentFragment;
import com.dalrenex.marvin.app.settings.NaipsEnvironmentFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.DalreNexServerEnvironmentFragment;
import com.dalrenex.marvin.app.settings.DalreNexServerEnvironmentFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.FolderSelectorDialogFragment;
import com.dalrenex.marvin.app.settings.downloads.FolderSelectorDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.MigratingFolderDialogFragment;
import com.dalrenex.marvin.app.settings.downloads.MigratingFolderDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.app.settings.subscriptions.EditSubscriberDetailsFragment;
import com.dalrenex.marvin.app.settings.subscriptions.EditSubscriberDetailsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.app.settings.traffic.TrafficCallsignDialogFragment;
import com.dalrenex.marvin.app.settings.traffic.TrafficCallsignDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.downloads.RunningDownloads;
import com.dalrenex.marvin.downloads.store.CacheDirectories;
import com.dalrenex.marvin.ersadb.DatabaseFiles;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment;
import com.dalrenex.marvin.ifis.IfisIfrSubmitFileablePlanDialogFragment;
import com.dalrenex.marvin.ifis.IfisVfrCancelFileablePlanDialogFragment;
import com.dalrenex.marvin.ifis.IfisVfrSubmitFileablePlanDialogFragment;
import com.dalrenex.marvin.launch.LaunchUpdates;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.dalrenex.marvin.planfiling.BaseCancelFileablePlanDialogFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.BaseSubmitFileablePlanDialogFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.FileStore;
import com.dalrenex.marvin.planfiling.FileablePlanClient;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.squareup.otto.Bus;

/**
 * Wires members into dialog fragments by reading bindings from the application-level component,
 * through the nested retained component below.
 */
public final class DaggerApplicationComponent {

  /**
   * Each inject method below takes a fragment that has already been constructed and fills in its
   * fields. It returns the same instance, so a caller can inject and use the fragment in one
   * expression. Every method sets the two base-dialog fields (touch indicator and bus) before any
   * subclass fields. The lone exception is the map options method, which sets only those two.
   */
  private static final class RetainedComponentImpl implements RetainedComponent {
    /**
     * Every dependency in the methods below is read through this reference, so its providers
     * decide what each fragment receives.
     */
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The VFR cancel dialog takes the VFR store and the VFR client. These are the same pair the
     * VFR submit dialog uses, so a cancel acts on the same storage and client that submitted the
     * plan.
     */
    private IfisVfrCancelFileablePlanDialogFragment injectIfisVfrCancelFileablePlanDialogFragment(IfisVfrCancelFileablePlanDialogFragment instance) {
      // Each cast trusts the provider to yield the named type. A binding of the wrong type fails
      // here, with a ClassCastException when the fragment is injected, not when it is compiled.
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      // Here the store is set before the client. The submit methods set the client first. Each
      // call only assigns a field, so the order differs without changing the result.
      BaseCancelFileablePlanDialogFragment_MembersInjector.injectStore(instance, (FileStore) applicationComponentImpl.provideVfrFileablePlanStoreProvider.get());
      BaseCancelFileablePlanDialogFragment_MembersInjector.injectClient(instance, (FileablePlanClient) applicationComponentImpl.provideVfrFileablePlanClientProvider.get());
      return instance;
    }

    /**
     * The IFR submit dialog is the only one here that takes the IFR client and store. If either is
     * swapped for its VFR counterpart, IFR plans go to the VFR client and store.
     */
    private IfisIfrSubmitFileablePlanDialogFragment injectIfisIfrSubmitFileablePlanDialogFragment(IfisIfrSubmitFileablePlanDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The client and the store must both come from the IFR pair. A mixed pair would submit
      // through one and save to the other.
      BaseSubmitFileablePlanDialogFragment_MembersInjector.injectClient(instance, (FileablePlanClient) applicationComponentImpl.provideIfrFileablePlanClientProvider.get());
      BaseSubmitFileablePlanDialogFragment_MembersInjector.injectStore(instance, (FileStore) applicationComponentImpl.provideIfrFileablePlanStoreProvider.get());
      return instance;
    }

    /**
     * This matches the IFR submit method line for line, except that it uses the VFR client and
     * store. Keep the two in step when a field is added to the submit base class.
     */
    private IfisVfrSubmitFileablePlanDialogFragment injectIfisVfrSubmitFileablePlanDialogFragment(IfisVfrSubmitFileablePlanDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      // These are the same VFR providers the cancel dialog reads, which keeps submit and cancel on
      // one client and store.
      BaseSubmitFileablePlanDialogFragment_MembersInjector.injectClient(instance, (FileablePlanClient) applicationComponentImpl.provideVfrFileablePlanClientProvider.get());
      BaseSubmitFileablePlanDialogFragment_MembersInjector.injectStore(instance, (FileStore) applicationComponentImpl.provideVfrFileablePlanStoreProvider.get());
      return instance;
    }

    /**
     * Folder selection and folder migration both receive the cache-directories binding, so both
     * dialogs work on whatever directory set that provider hands out.
     */
    private FolderSelectorDialogFragment injectFolderSelectorDialogFragment(FolderSelectorDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      FolderSelectorDialogFragment_MembersInjector.injectCacheDirectories(instance, (CacheDirectories) applicationComponentImpl.cacheDirectoriesProvider.get());
      FolderSelectorDialogFragment_MembersInjector.injectToasts(instance, (Toasts) applicationComponentImpl.toastsProvider.get());
      return instance;
    }

    /**
     * The database environment dialog gets the selected environment and the dialog helper. It does
     * not get shared preferences, unlike the NAIPS and server environment dialogs below.
     */
    private DatabaseEnvironmentFragment injectDatabaseEnvironmentFragment(DatabaseEnvironmentFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      DatabaseEnvironmentFragment_MembersInjector.injectSelectedDatabaseEnvironment(instance, (SelectedDatabaseEnvironment) applicationComponentImpl.selectedDatabaseEnvironmentProvider.get());
      DatabaseEnvironmentFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      return instance;
    }

    private NaipsEnvironmentFragment injectNaipsEnvironmentFragment(NaipsEnvironmentFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      NaipsEnvironmentFragment_MembersInjector.injectSelectedNaipsEnvironment(instance, (SelectedNaipsEnvironment) applicationComponentImpl.selectedNaipsEnvironmentProvider.get());
      // Shared preferences come from a method call on the component, not from a provider field.
      // They are looked up again on every injection.
      NaipsEnvironmentFragment_MembersInjector.injectSharedPreferences(instance, applicationComponentImpl.smallPrefsSharedPreferences());
      return instance;
    }

    private DalreNexServerEnvironmentFragment injectDalreNexServerEnvironmentFragment(DalreNexServerEnvironmentFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      DalreNexServerEnvironmentFragment_MembersInjector.injectSelectedDalreNexServerEnvironment(instance, (SelectedDalreNexServerEnvironment) applicationComponentImpl.selectedDalreNexServerEnvironmentProvider.get());
      // This uses the same preferences accessor as the NAIPS environment dialog, so both
      // environment screens read and write one preferences store.
      DalreNexServerEnvironmentFragment_MembersInjector.injectSharedPreferences(instance, applicationComponentImpl.smallPrefsSharedPreferences());
      return instance;
    }

    private MigratingFolderDialogFragment injectMigratingFolderDialogFragment(MigratingFolderDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      MigratingFolderDialogFragment_MembersInjector.injectCacheDirectories(instance, (CacheDirectories) applicationComponentImpl.cacheDirectoriesProvider.get());
      MigratingFolderDialogFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }

    /**
     * This dialog has the widest set of dependencies here. It takes connectivity, region and
     * update handling, database files and the flight director. Adding a field to the fragment
     * means adding a matching line here.
     */
    private ActiveRegionDialogFragment injectActiveRegionDialogFragment(ActiveRegionDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      ActiveRegionDialogFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      ActiveRegionDialogFragment_MembersInjector.injectConnectivity(instance, (Connectivity) applicationComponentImpl.connectivityProvider.get());
      // The region manager is a separate binding from the database manager that the
      // active-database and map-select dialogs receive.
      ActiveRegionDialogFragment_MembersInjector.injectErsaDBRegionManager(instance, (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get());
      ActiveRegionDialogFragment_MembersInjector.injectLaunchUpdates(instance, (LaunchUpdates) applicationComponentImpl.launchUpdatesProvider.get());
      ActiveRegionDialogFragment_MembersInjector.injectDatabaseFiles(instance, (DatabaseFiles) applicationComponentImpl.databaseFilesProvider.get());
      ActiveRegionDialogFragment_MembersInjector.injectFlightDirector(instance, (FlightDirector) applicationComponentImpl.flightDirectorProvider.get());
      return instance;
    }

    private TrafficCallsignDialogFragment injectTrafficCallsignDialogFragment(TrafficCallsignDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      TrafficCallsignDialogFragment_MembersInjector.injectTrafficSettings(instance, (TrafficSettings) applicationComponentImpl.trafficSettingsProvider.get());
      return instance;
    }

    /**
     * The subscription manager provider carries the same suffixed name as the bus provider. Its
     * name is used as it stands.
     */
    private EditSubscriberDetailsFragment injectEditSubscriberDetailsFragment(EditSubscriberDetailsFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The error handler is shared with the folder migration and plan rename dialogs through one
      // provider.
      EditSubscriberDetailsFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      EditSubscriberDetailsFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }

    private ActiveDatabaseDialogFragment injectActiveDatabaseDialogFragment(ActiveDatabaseDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      ActiveDatabaseDialogFragment_MembersInjector.injectErsaDBManager(instance, (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
      return instance;
    }

    /**
     * The waypoint editor pulls five bindings besides the base fields. These cover the flight
     * director, user waypoints, the waypoint manager, the aircraft and waypoint settings.
     */
    private UserWaypointEditFragment injectUserWaypointEditFragment(UserWaypointEditFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      UserWaypointEditFragment_MembersInjector.injectFlightDirector(instance, (FlightDirector) applicationComponentImpl.flightDirectorProvider.get());
      UserWaypointEditFragment_MembersInjector.injectUserWaypoints(instance, (UserWaypoints) applicationComponentImpl.userWaypointsProvider.get());
      UserWaypointEditFragment_MembersInjector.injectWaypointManager(instance, (WaypointManager) applicationComponentImpl.waypointManagerProvider.get());
      UserWaypointEditFragment_MembersInjector.injectMyAircraft(instance, (MyAircraft) applicationComponentImpl.myAircraftProvider.get());
      UserWaypointEditFragment_MembersInjector.injectUserWaypointSettings(instance, (UserWaypointSettings) applicationComponentImpl.userWaypointSettingsProvider.get());
      return instance;
    }

    private RenamePlanDialogFragment injectRenamePlanDialogFragment(RenamePlanDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      RenamePlanDialogFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      RenamePlanDialogFragment_MembersInjector.injectUserPlans(instance, (UserPlans) applicationComponentImpl.userPlansProvider.get());
      return instance;
    }

    /**
     * Map selection sees both the download cache and the running downloads. This lets it tell
     * finished downloads from those still in progress.
     */
    private MapSelectDialogFragment injectMapSelectDialogFragment(MapSelectDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      MapSelectDialogFragment_MembersInjector.injectErsaDBManager(instance, (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
      MapSelectDialogFragment_MembersInjector.injectMapSettings(instance, (MapSettings) applicationComponentImpl.mapSettingsProvider.get());
      MapSelectDialogFragment_MembersInjector.injectDownloadCache(instance, (DownloadCache) applicationComponentImpl.downloadCacheProvider.get());
      MapSelectDialogFragment_MembersInjector.injectRunningDownloads(instance, (RunningDownloads) applicationComponentImpl.runningDownloadsProvider.get());
      return instance;
    }

    /**
     * No fields are set beyond the base two. A dependency added to this fragment stays null until
     * a line is added here.
     */
    private MapOptionsDialogFragment injectMapOptionsDialogFragment(MapOptionsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    /**
     * The legend dialog reads only the download cache, the same provider that map selection uses.
     */
    private MapLegendDialogFragment injectMapLegendDialogFragment(MapLegendDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      MapLegendDialogFragment_MembersInjector.injectDownloadCache(instance, (DownloadCache) applicationComponentImpl.downloadCacheProvider.get());
      return instance;
    }

    private HudSelectDialogFragment injectHudSelectDialogFragment(HudSelectDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      HudSelectDialogFragment_MembersInjector.injectHudSettings(instance, (HudSettings) applicationComponentImpl.hudSettingsProvider.get());
      return instance;
    }

    /**
     * The SSID preference is typed by its accessor method, not by a cast. It is fetched again on
     * each injection, like the shared preferences above.
     */
    private ExternalDeviceSelectionFragment injectExternalDeviceSelectionFragment(ExternalDeviceSelectionFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
      ExternalDeviceSelectionFragment_MembersInjector.injectConnectivity(instance, (Connectivity) applicationComponentImpl.connectivityProvider.get());
      ExternalDeviceSelectionFragment_MembersInjector.injectExternalDeviceSSIDPref(instance, applicationComponentImpl.externalDeviceSSIDPreferenceOfString());
      return instance;
    }
  }
}

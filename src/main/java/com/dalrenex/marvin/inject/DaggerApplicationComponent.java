package com.dalrenex.marvin.inject;

import androidx.fragment.app.Fragment;
import com.dalrenex.dagger.InjectingFragmentFactory;
import com.dalrenex.marvin.IcaoLabels;
import com.dalrenex.marvin.airspaces.AirspaceListDialogFragment;
import com.dalrenex.marvin.app.aip.AipDocumentFragment;
import com.dalrenex.marvin.app.aip.AipFragment;
import com.dalrenex.marvin.app.aip.AipListFragment;
import com.dalrenex.marvin.app.airfields.AirfieldDocumentFragment;
import com.dalrenex.marvin.app.airfields.AirfieldFragment;
import com.dalrenex.marvin.app.airfields.AirfieldListFragment;
import com.dalrenex.marvin.app.airfields.AirfieldsFragment;
import com.dalrenex.marvin.app.documents.DocumentFolderListFragment;
import com.dalrenex.marvin.app.documents.DocumentFragment;
import com.dalrenex.marvin.app.documents.DocumentListFragment;
import com.dalrenex.marvin.app.documents.DocumentsFragment;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.MapDrawerOptionsFragment;
import com.dalrenex.marvin.app.maps.MapOptionsRootFragment;
import com.dalrenex.marvin.app.maps.MapsFragment;
import com.dalrenex.marvin.app.maps.hud.HudFragment;
import com.dalrenex.marvin.app.maps.hud.HudOptionsFragment;
import com.dalrenex.marvin.app.maps.options.MyAircraftCircleFragment;
import com.dalrenex.marvin.app.maps.options.MyAircraftIconFragment;
import com.dalrenex.marvin.app.maps.plans.PlanActionFragment;
import com.dalrenex.marvin.app.maps.plans.PlanFragment;
import com.dalrenex.marvin.app.maps.plans.PlanSelectFragment;
import com.dalrenex.marvin.app.maps.plans.QuickPlanFragment;
import com.dalrenex.marvin.app.maps.route.RunwaysOptionsFragment;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsFragment;
import com.dalrenex.marvin.app.maps.waypoint.RangeRingSettingsFragment;
import com.dalrenex.marvin.app.maps.waypoint.WaypointActionFragment;
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchFragment;
import com.dalrenex.marvin.app.resources.ResourceDbManager;
import com.dalrenex.marvin.app.settings.DatabaseFragment;
import com.dalrenex.marvin.app.settings.ExternalDevicesSettingsFragment;
import com.dalrenex.marvin.app.settings.HelpFragment;
import com.dalrenex.marvin.app.settings.InformationFragment;
import com.dalrenex.marvin.app.settings.PreferencesFragment;
import com.dalrenex.marvin.app.settings.SettingsFragment;
import com.dalrenex.marvin.app.settings.SettingsHostFragment;
import com.dalrenex.marvin.app.settings.downloads.DownloadHostFragment;
import com.dalrenex.marvin.app.settings.downloads.DownloadListFragment;
import com.dalrenex.marvin.app.settings.downloads.DownloadRegionListFragment;
import com.dalrenex.marvin.app.settings.integrations.IntegrationsFragment;
import com.dalrenex.marvin.app.settings.licenses.LicensesFragment;
import com.dalrenex.marvin.app.settings.profiles.AircraftProfileFragment;
import com.dalrenex.marvin.app.settings.profiles.AircraftProfilesFragment;
import com.dalrenex.marvin.app.settings.profiles.PilotProfileFragment;
import com.dalrenex.marvin.app.settings.profiles.PilotProfilesFragment;
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsFragment;
import com.dalrenex.marvin.app.settings.traffic.TrafficSettingsFragment;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.app.settings.waypoints.WaypointSubTypesFragment;
import com.dalrenex.marvin.app.waypoints.ImportWaypointsFragment;
import com.dalrenex.marvin.app.waypoints.UserWaypointCatalogFragment;
import com.dalrenex.marvin.app.waypoints.WaypointCSV;
import com.dalrenex.marvin.briefing.NzNotamsBriefingFragment;
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefController;
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefFragment;
import com.dalrenex.marvin.briefing.basicbrief.BriefTabFragment;
import com.dalrenex.marvin.briefing.gaf.GAFFragment;
import com.dalrenex.marvin.briefing.gaf.GafApi;
import com.dalrenex.marvin.dagger.AndroidModule_ContentResolver$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_Context$core_releaseFactory;
import com.dalrenex.marvin.documents.DocumentFactory;
import com.dalrenex.marvin.documents.GeoreferencedDocumentFragment;
import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.downloads.store.DownloadRealmAuthManager;
import com.dalrenex.marvin.ersadb.ActiveRegionProvider;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.flighthistory.FlightHistoryFragment;
import com.dalrenex.marvin.ifis.IfisIfrActiveFlightNotificationsFragment;
import com.dalrenex.marvin.ifis.IfisIfrEditFileablePlanFragment;
import com.dalrenex.marvin.ifis.IfisVfrActiveFlightNotificationsFragment;
import com.dalrenex.marvin.ifis.IfisVfrEditFileablePlanFragment;
import com.dalrenex.marvin.map.TileSourceFactory;
import com.dalrenex.marvin.map.TileSourceFactory_Factory;
import com.dalrenex.marvin.map.UrlTileCache;
import com.dalrenex.marvin.naips.NaipsActiveFlightNotificationsFragment;
import com.dalrenex.marvin.naips.NaipsEditFileablePlanFragment;
import com.dalrenex.marvin.planfiling.FileStore;
import com.dalrenex.marvin.planfiling.PlanFilingFragment;
import com.dalrenex.marvin.planfiling.SavedFileablePlansData;
import com.dalrenex.marvin.planfiling.SavedFileablePlansFragment;
import com.dalrenex.marvin.plansheet.PlanSheetFragment;
import com.dalrenex.marvin.preflight.PreFlightLoginDialogFragment;
import com.dalrenex.marvin.preflight.PreFlightWebFragment;
import com.dalrenex.marvin.smartbrief.SmartBriefDetailsFragment;
import com.dalrenex.marvin.smartbrief.SmartBriefDetailsFragment_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefFragment;
import com.dalrenex.marvin.smartbrief.SmartBriefFragment_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefMapFragment;
import com.dalrenex.marvin.smartbrief.SmartBriefMapFragment_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefUseCase_Factory;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.traffic.gdl90.StratusDeviceConfiguration;
import com.dalrenex.marvin.weatherCameras.WeatherCameraFragment;
import com.squareup.otto.Bus;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;
import java.net.DatagramSocket;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

/**
 * Entry point for the dependency graph. The constructor is private, so instances are obtained only
 * by way of builder().
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Child component that reaches every shared dependency through applicationComponentImpl. It
   * holds only the SmartBrief fragment providers and the tile source provider as its own state,
   * and is created only through its private constructor.
   */
  private static final class RetainedComponentImpl implements RetainedComponent {
    private Provider<SmartBriefFragment> smartBriefFragmentProvider;

    private Provider<TileSourceFactory> tileSourceFactoryProvider;

    private Provider<SmartBriefMapFragment> smartBriefMapFragmentProvider;

    private Provider<SmartBriefDetailsFragment> smartBriefDetailsFragmentProvider;

    private final RetainedComponentImpl retainedComponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * applicationComponentImpl must be assigned before initialize() runs, because initialize()
     * reads the parent's provider fields. Those fields must also already be set when this
     * constructor is called. Otherwise the factories built here would capture null providers.
     */
    private RetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl, RetainedModule retainedModuleParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      initialize(retainedModuleParam);
    }

    /**
     * Each call builds a new WaypointCSV. The UserWaypoints instance and the ContentResolver are
     * taken from the parent component at call time. The cast is needed because the parent's
     * provider fields hand back Object from get().
     */
    private WaypointCSV waypointCSV() {
      return new WaypointCSV((UserWaypoints) applicationComponentImpl.userWaypointsProvider.get(), AndroidModule_ContentResolver$core_releaseFactory.contentResolver$core_release(applicationComponentImpl.androidModule));
    }

    private StratusDeviceConfiguration stratusDeviceConfiguration() {
      // Each call makes a new StratusDeviceConfiguration. The executor and datagram socket come
      // from whatever providers the parent holds; if those are scoped, every configuration shares
      // them.
      return new StratusDeviceConfiguration(AndroidModule_Context$core_releaseFactory.context$core_release(applicationComponentImpl.androidModule), (ExecutorService) applicationComponentImpl.provideExecutorServiceProvider2.get(), (DatagramSocket) applicationComponentImpl.providesExternalDeviceSocketProvider.get());
    }

    private DocumentFactory documentFactory() {
      // Each call makes a new DocumentFactory. It shares the same executor provider as the tile
      // and device code above.
      return new DocumentFactory((DownloadCache) applicationComponentImpl.downloadCacheProvider.get(), (ResourceDbManager) applicationComponentImpl.resourceDbManagerProvider.get(), (ExecutorService) applicationComponentImpl.provideExecutorServiceProvider2.get());
    }

    /**
     * Builds a new TileSourceFactory on each call. It takes two UrlTileCache instances from
     * different providers, one named no-auto-clean and one not. Their order here must match the
     * constructor's parameter order, since both have the same type and a swap would still compile.
     */
    private TileSourceFactory tileSourceFactory() {
      return new TileSourceFactory(AndroidModule_Context$core_releaseFactory.context$core_release(applicationComponentImpl.androidModule), (DownloadCache) applicationComponentImpl.downloadCacheProvider.get(), (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get(), (DownloadRealmAuthManager) applicationComponentImpl.downloadRealmAuthManagerProvider.get(), (ExecutorService) applicationComponentImpl.provideExecutorServiceProvider2.get(), (UrlTileCache) applicationComponentImpl.provideNoAutoCleanUrlTileCache$maps_releaseProvider.get(), (UrlTileCache) applicationComponentImpl.provideUrlTileCache$maps_releaseProvider.get(), (OkHttpClient) applicationComponentImpl.mapTilesOkHttpClientProvider.get(), (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
    }

    private IcaoLabels icaoLabels() {
      return new IcaoLabels(AndroidModule_Context$core_releaseFactory.context$core_release(applicationComponentImpl.androidModule));
    }

    private SavedFileablePlansData savedFileablePlansData() {
      // Three FileStore arguments of the same type come from three different providers. The order
      // must match the SavedFileablePlansData constructor's parameter order, because swapping them
      // would compile without error.
      return new SavedFileablePlansData((FileStore) applicationComponentImpl.provideFileablePlanStoreProvider.get(), (FileStore) applicationComponentImpl.provideIfrFileablePlanStoreProvider.get(), (FileStore) applicationComponentImpl.provideVfrFileablePlanStoreProvider.get());
    }

    /**
     * Maps each fragment class to the provider that builds it, so the fragment factory can create
     * these five types with constructor arguments. The 5 passed to newMapBuilder matches the five
     * put calls; keep it in step when entries are added or removed. The raw (Provider) casts let a
     * Provider of a concrete fragment type stand in for javax.inject.Provider<Fragment>. This
     * works because generic types are erased at runtime. Fragment classes not in this map get no
     * provider from it. A fresh map is built on every call.
     */
    private Map<Class<? extends Fragment>, javax.inject.Provider<Fragment>> mapOfClassOfAndProviderOfFragment() {
      return MapBuilder.<Class<? extends Fragment>, javax.inject.Provider<Fragment>>newMapBuilder(5).put(PreFlightWebFragment.class, (Provider) applicationComponentImpl.preFlightWebFragment$preflight_releaseProvider).put(PreFlightLoginDialogFragment.class, (Provider) applicationComponentImpl.preFlightLoginDialogFragment$preflight_releaseProvider).put(SmartBriefFragment.class, (Provider) smartBriefFragmentProvider).put(SmartBriefMapFragment.class, (Provider) smartBriefMapFragmentProvider).put(SmartBriefDetailsFragment.class, (Provider) smartBriefDetailsFragmentProvider).build();
    }

    /**
     * Returns a new factory on every call, each backed by its own freshly built map. Callers that
     * need one shared instance must keep the result themselves.
     */
    private InjectingFragmentFactory injectingFragmentFactory() {
      return new InjectingFragmentFactory(mapOfClassOfAndProviderOfFragment());
    }

    private BasicBriefController basicBriefController() {
      // Each call creates a new BasicBriefController from five parent providers.
      // ActiveRegionProvider is obtained from ersaDBRegionManagerProvider, so whatever that
      // provider returns must be an ActiveRegionProvider or the cast fails at runtime.
      return new BasicBriefController((ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get(), (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get(), (ActiveRegionProvider) applicationComponentImpl.ersaDBRegionManagerProvider.get(), (FlightDirector) applicationComponentImpl.flightDirectorProvider.get(), (GafApi) applicationComponentImpl.gafApi$marvin_22802_5_9_5_releaseProvider.get());
    }

    private void initialize(final RetainedModule retainedModuleParam) {
      this.smartBriefFragmentProvider = SmartBriefFragment_Factory.create(SmartBriefUseCase_Factory.create(), applicationComponentImpl.smartBriefSessionProvider, applicationComponentImpl.smartBriefSettingsProvider, applicationComponentImpl.smartBriefSelectedItemProvider, applicationComponentImpl.flightDirectorProvider, applicationComponentImpl.fullscreenSettingsProvider, applicationComponentImpl.provideMapDrawerSettings$maps_releaseProvider, applicationComponentImpl.smartBriefRegionProvider, applicationComponentImpl.preFlightCredentialsProvider, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider);
      // Builds TileSourceFactory through a provider so SmartBriefMapFragment can ask for one
      // whenever it is created. tileSourceFactory() below builds the same type directly from the
      // same dependencies. If either list of arguments changes, both must be updated.
      this.tileSourceFactoryProvider = TileSourceFactory_Factory.create(applicationComponentImpl.context$core_releaseProvider, applicationComponentImpl.downloadCacheProvider, applicationComponentImpl.ersaDBManagerProvider, applicationComponentImpl.downloadRealmAuthManagerProvider, applicationComponentImpl.provideExecutorServiceProvider2, applicationComponentImpl.provideNoAutoCleanUrlTileCache$maps_releaseProvider, applicationComponentImpl.provideUrlTileCache$maps_releaseProvider, applicationComponentImpl.mapTilesOkHttpClientProvider, applicationComponentImpl.provideBus$core_releaseProvider);
      // The map fragment receives tileSourceFactoryProvider from this component rather than from
      // the parent. Each map fragment it builds therefore gets a TileSourceFactory created on
      // demand through that provider.
      this.smartBriefMapFragmentProvider = SmartBriefMapFragment_Factory.create(applicationComponentImpl.mapsController$smartbrief_releaseProvider, applicationComponentImpl.smartBriefRegionProvider, applicationComponentImpl.smartBriefSelectedItemProvider, applicationComponentImpl.smartBriefSessionProvider, applicationComponentImpl.smartBriefSettingsProvider, applicationComponentImpl.provideRealtimeObservations$marvin_22802_5_9_5_releaseProvider, tileSourceFactoryProvider);
      // The details fragment shares the session, settings and selected-item providers with the
      // other two SmartBrief fragments. All three fragments see whatever instances those parent
      // providers hand out.
      this.smartBriefDetailsFragmentProvider = SmartBriefDetailsFragment_Factory.create(applicationComponentImpl.smartBriefSessionProvider, applicationComponentImpl.smartBriefSettingsProvider, applicationComponentImpl.smartBriefSelectedItemProvider, applicationComponentImpl.observationTimeFormatterProvider, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider);
    }

    /**
     * Each inject overload forwards to its matching member-injection helper. Java picks the
     * overload from the argument's static type. A fragment passed as a supertype reference
     * therefore gets the supertype's injection, and a subclass without its own overload gets only
     * the fields its declared parent type covers.
     */
    @Override
    public void inject(AirfieldsFragment airfieldsFragment) {
      injectAirfieldsFragment(airfieldsFragment);
    }

    @Override
    public void inject(DocumentsFragment documentsFragment) {
      injectDocumentsFragment(documentsFragment);
    }

    @Override
    public void inject(AipFragment aipFragment) {
      injectAipFragment(aipFragment);
    }

    @Override
    public void inject(PlanSheetFragment planSheetFragment) {
      injectPlanSheetFragment(planSheetFragment);
    }

    @Override
    public void inject(UserWaypointCatalogFragment userWaypointCatalogFragment) {
      injectUserWaypointCatalogFragment(userWaypointCatalogFragment);
    }

    @Override
    public void inject(ImportWaypointsFragment importWaypointsFragment) {
      injectImportWaypointsFragment(importWaypointsFragment);
    }

    @Override
    public void inject(AirfieldListFragment airfieldListFragment) {
      injectAirfieldListFragment(airfieldListFragment);
    }

    @Override
    public void inject(TrafficSettingsFragment trafficSettingsFragment) {
      injectTrafficSettingsFragment(trafficSettingsFragment);
    }

    @Override
    public void inject(ExternalDevicesSettingsFragment externalDevicesSettingsFragment) {
      injectExternalDevicesSettingsFragment(externalDevicesSettingsFragment);
    }

    @Override
    public void inject(WaypointSubTypesFragment waypointSubTypesFragment) {
      injectWaypointSubTypesFragment(waypointSubTypesFragment);
    }

    @Override
    public void inject(DownloadRegionListFragment downloadRegionListFragment) {
      injectDownloadRegionListFragment(downloadRegionListFragment);
    }

    @Override
    public void inject(DownloadListFragment downloadListFragment) {
      injectDownloadListFragment(downloadListFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(DocumentListFragment documentListFragment) {
      injectDocumentListFragment(documentListFragment);
    }

    @Override
    public void inject(DocumentFolderListFragment documentFolderListFragment) {
      injectDocumentFolderListFragment(documentFolderListFragment);
    }

    @Override
    public void inject(DocumentFragment documentFragment) {
      injectDocumentFragment(documentFragment);
    }

    @Override
    public void inject(GeoreferencedDocumentFragment georeferencedDocumentFragment) {
      injectGeoreferencedDocumentFragment(georeferencedDocumentFragment);
    }

    @Override
    public void inject(AirfieldFragment airfieldFragment) {
      injectAirfieldFragment(airfieldFragment);
    }

    @Override
    public void inject(AirfieldDocumentFragment airfieldDocumentFragment) {
      injectAirfieldDocumentFragment(airfieldDocumentFragment);
    }

    @Override
    public void inject(MapsFragment mapsFragment) {
      injectMapsFragment(mapsFragment);
    }

    @Override
    public void inject(PlanFragment planFragment) {
      injectPlanFragment(planFragment);
    }

    @Override
    public void inject(HudFragment hudFragment) {
      injectHudFragment(hudFragment);
    }

    @Override
    public void inject(GAFFragment gAFFragment) {
      injectGAFFragment(gAFFragment);
    }

    @Override
    public void inject(AipListFragment aipListFragment) {
      injectAipListFragment(aipListFragment);
    }

    @Override
    public void inject(AipDocumentFragment aipDocumentFragment) {
      injectAipDocumentFragment(aipDocumentFragment);
    }

    @Override
    public void inject(NaipsActiveFlightNotificationsFragment naipsActiveFlightNotificationsFragment) {
      injectNaipsActiveFlightNotificationsFragment(naipsActiveFlightNotificationsFragment);
    }

    @Override
    public void inject(NaipsEditFileablePlanFragment naipsEditFileablePlanFragment) {
      injectNaipsEditFileablePlanFragment(naipsEditFileablePlanFragment);
    }

    @Override
    public void inject(IfisIfrActiveFlightNotificationsFragment ifisIfrActiveFlightNotificationsFragment) {
      injectIfisIfrActiveFlightNotificationsFragment(ifisIfrActiveFlightNotificationsFragment);
    }

    @Override
    public void inject(IfisVfrActiveFlightNotificationsFragment ifisVfrActiveFlightNotificationsFragment) {
      injectIfisVfrActiveFlightNotificationsFragment(ifisVfrActiveFlightNotificationsFragment);
    }

    @Override
    public void inject(IfisIfrEditFileablePlanFragment ifisIfrEditFileablePlanFragment) {
      injectIfisIfrEditFileablePlanFragment(ifisIfrEditFileablePlanFragment);
    }

    @Override
    public void inject(IfisVfrEditFileablePlanFragment ifisVfrEditFileablePlanFragment) {
      injectIfisVfrEditFileablePlanFragment(ifisVfrEditFileablePlanFragment);
    }

    @Override
    public void inject(SavedFileablePlansFragment savedFileablePlansFragment) {
      injectSavedFileablePlansFragment(savedFileablePlansFragment);
    }

    @Override
    public void inject(BriefTabFragment briefTabFragment) {
      injectBriefTabFragment(briefTabFragment);
    }

    @Override
    public void inject(BasicBriefFragment basicBriefFragment) {
      injectBasicBriefFragment(basicBriefFragment);
    }

    @Override
    public void inject(NzNotamsBriefingFragment nzNotamsBriefingFragment) {
      injectNzNotamsBriefingFragment(nzNotamsBriefingFragment);
    }

    @Override
    public void inject(SettingsHostFragment settingsHostFragment) {
      injectSettingsHostFragment(settingsHostFragment);
    }

    @Override
    public void inject(DownloadHostFragment downloadHostFragment) {
      injectDownloadHostFragment(downloadHostFragment);
    }

    @Override
    public void inject(SubscriptionsFragment subscriptionsFragment) {
      injectSubscriptionsFragment(subscriptionsFragment);
    }

    @Override
    public void inject(MapOptionsRootFragment mapOptionsRootFragment) {
      injectMapOptionsRootFragment(mapOptionsRootFragment);
    }

    @Override
    public void inject(MyAircraftIconFragment myAircraftIconFragment) {
      injectMyAircraftIconFragment(myAircraftIconFragment);
    }

    @Override
    public void inject(MyAircraftCircleFragment myAircraftCircleFragment) {
      injectMyAircraftCircleFragment(myAircraftCircleFragment);
    }

    @Override
    public void inject(HudOptionsFragment hudOptionsFragment) {
      injectHudOptionsFragment(hudOptionsFragment);
    }

    @Override
    public void inject(RunwaysOptionsFragment runwaysOptionsFragment) {
      injectRunwaysOptionsFragment(runwaysOptionsFragment);
    }

    @Override
    public void inject(MapDrawerOptionsFragment mapDrawerOptionsFragment) {
      injectMapDrawerOptionsFragment(mapDrawerOptionsFragment);
    }

    @Override
    public void inject(FlightHistoryFragment flightHistoryFragment) {
      injectFlightHistoryFragment(flightHistoryFragment);
    }

    @Override
    public void inject(PlanFilingFragment planFilingFragment) {
      injectPlanFilingFragment(planFilingFragment);
    }

    @Override
    public void inject(ClosestWaypointsFragment closestWaypointsFragment) {
      injectClosestWaypointsFragment(closestWaypointsFragment);
    }

    @Override
    public void inject(WaypointActionFragment waypointActionFragment) {
      injectWaypointActionFragment(waypointActionFragment);
    }

    @Override
    public void inject(WaypointSearchFragment waypointSearchFragment) {
      injectWaypointSearchFragment(waypointSearchFragment);
    }

    @Override
    public void inject(WeatherCameraFragment weatherCameraFragment) {
      injectWeatherCameraFragment(weatherCameraFragment);
    }

    @Override
    public void inject(PlanSelectFragment planSelectFragment) {
      injectPlanSelectFragment(planSelectFragment);
    }

    @Override
    public void inject(PlanActionFragment planActionFragment) {
      injectPlanActionFragment(planActionFragment);
    }

    @Override
    public void inject(HelpFragment helpFragment) {
      injectHelpFragment(helpFragment);
    }

    @Override
    public void inject(DatabaseFragment databaseFragment) {
      injectDatabaseFragment(databaseFragment);
    }

    @Override
    public void inject(IntegrationsFragment integrationsFragment) {
      injectIntegrationsFragment(integrationsFragment);
    }

    @Override
    public void inject(InformationFragment informationFragment) {
      injectInformationFragment(informationFragment);
    }

    @Override
    public void inject(PreferencesFragment preferencesFragment) {
      injectPreferencesFragment(preferencesFragment);
    }

    @Override
    public void inject(QuickPlanFragment quickPlanFragment) {
      injectQuickPlanFragment(quickPlanFragment);
    }

    @Override
    public void inject(AircraftProfilesFragment aircraftProfilesFragment) {
      injectAircraftProfilesFragment(aircraftProfilesFragment);
    }

    @Override
    public void inject(PilotProfilesFragment pilotProfilesFragment) {
      injectPilotProfilesFragment(pilotProfilesFragment);
    }

    @Override
    public void inject(AircraftProfileFragment aircraftProfileFragment) {
      injectAircraftProfileFragment(aircraftProfileFragment);
    }

    @Override
    public void inject(PilotProfileFragment pilotProfileFragment) {
      injectPilotProfileFragment(pilotProfileFragment);
    }

    @Override
    public void inject(LicensesFragment licensesFragment) {
      injectLicensesFragment(licensesFragment);
    }

    @Override
    public void inject(RangeRingSettingsFragment rangeRingSettingsFragment) {
      injectRangeRingSettingsFragment(rangeRingSettingsFragment);
    }

    @Override
    public void inject(AirspaceListDialogFragment airspaceListDialogFragment) {
      injectAirspaceListDialogFragment(airspaceListDialogFragment);
    }
  }
}

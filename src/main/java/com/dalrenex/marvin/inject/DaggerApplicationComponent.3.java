package com.dalrenex.marvin.inject;

import com.google.gson.Gson;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.announcements.AnnouncementsChecker;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.ForegroundTracker;
import com.dalrenex.marvin.app.airfields.AirfieldDocumentFragment;
import com.dalrenex.marvin.app.airfields.AirfieldDocumentFragment_MembersInjector;
import com.dalrenex.marvin.app.airfields.AirfieldFragment;
import com.dalrenex.marvin.app.airfields.AirfieldFragment_MembersInjector;
import com.dalrenex.marvin.app.documents.DocumentFolderListFragment;
import com.dalrenex.marvin.app.documents.DocumentFolderListFragment_MembersInjector;
import com.dalrenex.marvin.app.documents.DocumentFragment;
import com.dalrenex.marvin.app.documents.DocumentListFragment;
import com.dalrenex.marvin.app.documents.DocumentListFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.CrosshairManager;
import com.dalrenex.marvin.app.maps.MapsFragment;
import com.dalrenex.marvin.app.maps.MapsFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.kml.KmlManager;
import com.dalrenex.marvin.app.resources.ResourceDbManager;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.app.settings.SettingsFragment;
import com.dalrenex.marvin.app.settings.SettingsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.DownloadListFragment;
import com.dalrenex.marvin.app.settings.downloads.DownloadListFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.DownloadRegionListFragment;
import com.dalrenex.marvin.app.settings.downloads.DownloadRegionListFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.app.settings.waypoints.WaypointSubTypesFragment;
import com.dalrenex.marvin.app.settings.waypoints.WaypointSubTypesFragment_MembersInjector;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.demomode.DemoMode;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.documents.BaseDocumentViewerFragment_MembersInjector;
import com.dalrenex.marvin.documents.GeoreferencedDocumentFragment;
import com.dalrenex.marvin.documents.GeoreferencedDocumentFragment_MembersInjector;
import com.dalrenex.marvin.documents.GeoreferencedDocumentSettings;
import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.downloads.DownloadSettings;
import com.dalrenex.marvin.downloads.DownloadSystemManager;
import com.dalrenex.marvin.downloads.RunningDownloads;
import com.dalrenex.marvin.downloads.store.CacheDirectories;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.flighthistory.FlightTimer;
import com.dalrenex.marvin.map.MapDrawerSettings;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.notifications.Notifications;
import com.dalrenex.marvin.resources.GeoRefDecoder;
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.traffic.NearbyTraffic;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.dalrenex.marvin.velocityweather.VelocityWeatherManager;
import com.dalrenex.marvin.weatherCameras.WeatherCameraManager;
import com.squareup.moshi.Moshi;
import com.squareup.otto.Bus;

/**
 * Holds the Dagger component implementation for the app. The nested class below fills in fragment
 * fields from the application-wide providers held by its parent component.
 */
public final class DaggerApplicationComponent {

    /**
     * Implements RetainedComponent by delegating every dependency lookup to the parent component.
     * Each inject method fills in fields on a fragment it is handed and returns that same object.
     * Fields set through BaseFragment_MembersInjector always come first, then those of each
     * subclass in turn, so the calls follow the class hierarchy from the base down. When adding a
     * fragment type, keep that order and repeat every ancestor's injector calls, since nothing
     * here inherits them.
     */
    private static final class RetainedComponentImpl implements RetainedComponent {
        /**
         * Only the base bus and the waypoint manager are set. Any other field this fragment
         * declares is left unset by this method.
         */
        private WaypointSubTypesFragment injectWaypointSubTypesFragment(WaypointSubTypesFragment fragment) {
            BaseFragment_MembersInjector.injectBaseBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            WaypointSubTypesFragment_MembersInjector.injectWaypointManager(fragment, (WaypointManager) applicationComponentImpl.waypointManagerProvider.get());
            return fragment;
        }

        /**
         * The download region list fragment sets the most collaborators of the settings screens.
         * Each value is read through the parent's provider at the moment of injection. Whether two
         * injections share an instance depends on how that provider is scoped.
         */
        private DownloadRegionListFragment injectDownloadRegionListFragment(DownloadRegionListFragment fragment) {
            BaseFragment_MembersInjector.injectBaseBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            DownloadRegionListFragment_MembersInjector.injectDialogs(fragment, (Dialogs) applicationComponentImpl.dialogsProvider.get());
            DownloadRegionListFragment_MembersInjector.injectNotifications(fragment, (Notifications) applicationComponentImpl.notificationsProvider.get());
            DownloadRegionListFragment_MembersInjector.injectConnectivity(fragment, (Connectivity) applicationComponentImpl.connectivityProvider.get());
            DownloadRegionListFragment_MembersInjector.injectDownloadSystemManager(fragment, (DownloadSystemManager) applicationComponentImpl.downloadSystemManagerProvider.get());
            DownloadRegionListFragment_MembersInjector.injectDownloadSettings(fragment, (DownloadSettings) applicationComponentImpl.downloadSettingsProvider.get());
            DownloadRegionListFragment_MembersInjector.injectCacheDirectories(fragment, (CacheDirectories) applicationComponentImpl.cacheDirectoriesProvider.get());
            DownloadRegionListFragment_MembersInjector.injectForegroundTracker(fragment, (ForegroundTracker) applicationComponentImpl.foregroundTrackerProvider.get());
            DownloadRegionListFragment_MembersInjector.injectToasts(fragment, (Toasts) applicationComponentImpl.toastsProvider.get());
            return fragment;
        }

        private DownloadListFragment injectDownloadListFragment(DownloadListFragment fragment) {
            BaseFragment_MembersInjector.injectBaseBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            DownloadListFragment_MembersInjector.injectDownloadSystemManager(fragment, (DownloadSystemManager) applicationComponentImpl.downloadSystemManagerProvider.get());
            DownloadListFragment_MembersInjector.injectDownloadSettings(fragment, (DownloadSettings) applicationComponentImpl.downloadSettingsProvider.get());
            DownloadListFragment_MembersInjector.injectDialogs(fragment, (Dialogs) applicationComponentImpl.dialogsProvider.get());
            return fragment;
        }

        /**
         * The subscription manager comes from the provider suffixed core_release, the same one the
         * document lists use. Keep it that way so the screens read subscription state from one
         * source.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            BaseFragment_MembersInjector.injectBaseBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            SettingsFragment_MembersInjector.injectAnnouncementsChecker(fragment, (AnnouncementsChecker) applicationComponentImpl.announcementsCheckerProvider.get());
            SettingsFragment_MembersInjector.injectErsaDBManager(fragment, (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
            SettingsFragment_MembersInjector.injectErsaDBRegionManager(fragment, (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get());
            SettingsFragment_MembersInjector.injectSubscriptionManager(fragment, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
            return fragment;
        }

        /**
         * The bus is set twice: once into the field BaseFragment declares, then into the field
         * this class declares. Both values come from the same provider. Dropping either call
         * leaves that class's bus field unset.
         */
        private DocumentListFragment injectDocumentListFragment(DocumentListFragment fragment) {
            BaseFragment_MembersInjector.injectBaseBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            DocumentListFragment_MembersInjector.injectBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            DocumentListFragment_MembersInjector.injectErsaDBManager(fragment, (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
            DocumentListFragment_MembersInjector.injectSubscriptionManager(fragment, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
            DocumentListFragment_MembersInjector.injectDownloadCache(fragment, (DownloadCache) applicationComponentImpl.downloadCacheProvider.get());
            DocumentListFragment_MembersInjector.injectRunningDownloads(fragment, (RunningDownloads) applicationComponentImpl.runningDownloadsProvider.get());
            DocumentListFragment_MembersInjector.injectErrorHandler(fragment, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
            DocumentListFragment_MembersInjector.injectDemoMode(fragment, (DemoMode) applicationComponentImpl.provideDemoModeProvider.get());
            return fragment;
        }

        /**
         * This follows the same double-bus pattern as DocumentListFragment but takes no download
         * cache, running downloads or error handler.
         */
        private DocumentFolderListFragment injectDocumentFolderListFragment(DocumentFolderListFragment fragment) {
            BaseFragment_MembersInjector.injectBaseBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            DocumentFolderListFragment_MembersInjector.injectBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            DocumentFolderListFragment_MembersInjector.injectErsaDBManager(fragment, (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
            DocumentFolderListFragment_MembersInjector.injectSubscriptionManager(fragment, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
            DocumentFolderListFragment_MembersInjector.injectDemoMode(fragment, (DemoMode) applicationComponentImpl.provideDemoModeProvider.get());
            return fragment;
        }

        /**
         * These four BaseDocumentViewerFragment fields are shared by every document viewer below.
         * A change to this block has to be made in each of the three viewer methods alike.
         */
        private DocumentFragment injectDocumentFragment(DocumentFragment fragment) {
            BaseFragment_MembersInjector.injectBaseBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            BaseDocumentViewerFragment_MembersInjector.injectThemeSettings(fragment, (ThemeSettings) applicationComponentImpl.themeSettingsProvider.get());
            // The document factory is built through this retained component's own method, not a
            // parent provider. It is therefore requested again on every injection.
            BaseDocumentViewerFragment_MembersInjector.injectDocumentFactory(fragment, documentFactory());
            BaseDocumentViewerFragment_MembersInjector.injectErrorHandler(fragment, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
            BaseDocumentViewerFragment_MembersInjector.injectGson(fragment, (Gson) applicationComponentImpl.gson$core_releaseProvider.get());
            return fragment;
        }

        /**
         * The order is base, then viewer, then georeferenced fields. AirfieldDocumentFragment
         * repeats this block exactly, so any field added here needs adding there too.
         */
        private GeoreferencedDocumentFragment injectGeoreferencedDocumentFragment(GeoreferencedDocumentFragment fragment) {
            BaseFragment_MembersInjector.injectBaseBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            BaseDocumentViewerFragment_MembersInjector.injectThemeSettings(fragment, (ThemeSettings) applicationComponentImpl.themeSettingsProvider.get());
            BaseDocumentViewerFragment_MembersInjector.injectDocumentFactory(fragment, documentFactory());
            BaseDocumentViewerFragment_MembersInjector.injectErrorHandler(fragment, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
            BaseDocumentViewerFragment_MembersInjector.injectGson(fragment, (Gson) applicationComponentImpl.gson$core_releaseProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectErsaDBManager(fragment, (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectMyAircraft(fragment, (MyAircraft) applicationComponentImpl.myAircraftProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectMyAircraftSettings(fragment, (MyAircraftSettings) applicationComponentImpl.myAircraftSettingsProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectFlightDirector(fragment, (FlightDirector) applicationComponentImpl.flightDirectorProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectNearbyTraffic(fragment, (NearbyTraffic) applicationComponentImpl.nearbyTrafficProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectSettings(fragment, (GeoreferencedDocumentSettings) applicationComponentImpl.georeferencedDocumentSettingsProvider.get());
            return fragment;
        }

        /**
         * The bus goes into both the BaseFragment field and AirfieldFragment's own field, from the
         * same provider. Both calls are needed for both fields to be set.
         */
        private AirfieldFragment injectAirfieldFragment(AirfieldFragment fragment) {
            BaseFragment_MembersInjector.injectBaseBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            AirfieldFragment_MembersInjector.injectErsaDBManager(fragment, (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
            AirfieldFragment_MembersInjector.injectResourceDbManager(fragment, (ResourceDbManager) applicationComponentImpl.resourceDbManagerProvider.get());
            AirfieldFragment_MembersInjector.injectGeoRefDecoder(fragment, (GeoRefDecoder) applicationComponentImpl.geoRefDecoderProvider.get());
            AirfieldFragment_MembersInjector.injectErrorHandler(fragment, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
            AirfieldFragment_MembersInjector.injectToasts(fragment, (Toasts) applicationComponentImpl.toastsProvider.get());
            AirfieldFragment_MembersInjector.injectBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            AirfieldFragment_MembersInjector.injectMoshi(fragment, (Moshi) applicationComponentImpl.provideMoshiProvider.get());
            return fragment;
        }

        /**
         * Runs the whole GeoreferencedDocumentFragment chain before its own two fields. The
         * georeferenced fields therefore get set on this type too.
         */
        private AirfieldDocumentFragment injectAirfieldDocumentFragment(AirfieldDocumentFragment fragment) {
            BaseFragment_MembersInjector.injectBaseBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            BaseDocumentViewerFragment_MembersInjector.injectThemeSettings(fragment, (ThemeSettings) applicationComponentImpl.themeSettingsProvider.get());
            BaseDocumentViewerFragment_MembersInjector.injectDocumentFactory(fragment, documentFactory());
            BaseDocumentViewerFragment_MembersInjector.injectErrorHandler(fragment, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
            BaseDocumentViewerFragment_MembersInjector.injectGson(fragment, (Gson) applicationComponentImpl.gson$core_releaseProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectErsaDBManager(fragment, (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectMyAircraft(fragment, (MyAircraft) applicationComponentImpl.myAircraftProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectMyAircraftSettings(fragment, (MyAircraftSettings) applicationComponentImpl.myAircraftSettingsProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectFlightDirector(fragment, (FlightDirector) applicationComponentImpl.flightDirectorProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectNearbyTraffic(fragment, (NearbyTraffic) applicationComponentImpl.nearbyTrafficProvider.get());
            GeoreferencedDocumentFragment_MembersInjector.injectSettings(fragment, (GeoreferencedDocumentSettings) applicationComponentImpl.georeferencedDocumentSettingsProvider.get());
            // AirfieldDocumentFragment keeps its own bus field, separate from BaseFragment's. Only
            // this call sets it.
            AirfieldDocumentFragment_MembersInjector.injectBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            // GeoreferencedDocumentSettings reaches this fragment twice. The
            // GeoreferencedDocumentFragment settings field was set above, and this call sets the
            // subclass field. Both values come from the same provider.
            AirfieldDocumentFragment_MembersInjector.injectGeoreferencedDocumentSettings(fragment, (GeoreferencedDocumentSettings) applicationComponentImpl.georeferencedDocumentSettingsProvider.get());
            return fragment;
        }

        /**
         * This is the largest graph in the component, taking nearly every shared manager from the
         * parent. Most values come from parent providers, but a few are built by methods. The
         * baked tile source and map controller come from parent methods, and the tile source
         * factory from this component's own method.
         */
        private MapsFragment injectMapsFragment(MapsFragment fragment) {
            BaseFragment_MembersInjector.injectBaseBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            MapsFragment_MembersInjector.injectFlightDirector(fragment, (FlightDirector) applicationComponentImpl.flightDirectorProvider.get());
            MapsFragment_MembersInjector.injectMyAircraft(fragment, (MyAircraft) applicationComponentImpl.myAircraftProvider.get());
            MapsFragment_MembersInjector.injectErsaDBManager(fragment, (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
            MapsFragment_MembersInjector.injectErsaDBRegionManager(fragment, (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get());
            MapsFragment_MembersInjector.injectUserWaypoints(fragment, (UserWaypoints) applicationComponentImpl.userWaypointsProvider.get());
            MapsFragment_MembersInjector.injectWaypointManager(fragment, (WaypointManager) applicationComponentImpl.waypointManagerProvider.get());
            MapsFragment_MembersInjector.injectKmlManager(fragment, (KmlManager) applicationComponentImpl.kmlManagerProvider.get());
            MapsFragment_MembersInjector.injectAirborneStatus(fragment, (AirborneStatusStateMachine) applicationComponentImpl.airborneStatusStateMachineProvider.get());
            MapsFragment_MembersInjector.injectWeatherCameraManager(fragment, (WeatherCameraManager) applicationComponentImpl.weatherCameraManagerProvider.get());
            MapsFragment_MembersInjector.injectWeatherManager(fragment, (VelocityWeatherManager) applicationComponentImpl.velocityWeatherManagerProvider.get());
            MapsFragment_MembersInjector.injectFullscreenSettings(fragment, (FullscreenSettings) applicationComponentImpl.fullscreenSettingsProvider.get());
            // The map drawer settings provider carries the maps_release suffix, unlike the
            // core_release providers used elsewhere.
            MapsFragment_MembersInjector.injectMapDrawerSettings(fragment, (MapDrawerSettings) applicationComponentImpl.provideMapDrawerSettings$maps_releaseProvider.get());
            MapsFragment_MembersInjector.injectCrosshairManager(fragment, (CrosshairManager) applicationComponentImpl.crosshairManagerProvider.get());
            MapsFragment_MembersInjector.injectTrafficSettings(fragment, (TrafficSettings) applicationComponentImpl.trafficSettingsProvider.get());
            MapsFragment_MembersInjector.injectNearbyTraffic(fragment, (NearbyTraffic) applicationComponentImpl.nearbyTrafficProvider.get());
            MapsFragment_MembersInjector.injectFlightTimer(fragment, (FlightTimer) applicationComponentImpl.flightTimerProvider.get());
            MapsFragment_MembersInjector.injectMapSettings(fragment, (MapSettings) applicationComponentImpl.mapSettingsProvider.get());
            // bakedTileSource() is a method on the parent component, not a provider, so it runs
            // again for each MapsFragment injected.
            MapsFragment_MembersInjector.injectBakedTileSource(fragment, applicationComponentImpl.bakedTileSource());
            // This fills MapsFragment's own bus field. BaseFragment's bus field was already set at
            // the top of this method, from the same provider.
            MapsFragment_MembersInjector.injectBus(fragment, (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            MapsFragment_MembersInjector.injectToasts(fragment, (Toasts) applicationComponentImpl.toastsProvider.get());
            // tileSourceFactory() belongs to this retained component, not the parent, like
            // documentFactory() for the document viewers.
            MapsFragment_MembersInjector.injectTileSourceFactory(fragment, tileSourceFactory());
            MapsFragment_MembersInjector.injectDownloadCache(fragment, (DownloadCache) applicationComponentImpl.downloadCacheProvider.get());
            MapsFragment_MembersInjector.injectConnectivity(fragment, (Connectivity) applicationComponentImpl.connectivityProvider.get());
            // mapController() is called on the parent component for each injection rather than
            // read from a provider field.
            MapsFragment_MembersInjector.injectMapController(fragment, applicationComponentImpl.mapController());
            return fragment;
        }

        /**
         * This is the only state the class holds. Every dependency handed out above is reached
         * through this reference to the parent, so this component keeps the parent reachable for
         * as long as it is itself referenced.
         */
        private final ApplicationComponentImpl applicationComponentImpl;
    }
}

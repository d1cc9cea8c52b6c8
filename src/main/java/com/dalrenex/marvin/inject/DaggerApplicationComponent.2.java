package com.dalrenex.marvin.inject;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseDialogFragment;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment_MembersInjector;
import com.dalrenex.marvin.app.LoginDialogFragment;
import com.dalrenex.marvin.app.aip.AipFragment;
import com.dalrenex.marvin.app.airfields.AirfieldListFragment;
import com.dalrenex.marvin.app.airfields.AirfieldListFragment_MembersInjector;
import com.dalrenex.marvin.app.airfields.AirfieldsFragment;
import com.dalrenex.marvin.app.airfields.AirfieldsFragment_MembersInjector;
import com.dalrenex.marvin.app.documents.DocumentsFragment;
import com.dalrenex.marvin.app.documents.DocumentsFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.AirborneSettingsDialogFragment;
import com.dalrenex.marvin.app.maps.CrosshairOptionsDialogFragment;
import com.dalrenex.marvin.app.maps.MapHelpDialogFragment;
import com.dalrenex.marvin.app.maps.MapOptionsDialogFragment;
import com.dalrenex.marvin.app.maps.MapRadarDialogFragment;
import com.dalrenex.marvin.app.maps.MapSelectDialogFragment;
import com.dalrenex.marvin.app.maps.hud.HudSelectDialogFragment;
import com.dalrenex.marvin.app.maps.kml.KmlSelectionDialogFragment;
import com.dalrenex.marvin.app.maps.legend.MapLegendDialogFragment;
import com.dalrenex.marvin.app.maps.plans.PlannerDialogFragment;
import com.dalrenex.marvin.app.maps.plans.RenamePlanDialogFragment;
import com.dalrenex.marvin.app.maps.plans.UserWaypointEditFragment;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsDialogFragment;
import com.dalrenex.marvin.app.maps.waypoint.CustomWaypointGroupsDialogFragment;
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchDialogFragment;
import com.dalrenex.marvin.app.resources.ResourceDbManager;
import com.dalrenex.marvin.app.settings.ActiveDatabaseDialogFragment;
import com.dalrenex.marvin.app.settings.ActiveRegionDialogFragment;
import com.dalrenex.marvin.app.settings.DatabaseEnvironmentFragment;
import com.dalrenex.marvin.app.settings.ExternalDeviceSelectionFragment;
import com.dalrenex.marvin.app.settings.ExternalDevicesAutopilotFragment;
import com.dalrenex.marvin.app.settings.ExternalDevicesSettingsFragment;
import com.dalrenex.marvin.app.settings.ExternalDevicesSettingsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.app.settings.NaipsEnvironmentFragment;
import com.dalrenex.marvin.app.settings.DalreNexServerEnvironmentFragment;
import com.dalrenex.marvin.app.settings.downloads.FolderSelectorDialogFragment;
import com.dalrenex.marvin.app.settings.downloads.MigratingFolderDialogFragment;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.app.settings.subscriptions.EditSubscriberDetailsFragment;
import com.dalrenex.marvin.app.settings.subscriptions.SecureAccountFragment;
import com.dalrenex.marvin.app.settings.traffic.TrafficCallsignDialogFragment;
import com.dalrenex.marvin.app.settings.traffic.TrafficSettingsFragment;
import com.dalrenex.marvin.app.settings.traffic.TrafficSettingsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.waypoints.RangeRings;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.app.waypoints.ImportWaypointsFragment;
import com.dalrenex.marvin.app.waypoints.ImportWaypointsFragment_MembersInjector;
import com.dalrenex.marvin.app.waypoints.UserWaypointCatalogFragment;
import com.dalrenex.marvin.app.waypoints.UserWaypointCatalogFragment_MembersInjector;
import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.devtools.runtime.DevToolsFragment;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ifis.IfisIfrCancelFileablePlanDialogFragment;
import com.dalrenex.marvin.ifis.IfisIfrSubmitFileablePlanDialogFragment;
import com.dalrenex.marvin.ifis.IfisLoginDialogFragment;
import com.dalrenex.marvin.ifis.IfisVfrCancelFileablePlanDialogFragment;
import com.dalrenex.marvin.ifis.IfisVfrSubmitFileablePlanDialogFragment;
import com.dalrenex.marvin.naips.NaipsCancelFileablePlanDialogFragment;
import com.dalrenex.marvin.naips.NaipsLoginDialogFragment;
import com.dalrenex.marvin.naips.NaipsSubmitFileablePlanDialogFragment;
import com.dalrenex.marvin.plansheet.PlanSheetFragment;
import com.dalrenex.marvin.plansheet.PlanSheetFragment_MembersInjector;
import com.dalrenex.marvin.scratchpad.ScratchPadFragment;
import com.dalrenex.marvin.smartbrief.SmartBriefDatabases;
import com.dalrenex.marvin.space.AdvancedUsageDialogFragment;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.traffic.AutopilotSettings;
import com.dalrenex.marvin.traffic.NearbyTraffic;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.dalrenex.marvin.traffic.TrafficSettingsDialogFragment;
import com.dalrenex.marvin.traffic.gdl90.Gdl90Connections;
import com.dalrenex.marvin.weatherCameras.WeatherCameraFullscreenDialogFragment;
import com.squareup.otto.Bus;
import dagger.internal.Preconditions;

/**
 * Holds the Dagger component implementations for the application. Objects obtained from
 * applicationComponentImpl are shared by every component built from it.
 */
public final class DaggerApplicationComponent {
    /**
     * Injects dialogs and retained fragments. Application-wide objects are read from
     * applicationComponentImpl. A few objects, such as waypointCSV() and
     * stratusDeviceConfiguration(), come from this class's own methods.
     */
    private static final class RetainedComponentImpl implements RetainedComponent {
        /**
         * Keeps a typed reference to this instance so it can be passed to child components.
         * ActivityComponentImpl then receives the retained component explicitly, the same way it
         * receives the application component.
         */
        private final RetainedComponentImpl retainedComponentImpl = this;

        /**
         * Source of every application-level provider used below. It is final, so each retained
         * component stays tied to the application component it was built with.
         */
        private final ApplicationComponentImpl applicationComponentImpl;

        /**
         * Each public inject overload only forwards to a private injectX method, which sets the
         * fields on the instance it is given. It never creates a fragment, so the caller must pass
         * the fragment it already has.
         */
        @Override
        public void inject(NaipsLoginDialogFragment naipsLoginDialogFragment) {
            injectNaipsLoginDialogFragment(naipsLoginDialogFragment);
        }

        @Override
        public void inject(
                NaipsCancelFileablePlanDialogFragment naipsCancelFileablePlanDialogFragment) {
            injectNaipsCancelFileablePlanDialogFragment(naipsCancelFileablePlanDialogFragment);
        }

        @Override
        public void inject(
                NaipsSubmitFileablePlanDialogFragment naipsSubmitFileablePlanDialogFragment) {
            injectNaipsSubmitFileablePlanDialogFragment(naipsSubmitFileablePlanDialogFragment);
        }

        @Override
        public void inject(IfisLoginDialogFragment ifisLoginDialogFragment) {
            injectIfisLoginDialogFragment(ifisLoginDialogFragment);
        }

        @Override
        public void inject(
                IfisIfrCancelFileablePlanDialogFragment ifisIfrCancelFileablePlanDialogFragment) {
            injectIfisIfrCancelFileablePlanDialogFragment(
                    ifisIfrCancelFileablePlanDialogFragment);
        }

        @Override
        public void inject(
                IfisVfrCancelFileablePlanDialogFragment ifisVfrCancelFileablePlanDialogFragment) {
            injectIfisVfrCancelFileablePlanDialogFragment(
                    ifisVfrCancelFileablePlanDialogFragment);
        }

        @Override
        public void inject(
                IfisIfrSubmitFileablePlanDialogFragment ifisIfrSubmitFileablePlanDialogFragment) {
            injectIfisIfrSubmitFileablePlanDialogFragment(
                    ifisIfrSubmitFileablePlanDialogFragment);
        }

        @Override
        public void inject(
                IfisVfrSubmitFileablePlanDialogFragment ifisVfrSubmitFileablePlanDialogFragment) {
            injectIfisVfrSubmitFileablePlanDialogFragment(
                    ifisVfrSubmitFileablePlanDialogFragment);
        }

        @Override
        public void inject(FolderSelectorDialogFragment folderSelectorDialogFragment) {
            injectFolderSelectorDialogFragment(folderSelectorDialogFragment);
        }

        @Override
        public void inject(DatabaseEnvironmentFragment databaseEnvironmentFragment) {
            injectDatabaseEnvironmentFragment(databaseEnvironmentFragment);
        }

        @Override
        public void inject(NaipsEnvironmentFragment naipsEnvironmentFragment) {
            injectNaipsEnvironmentFragment(naipsEnvironmentFragment);
        }

        @Override
        public void inject(
                DalreNexServerEnvironmentFragment dalreNexServerEnvironmentFragment) {
            injectDalreNexServerEnvironmentFragment(dalreNexServerEnvironmentFragment);
        }

        @Override
        public void inject(MigratingFolderDialogFragment migratingFolderDialogFragment) {
            injectMigratingFolderDialogFragment(migratingFolderDialogFragment);
        }

        @Override
        public void inject(ActiveRegionDialogFragment activeRegionDialogFragment) {
            injectActiveRegionDialogFragment(activeRegionDialogFragment);
        }

        @Override
        public void inject(
                TrafficCallsignDialogFragment trafficCallsignDialogFragment) {
            injectTrafficCallsignDialogFragment(trafficCallsignDialogFragment);
        }

        @Override
        public void inject(
                EditSubscriberDetailsFragment editSubscriberDetailsFragment) {
            injectEditSubscriberDetailsFragment(editSubscriberDetailsFragment);
        }

        @Override
        public void inject(ActiveDatabaseDialogFragment activeDatabaseDialogFragment) {
            injectActiveDatabaseDialogFragment(activeDatabaseDialogFragment);
        }

        @Override
        public void inject(UserWaypointEditFragment userWaypointEditFragment) {
            injectUserWaypointEditFragment(userWaypointEditFragment);
        }

        @Override
        public void inject(RenamePlanDialogFragment renamePlanDialogFragment) {
            injectRenamePlanDialogFragment(renamePlanDialogFragment);
        }

        @Override
        public void inject(MapSelectDialogFragment mapSelectDialogFragment) {
            injectMapSelectDialogFragment(mapSelectDialogFragment);
        }

        @Override
        public void inject(MapOptionsDialogFragment mapOptionsDialogFragment) {
            injectMapOptionsDialogFragment(mapOptionsDialogFragment);
        }

        @Override
        public void inject(MapLegendDialogFragment mapLegendDialogFragment) {
            injectMapLegendDialogFragment(mapLegendDialogFragment);
        }

        @Override
        public void inject(HudSelectDialogFragment hudSelectDialogFragment) {
            injectHudSelectDialogFragment(hudSelectDialogFragment);
        }

        @Override
        public void inject(
                ExternalDeviceSelectionFragment externalDeviceSelectionFragment) {
            injectExternalDeviceSelectionFragment(externalDeviceSelectionFragment);
        }

        @Override
        public void inject(
                CustomWaypointGroupsDialogFragment customWaypointGroupsDialogFragment) {
            injectCustomWaypointGroupsDialogFragment(customWaypointGroupsDialogFragment);
        }

        @Override
        public void inject(KmlSelectionDialogFragment kmlSelectionDialogFragment) {
            injectKmlSelectionDialogFragment(kmlSelectionDialogFragment);
        }

        @Override
        public void inject(
                ClosestWaypointsDialogFragment closestWaypointsDialogFragment) {
            injectClosestWaypointsDialogFragment(closestWaypointsDialogFragment);
        }

        @Override
        public void inject(
                WaypointSearchDialogFragment waypointSearchDialogFragment) {
            injectWaypointSearchDialogFragment(waypointSearchDialogFragment);
        }

        @Override
        public void inject(
                ExternalDevicesAutopilotFragment externalDevicesAutopilotFragment) {
            injectExternalDevicesAutopilotFragment(externalDevicesAutopilotFragment);
        }

        /**
         * Java picks the overload from the argument's declared type. A subclass passed through a
         * BaseDialogFragment reference lands here rather than in its own overload, so it gets only
         * the members injectBaseDialogFragment sets.
         */
        @Override
        public void inject(BaseDialogFragment baseDialogFragment) {
            injectBaseDialogFragment(baseDialogFragment);
        }

        @Override
        public void inject(LoginDialogFragment loginDialogFragment) {
            injectLoginDialogFragment(loginDialogFragment);
        }

        @Override
        public void inject(MapRadarDialogFragment mapRadarDialogFragment) {
            injectMapRadarDialogFragment(mapRadarDialogFragment);
        }

        @Override
        public void inject(PlannerDialogFragment plannerDialogFragment) {
            injectPlannerDialogFragment(plannerDialogFragment);
        }

        @Override
        public void inject(
                CrosshairOptionsDialogFragment crosshairOptionsDialogFragment) {
            injectCrosshairOptionsDialogFragment(crosshairOptionsDialogFragment);
        }

        @Override
        public void inject(
                WeatherCameraFullscreenDialogFragment weatherCameraFullscreenDialogFragment) {
            injectWeatherCameraFullscreenDialogFragment(weatherCameraFullscreenDialogFragment);
        }

        @Override
        public void inject(MapHelpDialogFragment mapHelpDialogFragment) {
            injectMapHelpDialogFragment(mapHelpDialogFragment);
        }

        @Override
        public void inject(AirborneSettingsDialogFragment airborneSettingsDialogFragment) {
            injectAirborneSettingsDialogFragment(airborneSettingsDialogFragment);
        }

        @Override
        public void inject(
                TrafficSettingsDialogFragment trafficSettingsDialogFragment) {
            injectTrafficSettingsDialogFragment(trafficSettingsDialogFragment);
        }

        @Override
        public void inject(SecureAccountFragment secureAccountFragment) {
            injectSecureAccountFragment(secureAccountFragment);
        }

        @Override
        public void inject(ScratchPadFragment scratchPadFragment) {
            injectScratchPadFragment(scratchPadFragment);
        }

        @Override
        public void inject(DevToolsFragment devToolsFragment) {
            injectDevToolsFragment(devToolsFragment);
        }

        @Override
        public void inject(AdvancedUsageDialogFragment advancedUsageDialog) {
            injectAdvancedUsageDialogFragment(advancedUsageDialog);
        }

        /**
         * Builds a new ActivityComponentImpl on every call, so nothing is cached between
         * activities. Each one shares this retained component and the application component, but
         * gets the module passed in.
         */
        @Override
        public ActivityComponent activityComponent(ActivityModule module) {
            // A null module fails here with a NullPointerException, before any child component is
            // built.
            Preconditions.checkNotNull(module);
            // Both parent references are passed along, so objects scoped to the application or the
            // retained component stay shared across activity components.
            return new ActivityComponentImpl(applicationComponentImpl, retainedComponentImpl, module);
        }

        /**
         * Members are set base class first: the BaseFragment bus, then the
         * DatabaseSensitiveStackFragment managers, then AirfieldsFragment's own field. Keep that
         * order if fields are added, because base-class fields precede subclass fields.
         */
        private AirfieldsFragment injectAirfieldsFragment(AirfieldsFragment instance) {
            // The providers on applicationComponentImpl are read without a type argument, so each
            // get() result is cast to the type the member injector expects.
            BaseFragment_MembersInjector.injectBaseBus(instance,
                    (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance,
                    (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
            DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance,
                    (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get());
            AirfieldsFragment_MembersInjector.injectFullscreenSettings(instance,
                    (FullscreenSettings) applicationComponentImpl.fullscreenSettingsProvider.get());
            return instance;
        }

        private DocumentsFragment injectDocumentsFragment(DocumentsFragment instance) {
            BaseFragment_MembersInjector.injectBaseBus(instance,
                    (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance,
                    (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
            DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance,
                    (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get());
            DocumentsFragment_MembersInjector.injectFullscreenSettings(instance,
                    (FullscreenSettings) applicationComponentImpl.fullscreenSettingsProvider.get());
            return instance;
        }

        /**
         * Same base-class chain as AirfieldsFragment and DocumentsFragment, but AipFragment
         * receives no FullscreenSettings.
         */
        private AipFragment injectAipFragment(AipFragment instance) {
            BaseFragment_MembersInjector.injectBaseBus(instance,
                    (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance,
                    (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
            DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance,
                    (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get());
            return instance;
        }

        /**
         * PlanSheetFragment gets only the BaseFragment bus from its base classes. It does not get
         * the database managers the DatabaseSensitiveStackFragment injections set.
         */
        private PlanSheetFragment injectPlanSheetFragment(PlanSheetFragment instance) {
            BaseFragment_MembersInjector.injectBaseBus(instance,
                    (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            // The PDF factory comes from a method call rather than a provider field. Each
            // injection calls planPdfFactory() again.
            PlanSheetFragment_MembersInjector.injectPlanPdfFactory(instance,
                    applicationComponentImpl.planPdfFactory());
            PlanSheetFragment_MembersInjector.injectSubscriptionManager(instance,
                    (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
            PlanSheetFragment_MembersInjector.injectUserPlans(instance,
                    (UserPlans) applicationComponentImpl.userPlansProvider.get());
            PlanSheetFragment_MembersInjector.injectSmartBriefDatabases(instance,
                    (SmartBriefDatabases) applicationComponentImpl.smartBriefDatabasesProvider.get());
            // Preferences are fetched through smallPrefsSharedPreferences() on each injection, as
            // in injectAirfieldListFragment.
            PlanSheetFragment_MembersInjector.injectPrefs(instance,
                    applicationComponentImpl.smallPrefsSharedPreferences());
            PlanSheetFragment_MembersInjector.injectToasts(instance,
                    (Toasts) applicationComponentImpl.toastsProvider.get());
            PlanSheetFragment_MembersInjector.injectDialogs(instance,
                    (Dialogs) applicationComponentImpl.dialogsProvider.get());
            PlanSheetFragment_MembersInjector.injectErrors(instance,
                    (Errors) applicationComponentImpl.errorsProvider.get());
            PlanSheetFragment_MembersInjector.injectErrorHandler(instance,
                    (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
            return instance;
        }

        /**
         * All members are set on the instance passed in and the same instance is returned. The
         * caller can therefore inject and use the result in one expression.
         */
        private UserWaypointCatalogFragment injectUserWaypointCatalogFragment(
                UserWaypointCatalogFragment instance) {
            BaseFragment_MembersInjector.injectBaseBus(instance,
                    (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            UserWaypointCatalogFragment_MembersInjector.injectToasts(instance,
                    (Toasts) applicationComponentImpl.toastsProvider.get());
            UserWaypointCatalogFragment_MembersInjector.injectErrorHandler(instance,
                    (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
            UserWaypointCatalogFragment_MembersInjector.injectUserWaypoints(instance,
                    (UserWaypoints) applicationComponentImpl.userWaypointsProvider.get());
            UserWaypointCatalogFragment_MembersInjector.injectRangeRings(instance,
                    (RangeRings) applicationComponentImpl.rangeRingsProvider.get());
            // The CSV helper is taken from this retained component, not from
            // applicationComponentImpl. ImportWaypointsFragment obtains it the same way.
            UserWaypointCatalogFragment_MembersInjector.injectWaypointCSV(instance, waypointCSV());
            return instance;
        }

        /**
         * The WaypointCSV and UserWaypoints members here are the same kinds
         * UserWaypointCatalogFragment receives. UserWaypoints comes from the same application
         * provider in both.
         */
        private ImportWaypointsFragment injectImportWaypointsFragment(
                ImportWaypointsFragment instance) {
            BaseFragment_MembersInjector.injectBaseBus(instance,
                    (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            ImportWaypointsFragment_MembersInjector.injectDialogs(instance,
                    (Dialogs) applicationComponentImpl.dialogsProvider.get());
            ImportWaypointsFragment_MembersInjector.injectErrorHandler(instance,
                    (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
            // Set between ErrorHandler and UserWaypoints. Every value here comes from an
            // independent call, so this order does not depend on the earlier steps.
            ImportWaypointsFragment_MembersInjector.injectWaypointCSV(instance, waypointCSV());
            ImportWaypointsFragment_MembersInjector.injectUserWaypoints(instance,
                    (UserWaypoints) applicationComponentImpl.userWaypointsProvider.get());
            return instance;
        }

        /**
         * Besides the base bus, this fragment gets a second Bus field, an ErsaDBManager, a
         * resource manager and preferences. It does not get the ErsaDBRegionManager.
         */
        private AirfieldListFragment injectAirfieldListFragment(AirfieldListFragment instance) {
            BaseFragment_MembersInjector.injectBaseBus(instance,
                    (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            AirfieldListFragment_MembersInjector.injectFlightDirector(instance,
                    (FlightDirector) applicationComponentImpl.flightDirectorProvider.get());
            // This is a second get() on the same bus provider used for the base field just above.
            // The two fields hold the same object only if that provider returns a single instance.
            AirfieldListFragment_MembersInjector.injectBus(instance,
                    (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            AirfieldListFragment_MembersInjector.injectErsaDBManager(instance,
                    (ErsaDBManager) applicationComponentImpl.ersaDBManagerProvider.get());
            AirfieldListFragment_MembersInjector.injectResourceDbManager(instance,
                    (ResourceDbManager) applicationComponentImpl.resourceDbManagerProvider.get());
            AirfieldListFragment_MembersInjector.injectPrefs(instance,
                    applicationComponentImpl.smallPrefsSharedPreferences());
            return instance;
        }

        /**
         * The TrafficSettings and SubscriptionManager here come from the same application
         * providers that ExternalDevicesSettingsFragment and PlanSheetFragment use.
         */
        private TrafficSettingsFragment injectTrafficSettingsFragment(
                TrafficSettingsFragment instance) {
            BaseFragment_MembersInjector.injectBaseBus(instance,
                    (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            TrafficSettingsFragment_MembersInjector.injectTrafficSettings(instance,
                    (TrafficSettings) applicationComponentImpl.trafficSettingsProvider.get());
            TrafficSettingsFragment_MembersInjector.injectSubscriptionManager(instance,
                    (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
            TrafficSettingsFragment_MembersInjector.injectDialogs(instance,
                    (Dialogs) applicationComponentImpl.dialogsProvider.get());
            return instance;
        }

        /**
         * Receives the most members of any fragment in this class. Each line makes its own
         * provider or method call, so one that throws leaves the fragment partly injected.
         */
        private ExternalDevicesSettingsFragment injectExternalDevicesSettingsFragment(
                ExternalDevicesSettingsFragment instance) {
            BaseFragment_MembersInjector.injectBaseBus(instance,
                    (Bus) applicationComponentImpl.provideBus$core_releaseProvider.get());
            ExternalDevicesSettingsFragment_MembersInjector.injectTrafficSettings(instance,
                    (TrafficSettings) applicationComponentImpl.trafficSettingsProvider.get());
            ExternalDevicesSettingsFragment_MembersInjector.injectGdl90Connections(instance,
                    (Gdl90Connections) applicationComponentImpl.gdl90ConnectionsProvider.get());
            ExternalDevicesSettingsFragment_MembersInjector.injectNearbyTraffic(instance,
                    (NearbyTraffic) applicationComponentImpl.nearbyTrafficProvider.get());
            // The GDL90 enabled flag is injected as a preference object built by
            // gdl90EnabledPreferenceOfBoolean(). It is not a boolean read once at injection time.
            ExternalDevicesSettingsFragment_MembersInjector.injectGdl90EnabledPref(instance,
                    applicationComponentImpl.gdl90EnabledPreferenceOfBoolean());
            ExternalDevicesSettingsFragment_MembersInjector.injectAutopilotSettings(instance,
                    (AutopilotSettings) applicationComponentImpl.autopilotSettingsProvider.get());
            // The external device SSID preference is likewise supplied as a preference object from
            // externalDeviceSSIDPreferenceOfString().
            ExternalDevicesSettingsFragment_MembersInjector.injectExternalDeviceSSIDPref(instance,
                    applicationComponentImpl.externalDeviceSSIDPreferenceOfString());
            // The Stratus configuration comes from this retained component's own method, unlike
            // the other members here, which come from applicationComponentImpl.
            ExternalDevicesSettingsFragment_MembersInjector.injectStratusDeviceConfiguration(instance,
                    stratusDeviceConfiguration());
            ExternalDevicesSettingsFragment_MembersInjector.injectConnectivity(instance,
                    (Connectivity) applicationComponentImpl.connectivityProvider.get());
            return instance;
        }
    }
}

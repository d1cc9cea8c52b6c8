package com.dalrenex.marvin.inject;

import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import coil.ImageLoader;
import com.dalrenex.coil.CoilModule;
import com.dalrenex.coil.CoilModule_ProvideDefaultInitializers$core_releaseFactory;
import com.dalrenex.coil.CoilModule_ProvideImageLoaderBuilder$core_releaseFactory;
import com.dalrenex.coil.CoilModule_ProvideInitializer$core_releaseFactory;
import com.dalrenex.concurrency.ConcurrencyModule;
import com.dalrenex.concurrency.ConcurrencyModule_ProvideExecutorServiceFactory;
import com.dalrenex.core.inject.SharedPreferencesModule;
import com.dalrenex.core.inject.SharedPreferencesModule_CredentialsSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_DeviceSpecificSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_EncryptedSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_ErsaDbKxSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_ErsaDbSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_KxCredentialsSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_KxDeviceSpecificSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_KxSharedPreferencesFactory;
import com.dalrenex.core.inject.SharedPreferencesModule_SharedPreferencesFactory;
import com.dalrenex.dagger.ChildWorkerFactory;
import com.dalrenex.dagger.InjectingFragmentFactory;
import com.dalrenex.dagger.InjectingWorkerFactory;
import com.dalrenex.marvin.AlertsModule;
import com.dalrenex.marvin.AlertsModule_ProvideDefaultErrorFormatter$core_releaseFactory;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.ErrorHandler_Factory;
import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.Errors_Factory;
import com.dalrenex.marvin.IcaoLabels;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.Toasts_Factory;
import com.dalrenex.marvin.airspaces.AirspaceInfoView;
import com.dalrenex.marvin.airspaces.AirspaceInfoView_MembersInjector;
import com.dalrenex.marvin.airspaces.AirspaceListDialogFragment;
import com.dalrenex.marvin.airspaces.AirspaceListDialogFragment_MembersInjector;
import com.dalrenex.marvin.airspaces.AirspacesManager;
import com.dalrenex.marvin.airspaces.AirspacesManager_Factory;
import com.dalrenex.marvin.airspaces.AirspacesOverlay;
import com.dalrenex.marvin.airspaces.AirspacesSettings;
import com.dalrenex.marvin.airspaces.AirspacesSettings_Factory;
import com.dalrenex.marvin.airspaces.AirspacesTileRenderer;
import com.dalrenex.marvin.airspaces.FrequencyManager;
import com.dalrenex.marvin.airspaces.FrequencyManager_Factory;
import com.dalrenex.marvin.analytics.AnalyticsEvents;
import com.dalrenex.marvin.announcements.AnnouncementsChecker;
import com.dalrenex.marvin.announcements.AnnouncementsChecker_Factory;
import com.dalrenex.marvin.announcements.AnnouncementsModule;
import com.dalrenex.marvin.announcements.AnnouncementsModule_AnnouncementsApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.announcements.AnnouncementsModule_AnnouncementsErrorInterceptor$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.announcements.AnnouncementsModule_AnnouncementsHeaderInterceptor$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.announcements.AnnouncementsModule_AnnouncementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.app.BaseActivity_MembersInjector;
import com.dalrenex.marvin.app.BaseContentProvider_MembersInjector;
import com.dalrenex.marvin.app.BaseDialogFragment;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment_MembersInjector;
import com.dalrenex.marvin.app.ForegroundTracker;
import com.dalrenex.marvin.app.ForegroundTracker_Factory;
import com.dalrenex.marvin.app.LoginDialogFragment;
import com.dalrenex.marvin.app.LoginDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.MainActivity;
import com.dalrenex.marvin.app.MainActivity_MembersInjector;
import com.dalrenex.marvin.app.MarvinApplication;
import com.dalrenex.marvin.app.MarvinApplication_MembersInjector;
import com.dalrenex.marvin.app.MarvinModule;
import com.dalrenex.marvin.app.MarvinModule_ForegroundTrackerInitializerFactory;
import com.dalrenex.marvin.app.MarvinModule_NetworkSecurityConfigAuditingInterceptorFactory;
import com.dalrenex.marvin.app.MarvinModule_ProvideAppErrorFormatterFactory;
import com.dalrenex.marvin.app.Permissions_Factory;
import com.dalrenex.marvin.app.UserAgentModule;
import com.dalrenex.marvin.app.UserAgentModule_NetworkOkHttpInterceptorEntryFactory;
import com.dalrenex.marvin.app.aip.AipDocumentFragment;
import com.dalrenex.marvin.app.aip.AipFragment;
import com.dalrenex.marvin.app.aip.AipListFragment;
import com.dalrenex.marvin.app.aip.AipListFragment_MembersInjector;
import com.dalrenex.marvin.app.airfields.AirfieldDocumentFragment;
import com.dalrenex.marvin.app.airfields.AirfieldDocumentFragment_MembersInjector;
import com.dalrenex.marvin.app.airfields.AirfieldDocumentView;
import com.dalrenex.marvin.app.airfields.AirfieldDocumentView_MembersInjector;
import com.dalrenex.marvin.app.airfields.AirfieldFragment;
import com.dalrenex.marvin.app.airfields.AirfieldFragment_MembersInjector;
import com.dalrenex.marvin.app.airfields.AirfieldListFragment;
import com.dalrenex.marvin.app.airfields.AirfieldListFragment_MembersInjector;
import com.dalrenex.marvin.app.airfields.AirfieldsFragment;
import com.dalrenex.marvin.app.airfields.AirfieldsFragment_MembersInjector;
import com.dalrenex.marvin.app.airfields.DapGeoOverlay;
import com.dalrenex.marvin.app.documents.DocumentFolderListFragment;
import com.dalrenex.marvin.app.documents.DocumentFolderListFragment_MembersInjector;
import com.dalrenex.marvin.app.documents.DocumentFragment;
import com.dalrenex.marvin.app.documents.DocumentListFragment;
import com.dalrenex.marvin.app.documents.DocumentListFragment_MembersInjector;
import com.dalrenex.marvin.app.documents.DocumentsFragment;
import com.dalrenex.marvin.app.documents.DocumentsFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector_Factory;
import com.dalrenex.marvin.app.forms.FormContainer;
import com.dalrenex.marvin.app.forms.FormContainer_MembersInjector;
import com.dalrenex.marvin.app.maps.AirborneSettingsDialogFragment;
import com.dalrenex.marvin.app.maps.AirborneSettingsDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.AppMapsModule;
import com.dalrenex.marvin.app.maps.AppMapsModule_ProvideMapLocationsForTesting$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.app.maps.BakedTileRenderer;
import com.dalrenex.marvin.app.maps.BakedTileSource;
import com.dalrenex.marvin.app.maps.CrosshairManager;
import com.dalrenex.marvin.app.maps.CrosshairManager_Factory;
import com.dalrenex.marvin.app.maps.CrosshairOptionsDialogFragment;
import com.dalrenex.marvin.app.maps.CrosshairOptionsDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.FlightTimerView;
import com.dalrenex.marvin.app.maps.FlightTimerView_MembersInjector;
import com.dalrenex.marvin.app.maps.MapDrawerOptionsFragment;
import com.dalrenex.marvin.app.maps.MapDrawerOptionsFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.MapHelpDialogFragment;
import com.dalrenex.marvin.app.maps.MapOptionsDialogFragment;
import com.dalrenex.marvin.app.maps.MapOptionsRootFragment;
import com.dalrenex.marvin.app.maps.MapOptionsRootFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.MapOverlayModule;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BakedTileSourceFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindActiveRouteOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindBullseyeOverlay$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindClosestWaypointOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindDapGeoOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindMyAircraftIconOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindMyAircraftTrackOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindPlacemarkOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindRangeRingOverlay$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindRunwaysOverlayFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindWaypointPlacemarkProviderFactory;
import com.dalrenex.marvin.app.maps.MapOverlayModule_BindWeatherCameraPlacemarkProviderFactory;
import com.dalrenex.marvin.app.maps.MapRadarDialogFragment;
import com.dalrenex.marvin.app.maps.MapRadarDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.MapSelectDialogFragment;
import com.dalrenex.marvin.app.maps.MapSelectDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.MapsFragment;
import com.dalrenex.marvin.app.maps.MapsFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.TrafficButtonView;
import com.dalrenex.marvin.app.maps.TrafficButtonView_MembersInjector;
import com.dalrenex.marvin.app.maps.gpx.GpxManager;
import com.dalrenex.marvin.app.maps.gpx.GpxManager_Factory;
import com.dalrenex.marvin.app.maps.gpx.ImportGpxActivity;
import com.dalrenex.marvin.app.maps.gpx.ImportGpxActivity_MembersInjector;
import com.dalrenex.marvin.app.maps.hud.HudFragment;
import com.dalrenex.marvin.app.maps.hud.HudFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.hud.HudOptionsFragment;
import com.dalrenex.marvin.app.maps.hud.HudOptionsFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.hud.HudSelectDialogFragment;
import com.dalrenex.marvin.app.maps.hud.HudSelectDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.hud.HudSettings;
import com.dalrenex.marvin.app.maps.hud.HudSettings_Factory;
import com.dalrenex.marvin.app.maps.kml.ImportKmlActivity;
import com.dalrenex.marvin.app.maps.kml.ImportKmlActivity_MembersInjector;
import com.dalrenex.marvin.app.maps.kml.KmlManager;
import com.dalrenex.marvin.app.maps.kml.KmlManager_Factory;
import com.dalrenex.marvin.app.maps.kml.KmlPlacemarkProvider;
import com.dalrenex.marvin.app.maps.kml.KmlSelectionDialogFragment;
import com.dalrenex.marvin.app.maps.kml.KmlSelectionDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.kml.KmlTileRenderer;
import com.dalrenex.marvin.app.maps.kml.UserKmlManager;
import com.dalrenex.marvin.app.maps.kml.UserKmlManager_Factory;
import com.dalrenex.marvin.app.maps.legend.MapLegendDialogFragment;
import com.dalrenex.marvin.app.maps.legend.MapLegendDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.options.MyAircraftCircleFragment;
import com.dalrenex.marvin.app.maps.options.MyAircraftCircleFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.options.MyAircraftIconFragment;
import com.dalrenex.marvin.app.maps.options.MyAircraftIconFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.PlanActionFragment;
import com.dalrenex.marvin.app.maps.plans.PlanActionFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.PlanFragment;
import com.dalrenex.marvin.app.maps.plans.PlanFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.PlanSelectFragment;
import com.dalrenex.marvin.app.maps.plans.PlanSelectFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.PlannerDialogFragment;
import com.dalrenex.marvin.app.maps.plans.PlannerDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.QuickPlanFragment;
import com.dalrenex.marvin.app.maps.plans.QuickPlanFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.RenamePlanDialogFragment;
import com.dalrenex.marvin.app.maps.plans.RenamePlanDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.UserWaypointEditFragment;
import com.dalrenex.marvin.app.maps.plans.UserWaypointEditFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.UserWaypointSettings;
import com.dalrenex.marvin.app.maps.plans.UserWaypointSettings_Factory;
import com.dalrenex.marvin.app.maps.route.ActiveRouteOverlay;
import com.dalrenex.marvin.app.maps.route.RunwaysManager;
import com.dalrenex.marvin.app.maps.route.RunwaysManager_Factory;
import com.dalrenex.marvin.app.maps.route.RunwaysOptionsFragment;
import com.dalrenex.marvin.app.maps.route.RunwaysOptionsFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.route.RunwaysOverlay;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointOverlay;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointShowcaseView;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointShowcaseView_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsDialogFragment;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsFragment;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.CustomWaypointGroupsDialogFragment;
import com.dalrenex.marvin.app.maps.waypoint.CustomWaypointGroupsDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.MapsWaypointPlacemarkProvider;
import com.dalrenex.marvin.app.maps.waypoint.RangeRingSettingsFragment;
import com.dalrenex.marvin.app.maps.waypoint.RangeRingSettingsFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.WaypointActionFragment;
import com.dalrenex.marvin.app.maps.waypoint.WaypointActionFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchDialogFragment;
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchFragment;
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchFragment_MembersInjector;
import com.dalrenex.marvin.app.resources.ResourceDbManager;
import com.dalrenex.marvin.app.resources.ResourceDbManager_Factory;
import com.dalrenex.marvin.app.settings.ActiveDatabaseDialogFragment;
import com.dalrenex.marvin.app.settings.ActiveDatabaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.ActiveRegionDialogFragment;
import com.dalrenex.marvin.app.settings.ActiveRegionDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.DalreNexServerEnvironmentFragment;
import com.dalrenex.marvin.app.settings.DalreNexServerEnvironmentFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.DatabaseEnvironmentFragment;
import com.dalrenex.marvin.app.settings.DatabaseEnvironmentFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.DatabaseFragment;
import com.dalrenex.marvin.app.settings.DatabaseFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.ExternalDeviceSelectionFragment;
import com.dalrenex.marvin.app.settings.ExternalDeviceSelectionFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.ExternalDevicesAutopilotFragment;
import com.dalrenex.marvin.app.settings.ExternalDevicesAutopilotFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.ExternalDevicesSettingsFragment;
import com.dalrenex.marvin.app.settings.ExternalDevicesSettingsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.app.settings.FullscreenSettings_Factory;
import com.dalrenex.marvin.app.settings.HelpFragment;
import com.dalrenex.marvin.app.settings.HelpFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.InformationFragment;
import com.dalrenex.marvin.app.settings.InformationFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.NaipsEnvironmentFragment;
import com.dalrenex.marvin.app.settings.NaipsEnvironmentFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.PreferencesFragment;
import com.dalrenex.marvin.app.settings.PreferencesFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.SettingsFragment;
import com.dalrenex.marvin.app.settings.SettingsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.SettingsHostFragment;
import com.dalrenex.marvin.app.settings.SettingsHostFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.AndroidDownloadNotifier_Factory;
import com.dalrenex.marvin.app.settings.downloads.DownloadGroupView;
import com.dalrenex.marvin.app.settings.downloads.DownloadGroupView_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.DownloadHostFragment;
import com.dalrenex.marvin.app.settings.downloads.DownloadHostFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.DownloadListFragment;
import com.dalrenex.marvin.app.settings.downloads.DownloadListFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.DownloadRegionListFragment;
import com.dalrenex.marvin.app.settings.downloads.DownloadRegionListFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.FolderSelectorDialogFragment;
import com.dalrenex.marvin.app.settings.downloads.FolderSelectorDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.MigratingFolderDialogFragment;
import com.dalrenex.marvin.app.settings.downloads.MigratingFolderDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.integrations.IntegrationsFragment;
import com.dalrenex.marvin.app.settings.integrations.IntegrationsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.licenses.LicensesFragment;
import com.dalrenex.marvin.app.settings.licenses.LicensesFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.licenses.OssLibraries;
import com.dalrenex.marvin.app.settings.licenses.OssLibraries_Factory;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.app.settings.plans.UserPlans_Factory;
import com.dalrenex.marvin.app.settings.profiles.AircraftProfileFragment;
import com.dalrenex.marvin.app.settings.profiles.AircraftProfileFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.profiles.AircraftProfilesFragment;
import com.dalrenex.marvin.app.settings.profiles.AircraftProfilesFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.profiles.PilotProfileFragment;
import com.dalrenex.marvin.app.settings.profiles.PilotProfileFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.profiles.PilotProfilesFragment;
import com.dalrenex.marvin.app.settings.profiles.PilotProfilesFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.profiles.ProfileManager;
import com.dalrenex.marvin.app.settings.profiles.ProfileManager_Factory;
import com.dalrenex.marvin.app.settings.profiles.ProfilesModule;
import com.dalrenex.marvin.app.settings.profiles.ProfilesModule_ProvideDefaultProfileGenerators$core_releaseFactory;
import com.dalrenex.marvin.app.settings.subscriptions.EditSubscriberDetailsFragment;
import com.dalrenex.marvin.app.settings.subscriptions.EditSubscriberDetailsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.subscriptions.LoginActivity;
import com.dalrenex.marvin.app.settings.subscriptions.LoginActivity_MembersInjector;
import com.dalrenex.marvin.app.settings.subscriptions.SecureAccountFragment;
import com.dalrenex.marvin.app.settings.subscriptions.SecureAccountFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsActivity;
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsActivity_MembersInjector;
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsFragment;
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicatorModule;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicatorModule_ProvideActivityLifecycleCallbacksFactory;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator_Factory;
import com.dalrenex.marvin.app.settings.traffic.TrafficCallsignDialogFragment;
import com.dalrenex.marvin.app.settings.traffic.TrafficCallsignDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.traffic.TrafficSettingsFragment;
import com.dalrenex.marvin.app.settings.traffic.TrafficSettingsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.user.UserDatabase;
import com.dalrenex.marvin.app.settings.user.UserModule;
import com.dalrenex.marvin.app.settings.user.UserModule_UserDatabaseFactory;
import com.dalrenex.marvin.app.settings.waypoints.RangeRings;
import com.dalrenex.marvin.app.settings.waypoints.RangeRings_Factory;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints_Factory;
import com.dalrenex.marvin.app.settings.waypoints.WaypointSubTypesFragment;
import com.dalrenex.marvin.app.settings.waypoints.WaypointSubTypesFragment_MembersInjector;
import com.dalrenex.marvin.app.waypoints.ImportWaypointsActivity;
import com.dalrenex.marvin.app.waypoints.ImportWaypointsFragment;
import com.dalrenex.marvin.app.waypoints.ImportWaypointsFragment_MembersInjector;
import com.dalrenex.marvin.app.waypoints.UserWaypointCatalogFragment;
import com.dalrenex.marvin.app.waypoints.UserWaypointCatalogFragment_MembersInjector;
import com.dalrenex.marvin.app.waypoints.WaypointCSV;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.app.waypoints.WaypointManager_Factory;
import com.dalrenex.marvin.app.widget.DateFieldView;
import com.dalrenex.marvin.app.widget.DateFieldView_MembersInjector;
import com.dalrenex.marvin.app.widget.ErrorView;
import com.dalrenex.marvin.app.widget.ErrorView_MembersInjector;
import com.dalrenex.marvin.briefing.BriefingActivity;
import com.dalrenex.marvin.briefing.BriefingActivity_MembersInjector;
import com.dalrenex.marvin.briefing.BriefingManager;
import com.dalrenex.marvin.briefing.BriefingManager_Factory;
import com.dalrenex.marvin.briefing.NzNotamsBriefingFragment;
import com.dalrenex.marvin.briefing.NzNotamsBriefingFragment_MembersInjector;
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefController;
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefFragment;
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefFragment_MembersInjector;
import com.dalrenex.marvin.briefing.basicbrief.BriefTabFragment;
import com.dalrenex.marvin.briefing.basicbrief.BriefTabFragment_MembersInjector;
import com.dalrenex.marvin.briefing.gaf.GAFFragment;
import com.dalrenex.marvin.briefing.gaf.GAFFragment_MembersInjector;
import com.dalrenex.marvin.briefing.gaf.GafApi;
import com.dalrenex.marvin.briefing.gaf.GafModule;
import com.dalrenex.marvin.briefing.gaf.GafModule_GafApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.briefing.gaf.GafModule_ProvideMoshiFactory;
import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.connectivity.ConnectivityModule;
import com.dalrenex.marvin.connectivity.ConnectivityModule_ProvidesConnectivityInitializerFactory;
import com.dalrenex.marvin.connectivity.ConnectivityModule_ProvidesExternalDeviceSocketFactory;
import com.dalrenex.marvin.connectivity.Connectivity_Factory;
import com.dalrenex.marvin.dagger.AndroidModule;
import com.dalrenex.marvin.dagger.AndroidModule_ActivityManager$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_Application$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_AssetManager$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_ConnectivityManager$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_ContentResolver$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_Context$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_LocationManager$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_Resources$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_SensorManager$core_releaseFactory;
import com.dalrenex.marvin.dagger.AndroidModule_WifiManager$core_releaseFactory;
import com.dalrenex.marvin.dagger.BusModule;
import com.dalrenex.marvin.dagger.BusModule_ProvideBus$core_releaseFactory;
import com.dalrenex.marvin.demomode.DemoMode;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule;
import com.dalrenex.marvin.devtools.cache.ClearCacheModule_ProvideClearCache$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.core.DevTool;
import com.dalrenex.marvin.devtools.core.DevToolGroup;
import com.dalrenex.marvin.devtools.display.AnnouncementsModule_ProvideToggleAnnouncementsResponse$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsController;
import com.dalrenex.marvin.devtools.runtime.DevToolsFragment;
import com.dalrenex.marvin.devtools.runtime.DevToolsFragment_MembersInjector;
import com.dalrenex.marvin.devtools.runtime.DevToolsKeyCombo;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvideCoreDevGroup$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvideDefaultsTools$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvideDismissDevTool$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvideEnvironmentsGroup$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvideRecreateActivityDevTool$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvidesActiveComponentsFlowFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvidesActivityLifecycleHook$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsModule_ProvidesKeyEventHook$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsOverlay;
import com.dalrenex.marvin.devtools.runtime.DevToolsOverlay_MembersInjector;
import com.dalrenex.marvin.devtools.runtime.DevToolsSettings;
import com.dalrenex.marvin.devtools.runtime.DevToolsSettings_Factory;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule_ProvideBakedTileDevTool$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeModule_ProvideDevModeGroup$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeSettings;
import com.dalrenex.marvin.devtools.runtime.devmode.DevModeSettings_Factory;
import com.dalrenex.marvin.devtools.runtime.widget.DevToolsContentView;
import com.dalrenex.marvin.devtools.runtime.widget.DevToolsContentView_MembersInjector;
import com.dalrenex.marvin.devtools.runtime.widget.DevToolsView;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.dialogs.Dialogs_Factory;
import com.dalrenex.marvin.documents.BaseDocumentViewerFragment_MembersInjector;
import com.dalrenex.marvin.documents.DocumentFactory;
import com.dalrenex.marvin.documents.DocumentFactory_Factory;
import com.dalrenex.marvin.documents.DocumentView;
import com.dalrenex.marvin.documents.DocumentView_MembersInjector;
import com.dalrenex.marvin.documents.GeoreferencedDocumentFragment;
import com.dalrenex.marvin.documents.GeoreferencedDocumentFragment_MembersInjector;
import com.dalrenex.marvin.documents.GeoreferencedDocumentSettings;
import com.dalrenex.marvin.documents.GeoreferencedDocumentSettings_Factory;
import com.dalrenex.marvin.documents.text.WebViewDelegateView;
import com.dalrenex.marvin.documents.text.WebViewDelegateView_MembersInjector;
import com.dalrenex.marvin.downloads.AndroidStorageFolders_Factory;
import com.dalrenex.marvin.downloads.BackgroundDownloadScheduler_Factory;
import com.dalrenex.marvin.downloads.BackgroundDownloadWorkerFactory;
import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.downloads.DownloadCache_Factory;
import com.dalrenex.marvin.downloads.DownloadCleaner_Factory;
import com.dalrenex.marvin.downloads.DownloadNotifier;
import com.dalrenex.marvin.downloads.DownloadSettings;
import com.dalrenex.marvin.downloads.DownloadSettings_Factory;
import com.dalrenex.marvin.downloads.DownloadSystemManager;
import com.dalrenex.marvin.downloads.DownloadSystemManager_Factory;
import com.dalrenex.marvin.downloads.DownloadsModule_Companion_DownloadedSubdirNameFactory;
import com.dalrenex.marvin.downloads.DownloadsModule_Companion_ProvideDownloadsClientFactory;
import com.dalrenex.marvin.downloads.DownloadsModule_Companion_ProvideExecutorServiceFactory;
import com.dalrenex.marvin.downloads.DownloadsModule_Companion_ProvideRetryInterceptorFactory;
import com.dalrenex.marvin.downloads.DownloadsModule_Companion_SqlDriverFactoryFactory;
import com.dalrenex.marvin.downloads.RunningDownloads;
import com.dalrenex.marvin.downloads.RunningDownloads_Factory;
import com.dalrenex.marvin.downloads.store.CacheDirectories;
import com.dalrenex.marvin.downloads.store.CacheDirectories_Factory;
import com.dalrenex.marvin.downloads.store.DownloadRealmAuthManager;
import com.dalrenex.marvin.downloads.store.DownloadRealmAuthManager_Factory;
import com.dalrenex.marvin.downloads.store.StorageMonitor_Factory;
import com.dalrenex.marvin.ersadb.ActiveRegionProvider;
import com.dalrenex.marvin.ersadb.AiracDateSupplier_Factory;
import com.dalrenex.marvin.ersadb.DatabaseFiles;
import com.dalrenex.marvin.ersadb.DatabaseFiles_Factory;
import com.dalrenex.marvin.ersadb.DatabaseRegionsTypeAdapter_Factory;
import com.dalrenex.marvin.ersadb.ErsaDBCleaner_Factory;
import com.dalrenex.marvin.ersadb.ErsaDBDownloader_Factory;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager_Factory;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager_Factory;
import com.dalrenex.marvin.ersadb.ErsaDBUpdater;
import com.dalrenex.marvin.ersadb.ErsaDBUpdater_Factory;
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment;
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment_Factory;
import com.dalrenex.marvin.ersadb.web.WebRootModule;
import com.dalrenex.marvin.ersadb.web.WebRootModule_ExtractedWebRootManifestPreferenceFactory;
import com.dalrenex.marvin.ersadb.web.WebRootModule_ExtractedWebRootPathFactory;
import com.dalrenex.marvin.ersadb.web.WebrootExtractor;
import com.dalrenex.marvin.eula.EulaActivity;
import com.dalrenex.marvin.eula.EulaActivity_MembersInjector;
import com.dalrenex.marvin.eula.EulaManager;
import com.dalrenex.marvin.eula.EulaManager_Factory;
import com.dalrenex.marvin.flighthistory.ActiveFlightService;
import com.dalrenex.marvin.flighthistory.ActiveFlightService_MembersInjector;
import com.dalrenex.marvin.flighthistory.FlightHistoryDBHelper;
import com.dalrenex.marvin.flighthistory.FlightHistoryDBHelper_Factory;
import com.dalrenex.marvin.flighthistory.FlightHistoryFragment;
import com.dalrenex.marvin.flighthistory.FlightHistoryFragment_MembersInjector;
import com.dalrenex.marvin.flighthistory.FlightLogManager;
import com.dalrenex.marvin.flighthistory.FlightLogManager_Factory;
import com.dalrenex.marvin.flighthistory.FlightLogParser_Factory;
import com.dalrenex.marvin.flighthistory.FlightTimer;
import com.dalrenex.marvin.flighthistory.FlightTimer_Factory;
import com.dalrenex.marvin.gson.GsonModule;
import com.dalrenex.marvin.gson.GsonModule_Gson$core_releaseFactory;
import com.dalrenex.marvin.gson.GsonModule_GsonBuilder$core_releaseFactory;
import com.dalrenex.marvin.ifis.IfisCredentials;
import com.dalrenex.marvin.ifis.IfisIfrActiveFlightNotificationsFragment;
import com.dalrenex.marvin.ifis.IfisIfrActiveFlightNotificationsFragment_MembersInjector;
import com.dalrenex.marvin.ifis.IfisIfrCancelFileablePlanDialogFragment;
import com.dalrenex.marvin.ifis.IfisIfrClient;
import com.dalrenex.marvin.ifis.IfisIfrEditFileablePlanFragment;
import com.dalrenex.marvin.ifis.IfisIfrEditFileablePlanFragment_MembersInjector;
import com.dalrenex.marvin.ifis.IfisIfrSubmitFileablePlanDialogFragment;
import com.dalrenex.marvin.ifis.IfisLoginDialogFragment;
import com.dalrenex.marvin.ifis.IfisLoginDialogFragment_MembersInjector;
import com.dalrenex.marvin.ifis.IfisModule;
import com.dalrenex.marvin.ifis.IfisModule_IfisApiFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideIfisCredentialsFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideIfisDefaultProfileGeneratorFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideIfrClientFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideIfrFileablePlanClientFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideIfrFileablePlanStoreFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideMoshiFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideVfrClientFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideVfrFileablePlanClientFactory;
import com.dalrenex.marvin.ifis.IfisModule_ProvideVfrFileablePlanStoreFactory;
import com.dalrenex.marvin.ifis.IfisProfileGenerator_Factory;
import com.dalrenex.marvin.ifis.IfisVfrActiveFlightNotificationsFragment;
import com.dalrenex.marvin.ifis.IfisVfrActiveFlightNotificationsFragment_MembersInjector;
import com.dalrenex.marvin.ifis.IfisVfrCancelFileablePlanDialogFragment;
import com.dalrenex.marvin.ifis.IfisVfrClient;
import com.dalrenex.marvin.ifis.IfisVfrEditFileablePlanFragment;
import com.dalrenex.marvin.ifis.IfisVfrEditFileablePlanFragment_MembersInjector;
import com.dalrenex.marvin.ifis.IfisVfrSubmitFileablePlanDialogFragment;
import com.dalrenex.marvin.io.MediaTypeIdentifier;
import com.dalrenex.marvin.launch.LaunchUpdates;
import com.dalrenex.marvin.launch.LaunchUpdates_Factory;
import com.dalrenex.marvin.map.MapController;
import com.dalrenex.marvin.map.MapControllerFactory;
import com.dalrenex.marvin.map.MapDrawerSettings;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.map.MapSettings_Factory;
import com.dalrenex.marvin.map.MapsModule_MapControllerFactory$maps_releaseFactory;
import com.dalrenex.marvin.map.MapsModule_MapsController$maps_releaseFactory;
import com.dalrenex.marvin.map.MapsModule_ProvideMapDrawerSettings$maps_releaseFactory;
import com.dalrenex.marvin.map.MapsModule_ProvideNoAutoCleanUrlTileCache$maps_releaseFactory;
import com.dalrenex.marvin.map.MapsModule_ProvideUrlTileCache$maps_releaseFactory;
import com.dalrenex.marvin.map.TileSource;
import com.dalrenex.marvin.map.TileSourceFactory;
import com.dalrenex.marvin.map.TileSourceFactory_Factory;
import com.dalrenex.marvin.map.UrlTileCache;
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapControllerFactory;
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapControllerFactory_Factory;
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftIconOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftIconOverlay_Factory;
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftTrackOverlay;
import com.dalrenex.marvin.map.placemark.PlacemarkProvider;
import com.dalrenex.marvin.migrations.AppMigrations;
import com.dalrenex.marvin.migrations.ConsolidateSharedPrefsMigration_Factory;
import com.dalrenex.marvin.migrations.DeleteLegacyExtractedWebRoot_Factory;
import com.dalrenex.marvin.migrations.DeleteLegacyPersistentEtagStoreData_Factory;
import com.dalrenex.marvin.migrations.DeleteLegacyWeatherCameraDatabaseMigration_Factory;
import com.dalrenex.marvin.migrations.LogbackOldFilesMigration_Factory;
import com.dalrenex.marvin.migrations.RenameCredentialsSharedPrefsMigration_Factory;
import com.dalrenex.marvin.naips.LegacyNaipsParser_Factory;
import com.dalrenex.marvin.naips.NaipsActiveFlightNotificationsFragment;
import com.dalrenex.marvin.naips.NaipsActiveFlightNotificationsFragment_MembersInjector;
import com.dalrenex.marvin.naips.NaipsCancelFileablePlanDialogFragment;
import com.dalrenex.marvin.naips.NaipsClient;
import com.dalrenex.marvin.naips.NaipsCredentials;
import com.dalrenex.marvin.naips.NaipsCredentials_Factory;
import com.dalrenex.marvin.naips.NaipsEditFileablePlanFragment;
import com.dalrenex.marvin.naips.NaipsEditFileablePlanFragment_MembersInjector;
import com.dalrenex.marvin.naips.NaipsErrorInterceptor_Factory;
import com.dalrenex.marvin.naips.NaipsLoginDialogFragment;
import com.dalrenex.marvin.naips.NaipsLoginDialogFragment_MembersInjector;
import com.dalrenex.marvin.naips.NaipsModule_LegacyNaipsApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsModule_NaipsApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideFileablePlanClient$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideFlightPlanDevGroup$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideMoshiFactory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideNaipsClient$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsModule_ProvideRealtimeObservations$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.naips.NaipsProfileGenerator_Factory;
import com.dalrenex.marvin.naips.NaipsRealtimeObservations_Factory;
import com.dalrenex.marvin.naips.NaipsSubmitFileablePlanDialogFragment;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment_Factory;
import com.dalrenex.marvin.notifications.Notifications;
import com.dalrenex.marvin.notifications.Notifications_Factory;
import com.dalrenex.marvin.okhttp.CleartextLoggerInterceptor_Factory;
import com.dalrenex.marvin.okhttp.DalreNexApiInterceptor_Factory;
import com.dalrenex.marvin.okhttp.OkHttpModule_ForceCacheWhenOfflineOkHttpClientFactory;
import com.dalrenex.marvin.okhttp.OkHttpModule_MapTilesOkHttpClientFactory;
import com.dalrenex.marvin.okhttp.OkHttpModule_NoCacheOkHttpClientFactory;
import com.dalrenex.marvin.okhttp.OkHttpModule_OkHttpClientFactory;
import com.dalrenex.marvin.planfiling.BaseCancelFileablePlanDialogFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.BaseEditFileablePlanFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.BaseSavedFileablePlansFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.BaseSubmitFileablePlanDialogFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.EditFileablePlanActivity;
import com.dalrenex.marvin.planfiling.FileStore;
import com.dalrenex.marvin.planfiling.FileablePlanClient;
import com.dalrenex.marvin.planfiling.PlanFilingFragment;
import com.dalrenex.marvin.planfiling.PlanFilingFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.PlanFilingModule;
import com.dalrenex.marvin.planfiling.PlanFilingModule_ProvideFileablePlanStoreFactory;
import com.dalrenex.marvin.planfiling.PlanFilingModule_ProvidePlanFileStoreGsonFactory;
import com.dalrenex.marvin.planfiling.SavedFileablePlansData;
import com.dalrenex.marvin.planfiling.SavedFileablePlansFragment;
import com.dalrenex.marvin.plansheet.PlanPdfFactory_Factory;
import com.dalrenex.marvin.plansheet.PlanProvider;
import com.dalrenex.marvin.plansheet.PlanProvider_MembersInjector;
import com.dalrenex.marvin.plansheet.PlanSheetActivity;
import com.dalrenex.marvin.plansheet.PlanSheetFragment;
import com.dalrenex.marvin.plansheet.PlanSheetFragment_MembersInjector;
import com.dalrenex.marvin.plansheet.PlanUriMatcher_Factory;
import com.dalrenex.marvin.plansheet.WindView;
import com.dalrenex.marvin.plansheet.WindView_MembersInjector;
import com.dalrenex.marvin.preflight.PreFlightClient_Factory;
import com.dalrenex.marvin.preflight.PreFlightCredentials;
import com.dalrenex.marvin.preflight.PreFlightCredentials_Factory;
import com.dalrenex.marvin.preflight.PreFlightHeaderInterceptor_Factory;
import com.dalrenex.marvin.preflight.PreFlightLoginDialogFragment;
import com.dalrenex.marvin.preflight.PreFlightLoginDialogFragment_Factory;
import com.dalrenex.marvin.preflight.PreFlightManager;
import com.dalrenex.marvin.preflight.PreFlightManager_Factory;
import com.dalrenex.marvin.preflight.PreFlightModule;
import com.dalrenex.marvin.preflight.PreFlightModule_PreFlightApi$preflight_releaseFactory;
import com.dalrenex.marvin.preflight.PreFlightModule_PreFlightLoginDialogFragment$preflight_releaseFactory;
import com.dalrenex.marvin.preflight.PreFlightModule_PreFlightWebFragment$preflight_releaseFactory;
import com.dalrenex.marvin.preflight.PreFlightModule_ProvideMoshiFactory;
import com.dalrenex.marvin.preflight.PreFlightModule_ProvidePreFlightHeaderInterceptor$preflight_releaseFactory;
import com.dalrenex.marvin.preflight.PreFlightModule_ProvidesPreFlightManagerInitializerFactory;
import com.dalrenex.marvin.preflight.PreFlightWebFragment;
import com.dalrenex.marvin.preflight.PreFlightWebFragment_Factory;
import com.dalrenex.marvin.resources.GeoRefDecoder;
import com.dalrenex.marvin.resources.GeoRefDecoder_Factory;
import com.dalrenex.marvin.retrofit.RetrofitModule;
import com.dalrenex.marvin.retrofit.RetrofitModule_ForceCacheWhenOfflineRetrofitBuilderFactory;
import com.dalrenex.marvin.retrofit.RetrofitModule_RetrofitBuilderFactory;
import com.dalrenex.marvin.ruler.Ruler;
import com.dalrenex.marvin.rx.KxPreference;
import com.dalrenex.marvin.rx.KxSharedPreferences;
import com.dalrenex.marvin.scratchpad.ScratchPadDatabase;
import com.dalrenex.marvin.scratchpad.ScratchPadFragment;
import com.dalrenex.marvin.scratchpad.ScratchPadFragment_MembersInjector;
import com.dalrenex.marvin.scratchpad.ScratchPadModule;
import com.dalrenex.marvin.scratchpad.ScratchPadModule_ScratchPadDatabaseFactory;
import com.dalrenex.marvin.scratchpad.ScratchPadPdfFactory;
import com.dalrenex.marvin.scratchpad.ScratchPadPdfFactory_Factory;
import com.dalrenex.marvin.scratchpad.ScratchPadTypeConverter_Factory;
import com.dalrenex.marvin.sensor.AirborneSettings;
import com.dalrenex.marvin.sensor.AirborneSettings_Factory;
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine;
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine_Factory;
import com.dalrenex.marvin.sensor.AndroidLocationSensor_Factory;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.sensor.MyAircraftSettings_Factory;
import com.dalrenex.marvin.sensor.MyAircraft_Factory;
import com.dalrenex.marvin.sensor.OrientationSensor_Factory;
import com.dalrenex.marvin.sensor.xplane.XPlaneSocket_Factory;
import com.dalrenex.marvin.sentry.SentryModule_Initializer$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.sentry.SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.sentry.SentryPerformance;
import com.dalrenex.marvin.sentry.SentryPerformance_Factory;
import com.dalrenex.marvin.sentry.SentryVersionTracker_Factory;
import com.dalrenex.marvin.simplemagic.SimpleMagicModule;
import com.dalrenex.marvin.simplemagic.SimpleMagicModule_MediaTypeIdentifier$downloads_releaseFactory;
import com.dalrenex.marvin.smartbrief.NotamRangeRingOverlay_Factory;
import com.dalrenex.marvin.smartbrief.ObservationTimeFormatter;
import com.dalrenex.marvin.smartbrief.ObservationTimeFormatter_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefActiveRouteOverlay_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefCompositeOverlay_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefDatabases;
import com.dalrenex.marvin.smartbrief.SmartBriefDatabases_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefDetailsFragment;
import com.dalrenex.marvin.smartbrief.SmartBriefDetailsFragment_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefFragment;
import com.dalrenex.marvin.smartbrief.SmartBriefFragment_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefMapFragment;
import com.dalrenex.marvin.smartbrief.SmartBriefMapFragment_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindActiveRouteOverlay$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindCompositeOverlay$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindMyAircraftOverlay$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindNotamRangeRingOverlay$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_MapsController$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefModule_StoragePath$smartbrief_releaseFactory;
import com.dalrenex.marvin.smartbrief.SmartBriefRegionProvider;
import com.dalrenex.marvin.smartbrief.SmartBriefRegionProvider_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefSelectedItem_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefSelectedTime_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefSession_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefSettings_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefStore_Factory;
import com.dalrenex.marvin.smartbrief.SmartBriefUseCase_Factory;
import com.dalrenex.marvin.smartbrief.download.SmartBriefDownloader_Factory;
import com.dalrenex.marvin.smartbrief.landingfees.SmartBriefLandingFees;
import com.dalrenex.marvin.smartbrief.landingfees.SmartBriefLandingFees_Factory;
import com.dalrenex.marvin.smartbrief.observations.ObservationManager;
import com.dalrenex.marvin.smartbrief.observations.ObservationManager_Factory;
import com.dalrenex.marvin.smartbrief.observations.SmartBriefObservations_Factory;
import com.dalrenex.marvin.smartbrief.placemark.SmartBriefWaypointPlacemarkProvider_Factory;
import com.dalrenex.marvin.space.AdvancedUsageDialogFragment;
import com.dalrenex.marvin.space.AdvancedUsageDialogFragment_MembersInjector;
import com.dalrenex.marvin.space.ManageSpaceActivity;
import com.dalrenex.marvin.space.ManageSpaceActivity_MembersInjector;
import com.dalrenex.marvin.subscriptions.Identifiers_Factory;
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment;
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment_Factory;
import com.dalrenex.marvin.subscriptions.SubscriptionAllowedProductsPolicy_Factory;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.subscriptions.SubscriptionModule;
import com.dalrenex.marvin.subscriptions.SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory;
import com.dalrenex.marvin.subscriptions.SubscriptionModule_ProvideSubscriptionManager$core_releaseFactory;
import com.dalrenex.marvin.traffic.AutopilotSettings;
import com.dalrenex.marvin.traffic.AutopilotSettings_Factory;
import com.dalrenex.marvin.traffic.NearbyTraffic;
import com.dalrenex.marvin.traffic.NearbyTraffic_Factory;
import com.dalrenex.marvin.traffic.TrafficModule;
import com.dalrenex.marvin.traffic.TrafficModule_BindTrafficOverlayFactory;
import com.dalrenex.marvin.traffic.TrafficModule_ExternalDeviceSSIDFlowPreferenceFactory;
import com.dalrenex.marvin.traffic.TrafficModule_Gdl90EnabledFlowPreferenceFactory;
import com.dalrenex.marvin.traffic.TrafficOverlay;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.dalrenex.marvin.traffic.TrafficSettingsDialogFragment;
import com.dalrenex.marvin.traffic.TrafficSettingsDialogFragment_MembersInjector;
import com.dalrenex.marvin.traffic.TrafficSettings_Factory;
import com.dalrenex.marvin.traffic.gdl90.Gdl90Connections;
import com.dalrenex.marvin.traffic.gdl90.Gdl90Connections_Factory;
import com.dalrenex.marvin.traffic.gdl90.Gdl90Socket_Factory;
import com.dalrenex.marvin.traffic.gdl90.ILevilAutopilotSender_Factory;
import com.dalrenex.marvin.traffic.gdl90.StratusDeviceConfiguration;
import com.dalrenex.marvin.traffic.nmea.NmeaSentenceSender_Factory;
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficPeer_Factory;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.dalrenex.marvin.ui.theme.ThemeSettings_Factory;
import com.dalrenex.marvin.velocityweather.ApiRequestSigner_Factory;
import com.dalrenex.marvin.velocityweather.CachingTileFetcher;
import com.dalrenex.marvin.velocityweather.CachingTileFetcher_Factory;
import com.dalrenex.marvin.velocityweather.DateTimeConverterFactory_Factory;
import com.dalrenex.marvin.velocityweather.DateTimeConverter_Factory;
import com.dalrenex.marvin.velocityweather.LightningProduct;
import com.dalrenex.marvin.velocityweather.LightningProduct_Factory;
import com.dalrenex.marvin.velocityweather.TileProduct;
import com.dalrenex.marvin.velocityweather.VelocityWeatherCredentials_Factory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherManager;
import com.dalrenex.marvin.velocityweather.VelocityWeatherManager_Factory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_AddWeatherOverlay$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_AusPrecipitation$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_Cache$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_GlobalInfraRed$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_GlobalPrecipitation$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_ImageLoader$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_OkHttpClient$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherModule_VelocityWeatherApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.velocityweather.VelocityWeatherOverlay;
import com.dalrenex.marvin.weatherCameras.WeatherCameraFragment;
import com.dalrenex.marvin.weatherCameras.WeatherCameraFullscreenDialogFragment;
import com.dalrenex.marvin.weatherCameras.WeatherCameraManager;
import com.dalrenex.marvin.weatherCameras.WeatherCameraManager_Factory;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule_ProvideMoshiFactory;
import com.dalrenex.marvin.weatherCameras.WeatherCameraModule_WeatherCameraApi$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.weatherCameras.WeatherCameraPlacemarkProvider;
import com.dalrenex.moshi.MoshiModule;
import com.dalrenex.moshi.MoshiModule_ProvideLegacyGsonMoshiFactory;
import com.dalrenex.moshi.MoshiModule_ProvideMoshiFactory;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;
import com.squareup.otto.Bus;
import com.tfcporciuncula.flow.Preference;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import io.reactivex.rxjava3.core.Observable;
import java.io.File;
import java.net.DatagramSocket;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import kotlin.jvm.functions.Function1;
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
     * Fills the base class's bus first, then the plan fragment's own fields. Returns the same
     * instance passed in so a caller can inject and use it in one expression.
     */
    private PlanFragment injectPlanFragment(PlanFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      PlanFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      PlanFragment_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftProvider.get());
      PlanFragment_MembersInjector.injectProfileManager(instance, (ProfileManager) applicationComponentImpl.profileManagerProvider.get());
      PlanFragment_MembersInjector.injectRunwaysManager(instance, applicationComponentImpl.runwaysManagerProvider.get());
      PlanFragment_MembersInjector.injectSmartBriefLandingFees(instance, (SmartBriefLandingFees) applicationComponentImpl.smartBriefLandingFeesProvider.get());
      PlanFragment_MembersInjector.injectNotifications(instance, (Notifications) applicationComponentImpl.notificationsProvider.get());
      return instance;
    }

    /**
     * Follows the same rule: base bus first, then the HUD's managers and settings, one provider
     * lookup per field on every call.
     */
    private HudFragment injectHudFragment(HudFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      HudFragment_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftProvider.get());
      HudFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      HudFragment_MembersInjector.injectWaypointManager(instance, applicationComponentImpl.waypointManagerProvider.get());
      HudFragment_MembersInjector.injectAirspacesManager(instance, (AirspacesManager) applicationComponentImpl.airspacesManagerProvider.get());
      HudFragment_MembersInjector.injectFrequencyManager(instance, (FrequencyManager) applicationComponentImpl.frequencyManagerProvider.get());
      HudFragment_MembersInjector.injectErsaDbManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      HudFragment_MembersInjector.injectObservationManager(instance, applicationComponentImpl.observationManagerProvider.get());
      HudFragment_MembersInjector.injectCrosshairManager(instance, (CrosshairManager) applicationComponentImpl.crosshairManagerProvider.get());
      HudFragment_MembersInjector.injectHudSettings(instance, applicationComponentImpl.hudSettingsProvider.get());
      HudFragment_MembersInjector.injectFullscreenSettings(instance, (FullscreenSettings) applicationComponentImpl.fullscreenSettingsProvider.get());
      return instance;
    }

    /**
     * Each field here comes from its own provider, read once per injection.
     */
    private GAFFragment injectGAFFragment(GAFFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      GAFFragment_MembersInjector.injectGafApi(instance, (GafApi) applicationComponentImpl.gafApi$marvin_22802_5_9_5_releaseProvider.get());
      GAFFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      GAFFragment_MembersInjector.injectSelectedNaipsEnvironment(instance, (SelectedNaipsEnvironment) applicationComponentImpl.selectedNaipsEnvironmentProvider.get());
      GAFFragment_MembersInjector.injectErrors(instance, (Errors) applicationComponentImpl.errorsProvider.get());
      return instance;
    }

    /**
     * Two fields get a bus: the base class's and this fragment's own. Both come from the same
     * provider, but through two separate get() calls.
     */
    private AipListFragment injectAipListFragment(AipListFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      AipListFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      AipListFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      // The ICAO labels come from a method on this retained component, not from an application
      // provider.
      AipListFragment_MembersInjector.injectIcaoLabels(instance, icaoLabels());
      // Preferences come from an application-component method rather than a provider field.
      AipListFragment_MembersInjector.injectPrefs(instance, applicationComponentImpl.smallPrefsSharedPreferences());
      return instance;
    }

    /**
     * Only base-class and document-viewer fields are filled. The document factory is built by this
     * retained component; the others come from application providers.
     */
    private AipDocumentFragment injectAipDocumentFragment(AipDocumentFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseDocumentViewerFragment_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseDocumentViewerFragment_MembersInjector.injectDocumentFactory(instance, documentFactory());
      BaseDocumentViewerFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      BaseDocumentViewerFragment_MembersInjector.injectGson(instance, (Gson) applicationComponentImpl.gson$core_releaseProvider.get());
      return instance;
    }

    /**
     * Fills the base bus and a second bus, both from the same provider, plus the NAIPS client and
     * credentials this screen uses.
     */
    private NaipsActiveFlightNotificationsFragment injectNaipsActiveFlightNotificationsFragment(
        NaipsActiveFlightNotificationsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      NaipsActiveFlightNotificationsFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      NaipsActiveFlightNotificationsFragment_MembersInjector.injectNaipsClient(instance, applicationComponentImpl.provideNaipsClient$marvin_22802_5_9_5_releaseProvider.get());
      NaipsActiveFlightNotificationsFragment_MembersInjector.injectNaipsCredentials(instance, (NaipsCredentials) applicationComponentImpl.naipsCredentialsProvider.get());
      NaipsActiveFlightNotificationsFragment_MembersInjector.injectErrors(instance, (Errors) applicationComponentImpl.errorsProvider.get());
      return instance;
    }

    /**
     * Of the three edit-plan fragments, this is the one given the NAIPS plan store and NAIPS
     * credentials. Swapping the store or credential provider would read and save plans against the
     * wrong service.
     */
    private NaipsEditFileablePlanFragment injectNaipsEditFileablePlanFragment(
        NaipsEditFileablePlanFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectUserPlans(instance, (UserPlans) applicationComponentImpl.userPlansProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectStore(instance, (FileStore) applicationComponentImpl.provideFileablePlanStoreProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectToasts(instance, (Toasts) applicationComponentImpl.toastsProvider.get());
      NaipsEditFileablePlanFragment_MembersInjector.injectCredentials(instance, (NaipsCredentials) applicationComponentImpl.naipsCredentialsProvider.get());
      // Only this edit fragment receives a subscription manager; the IFIS edit fragments do not.
      NaipsEditFileablePlanFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return instance;
    }

    /**
     * Inherits the saved-plans fields, so all three plan stores are injected. The IFR client is
     * the one field specific to this subclass.
     */
    private IfisIfrActiveFlightNotificationsFragment injectIfisIfrActiveFlightNotificationsFragment(
        IfisIfrActiveFlightNotificationsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectNaipsStore(instance, (FileStore) applicationComponentImpl.provideFileablePlanStoreProvider.get());
      // The store injected as IFIS IFR comes from the IFR provider and the IFIS VFR one from the
      // VFR provider. Keeping these paired is what separates the two plan lists.
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisIfrStore(instance, (FileStore) applicationComponentImpl.provideIfrFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisVfrStore(instance, (FileStore) applicationComponentImpl.provideVfrFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectSavedFileablePlansData(instance, savedFileablePlansData());
      BaseSavedFileablePlansFragment_MembersInjector.injectToasts(instance, (Toasts) applicationComponentImpl.toastsProvider.get());
      // This is the IFR client; the VFR sibling below uses the VFR client provider at the same
      // step.
      IfisIfrActiveFlightNotificationsFragment_MembersInjector.injectClient(instance, (IfisIfrClient) applicationComponentImpl.provideIfrClientProvider.get());
      return instance;
    }

    /**
     * Mirrors the IFR version field for field. The only difference is the client provider at the
     * last step.
     */
    private IfisVfrActiveFlightNotificationsFragment injectIfisVfrActiveFlightNotificationsFragment(
        IfisVfrActiveFlightNotificationsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectNaipsStore(instance, (FileStore) applicationComponentImpl.provideFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisIfrStore(instance, (FileStore) applicationComponentImpl.provideIfrFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisVfrStore(instance, (FileStore) applicationComponentImpl.provideVfrFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectSavedFileablePlansData(instance, savedFileablePlansData());
      BaseSavedFileablePlansFragment_MembersInjector.injectToasts(instance, (Toasts) applicationComponentImpl.toastsProvider.get());
      IfisVfrActiveFlightNotificationsFragment_MembersInjector.injectClient(instance, (IfisVfrClient) applicationComponentImpl.provideVfrClientProvider.get());
      return instance;
    }

    /**
     * For IFR plans, the store comes from the IFR provider and the credentials from the IFIS
     * provider, which the VFR variant shares.
     */
    private IfisIfrEditFileablePlanFragment injectIfisIfrEditFileablePlanFragment(
        IfisIfrEditFileablePlanFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectUserPlans(instance, (UserPlans) applicationComponentImpl.userPlansProvider.get());
      // This store choice decides where edited IFR plans are kept; the saved-plans fragments read
      // the same provider as their IFIS IFR store.
      BaseEditFileablePlanFragment_MembersInjector.injectStore(instance, (FileStore) applicationComponentImpl.provideIfrFileablePlanStoreProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectToasts(instance, (Toasts) applicationComponentImpl.toastsProvider.get());
      IfisIfrEditFileablePlanFragment_MembersInjector.injectCredentials(instance, (IfisCredentials) applicationComponentImpl.provideIfisCredentialsProvider.get());
      return instance;
    }

    /**
     * This matches the IFR edit fragment except for the store, which comes from the VFR provider.
     */
    private IfisVfrEditFileablePlanFragment injectIfisVfrEditFileablePlanFragment(
        IfisVfrEditFileablePlanFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectUserPlans(instance, (UserPlans) applicationComponentImpl.userPlansProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectStore(instance, (FileStore) applicationComponentImpl.provideVfrFileablePlanStoreProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectToasts(instance, (Toasts) applicationComponentImpl.toastsProvider.get());
      IfisVfrEditFileablePlanFragment_MembersInjector.injectCredentials(instance, (IfisCredentials) applicationComponentImpl.provideIfisCredentialsProvider.get());
      return instance;
    }

    /**
     * This is the base saved-plans injection with no subclass fields. It receives all three stores
     * so it can list NAIPS, IFIS IFR and IFIS VFR plans together.
     */
    private SavedFileablePlansFragment injectSavedFileablePlansFragment(
        SavedFileablePlansFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectNaipsStore(instance, (FileStore) applicationComponentImpl.provideFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisIfrStore(instance, (FileStore) applicationComponentImpl.provideIfrFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisVfrStore(instance, (FileStore) applicationComponentImpl.provideVfrFileablePlanStoreProvider.get());
      // The saved-plans data comes from a method on this retained component, the same one used by
      // both IFIS active-notification fragments.
      BaseSavedFileablePlansFragment_MembersInjector.injectSavedFileablePlansData(instance, savedFileablePlansData());
      BaseSavedFileablePlansFragment_MembersInjector.injectToasts(instance, (Toasts) applicationComponentImpl.toastsProvider.get());
      return instance;
    }

    /**
     * Fields are filled in class-hierarchy order: base bus, then the database-sensitive stack
     * fields, then the brief tab's own fields.
     */
    private BriefTabFragment injectBriefTabFragment(BriefTabFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance, (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get());
      BriefTabFragment_MembersInjector.injectFullscreenSettings(instance, (FullscreenSettings) applicationComponentImpl.fullscreenSettingsProvider.get());
      BriefTabFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      BriefTabFragment_MembersInjector.injectSmartBriefRegionProvider(instance, (SmartBriefRegionProvider) applicationComponentImpl.smartBriefRegionProvider.get());
      // The fragment factory is built by this retained component, not taken from the application
      // providers.
      BriefTabFragment_MembersInjector.injectFragmentFactory(instance, injectingFragmentFactory());
      BriefTabFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      return instance;
    }

    /**
     * The brief controller comes from this retained component. The analytics events come from a
     * static factory call, so no provider field is involved.
     */
    private BasicBriefFragment injectBasicBriefFragment(BasicBriefFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BasicBriefFragment_MembersInjector.injectBasicBriefController(instance, basicBriefController());
      BasicBriefFragment_MembersInjector.injectAnalyticEvents(instance, SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory.sentryAnalyticsEvents$marvin_22802_5_9_5_release());
      return instance;
    }

    /**
     * Each inject method sets members in class-hierarchy order, BaseFragment's bus first and then
     * the fragment's own. It returns the same instance it was given, so a caller can fill and use
     * a fragment in one expression.
     */
    private NzNotamsBriefingFragment injectNzNotamsBriefingFragment(
        NzNotamsBriefingFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      NzNotamsBriefingFragment_MembersInjector.injectSelectedNaipsEnvironment(instance, (SelectedNaipsEnvironment) applicationComponentImpl.selectedNaipsEnvironmentProvider.get());
      return instance;
    }

    private SettingsHostFragment injectSettingsHostFragment(SettingsHostFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The fragment factory comes from a method call at each injection rather than from a field,
      // so every host fragment asks for its own factory when it is filled.
      SettingsHostFragment_MembersInjector.injectFragmentFactory(instance, injectingFragmentFactory());
      SettingsHostFragment_MembersInjector.injectFullscreenSettings(instance, (FullscreenSettings) applicationComponentImpl.fullscreenSettingsProvider.get());
      return instance;
    }

    private DownloadHostFragment injectDownloadHostFragment(DownloadHostFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // Filled as a DatabaseSensitiveStackFragment before its own members. Both ERSA managers are
      // set here, and PlanFilingFragment follows the same order.
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance, (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get());
      DownloadHostFragment_MembersInjector.injectFragmentFactory(instance, injectingFragmentFactory());
      DownloadHostFragment_MembersInjector.injectDownloadSystemManager(instance, (DownloadSystemManager) applicationComponentImpl.downloadSystemManagerProvider.get());
      // The notifier binding is the Android one, taken from androidDownloadNotifierProvider.
      DownloadHostFragment_MembersInjector.injectDownloadNotifier(instance, (DownloadNotifier) applicationComponentImpl.androidDownloadNotifierProvider.get());
      DownloadHostFragment_MembersInjector.injectToasts(instance, (Toasts) applicationComponentImpl.toastsProvider.get());
      return instance;
    }

    private SubscriptionsFragment injectSubscriptionsFragment(SubscriptionsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      SubscriptionsFragment_MembersInjector.injectErsaDBRegionManager(instance, (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get());
      SubscriptionsFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      SubscriptionsFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      SubscriptionsFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }

    private MapOptionsRootFragment injectMapOptionsRootFragment(MapOptionsRootFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      MapOptionsRootFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      // The member named MyAircraft is filled from the aircraft settings provider, not from
      // myAircraftProvider. It gets the same object type that MyAircraftIconFragment and
      // MyAircraftCircleFragment receive as MyAircraftSettings.
      MapOptionsRootFragment_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftSettingsProvider.get());
      MapOptionsRootFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return instance;
    }

    private MyAircraftIconFragment injectMyAircraftIconFragment(MyAircraftIconFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      MyAircraftIconFragment_MembersInjector.injectMyAircraftSettings(instance, applicationComponentImpl.myAircraftSettingsProvider.get());
      MyAircraftIconFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return instance;
    }

    private MyAircraftCircleFragment injectMyAircraftCircleFragment(
        MyAircraftCircleFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      MyAircraftCircleFragment_MembersInjector.injectMyAircraftSettings(instance, applicationComponentImpl.myAircraftSettingsProvider.get());
      MyAircraftCircleFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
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
      RunwaysOptionsFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return instance;
    }

    private MapDrawerOptionsFragment injectMapDrawerOptionsFragment(
        MapDrawerOptionsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      MapDrawerOptionsFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      // Map drawer settings come from a provider bound in the maps module, unlike MapSettings and
      // FullscreenSettings beside it.
      MapDrawerOptionsFragment_MembersInjector.injectMapDrawerSettings(instance, (MapDrawerSettings) applicationComponentImpl.provideMapDrawerSettings$maps_releaseProvider.get());
      MapDrawerOptionsFragment_MembersInjector.injectFullscreenSettings(instance, (FullscreenSettings) applicationComponentImpl.fullscreenSettingsProvider.get());
      return instance;
    }

    private FlightHistoryFragment injectFlightHistoryFragment(FlightHistoryFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      FlightHistoryFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      FlightHistoryFragment_MembersInjector.injectFlightLogManager(instance, (FlightLogManager) applicationComponentImpl.flightLogManagerProvider.get());
      // Unlike its neighbours, the DB helper and the preferences come from factory methods on the
      // application component, called again at each injection, not from provider fields.
      FlightHistoryFragment_MembersInjector.injectFlightHistoryDBHelper(instance, applicationComponentImpl.flightHistoryDBHelper());
      FlightHistoryFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      FlightHistoryFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      // The preferences passed are the ones smallPrefsSharedPreferences() returns, so
      // FlightHistoryFragment reads and writes that store.
      FlightHistoryFragment_MembersInjector.injectPrefs(instance, applicationComponentImpl.smallPrefsSharedPreferences());
      return instance;
    }

    private PlanFilingFragment injectPlanFilingFragment(PlanFilingFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance, (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get());
      // Plan filing is given both NAIPS and IFIS credentials along with the NAIPS client, so
      // changing either credential binding affects this screen.
      PlanFilingFragment_MembersInjector.injectNaipsCredentials(instance, (NaipsCredentials) applicationComponentImpl.naipsCredentialsProvider.get());
      PlanFilingFragment_MembersInjector.injectNaipsClient(instance, applicationComponentImpl.provideNaipsClient$marvin_22802_5_9_5_releaseProvider.get());
      // The member named NaipsStore is filled from the fileable-plan store binding.
      PlanFilingFragment_MembersInjector.injectNaipsStore(instance, (FileStore) applicationComponentImpl.provideFileablePlanStoreProvider.get());
      PlanFilingFragment_MembersInjector.injectIfisCredentials(instance, (IfisCredentials) applicationComponentImpl.provideIfisCredentialsProvider.get());
      PlanFilingFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }

    private ClosestWaypointsFragment injectClosestWaypointsFragment(
        ClosestWaypointsFragment instance) {
      // This fragment takes the ERSA DB manager through its own setter, not through
      // DatabaseSensitiveStackFragment, so it is not filled as a database-sensitive fragment.
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      // The member named CameraManager receives the WeatherCameraManager.
      ClosestWaypointsFragment_MembersInjector.injectCameraManager(instance, applicationComponentImpl.weatherCameraManagerProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectWaypointManager(instance, applicationComponentImpl.waypointManagerProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectRunwaysManager(instance, applicationComponentImpl.runwaysManagerProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectObservationManager(instance, applicationComponentImpl.observationManagerProvider.get());
      ClosestWaypointsFragment_MembersInjector.injectSmartBriefLandingFees(instance, (SmartBriefLandingFees) applicationComponentImpl.smartBriefLandingFeesProvider.get());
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
      WaypointActionFragment_MembersInjector.injectRangeRings(instance, (RangeRings) applicationComponentImpl.rangeRingsProvider.get());
      // The bus is set twice, once into BaseFragment's field and once into this fragment's own.
      // Both come from the same provider, so a change to that binding affects both fields.
      WaypointActionFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      WaypointActionFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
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
      WaypointSearchFragment_MembersInjector.injectSmartBriefLandingFees(instance, (SmartBriefLandingFees) applicationComponentImpl.smartBriefLandingFeesProvider.get());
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
      PlanSelectFragment_MembersInjector.injectUserPlans(instance, (UserPlans) applicationComponentImpl.userPlansProvider.get());
      PlanSelectFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      PlanSelectFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      PlanSelectFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }

    private PlanActionFragment injectPlanActionFragment(PlanActionFragment planActionFragment) {
      // Base-class members are set before the subclass's own, following the class hierarchy. Keep
      // that order when adding members. Each get() result is cast to the field type, so a binding
      // of the wrong type can only show up as a ClassCastException when this runs.
      BaseFragment_MembersInjector.injectBaseBus(planActionFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      PlanActionFragment_MembersInjector.injectFlightDirector(planActionFragment, (FlightDirector) this.applicationComponentImpl.flightDirectorProvider.get());
      // ActiveRegionProvider is filled from ersaDBRegionManagerProvider, the same binding that
      // supplies ErsaDBRegionManager to the database and integrations fragments. All three get
      // whatever that binding hands out.
      PlanActionFragment_MembersInjector.injectActiveRegionProvider(planActionFragment, (ActiveRegionProvider) this.applicationComponentImpl.ersaDBRegionManagerProvider.get());
      PlanActionFragment_MembersInjector.injectUserPlans(planActionFragment, (UserPlans) this.applicationComponentImpl.userPlansProvider.get());
      PlanActionFragment_MembersInjector.injectGpxManager(planActionFragment, (GpxManager) this.applicationComponentImpl.gpxManagerProvider.get());
      PlanActionFragment_MembersInjector.injectDialogs(planActionFragment, (Dialogs) this.applicationComponentImpl.dialogsProvider.get());
      PlanActionFragment_MembersInjector.injectErrorHandler(planActionFragment, (ErrorHandler) this.applicationComponentImpl.errorHandlerProvider.get());
      return planActionFragment;
    }

    private HelpFragment injectHelpFragment(HelpFragment helpFragment) {
      BaseFragment_MembersInjector.injectBaseBus(helpFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      HelpFragment_MembersInjector.injectSubscriptionManager(helpFragment, (SubscriptionManager) this.applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return helpFragment;
    }

    private DatabaseFragment injectDatabaseFragment(DatabaseFragment databaseFragment) {
      BaseFragment_MembersInjector.injectBaseBus(databaseFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      DatabaseFragment_MembersInjector.injectErsaDBManager(databaseFragment, (ErsaDBManager) this.applicationComponentImpl.ersaDBManagerProvider.get());
      DatabaseFragment_MembersInjector.injectErsaDBRegionManager(databaseFragment, (ErsaDBRegionManager) this.applicationComponentImpl.ersaDBRegionManagerProvider.get());
      DatabaseFragment_MembersInjector.injectSubscriptionManager(databaseFragment, (SubscriptionManager) this.applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      DatabaseFragment_MembersInjector.injectSelectedDatabaseEnvironment(databaseFragment, (SelectedDatabaseEnvironment) this.applicationComponentImpl.selectedDatabaseEnvironmentProvider.get());
      return databaseFragment;
    }

    private IntegrationsFragment injectIntegrationsFragment(IntegrationsFragment integrationsFragment) {
      BaseFragment_MembersInjector.injectBaseBus(integrationsFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      IntegrationsFragment_MembersInjector.injectNaipsCredentials(integrationsFragment, (NaipsCredentials) this.applicationComponentImpl.naipsCredentialsProvider.get());
      IntegrationsFragment_MembersInjector.injectIfisCredentials(integrationsFragment, (IfisCredentials) this.applicationComponentImpl.provideIfisCredentialsProvider.get());
      IntegrationsFragment_MembersInjector.injectPreFlightCredentials(integrationsFragment, (PreFlightCredentials) this.applicationComponentImpl.preFlightCredentialsProvider.get());
      IntegrationsFragment_MembersInjector.injectPreFlightManager(integrationsFragment, (PreFlightManager) this.applicationComponentImpl.preFlightManagerProvider.get());
      // The provider itself is passed, not one instance, so the fragment can ask for a pre-flight
      // login dialog each time it needs one, long after injection. Calling get() here would fix a
      // single dialog instance at injection time instead.
      IntegrationsFragment_MembersInjector.injectPreFlightLoginDialogFragmentProvider(integrationsFragment, this.applicationComponentImpl.preFlightLoginDialogFragmentProvider);
      IntegrationsFragment_MembersInjector.injectErsaDBRegionManager(integrationsFragment, (ErsaDBRegionManager) this.applicationComponentImpl.ersaDBRegionManagerProvider.get());
      IntegrationsFragment_MembersInjector.injectSubscriptionManager(integrationsFragment, (SubscriptionManager) this.applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      IntegrationsFragment_MembersInjector.injectErrorHandler(integrationsFragment, (ErrorHandler) this.applicationComponentImpl.errorHandlerProvider.get());
      return integrationsFragment;
    }

    private InformationFragment injectInformationFragment(InformationFragment informationFragment) {
      BaseFragment_MembersInjector.injectBaseBus(informationFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      InformationFragment_MembersInjector.injectErsaDBManager(informationFragment, (ErsaDBManager) this.applicationComponentImpl.ersaDBManagerProvider.get());
      return informationFragment;
    }

    private PreferencesFragment injectPreferencesFragment(PreferencesFragment preferencesFragment) {
      BaseFragment_MembersInjector.injectBaseBus(preferencesFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      PreferencesFragment_MembersInjector.injectDialogs(preferencesFragment, (Dialogs) this.applicationComponentImpl.dialogsProvider.get());
      PreferencesFragment_MembersInjector.injectThemeSettings(preferencesFragment, (ThemeSettings) this.applicationComponentImpl.themeSettingsProvider.get());
      PreferencesFragment_MembersInjector.injectMapSettings(preferencesFragment, (MapSettings) this.applicationComponentImpl.mapSettingsProvider.get());
      PreferencesFragment_MembersInjector.injectTouchIndicator(preferencesFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      PreferencesFragment_MembersInjector.injectMyAircraftSettings(preferencesFragment, (MyAircraftSettings) this.applicationComponentImpl.myAircraftSettingsProvider.get());
      PreferencesFragment_MembersInjector.injectSelectedNaipsEnvironment(preferencesFragment, (SelectedNaipsEnvironment) this.applicationComponentImpl.selectedNaipsEnvironmentProvider.get());
      PreferencesFragment_MembersInjector.injectSelectedDalreNexServerEnvironment(preferencesFragment, (SelectedDalreNexServerEnvironment) this.applicationComponentImpl.selectedDalreNexServerEnvironmentProvider.get());
      return preferencesFragment;
    }

    private QuickPlanFragment injectQuickPlanFragment(QuickPlanFragment quickPlanFragment) {
      BaseFragment_MembersInjector.injectBaseBus(quickPlanFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      QuickPlanFragment_MembersInjector.injectFlightDirector(quickPlanFragment, (FlightDirector) this.applicationComponentImpl.flightDirectorProvider.get());
      QuickPlanFragment_MembersInjector.injectWaypointManager(quickPlanFragment, (WaypointManager) this.applicationComponentImpl.waypointManagerProvider.get());
      QuickPlanFragment_MembersInjector.injectErsaDBManager(quickPlanFragment, (ErsaDBManager) this.applicationComponentImpl.ersaDBManagerProvider.get());
      QuickPlanFragment_MembersInjector.injectMyAircraft(quickPlanFragment, (MyAircraft) this.applicationComponentImpl.myAircraftProvider.get());
      QuickPlanFragment_MembersInjector.injectToasts(quickPlanFragment, (Toasts) this.applicationComponentImpl.toastsProvider.get());
      return quickPlanFragment;
    }

    private AircraftProfilesFragment injectAircraftProfilesFragment(
        AircraftProfilesFragment aircraftProfilesFragment) {
      BaseFragment_MembersInjector.injectBaseBus(aircraftProfilesFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      AircraftProfilesFragment_MembersInjector.injectProfileManager(aircraftProfilesFragment, (ProfileManager) this.applicationComponentImpl.profileManagerProvider.get());
      return aircraftProfilesFragment;
    }

    private PilotProfilesFragment injectPilotProfilesFragment(PilotProfilesFragment pilotProfilesFragment) {
      BaseFragment_MembersInjector.injectBaseBus(pilotProfilesFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      PilotProfilesFragment_MembersInjector.injectProfileManager(pilotProfilesFragment, (ProfileManager) this.applicationComponentImpl.profileManagerProvider.get());
      return pilotProfilesFragment;
    }

    private AircraftProfileFragment injectAircraftProfileFragment(
        AircraftProfileFragment aircraftProfileFragment) {
      BaseFragment_MembersInjector.injectBaseBus(aircraftProfileFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The aircraft and pilot profile editors take the same four members in the same order. A
      // member added to one is not added to the other.
      AircraftProfileFragment_MembersInjector.injectProfileManager(aircraftProfileFragment, (ProfileManager) this.applicationComponentImpl.profileManagerProvider.get());
      AircraftProfileFragment_MembersInjector.injectFlightDirector(aircraftProfileFragment, (FlightDirector) this.applicationComponentImpl.flightDirectorProvider.get());
      AircraftProfileFragment_MembersInjector.injectDialogs(aircraftProfileFragment, (Dialogs) this.applicationComponentImpl.dialogsProvider.get());
      AircraftProfileFragment_MembersInjector.injectErrorHandler(aircraftProfileFragment, (ErrorHandler) this.applicationComponentImpl.errorHandlerProvider.get());
      return aircraftProfileFragment;
    }

    private PilotProfileFragment injectPilotProfileFragment(
        PilotProfileFragment pilotProfileFragment) {
      BaseFragment_MembersInjector.injectBaseBus(pilotProfileFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      PilotProfileFragment_MembersInjector.injectProfileManager(pilotProfileFragment, (ProfileManager) this.applicationComponentImpl.profileManagerProvider.get());
      PilotProfileFragment_MembersInjector.injectFlightDirector(pilotProfileFragment, (FlightDirector) this.applicationComponentImpl.flightDirectorProvider.get());
      PilotProfileFragment_MembersInjector.injectDialogs(pilotProfileFragment, (Dialogs) this.applicationComponentImpl.dialogsProvider.get());
      PilotProfileFragment_MembersInjector.injectErrorHandler(pilotProfileFragment, (ErrorHandler) this.applicationComponentImpl.errorHandlerProvider.get());
      return pilotProfileFragment;
    }

    private LicensesFragment injectLicensesFragment(LicensesFragment licensesFragment) {
      BaseFragment_MembersInjector.injectBaseBus(licensesFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      LicensesFragment_MembersInjector.injectOssLibraries(licensesFragment, (OssLibraries) this.applicationComponentImpl.ossLibrariesProvider.get());
      return licensesFragment;
    }

    private RangeRingSettingsFragment injectRangeRingSettingsFragment(
        RangeRingSettingsFragment rangeRingSettingsFragment) {
      BaseFragment_MembersInjector.injectBaseBus(rangeRingSettingsFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      RangeRingSettingsFragment_MembersInjector.injectRangeRings(rangeRingSettingsFragment, (RangeRings) this.applicationComponentImpl.rangeRingsProvider.get());
      return rangeRingSettingsFragment;
    }

    private AirspaceListDialogFragment injectAirspaceListDialogFragment(
        AirspaceListDialogFragment airspaceListDialogFragment) {
      // Dialog fragments take their base members from BaseDialogFragment, not BaseFragment: a
      // touch indicator as well as the bus. Both are set before the dialog's own members.
      BaseDialogFragment_MembersInjector.injectTouchIndicator(airspaceListDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(airspaceListDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      AirspaceListDialogFragment_MembersInjector.injectErsaDBManager(airspaceListDialogFragment, (ErsaDBManager) this.applicationComponentImpl.ersaDBManagerProvider.get());
      AirspaceListDialogFragment_MembersInjector.injectAirspacesSettings(airspaceListDialogFragment, (AirspacesSettings) this.applicationComponentImpl.airspacesSettingsProvider.get());
      AirspaceListDialogFragment_MembersInjector.injectNaipsClient(airspaceListDialogFragment, (NaipsClient) this.applicationComponentImpl.provideNaipsClient$marvin_22802_5_9_5_releaseProvider.get());
      return airspaceListDialogFragment;
    }

    private NaipsLoginDialogFragment injectNaipsLoginDialogFragment(
        NaipsLoginDialogFragment naipsLoginDialogFragment) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(naipsLoginDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(naipsLoginDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      // Login dialogs sit one level deeper. They get BaseDialogFragment members first, then
      // LoginDialogFragment's Errors, then the service-specific client or credentials.
      LoginDialogFragment_MembersInjector.injectErrors(naipsLoginDialogFragment, (Errors) this.applicationComponentImpl.errorsProvider.get());
      // NaipsClient comes from the same provider here and in the airspace list dialog, so both use
      // whatever instance that binding yields.
      NaipsLoginDialogFragment_MembersInjector.injectNaipsClient(naipsLoginDialogFragment, (NaipsClient) this.applicationComponentImpl.provideNaipsClient$marvin_22802_5_9_5_releaseProvider.get());
      return naipsLoginDialogFragment;
    }

    private NaipsCancelFileablePlanDialogFragment injectNaipsCancelFileablePlanDialogFragment(
        NaipsCancelFileablePlanDialogFragment naipsCancelFileablePlanDialogFragment) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(naipsCancelFileablePlanDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(naipsCancelFileablePlanDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The NAIPS cancel and submit dialogs take the general fileable-plan store and client. Only
      // the IFIS IFR cancel dialog uses the IFR ones.
      BaseCancelFileablePlanDialogFragment_MembersInjector.injectStore(naipsCancelFileablePlanDialogFragment, (FileStore) this.applicationComponentImpl.provideFileablePlanStoreProvider.get());
      BaseCancelFileablePlanDialogFragment_MembersInjector.injectClient(naipsCancelFileablePlanDialogFragment, (FileablePlanClient) this.applicationComponentImpl.provideFileablePlanClient$marvin_22802_5_9_5_releaseProvider.get());
      return naipsCancelFileablePlanDialogFragment;
    }

    private NaipsSubmitFileablePlanDialogFragment injectNaipsSubmitFileablePlanDialogFragment(
        NaipsSubmitFileablePlanDialogFragment naipsSubmitFileablePlanDialogFragment) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(naipsSubmitFileablePlanDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(naipsSubmitFileablePlanDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      // Client and store go into separate fields, so their order here being the reverse of the
      // cancel dialogs changes nothing except which provider is called first.
      BaseSubmitFileablePlanDialogFragment_MembersInjector.injectClient(naipsSubmitFileablePlanDialogFragment, (FileablePlanClient) this.applicationComponentImpl.provideFileablePlanClient$marvin_22802_5_9_5_releaseProvider.get());
      BaseSubmitFileablePlanDialogFragment_MembersInjector.injectStore(naipsSubmitFileablePlanDialogFragment, (FileStore) this.applicationComponentImpl.provideFileablePlanStoreProvider.get());
      return naipsSubmitFileablePlanDialogFragment;
    }

    private IfisLoginDialogFragment injectIfisLoginDialogFragment(
        IfisLoginDialogFragment ifisLoginDialogFragment) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(ifisLoginDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(ifisLoginDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      LoginDialogFragment_MembersInjector.injectErrors(ifisLoginDialogFragment, (Errors) this.applicationComponentImpl.errorsProvider.get());
      // IfisCredentials is read from provideIfisCredentialsProvider, as in the integrations
      // fragment. A change to that binding affects both.
      IfisLoginDialogFragment_MembersInjector.injectIfisCredentials(ifisLoginDialogFragment, (IfisCredentials) this.applicationComponentImpl.provideIfisCredentialsProvider.get());
      return ifisLoginDialogFragment;
    }

    private IfisIfrCancelFileablePlanDialogFragment injectIfisIfrCancelFileablePlanDialogFragment(
        IfisIfrCancelFileablePlanDialogFragment ifisIfrCancelFileablePlanDialogFragment) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(ifisIfrCancelFileablePlanDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(ifisIfrCancelFileablePlanDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      // This dialog uses the same cancel base injector as the NAIPS cancel dialog but takes its
      // store and client from the IFR bindings. Swapping in provideFileablePlanStoreProvider or
      // the general client would send this dialog's cancel through the NAIPS store and client.
      BaseCancelFileablePlanDialogFragment_MembersInjector.injectStore(ifisIfrCancelFileablePlanDialogFragment, (FileStore) this.applicationComponentImpl.provideIfrFileablePlanStoreProvider.get());
      BaseCancelFileablePlanDialogFragment_MembersInjector.injectClient(ifisIfrCancelFileablePlanDialogFragment, (FileablePlanClient) this.applicationComponentImpl.provideIfrFileablePlanClientProvider.get());
      return ifisIfrCancelFileablePlanDialogFragment;
    }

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
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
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
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      KmlSelectionDialogFragment_MembersInjector.injectKmlManager(instance, applicationComponentImpl.kmlManagerProvider.get());
      KmlSelectionDialogFragment_MembersInjector.injectUserKmlManager(instance, (UserKmlManager) applicationComponentImpl.userKmlManagerProvider.get());
      // Running downloads and the download cache come from separate providers; both must be set
      // for this fragment to see the state of a KML download.
      KmlSelectionDialogFragment_MembersInjector.injectRunningDownloads(instance, (RunningDownloads) applicationComponentImpl.runningDownloadsProvider.get());
      KmlSelectionDialogFragment_MembersInjector.injectDownloadCache(instance, applicationComponentImpl.downloadCacheProvider.get());
      // Dialogs and errors are the same providers several other fragments use, so messages shown
      // here go through the same objects as elsewhere.
      KmlSelectionDialogFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      KmlSelectionDialogFragment_MembersInjector.injectErrors(instance, (Errors) applicationComponentImpl.errorsProvider.get());
      return instance;
    }

    private ClosestWaypointsDialogFragment injectClosestWaypointsDialogFragment(
        ClosestWaypointsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ClosestWaypointsDialogFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      return instance;
    }

    private WaypointSearchDialogFragment injectWaypointSearchDialogFragment(
        WaypointSearchDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      WaypointSearchDialogFragment_MembersInjector.injectErsaDbManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      WaypointSearchDialogFragment_MembersInjector.injectUserWaypoints(instance, applicationComponentImpl.userWaypointsProvider.get());
      // The flight director is shared with the planner fragment through the same provider.
      WaypointSearchDialogFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      WaypointSearchDialogFragment_MembersInjector.injectToasts(instance, (Toasts) applicationComponentImpl.toastsProvider.get());
      return instance;
    }

    private ExternalDevicesAutopilotFragment injectExternalDevicesAutopilotFragment(
        ExternalDevicesAutopilotFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ExternalDevicesAutopilotFragment_MembersInjector.injectAutopilotSettings(instance, (AutopilotSettings) applicationComponentImpl.autopilotSettingsProvider.get());
      return instance;
    }

    /**
     * Covers fragments that declare no injected fields beyond the two base ones.
     */
    private BaseDialogFragment injectBaseDialogFragment(BaseDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    private LoginDialogFragment injectLoginDialogFragment(LoginDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      LoginDialogFragment_MembersInjector.injectErrors(instance, (Errors) applicationComponentImpl.errorsProvider.get());
      return instance;
    }

    private MapRadarDialogFragment injectMapRadarDialogFragment(
        MapRadarDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The setter named ActiveRegionProvider is filled from ersaDBRegionManagerProvider; renaming
      // either side must keep this pairing.
      MapRadarDialogFragment_MembersInjector.injectActiveRegionProvider(instance, (ActiveRegionProvider) applicationComponentImpl.ersaDBRegionManagerProvider.get());
      return instance;
    }

    private PlannerDialogFragment injectPlannerDialogFragment(PlannerDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      PlannerDialogFragment_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftProvider.get());
      // Five own dependencies, the most of any fragment here after the KML selection one; map
      // settings is the same provider used by the closest-waypoints and crosshair fragments.
      PlannerDialogFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      PlannerDialogFragment_MembersInjector.injectUserPlans(instance, (UserPlans) applicationComponentImpl.userPlansProvider.get());
      PlannerDialogFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      PlannerDialogFragment_MembersInjector.injectMapSettings(instance, applicationComponentImpl.mapSettingsProvider.get());
      return instance;
    }

    private CrosshairOptionsDialogFragment injectCrosshairOptionsDialogFragment(
        CrosshairOptionsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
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
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    /**
     * Sets only the base members; the same rule applies as for the weather camera fragment above.
     */
    private MapHelpDialogFragment injectMapHelpDialogFragment(
        MapHelpDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    private AirborneSettingsDialogFragment injectAirborneSettingsDialogFragment(
        AirborneSettingsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      AirborneSettingsDialogFragment_MembersInjector.injectAirborneSettings(instance, (AirborneSettings) applicationComponentImpl.airborneSettingsProvider.get());
      // The airborne status slot is filled from the state machine provider, not a plain status
      // value.
      AirborneSettingsDialogFragment_MembersInjector.injectAirborneStatus(instance, (AirborneStatusStateMachine) applicationComponentImpl.airborneStatusStateMachineProvider.get());
      AirborneSettingsDialogFragment_MembersInjector.injectFlightTimer(instance, (FlightTimer) applicationComponentImpl.flightTimerProvider.get());
      return instance;
    }

    private TrafficSettingsDialogFragment injectTrafficSettingsDialogFragment(
        TrafficSettingsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The traffic, secure account and advanced usage fragments all read the subscription manager
      // from this one provider.
      TrafficSettingsDialogFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      TrafficSettingsDialogFragment_MembersInjector.injectTrafficSettings(instance, (TrafficSettings) applicationComponentImpl.trafficSettingsProvider.get());
      TrafficSettingsDialogFragment_MembersInjector.injectNearbyTraffic(instance, (NearbyTraffic) applicationComponentImpl.nearbyTrafficProvider.get());
      TrafficSettingsDialogFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      return instance;
    }

    private SecureAccountFragment injectSecureAccountFragment(SecureAccountFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      SecureAccountFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      SecureAccountFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      SecureAccountFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }

    private ScratchPadFragment injectScratchPadFragment(ScratchPadFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ScratchPadFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      ScratchPadFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      // The database and the PDF factory are separate providers; the fragment gets both, so it can
      // store scratch pads and render them.
      ScratchPadFragment_MembersInjector.injectScratchPadDatabase(instance, (ScratchPadDatabase) applicationComponentImpl.scratchPadDatabaseProvider.get());
      ScratchPadFragment_MembersInjector.injectScratchPadPdfFactory(instance, (ScratchPadPdfFactory) applicationComponentImpl.scratchPadPdfFactoryProvider.get());
      return instance;
    }

    private DevToolsFragment injectDevToolsFragment(DevToolsFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // Both developer tools values come from providers whose names start with provide or provides
      // and must stay matched to those bindings.
      DevToolsFragment_MembersInjector.injectDevToolsController(instance, (DevToolsController) applicationComponentImpl.provideDevToolsControllerProvider.get());
      // Receives the active components flow itself, not a snapshot of its current value.
      DevToolsFragment_MembersInjector.injectActiveComponents(instance, (Observable) applicationComponentImpl.providesActiveComponentsFlowProvider.get());
      return instance;
    }

    private AdvancedUsageDialogFragment injectAdvancedUsageDialogFragment(
        AdvancedUsageDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      AdvancedUsageDialogFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      AdvancedUsageDialogFragment_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      AdvancedUsageDialogFragment_MembersInjector.injectToasts(instance, (Toasts) applicationComponentImpl.toastsProvider.get());
      AdvancedUsageDialogFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      return instance;
    }
  }

  /**
   * Holds one instance of each module the component is built from; each field carries the value
   * given for its module type.
   */
  public static final class Builder {
    /**
     * Each field stays null until its setter runs. build() fills every field still null with a
     * default instance, except androidModule, which has no default.
     */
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

        private UserAgentModule userAgentModule;

        private RetrofitModule retrofitModule;

        private WebRootModule webRootModule;

        private SubscriptionModule subscriptionModule;

        private SimpleMagicModule simpleMagicModule;

        private TrafficModule trafficModule;

        private VelocityWeatherModule velocityWeatherModule;

        private WeatherCameraModule weatherCameraModule;

        private SharedPreferencesModule sharedPreferencesModule;

        private UserModule userModule;

        private ProfilesModule profilesModule;

        private ScratchPadModule scratchPadModule;

        private TouchIndicatorModule touchIndicatorModule;

        /**
         * Private, so only code inside DaggerApplicationComponent can create a Builder.
         */
        private Builder() {
        }

        /**
         * Every setter here rejects null at once with a NullPointerException from checkNotNull. A
         * null is never stored to be swapped for a default later. To keep the default, leave the
         * setter uncalled.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * The only module build() will not create on its own. Omitting this call makes build()
         * throw instead of falling back.
         */
        public Builder androidModule(AndroidModule androidModule) {
            this.androidModule = Preconditions.checkNotNull(androidModule);
            return this;
        }

        public Builder marvinModule(MarvinModule marvinModule) {
            this.marvinModule = Preconditions.checkNotNull(marvinModule);
            return this;
        }

        public Builder announcementsModule(AnnouncementsModule announcementsModule) {
            this.announcementsModule = Preconditions.checkNotNull(announcementsModule);
            return this;
        }

        public Builder devToolsModule(DevToolsModule devToolsModule) {
            this.devToolsModule = Preconditions.checkNotNull(devToolsModule);
            return this;
        }

        public Builder devModeModule(DevModeModule devModeModule) {
            this.devModeModule = Preconditions.checkNotNull(devModeModule);
            return this;
        }

        /**
         * Overloads announcementsModule(...) by parameter type and stores into
         * announcementsModule2. A bare null literal matches both overloads, so the call will not
         * compile until the argument is cast to one of the two types.
         */
        public Builder announcementsModule(com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule) {
            this.announcementsModule2 = Preconditions.checkNotNull(announcementsModule);
            return this;
        }

        public Builder clearCacheModule(ClearCacheModule clearCacheModule) {
            this.clearCacheModule = Preconditions.checkNotNull(clearCacheModule);
            return this;
        }

        public Builder concurrencyModule(ConcurrencyModule concurrencyModule) {
            this.concurrencyModule = Preconditions.checkNotNull(concurrencyModule);
            return this;
        }

        public Builder coilModule(CoilModule coilModule) {
            this.coilModule = Preconditions.checkNotNull(coilModule);
            return this;
        }

        public Builder userAgentModule(UserAgentModule userAgentModule) {
            this.userAgentModule = Preconditions.checkNotNull(userAgentModule);
            return this;
        }

        public Builder retrofitModule(RetrofitModule retrofitModule) {
            this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
            return this;
        }

        public Builder gsonModule(GsonModule gsonModule) {
            this.gsonModule = Preconditions.checkNotNull(gsonModule);
            return this;
        }

        public Builder webRootModule(WebRootModule webRootModule) {
            this.webRootModule = Preconditions.checkNotNull(webRootModule);
            return this;
        }

        public Builder subscriptionModule(SubscriptionModule subscriptionModule) {
            this.subscriptionModule = Preconditions.checkNotNull(subscriptionModule);
            return this;
        }

        public Builder simpleMagicModule(SimpleMagicModule simpleMagicModule) {
            this.simpleMagicModule = Preconditions.checkNotNull(simpleMagicModule);
            return this;
        }

        public Builder appMapsModule(AppMapsModule appMapsModule) {
            this.appMapsModule = Preconditions.checkNotNull(appMapsModule);
            return this;
        }

        public Builder planFilingModule(PlanFilingModule planFilingModule) {
            this.planFilingModule = Preconditions.checkNotNull(planFilingModule);
            return this;
        }

        public Builder ifisModule(IfisModule ifisModule) {
            this.ifisModule = Preconditions.checkNotNull(ifisModule);
            return this;
        }

        public Builder trafficModule(TrafficModule trafficModule) {
            this.trafficModule = Preconditions.checkNotNull(trafficModule);
            return this;
        }

        public Builder mapOverlayModule(MapOverlayModule mapOverlayModule) {
            this.mapOverlayModule = Preconditions.checkNotNull(mapOverlayModule);
            return this;
        }

        public Builder velocityWeatherModule(VelocityWeatherModule velocityWeatherModule) {
            this.velocityWeatherModule = Preconditions.checkNotNull(velocityWeatherModule);
            return this;
        }

        public Builder weatherCameraModule(WeatherCameraModule weatherCameraModule) {
            this.weatherCameraModule = Preconditions.checkNotNull(weatherCameraModule);
            return this;
        }

        public Builder gafModule(GafModule gafModule) {
            this.gafModule = Preconditions.checkNotNull(gafModule);
            return this;
        }

        public Builder moshiModule(MoshiModule moshiModule) {
            this.moshiModule = Preconditions.checkNotNull(moshiModule);
            return this;
        }

        public Builder busModule(BusModule busModule) {
            this.busModule = Preconditions.checkNotNull(busModule);
            return this;
        }

        public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        public Builder preFlightModule(PreFlightModule preFlightModule) {
            this.preFlightModule = Preconditions.checkNotNull(preFlightModule);
            return this;
        }

        public Builder connectivityModule(ConnectivityModule connectivityModule) {
            this.connectivityModule = Preconditions.checkNotNull(connectivityModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder profilesModule(ProfilesModule profilesModule) {
            this.profilesModule = Preconditions.checkNotNull(profilesModule);
            return this;
        }

        public Builder scratchPadModule(ScratchPadModule scratchPadModule) {
            this.scratchPadModule = Preconditions.checkNotNull(scratchPadModule);
            return this;
        }

        public Builder touchIndicatorModule(TouchIndicatorModule touchIndicatorModule) {
            this.touchIndicatorModule = Preconditions.checkNotNull(touchIndicatorModule);
            return this;
        }

        public Builder alertsModule(AlertsModule alertsModule) {
            this.alertsModule = Preconditions.checkNotNull(alertsModule);
            return this;
        }

        public Builder buildTypeModule(BuildTypeModule buildTypeModule) {
            this.buildTypeModule = Preconditions.checkNotNull(buildTypeModule);
            return this;
        }

        /**
         * Every module that was not set is filled in on the builder itself. A second call to
         * build() on the same Builder therefore passes the very same module instances as the first
         * call, not fresh defaults. Only the component object differs.
         */
        public ApplicationComponent build() {
            if (applicationModule == null) {
                this.applicationModule = new ApplicationModule();
            }
            // Checked after applicationModule is defaulted but before any other default is
            // created. If androidModule was never set, this throws IllegalStateException, and the
            // later modules are left null on the builder. The builder can still be fixed with
            // androidModule(...) and built again.
            Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
            if (marvinModule == null) {
                this.marvinModule = new MarvinModule();
            }
            if (announcementsModule == null) {
                this.announcementsModule = new AnnouncementsModule();
            }
            if (devToolsModule == null) {
                this.devToolsModule = new DevToolsModule();
            }
            if (devModeModule == null) {
                this.devModeModule = new DevModeModule();
            }
            // The default for the devtools.display AnnouncementsModule. It is filled in separately
            // from the one at announcementsModule, so each gets its own default instance.
            if (announcementsModule2 == null) {
                this.announcementsModule2 = new com.dalrenex.marvin.devtools.display.AnnouncementsModule();
            }
            if (clearCacheModule == null) {
                this.clearCacheModule = new ClearCacheModule();
            }
            if (concurrencyModule == null) {
                this.concurrencyModule = new ConcurrencyModule();
            }
            if (coilModule == null) {
                this.coilModule = new CoilModule();
            }
            if (userAgentModule == null) {
                this.userAgentModule = new UserAgentModule();
            }
            if (retrofitModule == null) {
                this.retrofitModule = new RetrofitModule();
            }
            if (gsonModule == null) {
                this.gsonModule = new GsonModule();
            }
            if (webRootModule == null) {
                this.webRootModule = new WebRootModule();
            }
            if (subscriptionModule == null) {
                this.subscriptionModule = new SubscriptionModule();
            }
            if (simpleMagicModule == null) {
                this.simpleMagicModule = new SimpleMagicModule();
            }
            if (appMapsModule == null) {
                this.appMapsModule = new AppMapsModule();
            }
            if (planFilingModule == null) {
                this.planFilingModule = new PlanFilingModule();
            }
            if (ifisModule == null) {
                this.ifisModule = new IfisModule();
            }
            if (trafficModule == null) {
                this.trafficModule = new TrafficModule();
            }
            if (mapOverlayModule == null) {
                this.mapOverlayModule = new MapOverlayModule();
            }
            if (velocityWeatherModule == null) {
                this.velocityWeatherModule = new VelocityWeatherModule();
            }
            if (weatherCameraModule == null) {
                this.weatherCameraModule = new WeatherCameraModule();
            }
            if (gafModule == null) {
                this.gafModule = new GafModule();
            }
            if (moshiModule == null) {
                this.moshiModule = new MoshiModule();
            }
            if (busModule == null) {
                this.busModule = new BusModule();
            }
            if (sharedPreferencesModule == null) {
                this.sharedPreferencesModule = new SharedPreferencesModule();
            }
            if (preFlightModule == null) {
                this.preFlightModule = new PreFlightModule();
            }
            if (connectivityModule == null) {
                this.connectivityModule = new ConnectivityModule();
            }
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            if (profilesModule == null) {
                this.profilesModule = new ProfilesModule();
            }
            if (scratchPadModule == null) {
                this.scratchPadModule = new ScratchPadModule();
            }
            if (touchIndicatorModule == null) {
                this.touchIndicatorModule = new TouchIndicatorModule();
            }
            if (alertsModule == null) {
                this.alertsModule = new AlertsModule();
            }
            // The last default. After this point every module field is non-null, because
            // androidModule was already checked above.
            if (buildTypeModule == null) {
                this.buildTypeModule = new BuildTypeModule();
            }
            // Arguments are positional. They follow the same order as the Builder's fields, from
            // applicationModule through buildTypeModule. When adding or removing a module, change
            // the field, the setter, the default and this list together. The two
            // AnnouncementsModule arguments have different types, so the compiler rejects a swap
            // between those two.
            return new ApplicationComponentImpl(applicationModule, androidModule, marvinModule, announcementsModule, devToolsModule, devModeModule, announcementsModule2, clearCacheModule, concurrencyModule, coilModule, userAgentModule, retrofitModule, gsonModule, webRootModule, subscriptionModule, simpleMagicModule, appMapsModule, planFilingModule, ifisModule, trafficModule, mapOverlayModule, velocityWeatherModule, weatherCameraModule, gafModule, moshiModule, busModule, sharedPreferencesModule, preFlightModule, connectivityModule, userModule, profilesModule, scratchPadModule, touchIndicatorModule, alertsModule, buildTypeModule);
        }
  }

    /**
     * Private, so the only way to get one is Builder.build(). It holds one Provider per binding,
     * and callers see it only through the ApplicationComponent interface.
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {
        /**
         * These fields are kept in alphabetical order by name, with the suffixed names sorted
         * among the plain ones. Each uses the raw dagger.internal.Provider type, so a value read
         * from one must be cast to its binding type where it is used.
         */
        private Provider airacDateSupplierProvider;

        private Provider airborneSettingsProvider;

        private Provider airborneStatusStateMachineProvider;

        /**
         * Fields are not final because they are filled across several initialize methods after
         * construction, not in the constructor.
         */
        private Provider airspacesManagerProvider;

        private Provider<AirspacesSettings> airspacesSettingsProvider;

        private Provider allowedProductsPolicyProvider;

        private Provider androidDownloadNotifierProvider;

        private Provider androidLocationSensorProvider;

        private Provider androidStorageFoldersProvider;

        /**
         * A name carrying a "$..._release" suffix is its own field, separate from any field whose
         * name matches without the suffix. Keep the suffix exactly as written, since the field is
         * looked up by this full name wherever it is used.
         */
        private Provider announcementsApi$marvin_22802_5_9_5_releaseProvider;

        private Provider<AnnouncementsChecker> announcementsCheckerProvider;

        private Provider announcementsErrorInterceptor$marvin_22802_5_9_5_releaseProvider;

        private Provider announcementsHeaderInterceptor$marvin_22802_5_9_5_releaseProvider;

        private Provider announcementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseProvider;

        private Provider apiRequestSignerProvider;

        /**
         * Fields marked $core_release, like this one, are separate from the $marvin_..._release
         * fields listed near them. They are not interchangeable even when the names before the "$"
         * look alike.
         */
        private Provider application$core_releaseProvider;

        private Provider assetManager$core_releaseProvider;

        private Provider<TileProduct> ausPrecipitation$marvin_22802_5_9_5_releaseProvider;

        private Provider autopilotSettingsProvider;

        private Provider backgroundDownloadSchedulerProvider;

        private Provider bindActiveRouteOverlay$smartbrief_releaseProvider;

        private Provider bindCompositeOverlay$smartbrief_releaseProvider;

        private Provider bindMyAircraftOverlay$smartbrief_releaseProvider;

        private Provider bindNotamRangeRingOverlay$smartbrief_releaseProvider;

        private Provider bindSmartBriefPlacemarkOverlay$smartbrief_releaseProvider;

        private Provider bindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseProvider;

        private Provider briefingManagerProvider;

        private Provider cache$marvin_22802_5_9_5_releaseProvider;

        private Provider cacheDirectoriesProvider;

        private Provider<CachingTileFetcher> cachingTileFetcherProvider;

        private Provider callMapOfIntegerAndInterceptorProvider;

        private Provider cleartextLoggerInterceptorProvider;

        private Provider connectivityManager$core_releaseProvider;

        private Provider connectivityProvider;

        private Provider consolidateSharedPrefsMigrationProvider;

        private Provider context$core_releaseProvider;

        private Provider credentialsSharedPreferencesProvider;

        private Provider crosshairManagerProvider;

        private Provider databaseFilesProvider;

        private Provider databaseRegionsTypeAdapterProvider;

        private Provider dateTimeConverterFactoryProvider;

        private Provider dateTimeConverterProvider;

        private Provider defaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseProvider;

        private Provider defaultEarlyInitializers$marvin_22802_5_9_5_releaseProvider;

        private Provider defaultInitializers$marvin_22802_5_9_5_releaseProvider;

        private Provider deleteLegacyExtractedWebRootProvider;

        private Provider devModeSettingsProvider;

        private Provider<DevToolsSettings> devToolsSettingsProvider;

        private Provider deviceSpecificSharedPreferencesProvider;

        private Provider dialogsProvider;

        private Provider documentFactoryProvider;

        private Provider<DownloadCache> downloadCacheProvider;

        private Provider downloadCleanerProvider;

        private Provider downloadRealmAuthManagerProvider;

        private Provider downloadSettingsProvider;

        private Provider downloadSystemManagerProvider;

        private Provider earlySetOfInitializerProvider;

        private Provider encryptedSharedPreferencesProvider;

        private Provider errorHandlerProvider;

        private Provider errorsProvider;

        private Provider ersaDBCleanerProvider;

        private Provider ersaDBDownloaderProvider;

        private Provider<ErsaDBManager> ersaDBManagerProvider;

        private Provider ersaDBRegionManagerProvider;

        private Provider ersaDBUpdaterProvider;

        private Provider ersaDbKxSharedPreferencesProvider;

        private Provider ersaDbSharedPreferencesProvider;

        private Provider eulaManagerProvider;

        private Provider externalDeviceSSIDFlowPreferenceProvider;

        private Provider extractedWebRootManifestPreferenceProvider;

        private Provider<FlightDirector> flightDirectorProvider;

        private Provider flightHistoryDBHelperProvider;

        private Provider flightLogManagerProvider;

        private Provider flightLogParserProvider;

        private Provider flightTimerProvider;

        /**
         * One of three separate OkHttp client providers, with noCacheOkHttpClientProvider and
         * mapTilesOkHttpClientProvider. Each is its own field, so pointing code at one does not
         * change the others.
         */
        private Provider forceCacheWhenOfflineOkHttpClientProvider;

        private Provider forceCacheWhenOfflineRetrofitBuilderProvider;

        private Provider foregroundTrackerInitializerProvider;

        private Provider<ForegroundTracker> foregroundTrackerProvider;

        private Provider frequencyManagerProvider;

        private Provider fullscreenSettingsProvider;

        private Provider gafApi$marvin_22802_5_9_5_releaseProvider;

        private Provider gdl90ConnectionsProvider;

        private Provider gdl90EnabledFlowPreferenceProvider;

        private Provider gdl90SocketProvider;

        private Provider geoRefDecoderProvider;

        private Provider<GeoreferencedDocumentSettings> georeferencedDocumentSettingsProvider;

        private Provider<TileProduct> globalInfraRed$marvin_22802_5_9_5_releaseProvider;

        private Provider<TileProduct> globalPrecipitation$marvin_22802_5_9_5_releaseProvider;

        private Provider gpxManagerProvider;

        private Provider gson$core_releaseProvider;

        private Provider gsonBuilder$core_releaseProvider;

        private Provider<HudSettings> hudSettingsProvider;

        private Provider iLevilAutopilotSenderProvider;

        private Provider identifiersProvider;

        private Provider ifisApiProvider;

        private Provider ifisProfileGeneratorProvider;

        private Provider<ImageLoader> imageLoader$marvin_22802_5_9_5_releaseProvider;

        private Provider initializer$marvin_22802_5_9_5_releaseProvider;

        private Provider<KmlManager> kmlManagerProvider;

        private Provider kxCredentialsSharedPreferencesProvider;

        private Provider kxDeviceSpecificSharedPreferencesProvider;

        private Provider kxSharedPreferencesProvider;

        private Provider launchUpdatesProvider;

        private Provider legacyNaipsApi$marvin_22802_5_9_5_releaseProvider;

        private Provider legacyNaipsParserProvider;

        private Provider<LightningProduct> lightningProductProvider;

        private Provider locationManager$core_releaseProvider;

        private Provider mapControllerFactory$maps_releaseProvider;

        private Provider<MapSettings> mapSettingsProvider;

        private Provider mapTilesOkHttpClientProvider;

        private Provider mapsController$smartbrief_releaseProvider;

        private Provider<MediaTypeIdentifier> mediaTypeIdentifier$downloads_releaseProvider;

        private Provider myAircraftIconOverlayProvider;

        private Provider<MyAircraft> myAircraftProvider;

        /**
         * The provider fields are raw Provider, so every get() returns Object and the caller must
         * cast. A provider wired to the wrong factory only fails at that cast, with a
         * ClassCastException at runtime.
         */
        private Provider<MyAircraftSettings> myAircraftSettingsProvider;

        private Provider naipsApi$marvin_22802_5_9_5_releaseProvider;

        private Provider naipsCredentialsProvider;

        private Provider naipsErrorInterceptorProvider;

        private Provider naipsProfileGeneratorProvider;

        private Provider naipsRealtimeObservationsProvider;

        private Provider nearbyTrafficProvider;

        private Provider networkMapOfIntegerAndInterceptorProvider;

        private Provider networkOkHttpInterceptorEntryProvider;

        private Provider networkSecurityConfigAuditingInterceptorProvider;

        private Provider nmeaSentenceSenderProvider;

        private Provider noCacheOkHttpClientProvider;

        private Provider notamRangeRingOverlayProvider;

        private Provider notificationsProvider;

        private Provider<ObservationManager> observationManagerProvider;

        private Provider observationTimeFormatterProvider;

        /**
         * Two separate fields: okHttpClient$marvin_22802_5_9_5_releaseProvider here, and
         * okHttpClientProvider on the next line. Removing either because it "looks duplicated"
         * drops a distinct binding.
         */
        private Provider okHttpClient$marvin_22802_5_9_5_releaseProvider;

        private Provider<OkHttpClient> okHttpClientProvider;

        private Provider orientationSensorProvider;

        private Provider osmDroidMapControllerFactoryProvider;

        private Provider ossLibrariesProvider;

        private Provider dalreNexApiInterceptorProvider;

        private Provider ozTrafficPeerProvider;

        private Provider permissionsProvider;

        private Provider planPdfFactoryProvider;

        private Provider planUriMatcherProvider;

        private Provider preFlightApi$preflight_releaseProvider;

        private Provider preFlightClientProvider;

        private Provider preFlightCredentialsProvider;

        private Provider preFlightHeaderInterceptorProvider;

        /**
         * preFlightLoginDialogFragment comes as a suffixed field here and an unsuffixed one on the
         * next line. The same holds for preFlightWebFragment below. Each pair is two fields, not
         * one field declared twice.
         */
        private Provider preFlightLoginDialogFragment$preflight_releaseProvider;

        private Provider preFlightLoginDialogFragmentProvider;

        private Provider preFlightManagerProvider;

        private Provider preFlightWebFragment$preflight_releaseProvider;

        private Provider preFlightWebFragmentProvider;

        private Provider profileManagerProvider;

        private Provider provideActivityLifecycleCallbacksProvider;

        private Provider provideAppErrorFormatterProvider;

        private Provider<Bus> provideBus$core_releaseProvider;

        private Provider provideDefaultErrorFormatter$core_releaseProvider;

        private Provider provideDefaultInitializers$core_releaseProvider;

        private Provider provideDefaultProfileGenerators$core_releaseProvider;

        private Provider provideDemoModeProvider;

        private Provider provideDevToolsControllerProvider;

        private Provider provideDownloadsClientProvider;

        /**
         * provideExecutorServiceProvider and provideExecutorServiceProvider2 share a base name,
         * and the "2" keeps them apart. This is the same scheme as announcementsModule2 in the
         * Builder. They are distinct fields, and code using one must not be switched to the other
         * by name alone.
         */
        private Provider provideExecutorServiceProvider;

        private Provider<ExecutorService> provideExecutorServiceProvider2;

        private Provider provideFileablePlanClient$marvin_22802_5_9_5_releaseProvider;

        private Provider provideFileablePlanStoreProvider;

        private Provider provideIfisCredentialsProvider;

        private Provider provideIfisDefaultProfileGeneratorProvider;

        private Provider provideIfrClientProvider;

        private Provider provideIfrFileablePlanClientProvider;

        private Provider provideIfrFileablePlanStoreProvider;

        private Provider provideImageLoaderBuilder$core_releaseProvider;

        private Provider provideInitializer$core_releaseProvider;

        private Provider provideLegacyGsonMoshiProvider;

        private Provider provideMapDrawerSettings$maps_releaseProvider;

    /**
     * Self reference, so nested provider code can reach this component's fields through a named
     * handle instead of an outer-class this.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Fields are raw Provider, so get() returns Object and every use casts. A cast to the wrong
     * type compiles but fails at runtime with ClassCastException.
     */
    private Provider provideRetryInterceptorProvider;

    private Provider provideMoshiProvider;

    private Provider storageMonitorProvider;

    private Provider selectedDatabaseEnvironmentProvider;

    private Provider selectedDalreNexServerEnvironmentProvider;

    /**
     * The numbered provideMoshiProvider fields are separate fields, each assigned on its own.
     * Which one a consumer reads is fixed where it is wired, so swapping or merging them changes
     * which instance gets injected.
     */
    private Provider provideMoshiProvider2;

    private Provider provideVfrClientProvider;

    private Provider provideMoshiProvider3;

    private Provider providesActivityLifecycleHook$marvin_22802_5_9_5_releaseProvider;

    private Provider sensorManager$core_releaseProvider;

    private Provider resources$core_releaseProvider;

    private Provider xPlaneSocketProvider;

    private Provider setOfErrorFormatterProvider;

    private Provider provideNoAutoCleanUrlTileCache$maps_releaseProvider;

    private Provider provideUrlTileCache$maps_releaseProvider;

    private Provider<RunwaysManager> runwaysManagerProvider;

    private Provider weatherCameraApi$marvin_22802_5_9_5_releaseProvider;

    private Provider<WeatherCameraManager> weatherCameraManagerProvider;

    private Provider velocityWeatherApi$marvin_22802_5_9_5_releaseProvider;

    private Provider velocityWeatherCredentialsProvider;

    private Provider<VelocityWeatherManager> velocityWeatherManagerProvider;

    private Provider wifiManager$core_releaseProvider;

    private Provider<WaypointManager> waypointManagerProvider;

    private Provider selectedNaipsEnvironmentProvider;

    /**
     * Holds a DelegateFactory rather than a plain scoped provider, because of the cycle noted
     * where it is created.
     */
    private Provider provideSubscriptionManager$core_releaseProvider;

    private Provider subscriptionAllowedProductsPolicyProvider;

    private Provider provideMoshiProvider4;

    private Provider provideVfrFileablePlanStoreProvider;

    private Provider sharedPreferencesProvider;

    private Provider provideVfrFileablePlanClientProvider;

    private Provider provideMoshiProvider5;

    private Provider providePlanFileStoreGsonProvider;

    private Provider trafficSettingsProvider;

    private Provider provideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseProvider;

    private Provider providePreFlightHeaderInterceptor$preflight_releaseProvider;

    private Provider<NaipsClient> provideNaipsClient$marvin_22802_5_9_5_releaseProvider;

    private Provider<UserDatabase> userDatabaseProvider;

    private Provider<UserWaypoints> userWaypointsProvider;

    private Provider userPlansProvider;

    private Provider userKmlManagerProvider;

    private Provider provideMoshiProvider6;

    private Provider userWaypointSettingsProvider;

    private Provider rangeRingsProvider;

    private Provider toastsProvider;

    private Provider setOfTileProductProvider;

    private Provider retrofitBuilderProvider;

    private Provider smartBriefStoreProvider;

    private Provider storagePath$smartbrief_releaseProvider;

    private Provider runningDownloadsProvider;

    private Provider smartBriefLandingFeesProvider;

    private Provider smartBriefSelectedTimeProvider;

    private Provider sentryVersionTrackerProvider;

    private Provider provideRealtimeObservations$marvin_22802_5_9_5_releaseProvider;

    private Provider providesActiveComponentsFlowProvider;

    private Provider sentryPerformanceProvider;

    private Provider smartBriefSessionProvider;

    private Provider smartBriefRegionProvider;

    private Provider smartBriefSelectedItemProvider;

    private Provider smartBriefDownloaderProvider;

    private Provider smartBriefSettingsProvider;

    private Provider<ThemeSettings> themeSettingsProvider;

    private Provider provideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseProvider;

    private Provider sqlDriverFactoryProvider;

    private Provider<ResourceDbManager> resourceDbManagerProvider;

    private Provider smartBriefDatabasesProvider;

    private Provider setOfActivityLifecycleCallbacksProvider;

    private Provider smartBriefObservationsProvider;

    private Provider smartBriefWaypointPlacemarkProvider;

    private Provider smartBriefOverlaySetOfPlacemarkProvider;

    private Provider smartBriefActiveRouteOverlayProvider;

    private Provider smartBriefOverlaySetOfAttachableOverlayProvider;

    private Provider touchIndicatorProvider;

    private Provider providesConnectivityInitializerProvider;

    private Provider providesExternalDeviceSocketProvider;

    private Provider setOfDefaultProfileGeneratorProvider;

    private Provider providesPreFlightManagerInitializerProvider;

    private Provider scratchPadDatabaseProvider;

    private Provider scratchPadPdfFactoryProvider;

    private Provider scratchPadTypeConverterProvider;

    private Provider setOfInitializerProvider;

    private Provider strictModeInitProvider;

    private Provider renameCredentialsSharedPrefsMigrationProvider;

    private Provider setOfFunction1OfImageLoaderBuilderAndUnitProvider;

    /**
     * Only modules that methods call after construction are kept as fields. Every other module
     * goes straight to the initialize steps and is not kept.
     */
    private final AndroidModule androidModule;

    private final SharedPreferencesModule sharedPreferencesModule;

    private final TrafficModule trafficModule;

    private final MapOverlayModule mapOverlayModule;

    private final VelocityWeatherModule velocityWeatherModule;

    private final DevToolsModule devToolsModule;

    private final WebRootModule webRootModule;

    /**
     * Fully qualified because a second AnnouncementsModule, from the announcements package, is
     * imported. That one is used only during initialization, so the two must not be confused when
     * editing.
     */
    private final com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule;

    private final ClearCacheModule clearCacheModule;

    private final DevModeModule devModeModule;

    private final AppMapsModule appMapsModule;

    /**
     * Requires every module argument. The modules are stored first, and then the initialize steps
     * fill the non-final provider fields.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModule,
        AndroidModule androidModuleParam, MarvinModule marvinModuleParam,
        AnnouncementsModule marvinAnnouncementsModuleParam, DevToolsModule devToolsModuleParam,
        DevModeModule devModeModuleParam,
        com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModuleParam,
        ClearCacheModule clearCacheModuleParam, ConcurrencyModule concurrencyModuleParam,
        CoilModule coilModuleParam, UserAgentModule userAgentModuleParam,
        RetrofitModule retrofitModuleParam, GsonModule gsonModuleParam,
        WebRootModule webRootModuleParam, SubscriptionModule subscriptionModuleParam,
        SimpleMagicModule simpleMagicModuleParam, AppMapsModule appMapsModuleParam,
        PlanFilingModule planFilingModuleParam, IfisModule ifisModuleParam,
        TrafficModule trafficModuleParam, MapOverlayModule mapOverlayModuleParam,
        VelocityWeatherModule velocityWeatherModuleParam,
        WeatherCameraModule weatherCameraModuleParam, GafModule gafModuleParam,
        MoshiModule moshiModuleParam, BusModule busModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam,
        PreFlightModule preFlightModuleParam, ConnectivityModule connectivityModuleParam,
        UserModule userModuleParam, ProfilesModule profilesModuleParam,
        ScratchPadModule scratchPadModuleParam, TouchIndicatorModule touchIndicatorModuleParam,
        AlertsModule alertsModuleParam, BuildTypeModule buildTypeModuleParam) {
      this.androidModule = androidModuleParam;
      this.sharedPreferencesModule = sharedPreferencesModuleParam;
      this.trafficModule = trafficModuleParam;
      this.mapOverlayModule = mapOverlayModuleParam;
      this.velocityWeatherModule = velocityWeatherModuleParam;
      this.devToolsModule = devToolsModuleParam;
      this.webRootModule = webRootModuleParam;
      this.announcementsModule = announcementsModuleParam;
      this.clearCacheModule = clearCacheModuleParam;
      this.devModeModule = devModeModuleParam;
      this.appMapsModule = appMapsModuleParam;

      // The provider fields are null until these steps have run. No helper below may be called
      // from inside the constructor before the last step finishes, or get() would hit a null
      // field. All steps take the same argument list, in the same order.
      initialize(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize2(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize3(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize4(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize5(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize6(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize7(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize8(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize9(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize10(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
      initialize11(applicationModule, androidModuleParam, marvinModuleParam, marvinAnnouncementsModuleParam, devToolsModuleParam, devModeModuleParam, announcementsModuleParam, clearCacheModuleParam, concurrencyModuleParam, coilModuleParam, userAgentModuleParam, retrofitModuleParam, gsonModuleParam, webRootModuleParam, subscriptionModuleParam, simpleMagicModuleParam, appMapsModuleParam, planFilingModuleParam, ifisModuleParam, trafficModuleParam, mapOverlayModuleParam, velocityWeatherModuleParam, weatherCameraModuleParam, gafModuleParam, moshiModuleParam, busModuleParam, sharedPreferencesModuleParam, preFlightModuleParam, connectivityModuleParam, userModuleParam, profilesModuleParam, scratchPadModuleParam, touchIndicatorModuleParam, alertsModuleParam, buildTypeModuleParam);
    }

    /**
     * Keys run 1 to 6 with no gaps, and the expected size passed to newMapBuilder matches the six
     * put calls. A new migration takes key 7 and raises the size. Reusing a key would leave only
     * one provider under it. The map is rebuilt on each call.
     */
    private Map<Integer, javax.inject.Provider<com.dalrenex.marvin.migrations.Migration>> mapOfIntegerAndProviderOfMigration(
       ) {
      // Entries 2 to 4 use factories created directly with no dependencies. Entries 1, 5 and 6
      // come from provider fields, so they depend on the initialize steps having run.
      return MapBuilder.<Integer, javax.inject.Provider<com.dalrenex.marvin.migrations.Migration>>newMapBuilder(6).put(1, deleteLegacyExtractedWebRootProvider).put(2, DeleteLegacyPersistentEtagStoreData_Factory.create()).put(3, LogbackOldFilesMigration_Factory.create()).put(4, DeleteLegacyWeatherCameraDatabaseMigration_Factory.create()).put(5, renameCredentialsSharedPrefsMigrationProvider).put(6, consolidateSharedPrefsMigrationProvider).build();
    }

    /**
     * Not cached: each call asks the module again, passing the application context from
     * AndroidModule. Both traffic preferences below are built on this store.
     */
    private SharedPreferences smallPrefsSharedPreferences() {
      return SharedPreferencesModule_SharedPreferencesFactory.sharedPreferences(sharedPreferencesModule, AndroidModule_Context$core_releaseFactory.context$core_release(androidModule));
    }

    /**
     * A new BackgroundDownloadWorkerFactory on every call. Whether its eight dependencies are
     * shared between calls depends on how each provider is scoped, not on this method. Argument
     * order must match the constructor exactly, since several parameters may share a type.
     */
    private BackgroundDownloadWorkerFactory backgroundDownloadWorkerFactory(
       ) {
      return new BackgroundDownloadWorkerFactory((SentryPerformance) sentryPerformanceProvider.get(), (Notifications) notificationsProvider.get(), (Connectivity) connectivityProvider.get(), (DownloadSystemManager) downloadSystemManagerProvider.get(), (DownloadSettings) downloadSettingsProvider.get(), (RunningDownloads) runningDownloadsProvider.get(), (DownloadNotifier) androidDownloadNotifierProvider.get(), (ErsaDBUpdater) ersaDBUpdaterProvider.get());
    }

    /**
     * Exactly one child worker factory is bound. The set is immutable, so adding another factory
     * means building it with a SetBuilder instead.
     */
    private Set<ChildWorkerFactory<?>> setOfChildWorkerFactoryOf(
       ) {
      return Collections.<ChildWorkerFactory<?>>singleton(backgroundDownloadWorkerFactory());
    }

    /**
     * Typed as Object, so callers must cast the result. A new instance is made with the
     * application context on each call.
     */
    private Object planPdfFactory() {
      return PlanPdfFactory_Factory.newInstance(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule));
    }

    /**
     * Each call builds a new Preference wrapper over the same small-prefs store, so values written
     * through one wrapper are seen by the others.
     */
    private Preference<Boolean> gdl90EnabledPreferenceOfBoolean(
       ) {
      return TrafficModule_Gdl90EnabledFlowPreferenceFactory.gdl90EnabledFlowPreference(trafficModule, smallPrefsSharedPreferences());
    }

    /**
     * Built the same way as the GDL90 flag: a fresh Preference over the small-prefs store on every
     * call.
     */
    private Preference<String> externalDeviceSSIDPreferenceOfString(
       ) {
      return TrafficModule_ExternalDeviceSSIDFlowPreferenceFactory.externalDeviceSSIDFlowPreference(trafficModule, smallPrefsSharedPreferences());
    }

    /**
     * The renderer is new per call, but its settings, ERSA database, NAIPS client and foreground
     * tracker come from the shared providers.
     */
    private AirspacesTileRenderer airspacesTileRenderer() {
      return new AirspacesTileRenderer(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule), (AirspacesSettings) airspacesSettingsProvider.get(), (ErsaDBManager) ersaDBManagerProvider.get(), (NaipsClient) provideNaipsClient$marvin_22802_5_9_5_releaseProvider.get(), (ForegroundTracker) foregroundTrackerProvider.get());
    }

    /**
     * New per call. It shares the DevModeSettings instance that the baked tile source also
     * receives.
     */
    private KmlTileRenderer kmlTileRenderer() {
      return new KmlTileRenderer((DevModeSettings) devModeSettingsProvider.get(), (KmlManager) kmlManagerProvider.get());
    }

    /**
     * The expected size of 2 matches the two add calls. Both renderers are built fresh, so each
     * new tile source gets its own renderer instances.
     */
    private Set<BakedTileRenderer> setOfBakedTileRenderer() {
      return SetBuilder.<BakedTileRenderer>newSetBuilder(2).add(airspacesTileRenderer()).add(kmlTileRenderer()).build();
    }

    /**
     * Concrete source that combines the baked renderers; it reads DevModeSettings from the same
     * provider as the KML renderer.
     */
    private BakedTileSource bakedTileSource2() {
      return new BakedTileSource((DevModeSettings) devModeSettingsProvider.get(), setOfBakedTileRenderer());
    }

    /**
     * Exposes the concrete source as a TileSource through MapOverlayModule. Each call rebuilds the
     * whole chain: source, renderer set and both renderers.
     */
    private TileSource bakedTileSource() {
      return MapOverlayModule_BakedTileSourceFactory.bakedTileSource(mapOverlayModule, bakedTileSource2());
    }

    /**
     * The map controller factory handed out is always the osmdroid one, taken from its provider.
     */
    private MapControllerFactory mapControllerFactory() {
      return MapsModule_MapControllerFactory$maps_releaseFactory.mapControllerFactory$maps_release((OsmDroidMapControllerFactory) osmDroidMapControllerFactoryProvider.get());
    }

    /**
     * New overlay per call over the shared traffic settings, nearby traffic and own-aircraft
     * state, using the application context.
     */
    private TrafficOverlay trafficOverlay() {
      return new TrafficOverlay(AndroidModule_Context$core_releaseFactory.context$core_release(androidModule), (TrafficSettings) trafficSettingsProvider.get(), (NearbyTraffic) nearbyTrafficProvider.get(), (MyAircraft) myAircraftProvider.get());
    }

    /**
     * Binds the fresh traffic overlay as an AttachableOverlay through TrafficModule, so two calls
     * yield two distinct overlays.
     */
    private AttachableOverlay bindTrafficOverlay() {
      return TrafficModule_BindTrafficOverlayFactory.bindTrafficOverlay(trafficModule, trafficOverlay());
    }

    /**
     * New icon overlay per call. It shares the MyAircraft source with the traffic overlay, so both
     * draw from the same aircraft state.
     */
    private MyAircraftIconOverlay myAircraftIconOverlay() {
      return new MyAircraftIconOverlay((MyAircraft) myAircraftProvider.get(), (MyAircraftSettings) myAircraftSettingsProvider.get());
    }

    /**
     * Binds the icon overlay as an AttachableOverlay through MapOverlayModule; each call yields a
     * new overlay.
     */
    private AttachableOverlay bindMyAircraftIconOverlay() {
      return MapOverlayModule_BindMyAircraftIconOverlayFactory.bindMyAircraftIconOverlay(mapOverlayModule, myAircraftIconOverlay());
    }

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

    /**
     * Builds a new DevToolGroup on each call. Only the four environment objects it reads are
     * shared, because their providers are memoized or scoped.
     */
    private DevToolGroup provideEnvironmentsGroup$marvin_22802_5_9_5_release() {
      return DevToolsModule_ProvideEnvironmentsGroup$marvin_22802_5_9_5_releaseFactory.provideEnvironmentsGroup$marvin_22802_5_9_5_release(devToolsModule, (SelectedNaipsEnvironment) selectedNaipsEnvironmentProvider.get(), (SelectedDalreNexServerEnvironment) selectedDalreNexServerEnvironmentProvider.get(), (SelectedDatabaseEnvironment) selectedDatabaseEnvironmentProvider.get(), (TrafficSettings) trafficSettingsProvider.get());
    }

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

    /**
     * Wires the bindings in dependency order. It reads fields it never assigns, such as
     * sharedPreferencesProvider, selectedNaipsEnvironmentProvider, context$core_releaseProvider
     * and the announcement interceptors, so those must be assigned before this method runs. Each
     * factory copies the field value when it is created, so a field that is still null here stays
     * null inside that factory.
     */
    private void initialize2(final ApplicationModule applicationModuleParam,
        final AndroidModule androidModuleParam, final MarvinModule marvinModuleParam,
        final AnnouncementsModule announcementsModuleParam,
        final DevToolsModule devToolsModuleParam, final DevModeModule devModeModuleParam,
        final com.dalrenex.marvin.devtools.display.AnnouncementsModule devDisplayAnnouncementsModuleParam,
        final ClearCacheModule clearCacheModuleParam,
        final ConcurrencyModule concurrencyModuleParam, final CoilModule coilModuleParam,
        final UserAgentModule userAgentModuleParam, final RetrofitModule retrofitModuleParam,
        final GsonModule gsonModuleParam, final WebRootModule webRootModuleParam,
        final SubscriptionModule subscriptionModuleParam,
        final SimpleMagicModule simpleMagicModuleParam, final AppMapsModule appMapsModuleParam,
        final PlanFilingModule planFilingModuleParam, final IfisModule ifisModuleParam,
        final TrafficModule trafficModuleParam, final MapOverlayModule mapOverlayModuleParam,
        final VelocityWeatherModule velocityWeatherModuleParam,
        final WeatherCameraModule weatherCameraModuleParam, final GafModule gafModuleParam,
        final MoshiModule moshiModuleParam, final BusModule busModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final PreFlightModule preFlightModuleParam,
        final ConnectivityModule connectivityModuleParam, final UserModule userModuleParam,
        final ProfilesModule profilesModuleParam, final ScratchPadModule scratchPadModuleParam,
        final TouchIndicatorModule touchIndicatorModuleParam,
        final AlertsModule alertsModuleParam, final BuildTypeModule buildTypeModuleParam) {
      // DoubleCheck wrappers create nothing at this point. The instance is built on the first
      // get() and returned on every later call, with locking so that concurrent first calls share
      // one instance.
      this.selectedDalreNexServerEnvironmentProvider = DoubleCheck.provider(SelectedDalreNexServerEnvironment_Factory.create(sharedPreferencesProvider));
      // The subscription manager depends on the HTTP client, which depends on this interceptor, so it is wired through a delegate.
      this.provideSubscriptionManager$core_releaseProvider = new DelegateFactory();
      // Receives the still-empty subscription manager delegate. Only the reference is stored here,
      // so building this interceptor must not call get() on it until setDelegate below has run.
      this.dalreNexApiInterceptorProvider = DalreNexApiInterceptor_Factory.create(selectedNaipsEnvironmentProvider, selectedDalreNexServerEnvironmentProvider, provideSubscriptionManager$core_releaseProvider);
      // Builds the Integer-keyed interceptor map passed to the no-cache client. The 6 is the
      // expected entry count and should match the puts below. Keys must stay distinct: the
      // announcement interceptors use -1 to -3, and the API, NAIPS error and PreFlight header
      // interceptors use 1 to 3.
      this.callMapOfIntegerAndInterceptorProvider = MapFactory.builder(6)
          .put(-1, announcementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseProvider)
          .put(-2, announcementsHeaderInterceptor$marvin_22802_5_9_5_releaseProvider)
          .put(-3, announcementsErrorInterceptor$marvin_22802_5_9_5_releaseProvider)
          .put(2, provideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseProvider)
          .put(3, providePreFlightHeaderInterceptor$preflight_releaseProvider)
          .put(1, dalreNexApiInterceptorProvider).build();
      this.cleartextLoggerInterceptorProvider = CleartextLoggerInterceptor_Factory.create(SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory.create());
      this.networkSecurityConfigAuditingInterceptorProvider = MarvinModule_NetworkSecurityConfigAuditingInterceptorFactory.create(marvinModuleParam, cleartextLoggerInterceptorProvider);
      this.networkOkHttpInterceptorEntryProvider = UserAgentModule_NetworkOkHttpInterceptorEntryFactory.create(userAgentModuleParam);
      // Second interceptor map for the same client, with keys 110 and 0; builder(2) matches its
      // two entries.
      this.networkMapOfIntegerAndInterceptorProvider = MapFactory.builder(2)
          .put(110, networkSecurityConfigAuditingInterceptorProvider)
          .put(0, networkOkHttpInterceptorEntryProvider).build();
      // Every HTTP client in this graph takes this one as input: the subscription manager, Coil,
      // Retrofit, the cached okHttpClientProvider and the downloads client. It therefore has to be
      // assigned before all of them.
      this.noCacheOkHttpClientProvider = DoubleCheck.provider(OkHttpModule_NoCacheOkHttpClientFactory.create(callMapOfIntegerAndInterceptorProvider, networkMapOfIntegerAndInterceptorProvider));
      this.identifiersProvider = Identifiers_Factory.create(context$core_releaseProvider);
      // Fills the placeholder created above, now that the no-cache client it needs exists. This
      // must run exactly once and before any get() on the subscription manager provider.
      // DelegateFactory throws IllegalStateException on a second setDelegate or on a get() made
      // while it is still empty. Every provider built earlier with this field holds the same
      // DelegateFactory, so they all see the delegate once it is set.
      DelegateFactory.setDelegate(provideSubscriptionManager$core_releaseProvider, DoubleCheck.provider(SubscriptionModule_ProvideSubscriptionManager$core_releaseFactory.create(subscriptionModuleParam, sharedPreferencesProvider, encryptedSharedPreferencesProvider, noCacheOkHttpClientProvider, SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory.create(), identifiersProvider, selectedDalreNexServerEnvironmentProvider)));
      // The Sentry initializer also receives the subscription manager delegate, which is filled
      // just above, so creating it later finds the delegate set.
      this.initializer$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(SentryModule_Initializer$marvin_22802_5_9_5_releaseFactory.create(sentryVersionTrackerProvider, provideSubscriptionManager$core_releaseProvider));
      this.application$core_releaseProvider = AndroidModule_Application$core_releaseFactory.create(androidModuleParam);
      this.provideDefaultInitializers$core_releaseProvider = CoilModule_ProvideDefaultInitializers$core_releaseFactory.create(coilModuleParam);
      // SetFactory.builder(0, 1) declares no single-element providers and one collection provider.
      // The set therefore holds exactly what provideDefaultInitializers returns, and an empty
      // collection gives an empty set.
      this.setOfFunction1OfImageLoaderBuilderAndUnitProvider = SetFactory.builder(0, 1).addCollectionProvider(provideDefaultInitializers$core_releaseProvider).build();
      this.provideImageLoaderBuilder$core_releaseProvider = DoubleCheck.provider(CoilModule_ProvideImageLoaderBuilder$core_releaseFactory.create(coilModuleParam, application$core_releaseProvider, setOfFunction1OfImageLoaderBuilderAndUnitProvider));
      // Unscoped, so each get() calls the provider method again, while the image loader builder it
      // uses is cached once.
      this.provideInitializer$core_releaseProvider = CoilModule_ProvideInitializer$core_releaseFactory.create(coilModuleParam, noCacheOkHttpClientProvider, provideImageLoaderBuilder$core_releaseProvider);
      this.retrofitBuilderProvider = RetrofitModule_RetrofitBuilderFactory.create(retrofitModuleParam, noCacheOkHttpClientProvider);
      this.preFlightApi$preflight_releaseProvider = DoubleCheck.provider(PreFlightModule_PreFlightApi$preflight_releaseFactory.create(preFlightModuleParam, retrofitBuilderProvider, provideMoshiProvider2));
      this.preFlightManagerProvider = DoubleCheck.provider(PreFlightManager_Factory.create(provideSubscriptionManager$core_releaseProvider, preFlightApi$preflight_releaseProvider, preFlightCredentialsProvider, foregroundTrackerProvider, provideMoshiProvider2));
      this.providesPreFlightManagerInitializerProvider = DoubleCheck.provider(PreFlightModule_ProvidesPreFlightManagerInitializerFactory.create(preFlightModuleParam, preFlightManagerProvider));
      this.connectivityManager$core_releaseProvider = AndroidModule_ConnectivityManager$core_releaseFactory.create(androidModuleParam);
      this.permissionsProvider = DoubleCheck.provider(Permissions_Factory.create(application$core_releaseProvider, deviceSpecificSharedPreferencesProvider));
      this.wifiManager$core_releaseProvider = AndroidModule_WifiManager$core_releaseFactory.create(androidModuleParam);
      this.providesExternalDeviceSocketProvider = DoubleCheck.provider(ConnectivityModule_ProvidesExternalDeviceSocketFactory.create(connectivityModuleParam));
    }

    /**
     * Continues the wiring and relies on providers assigned in initialize2, for example
     * noCacheOkHttpClientProvider, permissionsProvider, wifiManager$core_releaseProvider and
     * provideSubscriptionManager$core_releaseProvider, so it must run after initialize2.
     */
    private void initialize3(final ApplicationModule applicationModuleParam,
        final AndroidModule androidModuleParam, final MarvinModule marvinModuleParam,
        final AnnouncementsModule announcementsModuleParam,
        final DevToolsModule devToolsModuleParam, final DevModeModule devModeModuleParam,
        final com.dalrenex.marvin.devtools.display.AnnouncementsModule devDisplayAnnouncementsModuleParam,
        final ClearCacheModule clearCacheModuleParam,
        final ConcurrencyModule concurrencyModuleParam, final CoilModule coilModuleParam,
        final UserAgentModule userAgentModuleParam, final RetrofitModule retrofitModuleParam,
        final GsonModule gsonModuleParam, final WebRootModule webRootModuleParam,
        final SubscriptionModule subscriptionModuleParam,
        final SimpleMagicModule simpleMagicModuleParam, final AppMapsModule appMapsModuleParam,
        final PlanFilingModule planFilingModuleParam, final IfisModule ifisModuleParam,
        final TrafficModule trafficModuleParam, final MapOverlayModule mapOverlayModuleParam,
        final VelocityWeatherModule velocityWeatherModuleParam,
        final WeatherCameraModule weatherCameraModuleParam, final GafModule gafModuleParam,
        final MoshiModule moshiModuleParam, final BusModule busModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final PreFlightModule preFlightModuleParam,
        final ConnectivityModule connectivityModuleParam, final UserModule userModuleParam,
        final ProfilesModule profilesModuleParam, final ScratchPadModule scratchPadModuleParam,
        final TouchIndicatorModule touchIndicatorModuleParam,
        final AlertsModule alertsModuleParam, final BuildTypeModule buildTypeModuleParam) {
      this.connectivityProvider = DoubleCheck.provider(Connectivity_Factory.create(context$core_releaseProvider, connectivityManager$core_releaseProvider, permissionsProvider, wifiManager$core_releaseProvider, providesExternalDeviceSocketProvider));
      // Unscoped, unlike the PreFlight manager initializer, so each get() yields a new initializer
      // around the one cached Connectivity instance.
      this.providesConnectivityInitializerProvider = ConnectivityModule_ProvidesConnectivityInitializerFactory.create(connectivityModuleParam, connectivityProvider);
      this.androidStorageFoldersProvider = DoubleCheck.provider(AndroidStorageFolders_Factory.create(context$core_releaseProvider));
      // Unlike the DoubleCheck wrappers, SingleCheck caches the first value without locking.
      // Concurrent first calls may therefore create more than one driver factory, while later
      // calls all get the cached one.
      this.sqlDriverFactoryProvider = SingleCheck.provider(DownloadsModule_Companion_SqlDriverFactoryFactory.create());
      // Combines the storage folders, the SingleCheck SQL driver factory and the downloaded
      // subdirectory name. StorageMonitor below takes this same cached instance.
      this.cacheDirectoriesProvider = DoubleCheck.provider(CacheDirectories_Factory.create(androidStorageFoldersProvider, sqlDriverFactoryProvider, DownloadsModule_Companion_DownloadedSubdirNameFactory.create()));
      this.storageMonitorProvider = DoubleCheck.provider(StorageMonitor_Factory.create(cacheDirectoriesProvider));
      this.provideBus$core_releaseProvider = DoubleCheck.provider(BusModule_ProvideBus$core_releaseFactory.create(busModuleParam));
      this.gsonBuilder$core_releaseProvider = GsonModule_GsonBuilder$core_releaseFactory.create(gsonModuleParam);
      this.gson$core_releaseProvider = DoubleCheck.provider(GsonModule_Gson$core_releaseFactory.create(gsonModuleParam, gsonBuilder$core_releaseProvider));
      this.databaseRegionsTypeAdapterProvider = DoubleCheck.provider(DatabaseRegionsTypeAdapter_Factory.create(gson$core_releaseProvider));
      this.ersaDBRegionManagerProvider = DoubleCheck.provider(ErsaDBRegionManager_Factory.create(sharedPreferencesProvider, provideBus$core_releaseProvider, databaseRegionsTypeAdapterProvider, provideSubscriptionManager$core_releaseProvider));
      this.airacDateSupplierProvider = DoubleCheck.provider(AiracDateSupplier_Factory.create(ersaDBRegionManagerProvider, provideBus$core_releaseProvider));
      this.subscriptionAllowedProductsPolicyProvider = SubscriptionAllowedProductsPolicy_Factory.create(provideSubscriptionManager$core_releaseProvider);
      // The policy factory itself is unscoped, so each get() on
      // subscriptionAllowedProductsPolicyProvider makes a new policy. This wrapper caches the
      // first one, and ErsaDBManager receives that cached instance.
      this.allowedProductsPolicyProvider = DoubleCheck.provider(subscriptionAllowedProductsPolicyProvider);
      this.provideLegacyGsonMoshiProvider = DoubleCheck.provider(MoshiModule_ProvideLegacyGsonMoshiFactory.create(moshiModuleParam));
      this.userWaypointsProvider = DoubleCheck.provider(UserWaypoints_Factory.create(context$core_releaseProvider, provideLegacyGsonMoshiProvider));
      this.databaseFilesProvider = DoubleCheck.provider(DatabaseFiles_Factory.create(context$core_releaseProvider));
      this.ersaDBManagerProvider = DoubleCheck.provider(ErsaDBManager_Factory.create(context$core_releaseProvider, provideBus$core_releaseProvider, allowedProductsPolicyProvider, userWaypointsProvider, ersaDBRegionManagerProvider, airacDateSupplierProvider, databaseFilesProvider));
      this.ersaDbSharedPreferencesProvider = SharedPreferencesModule_ErsaDbSharedPreferencesFactory.create(sharedPreferencesModuleParam, context$core_releaseProvider);
      // Cached once and built from the application and the shared no-cache client.
      // ErsaDBDownloader receives this client rather than the no-cache one.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpModule_OkHttpClientFactory.create(application$core_releaseProvider, noCacheOkHttpClientProvider));
      this.selectedDatabaseEnvironmentProvider = DoubleCheck.provider(SelectedDatabaseEnvironment_Factory.create(context$core_releaseProvider, sharedPreferencesProvider));
      this.ersaDBDownloaderProvider = DoubleCheck.provider(ErsaDBDownloader_Factory.create(context$core_releaseProvider, ersaDbSharedPreferencesProvider, okHttpClientProvider, provideBus$core_releaseProvider, databaseFilesProvider, selectedDatabaseEnvironmentProvider));
      // Takes the cached Connectivity instance, so connectivityProvider must already be assigned;
      // it is set at the top of this method.
      this.provideRetryInterceptorProvider = DoubleCheck.provider(DownloadsModule_Companion_ProvideRetryInterceptorFactory.create(connectivityProvider));
      this.provideDownloadsClientProvider = DoubleCheck.provider(DownloadsModule_Companion_ProvideDownloadsClientFactory.create(noCacheOkHttpClientProvider, provideRetryInterceptorProvider));
      this.provideExecutorServiceProvider = DoubleCheck.provider(DownloadsModule_Companion_ProvideExecutorServiceFactory.create());
    }

    /**
     * Fourth wiring step. It builds the download chain, the Initializer set, the activity
     * lifecycle callback set and the first sensor and airborne bindings. It ends with
     * locationManager, which initialize5 needs.
     */
    private void initialize4(final ApplicationModule applicationModuleParam,
        final AndroidModule androidModuleParam,
        final MarvinModule marvinModuleParam,
        final AnnouncementsModule announcementsModuleParam,
        final DevToolsModule devToolsModuleParam,
        final DevModeModule devModeModuleParam,
        final com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2Param,
        final ClearCacheModule clearCacheModuleParam,
        final ConcurrencyModule concurrencyModuleParam,
        final CoilModule coilModuleParam,
        final UserAgentModule userAgentModuleParam,
        final RetrofitModule retrofitModuleParam,
        final GsonModule gsonModuleParam, final WebRootModule webRootModuleParam,
        final SubscriptionModule subscriptionModuleParam,
        final SimpleMagicModule simpleMagicModuleParam, final AppMapsModule appMapsModuleParam,
        final PlanFilingModule planFilingModuleParam, final IfisModule ifisModuleParam,
        final TrafficModule trafficModuleParam, final MapOverlayModule mapOverlayModuleParam,
        final VelocityWeatherModule velocityWeatherModuleParam,
        final WeatherCameraModule weatherCameraModuleParam, final GafModule gafModuleParam,
        final MoshiModule moshiModuleParam, final BusModule busModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final PreFlightModule preFlightModuleParam, final ConnectivityModule connectivityModuleParam,
        final UserModule userModuleParam, final ProfilesModule profilesModuleParam,
        final ScratchPadModule scratchPadModuleParam,
        final TouchIndicatorModule touchIndicatorModuleParam, final AlertsModule alertsModuleParam,
        final BuildTypeModule buildTypeModuleParam) {
      // provideDownloadsClientProvider must already be assigned here. Both this line and
      // runningDownloadsProvider below capture it.
      this.downloadRealmAuthManagerProvider = DoubleCheck.provider(DownloadRealmAuthManager_Factory.create(this.provideDownloadsClientProvider));
      // This binding is not scoped, so every consumer below gets its own wrapper around the one
      // sharedPreferencesProvider.
      this.kxSharedPreferencesProvider = SharedPreferencesModule_KxSharedPreferencesFactory.create(sharedPreferencesModuleParam, this.sharedPreferencesProvider);
      this.touchIndicatorProvider = DoubleCheck.provider(TouchIndicator_Factory.create(context$core_releaseProvider, kxSharedPreferencesProvider));
      this.dialogsProvider = DoubleCheck.provider(Dialogs_Factory.create(touchIndicatorProvider));
      this.notificationsProvider = DoubleCheck.provider(Notifications_Factory.create(application$core_releaseProvider, dialogsProvider, permissionsProvider));
      this.androidDownloadNotifierProvider = DoubleCheck.provider(AndroidDownloadNotifier_Factory.create(application$core_releaseProvider, notificationsProvider));
      // RunningDownloads is a single shared instance. DownloadCache, DownloadSystemManager and
      // anything else that tracks downloads therefore all see the same running set.
      this.runningDownloadsProvider = DoubleCheck.provider(RunningDownloads_Factory.create(provideDownloadsClientProvider, provideExecutorServiceProvider, downloadRealmAuthManagerProvider, androidDownloadNotifierProvider));
      this.downloadCacheProvider = DoubleCheck.provider(DownloadCache_Factory.create(cacheDirectoriesProvider, runningDownloadsProvider));
      this.downloadCleanerProvider = DoubleCheck.provider(DownloadCleaner_Factory.create(downloadCacheProvider));
      // This binding wraps the separate ersaDb preferences, not sharedPreferencesProvider.
      // Download settings are stored apart from the general settings.
      this.ersaDbKxSharedPreferencesProvider = SharedPreferencesModule_ErsaDbKxSharedPreferencesFactory.create(sharedPreferencesModuleParam, ersaDbSharedPreferencesProvider);
      // connectivityProvider is captured here and again by the background scheduler. It must be
      // assigned before this line runs.
      this.downloadSettingsProvider = DoubleCheck.provider(DownloadSettings_Factory.create(ersaDbKxSharedPreferencesProvider, connectivityProvider));
      // This must follow every download binding above. Twelve providers are captured, and
      // downloadCacheProvider, downloadCleanerProvider and runningDownloadsProvider must already
      // be the DoubleCheck instances set above.
      this.downloadSystemManagerProvider = DoubleCheck.provider(DownloadSystemManager_Factory.create(context$core_releaseProvider, airacDateSupplierProvider, ersaDBManagerProvider, ersaDBDownloaderProvider, provideSubscriptionManager$core_releaseProvider, downloadCacheProvider, downloadCleanerProvider, cacheDirectoriesProvider, downloadSettingsProvider, databaseFilesProvider, runningDownloadsProvider, ersaDBRegionManagerProvider));
      this.backgroundDownloadSchedulerProvider = DoubleCheck.provider(BackgroundDownloadScheduler_Factory.create(context$core_releaseProvider, connectivityProvider, downloadSettingsProvider));
      // builder(8, 1) must match the calls that follow: eight addProvider calls and one
      // addCollectionProvider. Change the first number when adding or removing a single
      // contribution. The set is not scoped, so each get() builds a fresh set, although
      // DoubleCheck members inside it, such as the download system manager, stay shared.
      this.setOfInitializerProvider = SetFactory.builder(8, 1).addCollectionProvider(defaultInitializers$marvin_22802_5_9_5_releaseProvider).addProvider(foregroundTrackerInitializerProvider).addProvider(initializer$marvin_22802_5_9_5_releaseProvider).addProvider(provideInitializer$core_releaseProvider).addProvider(providesPreFlightManagerInitializerProvider).addProvider(providesConnectivityInitializerProvider).addProvider(storageMonitorProvider).addProvider(downloadSystemManagerProvider).addProvider(backgroundDownloadSchedulerProvider).build();
      this.defaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseProvider = ApplicationModule_DefaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseFactory.create(applicationModuleParam);
      // DoubleCheck means one dev tools controller per component. The lifecycle hook below and any
      // other consumer share it.
      this.provideDevToolsControllerProvider = DoubleCheck.provider(BuildTypeModule_ProvideDevToolsControllerFactory.create(buildTypeModuleParam, provideSubscriptionManager$core_releaseProvider, selectedNaipsEnvironmentProvider, selectedDalreNexServerEnvironmentProvider));
      this.devToolsSettingsProvider = DoubleCheck.provider(DevToolsSettings_Factory.create(kxSharedPreferencesProvider));
      // Not scoped. Each get() of the callbacks set asks this factory again, so the hook is
      // rebuilt around the same shared controller and settings.
      this.providesActivityLifecycleHook$marvin_22802_5_9_5_releaseProvider = DevToolsModule_ProvidesActivityLifecycleHook$marvin_22802_5_9_5_releaseFactory.create(devToolsModuleParam, provideDevToolsControllerProvider, devToolsSettingsProvider);
      this.fullscreenSettingsProvider = DoubleCheck.provider(FullscreenSettings_Factory.create(kxSharedPreferencesProvider));
      this.provideActivityLifecycleCallbacksProvider = TouchIndicatorModule_ProvideActivityLifecycleCallbacksFactory.create(touchIndicatorModuleParam, touchIndicatorProvider, fullscreenSettingsProvider);
      // builder(2, 1) matches the two single callbacks plus the one collection of default
      // callbacks. Both numbers must change if a contribution is added.
      this.setOfActivityLifecycleCallbacksProvider = SetFactory.builder(2, 1).addCollectionProvider(defaultActivityLifecycleCallbacks$marvin_22802_5_9_5_releaseProvider).addProvider(providesActivityLifecycleHook$marvin_22802_5_9_5_releaseProvider).addProvider(provideActivityLifecycleCallbacksProvider).build();
      this.airborneSettingsProvider = DoubleCheck.provider(AirborneSettings_Factory.create(kxSharedPreferencesProvider));
      // This needs airborneSettingsProvider from the line above. The state machine is shared, so
      // MyAircraft and FlightTimer both observe the same airborne state.
      this.airborneStatusStateMachineProvider = DoubleCheck.provider(AirborneStatusStateMachine_Factory.create(airborneSettingsProvider));
      this.myAircraftSettingsProvider = DoubleCheck.provider(MyAircraftSettings_Factory.create(context$core_releaseProvider, kxSharedPreferencesProvider));
      // Assigned last in this step because initialize5 begins by passing it to
      // AndroidLocationSensor.
      this.locationManager$core_releaseProvider = AndroidModule_LocationManager$core_releaseFactory.create(androidModuleParam);
    }

    /**
     * Fifth wiring step. It builds the sensors, flight logging, plan stores, profile generators,
     * and the profile, plan, flight director and timer singletons. It relies on every field set in
     * initialize4.
     */
    private void initialize5(final ApplicationModule applicationModuleParam,
        final AndroidModule androidModuleParam,
        final MarvinModule marvinModuleParam,
        final AnnouncementsModule announcementsModuleParam,
        final DevToolsModule devToolsModuleParam,
        final DevModeModule devModeModuleParam,
        final com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2Param,
        final ClearCacheModule clearCacheModuleParam,
        final ConcurrencyModule concurrencyModuleParam,
        final CoilModule coilModuleParam,
        final UserAgentModule userAgentModuleParam,
        final RetrofitModule retrofitModuleParam,
        final GsonModule gsonModuleParam, final WebRootModule webRootModuleParam,
        final SubscriptionModule subscriptionModuleParam,
        final SimpleMagicModule simpleMagicModuleParam, final AppMapsModule appMapsModuleParam,
        final PlanFilingModule planFilingModuleParam, final IfisModule ifisModuleParam,
        final TrafficModule trafficModuleParam, final MapOverlayModule mapOverlayModuleParam,
        final VelocityWeatherModule velocityWeatherModuleParam,
        final WeatherCameraModule weatherCameraModuleParam, final GafModule gafModuleParam,
        final MoshiModule moshiModuleParam, final BusModule busModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final PreFlightModule preFlightModuleParam, final ConnectivityModule connectivityModuleParam,
        final UserModule userModuleParam, final ProfilesModule profilesModuleParam,
        final ScratchPadModule scratchPadModuleParam,
        final TouchIndicatorModule touchIndicatorModuleParam, final AlertsModule alertsModuleParam,
        final BuildTypeModule buildTypeModuleParam) {
      // Not scoped, but MyAircraft is a singleton and captures only one instance. Any other direct
      // consumer would get a separate sensor.
      this.androidLocationSensorProvider = AndroidLocationSensor_Factory.create(context$core_releaseProvider, locationManager$core_releaseProvider, permissionsProvider);
      this.sensorManager$core_releaseProvider = AndroidModule_SensorManager$core_releaseFactory.create(androidModuleParam);
      this.orientationSensorProvider = OrientationSensor_Factory.create(sensorManager$core_releaseProvider);
      // One shared XPlaneSocket per component. It takes no dependencies.
      this.xPlaneSocketProvider = DoubleCheck.provider(XPlaneSocket_Factory.create());
      this.provideDemoModeProvider = DoubleCheck.provider(BuildTypeModule_ProvideDemoModeFactory.create(buildTypeModuleParam));
      // This pulls together the settings, both sensors, the airborne state machine, the X-Plane
      // socket and demo mode. All of them must be assigned above this line.
      this.myAircraftProvider = DoubleCheck.provider(MyAircraft_Factory.create(myAircraftSettingsProvider, androidLocationSensorProvider, orientationSensorProvider, airborneStatusStateMachineProvider, xPlaneSocketProvider, provideDemoModeProvider));
      this.flightLogParserProvider = DoubleCheck.provider(FlightLogParser_Factory.create(provideMoshiProvider));
      // Not scoped. FlightLogManager and FlightTimer each get their own helper instance.
      this.flightHistoryDBHelperProvider = FlightHistoryDBHelper_Factory.create(context$core_releaseProvider);
      this.flightLogManagerProvider = DoubleCheck.provider(FlightLogManager_Factory.create(context$core_releaseProvider, flightLogParserProvider, flightHistoryDBHelperProvider, sharedPreferencesProvider));
      this.userDatabaseProvider = DoubleCheck.provider(UserModule_UserDatabaseFactory.create(userModuleParam, context$core_releaseProvider));
      // A single Gson instance used by all three fileable plan stores below.
      this.providePlanFileStoreGsonProvider = DoubleCheck.provider(PlanFilingModule_ProvidePlanFileStoreGsonFactory.create(planFilingModuleParam));
      this.provideFileablePlanStoreProvider = DoubleCheck.provider(PlanFilingModule_ProvideFileablePlanStoreFactory.create(planFilingModuleParam, context$core_releaseProvider, providePlanFileStoreGsonProvider));
      this.naipsProfileGeneratorProvider = NaipsProfileGenerator_Factory.create(provideFileablePlanStoreProvider);
      this.provideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseProvider = NaipsModule_ProvideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseFactory.create(naipsProfileGeneratorProvider);
      // The IFR and VFR stores are separate singletons that share the same Gson instance and
      // context.
      this.provideIfrFileablePlanStoreProvider = DoubleCheck.provider(IfisModule_ProvideIfrFileablePlanStoreFactory.create(ifisModuleParam, providePlanFileStoreGsonProvider, context$core_releaseProvider));
      this.provideVfrFileablePlanStoreProvider = DoubleCheck.provider(IfisModule_ProvideVfrFileablePlanStoreFactory.create(ifisModuleParam, providePlanFileStoreGsonProvider, context$core_releaseProvider));
      // Not scoped. A new generator is built each time the profile generator set is requested.
      this.ifisProfileGeneratorProvider = IfisProfileGenerator_Factory.create(provideIfrFileablePlanStoreProvider, provideVfrFileablePlanStoreProvider);
      this.provideIfisDefaultProfileGeneratorProvider = IfisModule_ProvideIfisDefaultProfileGeneratorFactory.create(ifisModuleParam, ifisProfileGeneratorProvider);
      this.provideDefaultProfileGenerators$core_releaseProvider = ProfilesModule_ProvideDefaultProfileGenerators$core_releaseFactory.create(profilesModuleParam);
      // builder(2, 1): two single generators, NAIPS and IFIS, plus one collection from
      // ProfilesModule. Keep the first number equal to the number of addProvider calls.
      this.setOfDefaultProfileGeneratorProvider = SetFactory.builder(2, 1).addProvider(provideNaipsDefaultProfileGenerator$marvin_22802_5_9_5_releaseProvider).addProvider(provideIfisDefaultProfileGeneratorProvider).addCollectionProvider(provideDefaultProfileGenerators$core_releaseProvider).build();
      // ProfileManager captures the generator set factory itself. It can call get() again to
      // receive a newly built set.
      this.profileManagerProvider = DoubleCheck.provider(ProfileManager_Factory.create(userDatabaseProvider, setOfDefaultProfileGeneratorProvider, kxSharedPreferencesProvider));
      // provideLegacyGsonMoshiProvider and ersaDBManagerProvider must already be assigned before
      // this line.
      this.userPlansProvider = DoubleCheck.provider(UserPlans_Factory.create(context$core_releaseProvider, ersaDBManagerProvider, profileManagerProvider, provideLegacyGsonMoshiProvider));
      // This must follow userPlansProvider and myAircraftProvider. The flight director captures
      // both singletons.
      this.flightDirectorProvider = DoubleCheck.provider(FlightDirector_Factory.create(kxSharedPreferencesProvider, ersaDBManagerProvider, profileManagerProvider, userPlansProvider, myAircraftProvider, myAircraftSettingsProvider));
      // This is placed after flightDirectorProvider because it is one of eleven captured
      // providers. foregroundTrackerProvider and provideMoshiProvider must also be set by this
      // point.
      this.flightTimerProvider = DoubleCheck.provider(FlightTimer_Factory.create(context$core_releaseProvider, sharedPreferencesProvider, airborneStatusStateMachineProvider, myAircraftProvider, flightLogManagerProvider, flightLogParserProvider, flightHistoryDBHelperProvider, notificationsProvider, provideMoshiProvider, flightDirectorProvider, foregroundTrackerProvider));
      this.trafficSettingsProvider = DoubleCheck.provider(TrafficSettings_Factory.create(kxSharedPreferencesProvider));
    }

    private void initialize6(final ApplicationModule applicationModule, final AndroidModule androidModule, final MarvinModule marvinModule, final AnnouncementsModule announcementsModule, final DevToolsModule devToolsModule, final DevModeModule devModeModule, final com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2, final ClearCacheModule clearCacheModule, final ConcurrencyModule concurrencyModule, final CoilModule coilModule, final UserAgentModule userAgentModule, final RetrofitModule retrofitModule, final GsonModule gsonModule, final WebRootModule webRootModule, final SubscriptionModule subscriptionModule, final SimpleMagicModule simpleMagicModule, final AppMapsModule appMapsModule, final PlanFilingModule planFilingModule, final IfisModule ifisModule, final TrafficModule trafficModule, final MapOverlayModule mapOverlayModule, final VelocityWeatherModule velocityWeatherModule, final WeatherCameraModule weatherCameraModule, final GafModule gafModule, final MoshiModule moshiModule, final BusModule busModule, final SharedPreferencesModule sharedPreferencesModule, final PreFlightModule preFlightModule, final ConnectivityModule connectivityModule, final UserModule userModule, final ProfilesModule profilesModule, final ScratchPadModule scratchPadModule, final TouchIndicatorModule touchIndicatorModule, final AlertsModule alertsModule, final BuildTypeModule buildTypeModule) {
      // Each factory keeps the provider reference it is given when it is created, so every
      // provider field passed in this method must already be assigned before this runs. If one is
      // still null here, the graph fails later at get() time rather than now. The same ordering
      // rule applies inside this method: a provider must be assigned above the line that first
      // passes it on.
      this.ozTrafficPeerProvider = DoubleCheck.provider(OzTrafficPeer_Factory.create(airborneStatusStateMachineProvider, provideSubscriptionManager$core_releaseProvider, myAircraftProvider, trafficSettingsProvider, identifiersProvider, flightDirectorProvider));
      // This socket is scoped, so the connections object below and every other consumer share one
      // socket instance for the life of the component.
      this.gdl90SocketProvider = DoubleCheck.provider(Gdl90Socket_Factory.create());
      // Both flow preferences are left unscoped, so each get() calls the TrafficModule method
      // again. The connections object and the nearby-traffic object therefore need not receive the
      // same preference instance.
      this.gdl90EnabledFlowPreferenceProvider = TrafficModule_Gdl90EnabledFlowPreferenceFactory.create(trafficModule, sharedPreferencesProvider);
      this.externalDeviceSSIDFlowPreferenceProvider = TrafficModule_ExternalDeviceSSIDFlowPreferenceFactory.create(trafficModule, sharedPreferencesProvider);
      // This must follow the socket and the two flow-preference assignments above, because it
      // captures those three providers.
      this.gdl90ConnectionsProvider = DoubleCheck.provider(Gdl90Connections_Factory.create(context$core_releaseProvider, gdl90SocketProvider, connectivityProvider, gdl90EnabledFlowPreferenceProvider, externalDeviceSSIDFlowPreferenceProvider));
      this.iLevilAutopilotSenderProvider = DoubleCheck.provider(ILevilAutopilotSender_Factory.create(flightDirectorProvider, providesExternalDeviceSocketProvider));
      this.nmeaSentenceSenderProvider = DoubleCheck.provider(NmeaSentenceSender_Factory.create(flightDirectorProvider, providesExternalDeviceSocketProvider));
      this.autopilotSettingsProvider = DoubleCheck.provider(AutopilotSettings_Factory.create(kxSharedPreferencesProvider));
      // This must come after the six scoped traffic providers it takes, including
      // autopilotSettingsProvider, which is assigned only one line above.
      this.nearbyTrafficProvider = DoubleCheck.provider(NearbyTraffic_Factory.create(ozTrafficPeerProvider, gdl90ConnectionsProvider, trafficSettingsProvider, xPlaneSocketProvider, iLevilAutopilotSenderProvider, nmeaSentenceSenderProvider, autopilotSettingsProvider, gdl90EnabledFlowPreferenceProvider));
      this.planUriMatcherProvider = DoubleCheck.provider(PlanUriMatcher_Factory.create());
      // This is unscoped, so every get() builds a fresh PDF factory from the context.
      this.planPdfFactoryProvider = PlanPdfFactory_Factory.create(context$core_releaseProvider);
      // This must be assigned before the next line, which is its only consumer in this method.
      this.extractedWebRootManifestPreferenceProvider = WebRootModule_ExtractedWebRootManifestPreferenceFactory.create(webRootModule, ersaDbKxSharedPreferencesProvider);
      this.deleteLegacyExtractedWebRootProvider = DeleteLegacyExtractedWebRoot_Factory.create(extractedWebRootManifestPreferenceProvider);
      // The migration providers are unscoped, so a new migration object is built on each get().
      this.renameCredentialsSharedPrefsMigrationProvider = RenameCredentialsSharedPrefsMigration_Factory.create(credentialsSharedPreferencesProvider);
      this.consolidateSharedPrefsMigrationProvider = ConsolidateSharedPrefsMigration_Factory.create(sharedPreferencesProvider, deviceSpecificSharedPreferencesProvider);
      this.sentryPerformanceProvider = DoubleCheck.provider(SentryPerformance_Factory.create(context$core_releaseProvider));
      // The cleaner is unscoped, but the updater below is scoped, so the single updater captures
      // the one cleaner built when the updater itself is first created.
      this.ersaDBCleanerProvider = ErsaDBCleaner_Factory.create(provideBus$core_releaseProvider, databaseFilesProvider);
      // This must follow ersaDBCleanerProvider, which is assigned on the line above.
      this.ersaDBUpdaterProvider = DoubleCheck.provider(ErsaDBUpdater_Factory.create(airacDateSupplierProvider, ersaDBRegionManagerProvider, ersaDBDownloaderProvider, ersaDBCleanerProvider, provideSubscriptionManager$core_releaseProvider, flightDirectorProvider, airborneStatusStateMachineProvider));
      // The storage path is recomputed from the context on every get(), because it is not wrapped
      // in DoubleCheck.
      this.storagePath$smartbrief_releaseProvider = SmartBriefModule_StoragePath$smartbrief_releaseFactory.create(context$core_releaseProvider);
      // The region provider is scoped. The store, the downloader and the databases object all
      // share this one instance, so it must be assigned before any of them.
      this.smartBriefRegionProvider = DoubleCheck.provider(SmartBriefRegionProvider_Factory.create(provideSubscriptionManager$core_releaseProvider, ersaDBRegionManagerProvider));
      this.smartBriefStoreProvider = DoubleCheck.provider(SmartBriefStore_Factory.create(storagePath$smartbrief_releaseProvider, smartBriefRegionProvider));
      // This is unscoped, so each get() builds a new downloader around the shared store and region
      // provider.
      this.smartBriefDownloaderProvider = SmartBriefDownloader_Factory.create(smartBriefStoreProvider, preFlightCredentialsProvider, smartBriefRegionProvider, noCacheOkHttpClientProvider, deviceSpecificSharedPreferencesProvider);
      // This must come after the store, the downloader and the region provider. It is scoped, so
      // it receives the downloader provider once, when it is first built.
      this.smartBriefDatabasesProvider = DoubleCheck.provider(SmartBriefDatabases_Factory.create(smartBriefStoreProvider, smartBriefDownloaderProvider, smartBriefRegionProvider));
      // The two error formatter providers are assigned at the end of this method because
      // initialize7 builds the formatter set from them. For that reason initialize6 must run
      // before initialize7.
      this.provideAppErrorFormatterProvider = MarvinModule_ProvideAppErrorFormatterFactory.create(marvinModule);
      this.provideDefaultErrorFormatter$core_releaseProvider = AlertsModule_ProvideDefaultErrorFormatter$core_releaseFactory.create(alertsModule);
    }

    private void initialize7(final ApplicationModule applicationModule, final AndroidModule androidModule, final MarvinModule marvinModule, final AnnouncementsModule announcementsModule, final DevToolsModule devToolsModule, final DevModeModule devModeModule, final com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2, final ClearCacheModule clearCacheModule, final ConcurrencyModule concurrencyModule, final CoilModule coilModule, final UserAgentModule userAgentModule, final RetrofitModule retrofitModule, final GsonModule gsonModule, final WebRootModule webRootModule, final SubscriptionModule subscriptionModule, final SimpleMagicModule simpleMagicModule, final AppMapsModule appMapsModule, final PlanFilingModule planFilingModule, final IfisModule ifisModule, final TrafficModule trafficModule, final MapOverlayModule mapOverlayModule, final VelocityWeatherModule velocityWeatherModule, final WeatherCameraModule weatherCameraModule, final GafModule gafModule, final MoshiModule moshiModule, final BusModule busModule, final SharedPreferencesModule sharedPreferencesModule, final PreFlightModule preFlightModule, final ConnectivityModule connectivityModule, final UserModule userModule, final ProfilesModule profilesModule, final ScratchPadModule scratchPadModule, final TouchIndicatorModule touchIndicatorModule, final AlertsModule alertsModule, final BuildTypeModule buildTypeModule) {
      // The builder is sized for two individual providers and zero collection providers. Adding a
      // third formatter means raising the first count. Both formatter providers are unscoped, so
      // the set is built afresh on each get(). If the two formatters are equal, the set holds only
      // one of them.
      this.setOfErrorFormatterProvider = SetFactory.builder(2, 0).addProvider(provideAppErrorFormatterProvider).addProvider(provideDefaultErrorFormatter$core_releaseProvider).build();
      // Errors is scoped, so the formatter set is read once, when Errors is first created.
      this.errorsProvider = DoubleCheck.provider(Errors_Factory.create(context$core_releaseProvider, setOfErrorFormatterProvider));
      this.toastsProvider = DoubleCheck.provider(Toasts_Factory.create(context$core_releaseProvider, errorsProvider));
      // This must follow errorsProvider and toastsProvider. Toasts also takes errorsProvider, so
      // the handler and its toasts share the same Errors instance.
      this.errorHandlerProvider = DoubleCheck.provider(ErrorHandler_Factory.create(errorsProvider, dialogsProvider, toastsProvider));
      this.rangeRingsProvider = DoubleCheck.provider(RangeRings_Factory.create(userDatabaseProvider));
      // This is assigned here because the settings and document factory below capture it.
      this.resourceDbManagerProvider = DoubleCheck.provider(ResourceDbManager_Factory.create(downloadCacheProvider, ersaDBManagerProvider));
      // This is scoped, so every DocumentFactory built through the unscoped provider below shares
      // this one executor.
      this.provideExecutorServiceProvider2 = DoubleCheck.provider(ConcurrencyModule_ProvideExecutorServiceFactory.create(concurrencyModule));
      this.waypointManagerProvider = DoubleCheck.provider(WaypointManager_Factory.create(sharedPreferencesProvider, kxSharedPreferencesProvider));
      // Each link in this chain feeds the next: client, then Retrofit builder, then announcements
      // API, then checker. Reordering these lines would pass an unassigned provider.
      this.forceCacheWhenOfflineOkHttpClientProvider = DoubleCheck.provider(OkHttpModule_ForceCacheWhenOfflineOkHttpClientFactory.create(connectivityManager$core_releaseProvider, okHttpClientProvider));
      // The builder is unscoped, so each get() calls the RetrofitModule method again and returns a
      // new builder.
      this.forceCacheWhenOfflineRetrofitBuilderProvider = RetrofitModule_ForceCacheWhenOfflineRetrofitBuilderFactory.create(retrofitModule, forceCacheWhenOfflineOkHttpClientProvider);
      this.announcementsApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(AnnouncementsModule_AnnouncementsApi$marvin_22802_5_9_5_releaseFactory.create(announcementsModule, forceCacheWhenOfflineRetrofitBuilderProvider, provideMoshiProvider));
      this.announcementsCheckerProvider = DoubleCheck.provider(AnnouncementsChecker_Factory.create(announcementsApi$marvin_22802_5_9_5_releaseProvider));
      this.themeSettingsProvider = DoubleCheck.provider(ThemeSettings_Factory.create(kxSharedPreferencesProvider));
      // This must precede the georeferenced settings, which capture it together with
      // resourceDbManagerProvider.
      this.geoRefDecoderProvider = DoubleCheck.provider(GeoRefDecoder_Factory.create(provideMoshiProvider));
      this.georeferencedDocumentSettingsProvider = DoubleCheck.provider(GeoreferencedDocumentSettings_Factory.create(ersaDBManagerProvider, resourceDbManagerProvider, geoRefDecoderProvider, sharedPreferencesProvider));
      // This is unscoped, so each get() creates a new document factory. Only the kmlManager below
      // holds onto one, because kmlManager is scoped.
      this.documentFactoryProvider = DocumentFactory_Factory.create(downloadCacheProvider, resourceDbManagerProvider, provideExecutorServiceProvider2);
      // This must be assigned before kmlManagerProvider captures it.
      this.userKmlManagerProvider = DoubleCheck.provider(UserKmlManager_Factory.create(context$core_releaseProvider));
      this.kmlManagerProvider = DoubleCheck.provider(KmlManager_Factory.create(context$core_releaseProvider, documentFactoryProvider, userKmlManagerProvider, ersaDBManagerProvider, kxSharedPreferencesProvider));
      // The weather camera API uses this Moshi instance instead of provideMoshiProvider, so
      // adapters added to one are not seen by the other.
      this.provideMoshiProvider3 = DoubleCheck.provider(WeatherCameraModule_ProvideMoshiFactory.create(weatherCameraModule));
      this.weatherCameraApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(WeatherCameraModule_WeatherCameraApi$marvin_22802_5_9_5_releaseFactory.create(weatherCameraModule, provideMoshiProvider3, okHttpClientProvider, retrofitBuilderProvider));
      this.weatherCameraManagerProvider = DoubleCheck.provider(WeatherCameraManager_Factory.create(ersaDBManagerProvider, weatherCameraApi$marvin_22802_5_9_5_releaseProvider, kxSharedPreferencesProvider));
      // The credentials object is scoped, and the request signer below captures it. That means one
      // credentials instance signs every velocity weather request.
      this.velocityWeatherCredentialsProvider = DoubleCheck.provider(VelocityWeatherCredentials_Factory.create(kxCredentialsSharedPreferencesProvider, noCacheOkHttpClientProvider, provideMoshiProvider));
      // The cache and the signer are both scoped and must be assigned before the velocity weather
      // client that captures them.
      this.cache$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_Cache$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, application$core_releaseProvider));
      this.apiRequestSignerProvider = DoubleCheck.provider(ApiRequestSigner_Factory.create(velocityWeatherCredentialsProvider));
      // This client is built on noCacheOkHttpClientProvider rather than okHttpClientProvider, with
      // its own cache and request signer.
      this.okHttpClient$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_OkHttpClient$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, noCacheOkHttpClientProvider, cache$marvin_22802_5_9_5_releaseProvider, apiRequestSignerProvider));
    }

        // Wires the velocity weather, map and NAIPS providers.
        private void initialize8(ApplicationModule applicationModule, AndroidModule androidModule, MarvinModule marvinModule,
                AnnouncementsModule announcementsModule, DevToolsModule devToolsModule, DevModeModule devModeModule,
                com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2, ClearCacheModule clearCacheModule,
                ConcurrencyModule concurrencyModule, CoilModule coilModule, UserAgentModule userAgentModule, RetrofitModule retrofitModule,
                GsonModule gsonModule, WebRootModule webRootModule, SubscriptionModule subscriptionModule, SimpleMagicModule simpleMagicModule,
                AppMapsModule appMapsModule, PlanFilingModule planFilingModule, IfisModule ifisModule, TrafficModule trafficModule,
                MapOverlayModule mapOverlayModule, VelocityWeatherModule velocityWeatherModule, WeatherCameraModule weatherCameraModule,
                GafModule gafModule, MoshiModule moshiModule, BusModule busModule, SharedPreferencesModule sharedPreferencesModule,
                PreFlightModule preFlightModule, ConnectivityModule connectivityModule, UserModule userModule, ProfilesModule profilesModule,
                ScratchPadModule scratchPadModule, TouchIndicatorModule touchIndicatorModule, AlertsModule alertsModule,
                BuildTypeModule buildTypeModule) {
            // The inner assignment fills dateTimeConverterProvider in the same expression. The
            // converter factory and any other user of that field therefore share one memoised
            // DateTimeConverter, not two separate ones.
            this.dateTimeConverterFactoryProvider = DoubleCheck.provider(DateTimeConverterFactory_Factory.create(this.dateTimeConverterProvider = DoubleCheck.provider(DateTimeConverter_Factory.create())));
            // The HTTP client, Retrofit builder and Gson builder fields are read here, so they
            // must already be assigned before initialize8 runs. The date-time converter factory
            // from the line above must be set first for the same reason.
            this.velocityWeatherApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_VelocityWeatherApi$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, this.okHttpClient$marvin_22802_5_9_5_releaseProvider, this.retrofitBuilderProvider, this.dateTimeConverterFactoryProvider, this.gsonBuilder$core_releaseProvider));
            // The three tile products below share one memoised VelocityWeatherApi, and each is
            // itself scoped.
            this.globalPrecipitation$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_GlobalPrecipitation$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, this.context$core_releaseProvider, this.velocityWeatherApi$marvin_22802_5_9_5_releaseProvider));
            this.globalInfraRed$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_GlobalInfraRed$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, this.context$core_releaseProvider, this.velocityWeatherApi$marvin_22802_5_9_5_releaseProvider));
            this.ausPrecipitation$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_AusPrecipitation$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, this.context$core_releaseProvider, this.velocityWeatherApi$marvin_22802_5_9_5_releaseProvider));
            // builder(3, 0) is sized for three single-element providers and no collection
            // providers; keep the first number equal to the addProvider calls below. The set is
            // not wrapped in DoubleCheck, so each get() builds a new Set. Its three elements are
            // scoped and stay the same instances.
            this.setOfTileProductProvider = SetFactory.builder(3, 0).addProvider(this.globalPrecipitation$marvin_22802_5_9_5_releaseProvider).addProvider(this.globalInfraRed$marvin_22802_5_9_5_releaseProvider).addProvider(this.ausPrecipitation$marvin_22802_5_9_5_releaseProvider).build();
            this.lightningProductProvider = DoubleCheck.provider(LightningProduct_Factory.create(this.context$core_releaseProvider, this.velocityWeatherApi$marvin_22802_5_9_5_releaseProvider));
            // The manager receives the set provider and the lightning provider, not instances, so
            // the tile set is rebuilt on each get() the manager makes.
            this.velocityWeatherManagerProvider = DoubleCheck.provider(VelocityWeatherManager_Factory.create(this.velocityWeatherCredentialsProvider, this.setOfTileProductProvider, this.lightningProductProvider));
            // Map drawer settings, map settings and dev mode settings all share the one
            // kxSharedPreferencesProvider.
            this.provideMapDrawerSettings$maps_releaseProvider = DoubleCheck.provider(MapsModule_ProvideMapDrawerSettings$maps_releaseFactory.create(this.kxSharedPreferencesProvider));
            // MapSettings is scoped here and later feeds the crosshair manager and NAIPS realtime
            // observations, so they see the same settings object.
            this.mapSettingsProvider = DoubleCheck.provider(MapSettings_Factory.create(this.ersaDBManagerProvider, this.kxSharedPreferencesProvider));
            this.crosshairManagerProvider = DoubleCheck.provider(CrosshairManager_Factory.create(this.mapSettingsProvider));
            this.devModeSettingsProvider = DoubleCheck.provider(DevModeSettings_Factory.create(this.kxSharedPreferencesProvider));
            this.airspacesSettingsProvider = DoubleCheck.provider(AirspacesSettings_Factory.create());
            // Not wrapped in DoubleCheck, so every get() goes back to AndroidModule; the NAIPS and
            // IFIS clients below depend on it.
            this.resources$core_releaseProvider = AndroidModule_Resources$core_releaseFactory.create(androidModule);
            // The parser factory is kept in a local so the legacy API below receives exactly the
            // object stored in legacyNaipsParserProvider. It is unscoped, so each get() builds a
            // new parser.
            LegacyNaipsParser_Factory create = LegacyNaipsParser_Factory.create(this.gsonBuilder$core_releaseProvider);
            this.legacyNaipsParserProvider = create;
            // This reads selectedNaipsEnvironmentProvider, which is assigned before initialize8;
            // the GAF and modern NAIPS APIs read the same field.
            this.legacyNaipsApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(NaipsModule_LegacyNaipsApi$marvin_22802_5_9_5_releaseFactory.create(this.retrofitBuilderProvider, create, this.selectedNaipsEnvironmentProvider));
            this.naipsCredentialsProvider = DoubleCheck.provider(NaipsCredentials_Factory.create(this.provideBus$core_releaseProvider, this.credentialsSharedPreferencesProvider));
            // The client is built on the no-cache HTTP client, while the tile client below is
            // derived from that same no-cache client.
            this.provideNaipsClient$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(NaipsModule_ProvideNaipsClient$marvin_22802_5_9_5_releaseFactory.create(this.resources$core_releaseProvider, this.noCacheOkHttpClientProvider, this.legacyNaipsApi$marvin_22802_5_9_5_releaseProvider, this.naipsCredentialsProvider));
            // The two tile caches are separate scoped providers, so the app holds two cache
            // instances rather than one shared cache.
            this.provideNoAutoCleanUrlTileCache$maps_releaseProvider = DoubleCheck.provider(MapsModule_ProvideNoAutoCleanUrlTileCache$maps_releaseFactory.create(this.context$core_releaseProvider));
            this.provideUrlTileCache$maps_releaseProvider = DoubleCheck.provider(MapsModule_ProvideUrlTileCache$maps_releaseFactory.create(this.context$core_releaseProvider));
            this.mapTilesOkHttpClientProvider = DoubleCheck.provider(OkHttpModule_MapTilesOkHttpClientFactory.create(this.noCacheOkHttpClientProvider));
            this.osmDroidMapControllerFactoryProvider = DoubleCheck.provider(OsmDroidMapControllerFactory_Factory.create());
            this.smartBriefObservationsProvider = DoubleCheck.provider(SmartBriefObservations_Factory.create(this.smartBriefDatabasesProvider));
            // This must stay the last assignment here and initialize8 must run before initialize9.
            // The NAIPS API built in initialize9 reads this field, and create() copies the field's
            // value at call time, so a later assignment would not be seen.
            this.provideMoshiProvider4 = DoubleCheck.provider(NaipsModule_ProvideMoshiFactory.create());
        }

        // Wires the observation, GAF, IFIS and preflight providers.
        private void initialize9(ApplicationModule applicationModule, AndroidModule androidModule, MarvinModule marvinModule,
                AnnouncementsModule announcementsModule, DevToolsModule devToolsModule, DevModeModule devModeModule,
                com.dalrenex.marvin.devtools.display.AnnouncementsModule announcementsModule2, ClearCacheModule clearCacheModule,
                ConcurrencyModule concurrencyModule, CoilModule coilModule, UserAgentModule userAgentModule, RetrofitModule retrofitModule,
                GsonModule gsonModule, WebRootModule webRootModule, SubscriptionModule subscriptionModule, SimpleMagicModule simpleMagicModule,
                AppMapsModule appMapsModule, PlanFilingModule planFilingModule, IfisModule ifisModule, TrafficModule trafficModule,
                MapOverlayModule mapOverlayModule, VelocityWeatherModule velocityWeatherModule, WeatherCameraModule weatherCameraModule,
                GafModule gafModule, MoshiModule moshiModule, BusModule busModule, SharedPreferencesModule sharedPreferencesModule,
                PreFlightModule preFlightModule, ConnectivityModule connectivityModule, UserModule userModule, ProfilesModule profilesModule,
                ScratchPadModule scratchPadModule, TouchIndicatorModule touchIndicatorModule, AlertsModule alertsModule,
                BuildTypeModule buildTypeModule) {
            // This uses the NAIPS Moshi (provideMoshiProvider4). GAF and IFIS below each get their
            // own scoped Moshi (5 and 6), so changing one module's Moshi setup does not touch the
            // others.
            this.naipsApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(NaipsModule_NaipsApi$marvin_22802_5_9_5_releaseFactory.create(this.retrofitBuilderProvider, this.provideMoshiProvider4, this.selectedNaipsEnvironmentProvider));
            // mapSettingsProvider comes from initialize8, so it must already be set when this line
            // runs.
            this.naipsRealtimeObservationsProvider = DoubleCheck.provider(NaipsRealtimeObservations_Factory.create(this.ersaDBRegionManagerProvider, this.provideSubscriptionManager$core_releaseProvider, this.mapSettingsProvider, this.naipsApi$marvin_22802_5_9_5_releaseProvider));
            this.provideRealtimeObservations$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(NaipsModule_ProvideRealtimeObservations$marvin_22802_5_9_5_releaseFactory.create(this.naipsRealtimeObservationsProvider));
            // smartBriefObservationsProvider is set near the end of initialize8, and
            // foregroundTrackerProvider must be set before this method.
            this.observationManagerProvider = DoubleCheck.provider(ObservationManager_Factory.create(this.smartBriefObservationsProvider, this.provideRealtimeObservations$marvin_22802_5_9_5_releaseProvider, this.foregroundTrackerProvider));
            this.hudSettingsProvider = DoubleCheck.provider(HudSettings_Factory.create(this.context$core_releaseProvider, this.sharedPreferencesProvider));
            this.runwaysManagerProvider = DoubleCheck.provider(RunwaysManager_Factory.create(this.ersaDBManagerProvider));
            // The asset manager provider is not memoised. It is passed straight to the media type
            // identifier, which is scoped and therefore asks for it only once.
            AndroidModule_AssetManager$core_releaseFactory create = AndroidModule_AssetManager$core_releaseFactory.create(androidModule);
            this.assetManager$core_releaseProvider = create;
            this.mediaTypeIdentifier$downloads_releaseProvider = DoubleCheck.provider(SimpleMagicModule_MediaTypeIdentifier$downloads_releaseFactory.create(simpleMagicModule, create));
            // The image loader reuses the same HTTP client field as the VelocityWeather API, plus
            // the shared image loader builder.
            this.imageLoader$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(VelocityWeatherModule_ImageLoader$marvin_22802_5_9_5_releaseFactory.create(velocityWeatherModule, this.okHttpClient$marvin_22802_5_9_5_releaseProvider, this.provideImageLoaderBuilder$core_releaseProvider));
            // The tile fetcher depends on the image loader line above and must stay after it.
            this.cachingTileFetcherProvider = DoubleCheck.provider(CachingTileFetcher_Factory.create(this.context$core_releaseProvider, this.imageLoader$marvin_22802_5_9_5_releaseProvider));
            this.smartBriefLandingFeesProvider = DoubleCheck.provider(SmartBriefLandingFees_Factory.create(this.smartBriefDatabasesProvider));
            // Stored in a local so FrequencyManager is wired to the same scoped AirspacesManager
            // provider kept in the field.
            Provider provider = DoubleCheck.provider(AirspacesManager_Factory.create(this.myAircraftProvider, this.ersaDBManagerProvider));
            this.airspacesManagerProvider = provider;
            this.frequencyManagerProvider = DoubleCheck.provider(FrequencyManager_Factory.create(provider));
            this.provideMoshiProvider5 = DoubleCheck.provider(GafModule_ProvideMoshiFactory.create(gafModule));
            // GAF takes the general okHttpClientProvider, not the no-cache client, and uses the
            // NAIPS environment selection for its endpoint.
            this.gafApi$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(GafModule_GafApi$marvin_22802_5_9_5_releaseFactory.create(gafModule, this.provideMoshiProvider5, this.okHttpClientProvider, this.retrofitBuilderProvider, this.selectedNaipsEnvironmentProvider));
            this.provideMoshiProvider6 = DoubleCheck.provider(IfisModule_ProvideMoshiFactory.create(ifisModule));
            // The API is created before the credentials and the clients, because both read
            // ifisApiProvider at create time.
            this.ifisApiProvider = DoubleCheck.provider(IfisModule_IfisApiFactory.create(ifisModule, this.provideMoshiProvider6, this.retrofitBuilderProvider));
            // The local and the field hold the same provider object. The IFR client gets the local
            // and the VFR client gets the field, so both share one credentials instance.
            Provider provider2 = DoubleCheck.provider(IfisModule_ProvideIfisCredentialsFactory.create(ifisModule, this.provideMoshiProvider6, this.ifisApiProvider, this.credentialsSharedPreferencesProvider));
            this.provideIfisCredentialsProvider = provider2;
            this.provideIfrClientProvider = DoubleCheck.provider(IfisModule_ProvideIfrClientFactory.create(ifisModule, this.resources$core_releaseProvider, this.provideMoshiProvider6, this.ifisApiProvider, provider2));
            this.provideVfrClientProvider = DoubleCheck.provider(IfisModule_ProvideVfrClientFactory.create(ifisModule, this.resources$core_releaseProvider, this.provideMoshiProvider6, this.ifisApiProvider, this.provideIfisCredentialsProvider));
            // From here down none of the preflight providers are wrapped in DoubleCheck. Every
            // get() on a fragment provider builds a new fragment, and the web fragment also builds
            // a new PreFlightClient each time.
            this.preFlightClientProvider = PreFlightClient_Factory.create(this.ersaDBManagerProvider, this.preFlightCredentialsProvider);
            // The fragment takes the unscoped client provider just assigned, so this line must
            // follow it.
            this.preFlightWebFragmentProvider = PreFlightWebFragment_Factory.create(this.preFlightClientProvider, this.preFlightCredentialsProvider, this.flightDirectorProvider, this.ersaDBManagerProvider);
            this.preFlightWebFragment$preflight_releaseProvider = PreFlightModule_PreFlightWebFragment$preflight_releaseFactory.create(preFlightModule, this.preFlightWebFragmentProvider);
            // preFlightManagerProvider and errorHandlerProvider must be assigned before
            // initialize9 runs.
            this.preFlightLoginDialogFragmentProvider = PreFlightLoginDialogFragment_Factory.create(this.preFlightManagerProvider, this.errorHandlerProvider);
            this.preFlightLoginDialogFragment$preflight_releaseProvider = PreFlightModule_PreFlightLoginDialogFragment$preflight_releaseFactory.create(preFlightModule, this.preFlightLoginDialogFragmentProvider);
        }

        // Wires the SmartBrief session, its map overlays and several app-level singletons.
        private void initialize10(ApplicationModule applicationModule, AndroidModule androidModule,
                MarvinModule marvinModule, AnnouncementsModule announcementsModule, DevToolsModule devToolsModule,
                DevModeModule devModeModule,
                com.dalrenex.marvin.devtools.display.AnnouncementsModule displayAnnouncementsModule,
                ClearCacheModule clearCacheModule, ConcurrencyModule concurrencyModule, CoilModule coilModule,
                UserAgentModule userAgentModule, RetrofitModule retrofitModule, GsonModule gsonModule,
                WebRootModule webRootModule, SubscriptionModule subscriptionModule,
                SimpleMagicModule simpleMagicModule, AppMapsModule appMapsModule, PlanFilingModule planFilingModule,
                IfisModule ifisModule, TrafficModule trafficModule, MapOverlayModule mapOverlayModule,
                VelocityWeatherModule velocityWeatherModule, WeatherCameraModule weatherCameraModule,
                GafModule gafModule, MoshiModule moshiModule, BusModule busModule,
                SharedPreferencesModule sharedPreferencesModule, PreFlightModule preFlightModule,
                ConnectivityModule connectivityModule, UserModule userModule, ProfilesModule profilesModule,
                ScratchPadModule scratchPadModule, TouchIndicatorModule touchIndicatorModule,
                AlertsModule alertsModule, BuildTypeModule buildTypeModule) {
            // Every provider passed to a create call is read from its field at that moment. If a
            // line is moved above the one that assigns a field it uses, null is passed in place of
            // that provider.
            smartBriefSettingsProvider = DoubleCheck.provider(SmartBriefSettings_Factory.create(context$core_releaseProvider));
            smartBriefSelectedTimeProvider = DoubleCheck.provider(SmartBriefSelectedTime_Factory.create());
            // The session is wrapped in DoubleCheck, so the overlays and placemark provider below
            // all share one session. The same applies to selected item, selected time and
            // settings. Without the wrapper, each consumer would get its own unsynchronised state.
            smartBriefSessionProvider = DoubleCheck.provider(SmartBriefSession_Factory.create(provideMoshiProvider,
                    smartBriefDownloaderProvider, smartBriefStoreProvider, smartBriefRegionProvider,
                    flightDirectorProvider, ersaDBManagerProvider, smartBriefSettingsProvider,
                    smartBriefSelectedTimeProvider));
            smartBriefSelectedItemProvider = DoubleCheck.provider(SmartBriefSelectedItem_Factory.create());
            // This provider is not wrapped in DoubleCheck, so each get() goes back to the factory
            // instead of returning a remembered value.
            mapControllerFactory$maps_releaseProvider = MapsModule_MapControllerFactory$maps_releaseFactory.create(osmDroidMapControllerFactoryProvider);

            // The overlay providers in this block are unscoped. Each request for the maps
            // controller can therefore produce fresh overlay instances, while the session and
            // selection singletons they depend on stay shared.
            notamRangeRingOverlayProvider = NotamRangeRingOverlay_Factory.create(smartBriefSessionProvider,
                    smartBriefSelectedItemProvider);
            bindNotamRangeRingOverlay$smartbrief_releaseProvider = SmartBriefModule_BindNotamRangeRingOverlay$smartbrief_releaseFactory.create(notamRangeRingOverlayProvider);

            // This depends on foregroundTrackerProvider, observationManagerProvider and
            // mapSettingsProvider. Those must already be assigned by an earlier initialize step.
            smartBriefWaypointPlacemarkProvider = SmartBriefWaypointPlacemarkProvider_Factory.create(smartBriefSessionProvider,
                    smartBriefSelectedItemProvider, smartBriefSelectedTimeProvider, smartBriefSettingsProvider,
                    mapSettingsProvider, ersaDBManagerProvider, observationManagerProvider, foregroundTrackerProvider);
            bindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseProvider = SmartBriefModule_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory.create(smartBriefWaypointPlacemarkProvider);

            // The builder is sized for 1 individual provider and 0 collection providers. Keep the
            // first number equal to the number of addProvider calls when adding contributions.
            smartBriefOverlaySetOfPlacemarkProvider = SetFactory.builder(1, 0)
                    .addProvider(bindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseProvider).build();
            // This needs the placemark set built just above, so the set must be created first.
            bindSmartBriefPlacemarkOverlay$smartbrief_releaseProvider = SmartBriefModule_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory.create(context$core_releaseProvider,
                    smartBriefSessionProvider, smartBriefOverlaySetOfPlacemarkProvider);

            // This is the same aircraft icon overlay factory used elsewhere, contributed here into
            // the SmartBrief overlay set through its own binding.
            myAircraftIconOverlayProvider = MyAircraftIconOverlay_Factory.create(myAircraftProvider,
                    myAircraftSettingsProvider);
            bindMyAircraftOverlay$smartbrief_releaseProvider = SmartBriefModule_BindMyAircraftOverlay$smartbrief_releaseFactory.create(myAircraftIconOverlayProvider);

            smartBriefActiveRouteOverlayProvider = SmartBriefActiveRouteOverlay_Factory.create(context$core_releaseProvider,
                    flightDirectorProvider);
            bindActiveRouteOverlay$smartbrief_releaseProvider = SmartBriefModule_BindActiveRouteOverlay$smartbrief_releaseFactory.create(smartBriefActiveRouteOverlayProvider);

            // The composite overlay has no dependencies, so its factory is created inline and not
            // kept in a field.
            bindCompositeOverlay$smartbrief_releaseProvider = SmartBriefModule_BindCompositeOverlay$smartbrief_releaseFactory.create(SmartBriefCompositeOverlay_Factory.create());

            // The builder is sized for 5 individual providers and 0 collection providers, matching
            // the five addProvider calls. Update the count when an overlay binding is added or
            // removed.
            smartBriefOverlaySetOfAttachableOverlayProvider = SetFactory.builder(5, 0)
                    .addProvider(bindNotamRangeRingOverlay$smartbrief_releaseProvider)
                    .addProvider(bindSmartBriefPlacemarkOverlay$smartbrief_releaseProvider)
                    .addProvider(bindMyAircraftOverlay$smartbrief_releaseProvider)
                    .addProvider(bindActiveRouteOverlay$smartbrief_releaseProvider)
                    .addProvider(bindCompositeOverlay$smartbrief_releaseProvider).build();
            // The controller receives the whole overlay set. The set must be fully built before
            // this line, because the set provider is read here.
            mapsController$smartbrief_releaseProvider = SmartBriefModule_MapsController$smartbrief_releaseFactory.create(mapControllerFactory$maps_releaseProvider,
                    myAircraftProvider, themeSettingsProvider, smartBriefOverlaySetOfAttachableOverlayProvider);

            observationTimeFormatterProvider = DoubleCheck.provider(ObservationTimeFormatter_Factory.create());
            gpxManagerProvider = DoubleCheck.provider(GpxManager_Factory.create(context$core_releaseProvider,
                    ersaDBManagerProvider, userWaypointsProvider, flightDirectorProvider));
            ossLibrariesProvider = DoubleCheck.provider(OssLibraries_Factory.create(context$core_releaseProvider,
                    provideMoshiProvider));
            // The provider this reads is assigned in an earlier initialize step. The IFR and VFR
            // plan clients that follow depend the same way on their IFR and VFR client providers.
            provideFileablePlanClient$marvin_22802_5_9_5_releaseProvider = DoubleCheck.provider(NaipsModule_ProvideFileablePlanClient$marvin_22802_5_9_5_releaseFactory.create(provideNaipsClient$marvin_22802_5_9_5_releaseProvider));
            provideIfrFileablePlanClientProvider = DoubleCheck.provider(IfisModule_ProvideIfrFileablePlanClientFactory.create(ifisModule,
                    provideIfrClientProvider));
            provideVfrFileablePlanClientProvider = DoubleCheck.provider(IfisModule_ProvideVfrFileablePlanClientFactory.create(ifisModule,
                    provideVfrClientProvider));
            // The EULA manager is assigned here, at the end of initialize10, because initialize11
            // hands it to the launch-updates factory.
            eulaManagerProvider = DoubleCheck.provider(EulaManager_Factory.create(sharedPreferencesProvider));
        }

        // Wires launch updates, the scratch pad, dev tools and briefing providers.
        private void initialize11(ApplicationModule applicationModule, AndroidModule androidModule,
                MarvinModule marvinModule, AnnouncementsModule announcementsModule, DevToolsModule devToolsModule,
                DevModeModule devModeModule,
                com.dalrenex.marvin.devtools.display.AnnouncementsModule displayAnnouncementsModule,
                ClearCacheModule clearCacheModule, ConcurrencyModule concurrencyModule, CoilModule coilModule,
                UserAgentModule userAgentModule, RetrofitModule retrofitModule, GsonModule gsonModule,
                WebRootModule webRootModule, SubscriptionModule subscriptionModule,
                SimpleMagicModule simpleMagicModule, AppMapsModule appMapsModule, PlanFilingModule planFilingModule,
                IfisModule ifisModule, TrafficModule trafficModule, MapOverlayModule mapOverlayModule,
                VelocityWeatherModule velocityWeatherModule, WeatherCameraModule weatherCameraModule,
                GafModule gafModule, MoshiModule moshiModule, BusModule busModule,
                SharedPreferencesModule sharedPreferencesModule, PreFlightModule preFlightModule,
                ConnectivityModule connectivityModule, UserModule userModule, ProfilesModule profilesModule,
                ScratchPadModule scratchPadModule, TouchIndicatorModule touchIndicatorModule,
                AlertsModule alertsModule, BuildTypeModule buildTypeModule) {
            // Launch updates draw on many singletons assigned in earlier steps, including
            // eulaManagerProvider from initialize10. This line must stay after all of them.
            launchUpdatesProvider = DoubleCheck.provider(LaunchUpdates_Factory.create(trafficSettingsProvider,
                    provideSubscriptionManager$core_releaseProvider, announcementsCheckerProvider, eulaManagerProvider,
                    ersaDBUpdaterProvider, ersaDBRegionManagerProvider, ersaDBCleanerProvider, myAircraftProvider,
                    permissionsProvider, provideBus$core_releaseProvider));
            userWaypointSettingsProvider = DoubleCheck.provider(UserWaypointSettings_Factory.create(kxSharedPreferencesProvider));
            scratchPadTypeConverterProvider = DoubleCheck.provider(ScratchPadTypeConverter_Factory.create(provideMoshiProvider));
            // The type converter must be assigned before the database provider, which reads it as
            // a dependency.
            scratchPadDatabaseProvider = DoubleCheck.provider(ScratchPadModule_ScratchPadDatabaseFactory.create(scratchPadModule,
                    context$core_releaseProvider, scratchPadTypeConverterProvider));
            scratchPadPdfFactoryProvider = DoubleCheck.provider(ScratchPadPdfFactory_Factory.create());
            providesActiveComponentsFlowProvider = DoubleCheck.provider(DevToolsModule_ProvidesActiveComponentsFlowFactory.create(devToolsModule));
            briefingManagerProvider = DoubleCheck.provider(BriefingManager_Factory.create(noCacheOkHttpClientProvider,
                    deviceSpecificSharedPreferencesProvider, ersaDBManagerProvider, provideIfisCredentialsProvider));
        }

        @Override
        public void inject(MarvinApplication application) {
            injectMarvinApplication(application);
        }

        @Override
        public void inject(ActiveFlightService service) {
            injectActiveFlightService(service);
        }

        @Override
        public void inject(PlanProvider provider) {
            injectPlanProvider(provider);
        }

        @Override
        public SubscriptionManager subscriptionManager() {
            // This returns the scoped instance, so repeated calls return the same manager.
            return (SubscriptionManager) provideSubscriptionManager$core_releaseProvider.get();
        }

        @Override
        public ErsaDBManager ersaDBManager() {
            return (ErsaDBManager) ersaDBManagerProvider.get();
        }

        @Override
        public UserPlans userPlans() {
            return (UserPlans) userPlansProvider.get();
        }

        @Override
        public AppMigrations appMigrations() {
            // Unlike the accessors above, this builds a new AppMigrations on every call. The
            // migration map and small preferences are resolved at call time.
            return new AppMigrations(
                    AndroidModule_Application$core_releaseFactory.application$core_release(androidModule),
                    mapOfIntegerAndProviderOfMigration(), smallPrefsSharedPreferences());
        }

        @Override
        public InjectingWorkerFactory workerFactory() {
            // A new worker factory is created on each call, around a freshly resolved set of child
            // worker factories.
            return new InjectingWorkerFactory(setOfChildWorkerFactoryOf());
        }

        @Override
        public RetainedComponent retainedComponent(RetainedModule retainedModule) {
            // A null module fails here with a NullPointerException before any child component is
            // built.
            Preconditions.checkNotNull(retainedModule);
            return new RetainedComponentImpl(applicationComponentImpl, retainedModule);
        }

        /**
         * Each collection is passed as a Lazy, so none of the sets is built at injection time.
         * Each set is built on the first get() of its Lazy, and that Lazy keeps returning the same
         * set afterwards.
         */
        private MarvinApplication injectMarvinApplication(MarvinApplication instance) {
            // Early initializers and initializers are separate Lazies. Injecting them in this
            // order sets the fields but does not run them; when each set runs is up to the
            // application.
            MarvinApplication_MembersInjector.injectEarlyInitializers(instance,
                    DoubleCheck.lazy(earlySetOfInitializerProvider));
            MarvinApplication_MembersInjector.injectInitializers(instance, DoubleCheck.lazy(setOfInitializerProvider));
            MarvinApplication_MembersInjector.injectActivityLifecycleCallbacks(instance,
                    DoubleCheck.lazy(setOfActivityLifecycleCallbacksProvider));
            return instance;
        }

        /**
         * All dependencies are resolved eagerly here with get(). Injecting the service therefore
         * forces creation of the flight timer, director, airborne state machine, aircraft, traffic
         * and notifications singletons if they do not exist yet.
         */
        private ActiveFlightService injectActiveFlightService(ActiveFlightService instance) {
            ActiveFlightService_MembersInjector.injectFlightTimer(instance, (FlightTimer) flightTimerProvider.get());
            ActiveFlightService_MembersInjector.injectFlightDirector(instance,
                    (FlightDirector) flightDirectorProvider.get());
            ActiveFlightService_MembersInjector.injectAirborneStatus(instance,
                    (AirborneStatusStateMachine) airborneStatusStateMachineProvider.get());
            ActiveFlightService_MembersInjector.injectMyAircraft(instance, (MyAircraft) myAircraftProvider.get());
            ActiveFlightService_MembersInjector.injectNearbyTraffic(instance,
                    (NearbyTraffic) nearbyTrafficProvider.get());
            ActiveFlightService_MembersInjector.injectNotifications(instance,
                    (Notifications) notificationsProvider.get());
            return instance;
        }

        private PlanProvider injectPlanProvider(PlanProvider instance) {
            // The bus is resolved immediately. The URI matcher, plans and PDF factory are wrapped
            // in Lazy and are not created until the provider first uses them.
            BaseContentProvider_MembersInjector.injectMBus(instance, (Bus) provideBus$core_releaseProvider.get());
            PlanProvider_MembersInjector.injectUriMatcher(instance, DoubleCheck.lazy(planUriMatcherProvider));
            PlanProvider_MembersInjector.injectUserPlans(instance, DoubleCheck.lazy(userPlansProvider));
            PlanProvider_MembersInjector.injectPlanPdfFactory(instance, DoubleCheck.lazy(planPdfFactoryProvider));
            return instance;
        }
    }

    /**
     * This implementation adds no members beyond a reference to itself.
     */
    private static final class ActivityComponentImpl implements ActivityComponent {
        private final ActivityComponentImpl activityComponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private final RetainedComponentImpl retainedComponentImpl;

    private final ActivityModule activityModule;

    /**
     * None of the three arguments is checked for null. A null parent fails on the first binding
     * lookup, not here.
     */
    private ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        RetainedComponentImpl retainedComponentImpl, ActivityModule activityModuleParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.retainedComponentImpl = retainedComponentImpl;
      this.activityModule = activityModuleParam;
    }

    /**
     * Builds a new WebrootExtractor on every call and holds no reference to it. The database
     * manager, extracted file and preference all come from the application component.
     */
    private WebrootExtractor webrootExtractor() {
      return new WebrootExtractor(applicationComponentImpl.ersaDBManagerProvider.get(), applicationComponentImpl.extractedWebrootFile(), applicationComponentImpl.extractedWebrootKxPreferenceOfString());
    }

    /**
     * Capacity 5 matches the five contributions added below. The result is a Set, so two groups
     * that compare equal collapse into one entry. A null contribution is rejected by SetBuilder.
     */
    private Set<DevToolGroup> setOfDevToolGroup() {
      return SetBuilder.<DevToolGroup>newSetBuilder(5).add(applicationComponentImpl.provideCoreDevGroup$marvin_22802_5_9_5_release()).add(applicationComponentImpl.provideEnvironmentsGroup$marvin_22802_5_9_5_release()).add(applicationComponentImpl.provideDevModeGroup$marvin_22802_5_9_5_release()).add(applicationComponentImpl.provideMapLocationsForTesting$marvin_22802_5_9_5_release()).add(applicationComponentImpl.provideFlightPlanDevGroup$marvin_22802_5_9_5_release()).build();
    }

    @Override
    public final ThemeSettings themeSettings() {
      return applicationComponentImpl.themeSettingsProvider.get();
    }

    @Override
    public final Bus bus() {
      return applicationComponentImpl.provideBus$core_releaseProvider.get();
    }

    @Override
    public final ErsaDBManager ersaDBManager() {
      return applicationComponentImpl.ersaDBManagerProvider.get();
    }

    @Override
    public final ErsaDBRegionManager ersaDBRegionManager() {
      return (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get();
    }

    @Override
    public final BriefingManager briefingManager() {
      return (BriefingManager) applicationComponentImpl.briefingManagerProvider.get();
    }

    @Override
    public final ErrorHandler errorHandler() {
      return (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get();
    }

    @Override
    public final SubscriptionManager subscriptionManager() {
      return (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get();
    }

    /**
     * Calls the Sentry factory method directly instead of going through a cached provider.
     * Whatever that method returns on each call is what callers get; nothing is retained here.
     * BriefingActivity's analytics field is filled the same way.
     */
    @Override
    public final AnalyticsEvents analyticsEvents() {
      return SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory.sentryAnalyticsEvents$marvin_22802_5_9_5_release();
    }

    @Override
    public final TouchIndicator touchIndicator() {
      return (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get();
    }

    @Override
    public final ObservationTimeFormatter observationTimeFormatter() {
      return (ObservationTimeFormatter) applicationComponentImpl.observationTimeFormatterProvider.get();
    }

    @Override
    public final Dialogs dialogs() {
      return (Dialogs) applicationComponentImpl.dialogsProvider.get();
    }

    /**
     * Builds a new set on every call, so each injected activity gets its own set. It merges the
     * single application-level key hook with the defaults from this activity's module. The
     * capacity of 2 is only a sizing hint, because addAll can contribute any number of hooks. It
     * is a Set, so equal hooks collapse and iteration order is not guaranteed.
     */
    @Override
    public final Set<Function1<Integer, kotlin.Unit>> keyHooks() {
      return SetBuilder.<Function1<Integer, kotlin.Unit>>newSetBuilder(2).add(applicationComponentImpl.providesKeyEventHook$marvin_22802_5_9_5_release()).addAll(ActivityModule_ProvideDefaultKeyPressHooksFactory.provideDefaultKeyPressHooks(activityModule)).build();
    }

    /**
     * Each inject overload forwards to a private helper that fills the fields in a fixed order.
     * The helper returns the instance, but the overload discards it, because injection works by
     * mutating the object passed in.
     */
    @Override
    public final void inject(EulaActivity eulaActivity) {
      injectEulaActivity(eulaActivity);
    }

    @Override
    public final void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public final void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public final void inject(BriefingActivity briefingActivity) {
      injectBriefingActivity(briefingActivity);
    }

    @Override
    public final void inject(PlanSheetActivity planSheetActivity) {
      injectPlanSheetActivity(planSheetActivity);
    }

    @Override
    public final void inject(EditFileablePlanActivity editFileablePlanActivity) {
      injectEditFileablePlanActivity(editFileablePlanActivity);
    }

    @Override
    public final void inject(ImportWaypointsActivity importWaypointsActivity) {
      injectImportWaypointsActivity(importWaypointsActivity);
    }

    @Override
    public final void inject(ImportKmlActivity importKmlActivity) {
      injectImportKmlActivity(importKmlActivity);
    }

    @Override
    public final void inject(ImportGpxActivity importGpxActivity) {
      injectImportGpxActivity(importGpxActivity);
    }

    @Override
    public final void inject(ManageSpaceActivity manageSpaceActivity) {
      injectManageSpaceActivity(manageSpaceActivity);
    }

    @Override
    public final void inject(SubscriptionsActivity subscriptionsActivity) {
      injectSubscriptionsActivity(subscriptionsActivity);
    }

    /**
     * View overloads follow the same pattern. They must be called with a view whose type matches
     * exactly, because overload resolution uses the static type of the argument.
     */
    @Override
    public final void inject(AirfieldDocumentView airfieldDocumentView) {
      injectAirfieldDocumentView(airfieldDocumentView);
    }

    @Override
    public final void inject(DocumentView documentView) {
      injectDocumentView(documentView);
    }

    @Override
    public final void inject(ErrorView errorView) {
      injectErrorView(errorView);
    }

    @Override
    public final void inject(WebViewDelegateView webViewDelegateView) {
      injectWebViewDelegateView(webViewDelegateView);
    }

    @Override
    public final void inject(AirspaceInfoView airspaceInfoView) {
      injectAirspaceInfoView(airspaceInfoView);
    }

    @Override
    public final void inject(DevToolsOverlay devToolsOverlay) {
      injectDevToolsOverlay(devToolsOverlay);
    }

    @Override
    public final void inject(DevToolsContentView devToolsContentView) {
      injectDevToolsContentView(devToolsContentView);
    }

    @Override
    public final void inject(TrafficButtonView trafficButtonView) {
      injectTrafficButtonView(trafficButtonView);
    }

    @Override
    public final void inject(FlightTimerView flightTimerView) {
      injectFlightTimerView(flightTimerView);
    }

    @Override
    public final void inject(FormContainer formContainer) {
      injectFormContainer(formContainer);
    }

    @Override
    public final void inject(DownloadGroupView downloadGroupView) {
      injectDownloadGroupView(downloadGroupView);
    }

    @Override
    public final void inject(WindView windView) {
      injectWindView(windView);
    }

    @Override
    public final void inject(DateFieldView dateFieldView) {
      injectDateFieldView(dateFieldView);
    }

    @Override
    public final void inject(ClosestWaypointShowcaseView closestWaypointShowcaseView) {
      injectClosestWaypointShowcaseView(closestWaypointShowcaseView);
    }

    /**
     * Taken from the retained component, not the application component, so the fragment factory
     * follows that component's lifetime rather than this activity component's.
     */
    @Override
    public final InjectingFragmentFactory fragmentFactory() {
      return retainedComponentImpl.injectingFragmentFactory();
    }

    /**
     * Every activity helper follows the same sequence: key press hooks, then the three shared
     * fields (theme settings, touch indicator, bus), then fields specific to the activity. If a
     * new activity type is added, it needs the same first four steps, or those fields stay unset.
     */
    private EulaActivity injectEulaActivity(EulaActivity instance) {
      // Calls keyHooks() rather than reusing a stored set, so each activity instance receives a
      // set built just now for it.
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      // Theme, touch indicator and bus come from the application component for every activity
      // type, so activities see the same instances whenever those providers are scoped.
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // These fields are specific to EulaActivity and are set only after all shared fields are in
      // place.
      EulaActivity_MembersInjector.injectEulaManager(instance, (EulaManager) applicationComponentImpl.eulaManagerProvider.get());
      EulaActivity_MembersInjector.injectToasts(instance, (Toasts) applicationComponentImpl.toastsProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      LoginActivity_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      LoginActivity_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      return instance;
    }

    /**
     * MainActivity receives the largest set of dependencies. Each one is pulled from its provider
     * at injection time, so a failure in any provider stops injection partway and leaves the later
     * fields unset.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      MainActivity_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      MainActivity_MembersInjector.injectLaunchUpdates(instance, (LaunchUpdates) applicationComponentImpl.launchUpdatesProvider.get());
      MainActivity_MembersInjector.injectAnnouncementsChecker(instance, applicationComponentImpl.announcementsCheckerProvider.get());
      MainActivity_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      MainActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      MainActivity_MembersInjector.injectNearbyTraffic(instance, (NearbyTraffic) applicationComponentImpl.nearbyTrafficProvider.get());
      MainActivity_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      MainActivity_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      MainActivity_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftProvider.get());
      MainActivity_MembersInjector.injectAirspacesManager(instance, (AirspacesManager) applicationComponentImpl.airspacesManagerProvider.get());
      MainActivity_MembersInjector.injectFrequencyManager(instance, (FrequencyManager) applicationComponentImpl.frequencyManagerProvider.get());
      MainActivity_MembersInjector.injectFullscreenSettings(instance, (FullscreenSettings) applicationComponentImpl.fullscreenSettingsProvider.get());
      return instance;
    }

    private BriefingActivity injectBriefingActivity(BriefingActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BriefingActivity_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      BriefingActivity_MembersInjector.injectErsaDBRegionManager(instance, (ErsaDBRegionManager) applicationComponentImpl.ersaDBRegionManagerProvider.get());
      BriefingActivity_MembersInjector.injectBriefingManager(instance, (BriefingManager) applicationComponentImpl.briefingManagerProvider.get());
      BriefingActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      BriefingActivity_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      // Uses the same static Sentry call as analyticsEvents(), so this field and the component
      // accessor follow the same rule for whether the instance is shared.
      BriefingActivity_MembersInjector.injectAnalyticsEvents(instance, SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory.sentryAnalyticsEvents$marvin_22802_5_9_5_release());
      BriefingActivity_MembersInjector.injectObservationTimeFormatter(instance, (ObservationTimeFormatter) applicationComponentImpl.observationTimeFormatterProvider.get());
      return instance;
    }

    /**
     * PlanSheetActivity, EditFileablePlanActivity and ImportWaypointsActivity get only the shared
     * activity fields and nothing specific to their own type.
     */
    private PlanSheetActivity injectPlanSheetActivity(PlanSheetActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    private EditFileablePlanActivity injectEditFileablePlanActivity(EditFileablePlanActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    private ImportWaypointsActivity injectImportWaypointsActivity(ImportWaypointsActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    /**
     * Both import activities receive dialogs and errors in addition to the manager for their own
     * file type. The order differs between the two, which only matters if a provider has side
     * effects when it is called.
     */
    private ImportKmlActivity injectImportKmlActivity(ImportKmlActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ImportKmlActivity_MembersInjector.injectUserKmlManager(instance, (UserKmlManager) applicationComponentImpl.userKmlManagerProvider.get());
      ImportKmlActivity_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      ImportKmlActivity_MembersInjector.injectErrors(instance, (Errors) applicationComponentImpl.errorsProvider.get());
      return instance;
    }

    private ImportGpxActivity injectImportGpxActivity(ImportGpxActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ImportGpxActivity_MembersInjector.injectGpxManager(instance, (GpxManager) applicationComponentImpl.gpxManagerProvider.get());
      ImportGpxActivity_MembersInjector.injectErrors(instance, (Errors) applicationComponentImpl.errorsProvider.get());
      ImportGpxActivity_MembersInjector.injectDialogs(instance, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      return instance;
    }

    /**
     * Each inject method sets the members on the instance passed in and returns that same
     * instance, so callers can inject and use it in one expression.
     */
    private AirspaceInfoView injectAirspaceInfoView(AirspaceInfoView view) {
      AirspaceInfoView_MembersInjector.injectActiveRegionProvider(view, (ActiveRegionProvider) applicationComponentImpl.ersaDBRegionManagerProvider.get());
      return view;
    }

    private DevToolsOverlay injectDevToolsOverlay(DevToolsOverlay overlay) {
      DevToolsOverlay_MembersInjector.injectDevToolsSettings(overlay, applicationComponentImpl.devToolsSettingsProvider.get());
      return overlay;
    }

    private DevToolsContentView injectDevToolsContentView(DevToolsContentView view) {
      // The group set is rebuilt by calling setOfDevToolGroup() on every injection rather than
      // read from a stored field.
      DevToolsContentView_MembersInjector.injectDevToolGroups(view, setOfDevToolGroup());
      return view;
    }

    private TrafficButtonView injectTrafficButtonView(TrafficButtonView view) {
      // Traffic button and flight timer draw from the same demo-mode provider, so both views see
      // one source for that setting.
      TrafficButtonView_MembersInjector.injectDemoMode(view, (DemoMode) applicationComponentImpl.provideDemoModeProvider.get());
      return view;
    }

    private FlightTimerView injectFlightTimerView(FlightTimerView view) {
      FlightTimerView_MembersInjector.injectDemoMode(view, (DemoMode) applicationComponentImpl.provideDemoModeProvider.get());
      return view;
    }

    private AirfieldDocumentView injectAirfieldDocumentView(AirfieldDocumentView view) {
      AirfieldDocumentView_MembersInjector.injectMoshi(view, (Moshi) applicationComponentImpl.provideMoshiProvider.get());
      return view;
    }

    private FormContainer injectFormContainer(FormContainer container) {
      FormContainer_MembersInjector.injectDialogs(container, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      return container;
    }

    private DownloadGroupView injectDownloadGroupView(DownloadGroupView view) {
      DownloadGroupView_MembersInjector.injectDialogs(view, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      DownloadGroupView_MembersInjector.injectErrors(view, (Errors) applicationComponentImpl.errorsProvider.get());
      return view;
    }

    private SubscriptionsActivity injectSubscriptionsActivity(SubscriptionsActivity activity) {
      // Members are set from the base type downwards: DaggerActivity hooks, then BaseActivity
      // fields, then this activity's own. Keep that order so the subclass fields are assigned
      // last.
      DaggerActivity_MembersInjector.injectKeyPressHooks(activity, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(activity, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(activity, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(activity, applicationComponentImpl.provideBus$core_releaseProvider.get());
      SubscriptionsActivity_MembersInjector.injectSubscriptionManager(activity, (SubscriptionManager) applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return activity;
    }

    private ManageSpaceActivity injectManageSpaceActivity(ManageSpaceActivity activity) {
      // Same base-first order as for SubscriptionsActivity; the first four lines must match what
      // every BaseActivity subclass receives.
      DaggerActivity_MembersInjector.injectKeyPressHooks(activity, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(activity, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(activity, (TouchIndicator) applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(activity, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ManageSpaceActivity_MembersInjector.injectDialogs(activity, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      // The activity manager comes straight from the module on each injection instead of through a
      // provider, so it is looked up anew every time this activity is injected.
      ManageSpaceActivity_MembersInjector.injectActivityManager(activity, AndroidModule_ActivityManager$core_releaseFactory.activityManager$core_release(applicationComponentImpl.androidModule));
      // Two tile caches come from separate providers, the second being the no-auto-clean one;
      // swapping these arguments would hand each field the other cache.
      ManageSpaceActivity_MembersInjector.injectUrlTileCache(activity, (UrlTileCache) applicationComponentImpl.provideUrlTileCache$maps_releaseProvider.get());
      ManageSpaceActivity_MembersInjector.injectNoAutoCleanUrlTileCache(activity, (UrlTileCache) applicationComponentImpl.provideNoAutoCleanUrlTileCache$maps_releaseProvider.get());
      ManageSpaceActivity_MembersInjector.injectDownloadCache(activity, applicationComponentImpl.downloadCacheProvider.get());
      ManageSpaceActivity_MembersInjector.injectErrorHandler(activity, (ErrorHandler) applicationComponentImpl.errorHandlerProvider.get());
      return activity;
    }

    private DocumentView injectDocumentView(DocumentView view) {
      DocumentView_MembersInjector.injectMediaTypeIdentifier(view, applicationComponentImpl.mediaTypeIdentifier$downloads_releaseProvider.get());
      DocumentView_MembersInjector.injectErrors(view, (Errors) applicationComponentImpl.errorsProvider.get());
      return view;
    }

    private ErrorView injectErrorView(ErrorView view) {
      ErrorView_MembersInjector.injectErrors(view, (Errors) applicationComponentImpl.errorsProvider.get());
      return view;
    }

    private WebViewDelegateView injectWebViewDelegateView(WebViewDelegateView view) {
      // The webroot extractor comes from this component's own method, called on every injection.
      WebViewDelegateView_MembersInjector.injectMWebrootExtractor(view, webrootExtractor());
      return view;
    }

    private WindView injectWindView(WindView view) {
      WindView_MembersInjector.injectDialogs(view, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      return view;
    }

    private DateFieldView injectDateFieldView(DateFieldView view) {
      DateFieldView_MembersInjector.injectDialogs(view, (Dialogs) applicationComponentImpl.dialogsProvider.get());
      return view;
    }

    private ClosestWaypointShowcaseView injectClosestWaypointShowcaseView(
        ClosestWaypointShowcaseView view) {
      ClosestWaypointShowcaseView_MembersInjector.injectForegroundTracker(view, applicationComponentImpl.foregroundTrackerProvider.get());
      ClosestWaypointShowcaseView_MembersInjector.injectObservationTimeFormatter(view, (ObservationTimeFormatter) applicationComponentImpl.observationTimeFormatterProvider.get());
      return view;
    }

    /**
     * Nothing is set on the view here; the method only fulfils the ActivityComponent contract, so
     * calling it leaves the view unchanged.
     */
    @Override
    public void inject(DevToolsView devToolsView) {
    }
    }
}

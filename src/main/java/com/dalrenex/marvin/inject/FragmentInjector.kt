/*
 * Lists one inject overload for each of these fragment types and is the counterpart of
 * DialogFragmentInjector. Both are merged into RetainedInjector, which RetainedComponent extends,
 * so the retained-scope component is the object that must fill every type here. A fragment reaches
 * its overload by passing itself with its own static type, so the argument type decides the method
 * at compile time.
 */
package com.dalrenex.marvin.inject

import com.dalrenex.marvin.app.aip.AipDocumentFragment
import com.dalrenex.marvin.app.aip.AipFragment
import com.dalrenex.marvin.app.aip.AipListFragment
import com.dalrenex.marvin.app.airfields.AirfieldDocumentFragment
import com.dalrenex.marvin.app.airfields.AirfieldFragment
import com.dalrenex.marvin.app.airfields.AirfieldListFragment
import com.dalrenex.marvin.app.airfields.AirfieldsFragment
import com.dalrenex.marvin.app.documents.DocumentFolderListFragment
import com.dalrenex.marvin.app.documents.DocumentFragment
import com.dalrenex.marvin.app.documents.DocumentListFragment
import com.dalrenex.marvin.app.documents.DocumentsFragment
import com.dalrenex.marvin.app.maps.MapDrawerOptionsFragment
import com.dalrenex.marvin.app.maps.MapOptionsRootFragment
import com.dalrenex.marvin.app.maps.MapsFragment
import com.dalrenex.marvin.app.maps.hud.HudFragment
import com.dalrenex.marvin.app.maps.hud.HudOptionsFragment
import com.dalrenex.marvin.app.maps.options.MyAircraftCircleFragment
import com.dalrenex.marvin.app.maps.options.MyAircraftIconFragment
import com.dalrenex.marvin.app.maps.plans.PlanActionFragment
import com.dalrenex.marvin.app.maps.plans.PlanFragment
import com.dalrenex.marvin.app.maps.plans.PlanSelectFragment
import com.dalrenex.marvin.app.maps.plans.QuickPlanFragment
import com.dalrenex.marvin.app.maps.route.RunwaysOptionsFragment
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsFragment
import com.dalrenex.marvin.app.maps.waypoint.RangeRingSettingsFragment
import com.dalrenex.marvin.app.maps.waypoint.WaypointActionFragment
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchFragment
import com.dalrenex.marvin.app.settings.DatabaseFragment
import com.dalrenex.marvin.app.settings.ExternalDevicesSettingsFragment
import com.dalrenex.marvin.app.settings.HelpFragment
import com.dalrenex.marvin.app.settings.InformationFragment
import com.dalrenex.marvin.app.settings.PreferencesFragment
import com.dalrenex.marvin.app.settings.SettingsFragment
import com.dalrenex.marvin.app.settings.SettingsHostFragment
import com.dalrenex.marvin.app.settings.downloads.DownloadHostFragment
import com.dalrenex.marvin.app.settings.downloads.DownloadListFragment
import com.dalrenex.marvin.app.settings.downloads.DownloadRegionListFragment
import com.dalrenex.marvin.app.settings.integrations.IntegrationsFragment
import com.dalrenex.marvin.app.settings.licenses.LicensesFragment
import com.dalrenex.marvin.app.settings.profiles.AircraftProfileFragment
import com.dalrenex.marvin.app.settings.profiles.AircraftProfilesFragment
import com.dalrenex.marvin.app.settings.profiles.PilotProfileFragment
import com.dalrenex.marvin.app.settings.profiles.PilotProfilesFragment
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsFragment
import com.dalrenex.marvin.app.settings.traffic.TrafficSettingsFragment
import com.dalrenex.marvin.app.settings.waypoints.WaypointSubTypesFragment
import com.dalrenex.marvin.app.waypoints.ImportWaypointsFragment
import com.dalrenex.marvin.app.waypoints.UserWaypointCatalogFragment
import com.dalrenex.marvin.briefing.NzNotamsBriefingFragment
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefFragment
import com.dalrenex.marvin.briefing.basicbrief.BriefTabFragment
import com.dalrenex.marvin.briefing.gaf.GAFFragment
import com.dalrenex.marvin.documents.GeoreferencedDocumentFragment
import com.dalrenex.marvin.flighthistory.FlightHistoryFragment
import com.dalrenex.marvin.ifis.IfisIfrActiveFlightNotificationsFragment
import com.dalrenex.marvin.ifis.IfisIfrEditFileablePlanFragment
import com.dalrenex.marvin.ifis.IfisVfrActiveFlightNotificationsFragment
import com.dalrenex.marvin.ifis.IfisVfrEditFileablePlanFragment
import com.dalrenex.marvin.naips.NaipsActiveFlightNotificationsFragment
import com.dalrenex.marvin.naips.NaipsEditFileablePlanFragment
import com.dalrenex.marvin.planfiling.PlanFilingFragment
import com.dalrenex.marvin.planfiling.SavedFileablePlansFragment
import com.dalrenex.marvin.plansheet.PlanSheetFragment
import com.dalrenex.marvin.weatherCameras.WeatherCameraFragment

/**
 * Every method has the name inject and returns Unit, so the parameter type is the only thing that
 * separates them. Two entries with the same parameter type would clash. A type missing from the
 * list gives a compile error at the call site unless one of the listed types is its supertype.
 */
interface FragmentInjector {
    fun inject(target: AipDocumentFragment)
    fun inject(target: AipFragment)
    fun inject(target: AipListFragment)
    fun inject(target: AirfieldDocumentFragment)
    fun inject(target: AirfieldFragment)
    fun inject(target: AirfieldListFragment)
    /**
     * AirfieldsFragment and AirfieldFragment differ by one letter but are different types. Each
     * call resolves to whichever one matches the caller's static type.
     */
    fun inject(target: AirfieldsFragment)
    fun inject(target: DocumentFolderListFragment)
    fun inject(target: DocumentFragment)
    fun inject(target: DocumentListFragment)
    fun inject(target: DocumentsFragment)
    /**
     * MapDrawerOptionsFragment and MapOptionsRootFragment are separate from
     * MapOptionsDialogFragment in DialogFragmentInjector. A new options screen has to be declared
     * in one of the two interfaces.
     */
    fun inject(target: MapDrawerOptionsFragment)
    fun inject(target: MapOptionsRootFragment)
    fun inject(target: MapsFragment)
    fun inject(target: HudFragment)
    fun inject(target: HudOptionsFragment)
    fun inject(target: MyAircraftCircleFragment)
    fun inject(target: MyAircraftIconFragment)
    /**
     * PlannerDialogFragment and RenamePlanDialogFragment come from the same plans package as these
     * four, but they are declared in DialogFragmentInjector instead.
     */
    fun inject(target: PlanActionFragment)
    fun inject(target: PlanFragment)
    fun inject(target: PlanSelectFragment)
    fun inject(target: QuickPlanFragment)
    fun inject(target: RunwaysOptionsFragment)
    /**
     * ClosestWaypointsFragment and WaypointSearchFragment have dialog counterparts in
     * DialogFragmentInjector, and calls made with these exact types land here.
     */
    fun inject(target: ClosestWaypointsFragment)
    fun inject(target: RangeRingSettingsFragment)
    fun inject(target: WaypointActionFragment)
    fun inject(target: WaypointSearchFragment)
    fun inject(target: DatabaseFragment)
    /**
     * ExternalDevicesSettingsFragment is declared here, while ExternalDeviceSelectionFragment and
     * ExternalDevicesAutopilotFragment from the same settings package are in
     * DialogFragmentInjector.
     */
    fun inject(target: ExternalDevicesSettingsFragment)
    fun inject(target: HelpFragment)
    fun inject(target: InformationFragment)
    fun inject(target: PreferencesFragment)
    fun inject(target: SettingsFragment)
    /**
     * SettingsHostFragment, SettingsFragment and DownloadHostFragment each have their own
     * overload, so host types and the other settings types are injected through separate calls.
     */
    fun inject(target: SettingsHostFragment)
    fun inject(target: DownloadHostFragment)
    fun inject(target: DownloadListFragment)
    fun inject(target: DownloadRegionListFragment)
    fun inject(target: IntegrationsFragment)
    fun inject(target: LicensesFragment)
    /**
     * The singular and plural profile fragments, for both aircraft and pilot, are four distinct
     * types with four overloads. Renaming or merging any of them means updating this list.
     */
    fun inject(target: AircraftProfileFragment)
    fun inject(target: AircraftProfilesFragment)
    fun inject(target: PilotProfileFragment)
    fun inject(target: PilotProfilesFragment)
    fun inject(target: SubscriptionsFragment)
    /**
     * TrafficSettingsFragment is declared here, while TrafficSettingsDialogFragment and
     * TrafficCallsignDialogFragment are in DialogFragmentInjector.
     */
    fun inject(target: TrafficSettingsFragment)
    fun inject(target: WaypointSubTypesFragment)
    fun inject(target: ImportWaypointsFragment)
    fun inject(target: UserWaypointCatalogFragment)
    fun inject(target: NzNotamsBriefingFragment)
    fun inject(target: BasicBriefFragment)
    fun inject(target: BriefTabFragment)
    fun inject(target: GAFFragment)
    fun inject(target: GeoreferencedDocumentFragment)
    fun inject(target: FlightHistoryFragment)
    /**
     * Ifr and Vfr each get an active flight notifications overload and an edit overload, and Naips
     * gets one of each. Their submit, cancel and login fragments are declared in
     * DialogFragmentInjector.
     */
    fun inject(target: IfisIfrActiveFlightNotificationsFragment)
    fun inject(target: IfisIfrEditFileablePlanFragment)
    fun inject(target: IfisVfrActiveFlightNotificationsFragment)
    fun inject(target: IfisVfrEditFileablePlanFragment)
    fun inject(target: NaipsActiveFlightNotificationsFragment)
    fun inject(target: NaipsEditFileablePlanFragment)
    /**
     * PlanFilingFragment and SavedFileablePlansFragment are separate from the Ifis and Naips edit
     * fragments above, so each needs its own call.
     */
    fun inject(target: PlanFilingFragment)
    fun inject(target: SavedFileablePlansFragment)
    fun inject(target: PlanSheetFragment)
    /**
     * WeatherCameraFullscreenDialogFragment is a different type from this one and is declared in
     * DialogFragmentInjector.
     */
    fun inject(target: WeatherCameraFragment)
}

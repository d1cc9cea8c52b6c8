/*
 * Declares one inject overload for each dialog-style fragment type, so a single injector object
 * can fill each class through a call whose target type is checked at compile time.
 * RetainedInjector pulls this interface in next to FragmentInjector, and RetainedComponent extends
 * RetainedInjector, so whatever implements RetainedComponent must supply every overload listed
 * here.
 */
package com.dalrenex.marvin.inject

import com.dalrenex.marvin.airspaces.AirspaceListDialogFragment
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.LoginDialogFragment
import com.dalrenex.marvin.app.maps.AirborneSettingsDialogFragment
import com.dalrenex.marvin.app.maps.CrosshairOptionsDialogFragment
import com.dalrenex.marvin.app.maps.MapHelpDialogFragment
import com.dalrenex.marvin.app.maps.MapOptionsDialogFragment
import com.dalrenex.marvin.app.maps.MapRadarDialogFragment
import com.dalrenex.marvin.app.maps.MapSelectDialogFragment
import com.dalrenex.marvin.app.maps.hud.HudSelectDialogFragment
import com.dalrenex.marvin.app.maps.kml.KmlSelectionDialogFragment
import com.dalrenex.marvin.app.maps.legend.MapLegendDialogFragment
import com.dalrenex.marvin.app.maps.plans.PlannerDialogFragment
import com.dalrenex.marvin.app.maps.plans.RenamePlanDialogFragment
import com.dalrenex.marvin.app.maps.plans.UserWaypointEditFragment
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsDialogFragment
import com.dalrenex.marvin.app.maps.waypoint.CustomWaypointGroupsDialogFragment
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchDialogFragment
import com.dalrenex.marvin.app.settings.ActiveDatabaseDialogFragment
import com.dalrenex.marvin.app.settings.ActiveRegionDialogFragment
import com.dalrenex.marvin.app.settings.DatabaseEnvironmentFragment
import com.dalrenex.marvin.app.settings.ExternalDeviceSelectionFragment
import com.dalrenex.marvin.app.settings.ExternalDevicesAutopilotFragment
import com.dalrenex.marvin.app.settings.NaipsEnvironmentFragment
import com.dalrenex.marvin.app.settings.DalreNexServerEnvironmentFragment
import com.dalrenex.marvin.app.settings.downloads.FolderSelectorDialogFragment
import com.dalrenex.marvin.app.settings.downloads.MigratingFolderDialogFragment
import com.dalrenex.marvin.app.settings.subscriptions.EditSubscriberDetailsFragment
import com.dalrenex.marvin.app.settings.subscriptions.SecureAccountFragment
import com.dalrenex.marvin.app.settings.traffic.TrafficCallsignDialogFragment
import com.dalrenex.marvin.devtools.runtime.DevToolsFragment
import com.dalrenex.marvin.ifis.IfisIfrCancelFileablePlanDialogFragment
import com.dalrenex.marvin.ifis.IfisIfrSubmitFileablePlanDialogFragment
import com.dalrenex.marvin.ifis.IfisLoginDialogFragment
import com.dalrenex.marvin.ifis.IfisVfrCancelFileablePlanDialogFragment
import com.dalrenex.marvin.ifis.IfisVfrSubmitFileablePlanDialogFragment
import com.dalrenex.marvin.naips.NaipsCancelFileablePlanDialogFragment
import com.dalrenex.marvin.naips.NaipsLoginDialogFragment
import com.dalrenex.marvin.naips.NaipsSubmitFileablePlanDialogFragment
import com.dalrenex.marvin.scratchpad.ScratchPadFragment
import com.dalrenex.marvin.space.AdvancedUsageDialogFragment
import com.dalrenex.marvin.traffic.TrafficSettingsDialogFragment
import com.dalrenex.marvin.weatherCameras.WeatherCameraFullscreenDialogFragment

/**
 * Kotlin chooses among these same-named methods by the static type of the argument, not the
 * runtime class, and takes the most specific listed type that is a supertype of it. A class with
 * no overload of its own therefore compiles only if one of the listed types is its supertype.
 */
interface DialogFragmentInjector {
    fun inject(target: AirspaceListDialogFragment)
    /**
     * A reference whose static type is BaseDialogFragment resolves to this overload even when the
     * object at runtime belongs to a subclass. Code written against the base type reaches this
     * method, not a subclass overload.
     */
    fun inject(target: BaseDialogFragment)
    fun inject(target: LoginDialogFragment)
    fun inject(target: AirborneSettingsDialogFragment)
    fun inject(target: CrosshairOptionsDialogFragment)
    fun inject(target: MapHelpDialogFragment)
    fun inject(target: MapOptionsDialogFragment)
    fun inject(target: MapRadarDialogFragment)
    fun inject(target: MapSelectDialogFragment)
    fun inject(target: HudSelectDialogFragment)
    fun inject(target: KmlSelectionDialogFragment)
    fun inject(target: MapLegendDialogFragment)
    fun inject(target: PlannerDialogFragment)
    fun inject(target: RenamePlanDialogFragment)
    /**
     * Membership here does not follow the name suffix. UserWaypointEditFragment, several settings
     * fragments, DevToolsFragment and ScratchPadFragment have no Dialog in their names, yet they
     * are declared in this interface rather than in FragmentInjector.
     */
    fun inject(target: UserWaypointEditFragment)
    /**
     * ClosestWaypointsDialogFragment and WaypointSearchDialogFragment are different types from
     * ClosestWaypointsFragment and WaypointSearchFragment in FragmentInjector. Each needs its own
     * overload, and neither one covers the other.
     */
    fun inject(target: ClosestWaypointsDialogFragment)
    fun inject(target: CustomWaypointGroupsDialogFragment)
    fun inject(target: WaypointSearchDialogFragment)
    fun inject(target: ActiveDatabaseDialogFragment)
    fun inject(target: ActiveRegionDialogFragment)
    fun inject(target: DatabaseEnvironmentFragment)
    fun inject(target: ExternalDeviceSelectionFragment)
    fun inject(target: ExternalDevicesAutopilotFragment)
    fun inject(target: NaipsEnvironmentFragment)
    fun inject(target: DalreNexServerEnvironmentFragment)
    fun inject(target: FolderSelectorDialogFragment)
    fun inject(target: MigratingFolderDialogFragment)
    fun inject(target: EditSubscriberDetailsFragment)
    fun inject(target: SecureAccountFragment)
    fun inject(target: TrafficCallsignDialogFragment)
    fun inject(target: DevToolsFragment)
    /**
     * The Ifr and Vfr cancel and submit fragments each get a separate overload, and only one Ifis
     * login overload is listed. The matching edit fragments are declared in FragmentInjector.
     */
    fun inject(target: IfisIfrCancelFileablePlanDialogFragment)
    fun inject(target: IfisIfrSubmitFileablePlanDialogFragment)
    fun inject(target: IfisLoginDialogFragment)
    fun inject(target: IfisVfrCancelFileablePlanDialogFragment)
    fun inject(target: IfisVfrSubmitFileablePlanDialogFragment)
    /**
     * The Naips set has no Ifr/Vfr split: one cancel, one login and one submit overload.
     */
    fun inject(target: NaipsCancelFileablePlanDialogFragment)
    fun inject(target: NaipsLoginDialogFragment)
    fun inject(target: NaipsSubmitFileablePlanDialogFragment)
    fun inject(target: ScratchPadFragment)
    fun inject(target: AdvancedUsageDialogFragment)
    /**
     * TrafficSettingsDialogFragment is a different type from TrafficSettingsFragment, so a call
     * made with the latter's type resolves in FragmentInjector, not here.
     */
    fun inject(target: TrafficSettingsDialogFragment)
    fun inject(target: WeatherCameraFullscreenDialogFragment)
}

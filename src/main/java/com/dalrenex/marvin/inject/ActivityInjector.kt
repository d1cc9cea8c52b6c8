/*
 * Lists the activities that the per-activity component can inject, one overload each.
 * DaggerActivity hands its ActivityComponent to subclasses as this type, so each subclass calls
 * the overload for its own class.
 */
package com.dalrenex.marvin.inject

import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.maps.gpx.ImportGpxActivity
import com.dalrenex.marvin.app.maps.kml.ImportKmlActivity
import com.dalrenex.marvin.app.settings.subscriptions.LoginActivity
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsActivity
import com.dalrenex.marvin.app.waypoints.ImportWaypointsActivity
import com.dalrenex.marvin.briefing.BriefingActivity
import com.dalrenex.marvin.briefing.BriefingBindings
import com.dalrenex.marvin.eula.EulaActivity
import com.dalrenex.marvin.planfiling.EditFileablePlanActivity
import com.dalrenex.marvin.plansheet.PlanSheetActivity
import com.dalrenex.marvin.space.ManageSpaceActivity

/**
 * Extending BriefingBindings puts its members on every component that implements this interface,
 * alongside the inject methods below.
 */
interface ActivityInjector : BriefingBindings {
    fun inject(target: MainActivity)
    fun inject(target: ImportGpxActivity)
    fun inject(target: ImportKmlActivity)
    fun inject(target: LoginActivity)
    fun inject(target: SubscriptionsActivity)
    fun inject(target: ImportWaypointsActivity)
    fun inject(target: BriefingActivity)
    fun inject(target: EulaActivity)
    fun inject(target: EditFileablePlanActivity)
    fun inject(target: PlanSheetActivity)
    fun inject(target: ManageSpaceActivity)
}

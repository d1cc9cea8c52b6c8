/*
 * Hosts a stack of plan screens inside one dialog, starting at plan selection and moving to the
 * plan view whenever the flight director holds a user-visible plan. While the view lifecycle is
 * active, every plan change refreshes the title bar and reshapes the back stack. updateTitle sets
 * the title, back icon and click handlers from whichever child is on top. Child screens call the
 * public methods to select a plan, open the quick planner, show waypoint details, or insert and
 * remove waypoints; these forward to the flight director, user plans and further dialogs.
 */
package com.dalrenex.marvin.app.maps.plans

import android.os.Bundle
import android.view.View
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.show
import com.dalrenex.core.DialogLayout
import com.dalrenex.core.withDimAmount
import com.dalrenex.core.withNoTitle
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.StackDialogFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.route.RunwayPair
import com.dalrenex.marvin.app.maps.waypoint.WaypointActionFragment
import com.dalrenex.marvin.app.maps.waypoint.WaypointSearchDialogFragment
import com.dalrenex.marvin.app.settings.plans.UserPlans
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.smartbrief.landingfees.LandingFeeDetails
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import javax.inject.Inject
import com.dalrenex.marvin.core.R as CoreR

class PlannerDialogFragment : StackDialogFragment() {

    /**
     * Filled through inject at the end of the class.
     */
    @Inject internal lateinit var myAircraft: MyAircraft
    @Inject internal lateinit var flightDirector: FlightDirector
    @Inject internal lateinit var userPlans: UserPlans
    @Inject internal lateinit var errorHandler: ErrorHandler
    @Inject internal lateinit var mapSettings: MapSettings

    override val layout = DialogLayout.FIXED_SIZE_WIDE

    override fun createRootFragment(): PlanSelectFragment = PlanSelectFragment()

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        // Checking the current child avoids stacking a second plan view when one is already on
        // top.
        if (child !is PlanFragment && flightDirector.hasUserVisiblePlan()) {
            pushChild(PlanFragment())
        }
    }

    override fun onStart() {
        super.onStart()

        // Reads the top child once, before clearing, so both checks use it. Example: a plan loaded
        // from the quick planner clears the stack and then pushes the plan view. A plan cancelled
        // while the plan view is on top clears the stack, and nothing is pushed because the child
        // was non-null.
        fun removeInvisiblePlans() {
            val child = this.child

            // Remove any invisible plans if there is no user visible plan
            if (!flightDirector.hasUserVisiblePlan() || child is QuickPlanFragment) {
                clearBackStack()
            }

            // Replace the root fragment with a plan fragment if the plan becomes visible
            if ((child == null || child is QuickPlanFragment) && flightDirector.hasUserVisiblePlan()) {
                pushChild(PlanFragment())
            }
        }

        // The subscription is disposed with the view lifecycle. The title is set from the child on
        // top before the stack is reshaped.
        flightDirector.planChanges()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                updateTitle()
                removeInvisiblePlans()
            }
    }

    /**
     * Every branch assigns all five title-bar fields, so no handler or icon from the previous
     * child survives. Only the root screen gets a close icon instead of a back arrow.
     */
    override fun updateTitle() {
        val child = this.child
        when {
            child is PlanFragment -> {
                title = flightDirector.plan?.displayName
                backButtonResource = R.drawable.ic_arrow_back
                onTitleClick = ::onPlanNameClick
                actionButtonResource = CoreR.drawable.ic_info
                onActionButtonClick = ::showPlanInfo
            }

            child is PlanActionFragment -> {
                title = flightDirector.plan?.displayName
                backButtonResource = R.drawable.ic_arrow_back
                onTitleClick = ::onPlanNameClick
                actionButtonResource = null
                onActionButtonClick = null
            }

            child is WaypointActionFragment -> {
                title = child.title
                backButtonResource = R.drawable.ic_arrow_back
                onTitleClick = null
                actionButtonResource = null
                onActionButtonClick = null
            }

            child is QuickPlanFragment -> {
                title = getString(CoreR.string.quick_plan)
                backButtonResource = R.drawable.ic_arrow_back
                onTitleClick = null
                actionButtonResource = null
                onActionButtonClick = null
            }

            else -> {
                title = getString(CoreR.string.plans)
                backButtonResource = CoreR.drawable.ic_close
                onTitleClick = null
                actionButtonResource = null
                onActionButtonClick = null
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // On the plan view, back cancels the flight director's plan and is consumed here instead
        // of popping the stack.
        if (child is PlanFragment) {
            flightDirector.cancel()
            return true
        }

        return super.onBackPressed()
    }

    fun showQuickPlanner() {
        pushChild(QuickPlanFragment())
    }

    fun onPlanSelected(plan: Plan) {
        activatePlan(plan)
    }

    fun showWaypointActionFragment(
        waypoint: Waypoint,
        usableRunways: List<RunwayPair>,
        observation: NaipsObservation?,
        landingFeeDetails: LandingFeeDetails?,
    ) {
        // A missing altitude is taken as 0.0.
        val position = myAircraft.lastPosition
        val myPosition = Location3D(
            latitude = position.latitude,
            longitude = position.longitude,
            mslAltitude = position.mslAltitude ?: 0.0,
        )

        pushChild(WaypointActionFragment.create(
            myPosition = myPosition,
            waypoint = waypoint,
            showMgrs = mapSettings.showMgrsUtm,
            usableRunways = usableRunways,
            observation = observation,
            landingFeeDetails = landingFeeDetails,
        ))
    }

    fun insertWaypoint(index: Int) {
        // The search dialog opens on the parent fragment manager with a light dim. It receives the
        // position where the chosen waypoint is to go.
        val searchFragment = WaypointSearchDialogFragment.create(insertIndex = index).withDimAmount(0.2f)
        searchFragment.show(parentFragmentManager)
    }

    fun removeWaypointFromPlan(waypoint: Waypoint) {
        val plan = flightDirector.plan ?: return

        // Removing the only waypoint cancels the plan and deletes it from the user's plans, so no
        // empty plan is left. With three waypoints, the one given is simply removed.
        if (plan.waypoints.size == 1) {
            flightDirector.cancel()
            userPlans.delete(plan)
        } else {
            flightDirector.removeWaypointFromPlan(waypoint)
        }
    }

    private fun activatePlan(plan: Plan) {
        // Failure to load is reported as a toast and is not rethrown to the calling child.
        try {
            flightDirector.loadPlan(plan)
        } catch (ex: Exception) {
            errorHandler.showToast(ex)
        }
    }

    private fun showPlanInfo() {
        pushChild(PlanActionFragment.create())
    }

    private fun onPlanNameClick() {
        // Renaming is skipped in flight-direct mode or when no plan is loaded.
        if (flightDirector.isFlightDirect) return

        val plan = flightDirector.plan ?: return

        // Unlike the waypoint search, the rename dialog goes on this fragment's child manager.
        RenamePlanDialogFragment.create(plan.id).show(childFragmentManager)
    }

    companion object {
        @JvmStatic
        fun create(): PlannerDialogFragment {
            // Applies withNoTitle to the new dialog before returning it.
            return PlannerDialogFragment().withNoTitle()
        }
    }

    override fun inject(injector: DialogFragmentInjector) = injector.inject(this)
}

/*
 * Lists the user's saved plans, except the one whose id is DCT_PLAN_ID, and lets the user pick one
 * plan or check several for deletion. A normal tap passes the plan to the enclosing
 * PlannerDialogFragment. A long tap starts a contextual action mode, and while it is on, taps
 * toggle ids in checkedPlanIds. Each row takes its activated look from that set, so every change
 * to the set is followed by a rebind or invalidateViews. The set and the mode flag are saved in
 * onSaveInstanceState and restored in onCreate, and onViewCreated restarts the action mode from
 * them.
 */
package com.dalrenex.marvin.app.maps.plans

import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.dalrenex.android.findParent
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.gpx.ImportGpxActivity
import com.dalrenex.marvin.app.settings.plans.UserPlans
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.databinding.PlanSelectFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.kotlin.getSet
import com.dalrenex.marvin.kotlin.putSet
import com.dalrenex.marvin.model.Plan
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class PlanSelectFragment : BaseFragment() {

    @Inject
    internal lateinit var errorHandler: ErrorHandler

    @Inject
    internal lateinit var dialogs: Dialogs

    @Inject
    internal lateinit var userPlans: UserPlans

    @Inject
    internal lateinit var ersaDBManager: ErsaDBManager

    @Inject
    internal lateinit var flightDirector: FlightDirector

    /**
     * defer makes each subscription call userPlans.allPlans() at that moment, after injection has
     * set the field. Rows are matched by id and redrawn only when the whole Plan compares unequal,
     * and the diff runs on the calling thread.
     */
    private val data: Data<Plan> = observableData(
            {
                Observable.defer {
                    userPlans.allPlans().map { plans -> plans.filter { it.id != DCT_PLAN_ID } }.observeOn(AndroidSchedulers.mainThread())
                }
            },
            diffStrategy = DiffStrategy.FineGrained<Plan>({ a, b -> a.id == b.id }, { a, b -> a == b }),
            diffComputation = DiffComputation.Synchronous
    )
    /**
     * isActivated mirrors membership in checkedPlanIds. It is set again after a click because
     * onPlanClick can change that membership without a rebind.
     */
    private val binder = binder<Plan, PlanSelectItemView>(R.layout.plan_select_item) { _, plan, _, _ ->
        this.plan = plan
        setOnClickListener {
            onPlanClick(plan)
            isActivated = plan.id in checkedPlanIds
        }
        setOnLongClickListener {
            onPlanLongClick(plan)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        isActivated = plan.id in checkedPlanIds
    }

    /**
     * Holds the ids checked in action mode; onDestroyActionMode clears it.
     */
    private val checkedPlanIds = HashSet<String>()
    private var actionMode: ActionMode? = null
    private var isInActionMode = false

    /**
     * Looks up the enclosing PlannerDialogFragment on each access; the !! makes any access throw
     * if this fragment is not nested in one.
     */
    private val dialogFragment get() = (findParent { it is PlannerDialogFragment } as? PlannerDialogFragment)!!

    private var _binding: PlanSelectFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; a read outside that span throws.
     */
    private val binding get() = _binding!!

    override fun inject(injector: FragmentInjector) = injector.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isInActionMode = savedInstanceState?.getBoolean(KEY_IN_ACTION_MODE) ?: false
        // Clearing first makes the set equal to the saved ids instead of merging them with earlier
        // content; with no saved state it ends up empty.
        checkedPlanIds.apply {
            clear()
            addAll(savedInstanceState?.getSet(KEY_CHECKED_IDS) ?: emptySet<String>())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PlanSelectFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.quickPlanButton.setOnClickListener { dialogFragment.showQuickPlanner() }
        binding.importButton.setOnClickListener { importGpx() }
        binding.dataCollectionView.addData(data)
        binding.dataCollectionView.adapter = DataBindingAdapter(binder, data)
        // Restores the action mode after recreation. It runs after the adapter is set, so the
        // invalidation inside startActionMode reaches bound rows.
        if (isInActionMode) startActionMode()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IN_ACTION_MODE, isInActionMode)
        outState.putSet(KEY_CHECKED_IDS, checkedPlanIds)
    }

    private fun importGpx() {
        startActivity(Intent(requireContext(), ImportGpxActivity::class.java))
    }

    /* Plans */

    private fun onPlanClick(plan: Plan) {
        when {
            isInActionMode -> {
                // Toggles the id. With {A, B} checked, tapping B leaves {A} and the title counts
                // one item; tapping A then empties the set and ends the mode.
                if (plan.id in checkedPlanIds) checkedPlanIds.remove(plan.id) else checkedPlanIds.add(plan.id)
                if (checkedPlanIds.isEmpty()) finishActionMode() else updateActionModeTitle()
            }
            else -> dialogFragment.onPlanSelected(plan)
        }
    }

    private fun onPlanLongClick(plan: Plan) {
        // A long press during action mode does nothing. Otherwise the pressed plan becomes the
        // first checked id before the mode starts, so the title counts it.
        if (!isInActionMode) {
            checkedPlanIds += plan.id
            startActionMode()
        }
    }

    private fun onDeleteMenuItemClick() {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        val message = resources.getQuantityString(CoreR.plurals.delete_plans_dialog, checkedPlanIds.size, checkedPlanIds.size)
        dialogs.newBuilder(requireContext(), viewLifecycleOwner).setMessage(message)
                .setNegativeButton(CoreR.string.cancel, null)
                .setPositiveButton(CoreR.string.delete) { _, _ -> performDelete() }
                .show()
    }

    private fun performDelete() {
        // Emits every checked id and runs the deletions on the io scheduler, combined by
        // flatMapCompletable. Only when all of them complete does the main thread clear the set
        // and close the mode. On error a toast is shown and the selection and mode stay as they
        // were. AutoDispose ends the chain at the matching lifecycle event.
        Observable.fromIterable(checkedPlanIds)
                .observeOn(Schedulers.io())
                .flatMapCompletable { userPlans.deletePlan(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({
                    checkedPlanIds.clear()
                    finishActionMode()
                }
                    , {
                        errorHandler.showToast(it)
                    })
    }

    private fun onSelectAllMenuItemClick() {
        // Uses the set operator from PlanSelect.kt to check every listed id; invalidateViews then
        // redraws the rows so each one shows as activated.
        data.forEach { checkedPlanIds[it.id] = true }
        binding.dataCollectionView.invalidateViews()
    }

    /* CAB */

    private fun startActionMode() {
        // actionMode stays null if there is no view or the mode does not start; later title
        // updates and finish calls then do nothing.
        actionMode = view?.startActionMode(object : ActionMode.Callback {

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = true

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Clearing first keeps repeated prepare calls from adding the menu items twice.
                menu.clear()
                activity?.menuInflater?.inflate(R.menu.multi_choice_delete_cab, menu)
                return true
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.multi_choice_delete_delete -> onDeleteMenuItemClick()
                    R.id.multi_choice_delete_select_all -> onSelectAllMenuItemClick()
                }
                // Every item click is reported as handled, including ids not matched above.
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                // Runs both when the user dismisses the mode and after finishActionMode, and
                // resets all selection state. _binding is read null-safely because this can happen
                // after the view is destroyed.
                isInActionMode = false
                actionMode = null
                checkedPlanIds.clear()
                _binding?.dataCollectionView?.invalidateViews()
            }
        })
        // Redraws the rows so the first checked id shows as activated; the flag is set last, after
        // the mode and title are in place.
        binding.dataCollectionView.invalidateViews()
        updateActionModeTitle()
        isInActionMode = true
    }

    private fun finishActionMode() {
        isInActionMode = false
        // finish() triggers onDestroyActionMode, which clears checkedPlanIds and redraws the rows.
        actionMode?.finish()
        actionMode = null
    }

    private fun updateActionModeTitle() {
        // Does nothing while there is no action mode.
        actionMode?.title = resources.getQuantityString(CoreR.plurals.items_selected, checkedPlanIds.size, checkedPlanIds.size)
    }
}

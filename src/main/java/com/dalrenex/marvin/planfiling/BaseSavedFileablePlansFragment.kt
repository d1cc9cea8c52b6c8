/*
 * Lists saved fileable plans, narrowed by each subclass's predicate, and renders every entry as a
 * BaseFileablePlan. Tapping a row posts a FileablePlanClickEvent on the bus, with the provider
 * chosen from the plan's concrete type. Multi-choice deletion sends each selected entry to the
 * matching FileStore, then refreshes the data and shows a toast. The binding exists only between
 * onCreateView and onDestroyView, while data and adapter are built lazily once and outlive view
 * recreation; data is refreshed on every resume.
 */
package com.dalrenex.marvin.planfiling

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.Predicate
import com.lorlano.poweradapters.toListAdapter
import com.dalrenex.marvin.R
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.adapter.SimpleDataAdapter
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.MultiChoiceDeleteModeListener
import com.dalrenex.marvin.databinding.FileablePlansListBinding
import com.dalrenex.marvin.ifis.IfisFileablePlan
import com.dalrenex.marvin.ifis.IfisIfrFileablePlan
import com.dalrenex.marvin.ifis.IfisVfrFileablePlan
import com.dalrenex.marvin.naips.NaipsFileablePlan
import com.squareup.otto.Bus
import javax.inject.Inject
import org.slf4j.LoggerFactory
import com.dalrenex.marvin.core.R as CoreR

abstract class BaseSavedFileablePlansFragment : BaseFragment() {

    private val log = LoggerFactory.getLogger(BaseSavedFileablePlansFragment::class.simpleName!!)

    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding: FileablePlansListBinding get() = _binding!!

    private var _binding: FileablePlansListBinding? = null

    @Inject internal lateinit var bus: Bus
    @Inject internal lateinit var toasts: Toasts
    @Inject internal lateinit var savedFileablePlansData: SavedFileablePlansData
    @Inject internal lateinit var naipsStore: FileStore<NaipsFileablePlan>
    @Inject internal lateinit var ifisIfrStore: FileStore<IfisIfrFileablePlan>
    @Inject internal lateinit var ifisVfrStore: FileStore<IfisVfrFileablePlan>

    /**
     * Lazy, so filterPredicate is read once, on first use in onViewCreated, and that filter is
     * kept for the fragment's lifetime.
     */
    private val data by lazy { savedFileablePlansData.filter(filterPredicate) }

    private val adapter by lazy {
        object : SimpleDataAdapter<SavedFileablePlanItem>(data, R.layout.fileable_plan_item) {
            override fun bindView(item: SavedFileablePlanItem, view: View, holder: Holder) {
                val entry = item.entry
                // Assumes every stored entry holds a BaseFileablePlan; any other value makes this
                // cast throw.
                val plan = entry.get() as BaseFileablePlan

                view.findViewById<TextView>(R.id.fileable_plan_item_waypoints).text =
                        String.format("%s - %s", plan.displayDeparture, plan.displayDestination)

                view.findViewById<TextView>(R.id.fileable_plan_item_aircraft_id).text = plan.aircraftId

                view.findViewById<TextView>(R.id.fileable_plan_item_dof).text =
                        getString(CoreR.string.dof_s, plan.displayDepartureDateTime)

                // The cancelled check comes first, so a cancelled IFIS plan shows as cancelled
                // even when planFilingResult is set; only then does a non-null result mean filed.
                view.findViewById<ImageView>(R.id.fileable_plan_item_filed).setImageResource(
                        when {
                            plan is IfisFileablePlan && plan.isCancelled -> R.drawable.plan_cancelled
                            plan.planFilingResult != null -> R.drawable.plan_filed
                            else -> R.drawable.plan_draft
                        }
                )

                view.findViewById<TextView>(R.id.fileable_item_plan_filing_provider).setText(item.planFilingProvider.nameRes)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FileablePlansListBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Detaches data and adapter from the views before dropping the binding; super runs last, after
     * _binding is cleared.
     */
    override fun onDestroyView() {
        binding.dataLayout.data = null
        binding.listView.adapter = null

        _binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dataLayout.data = data
        binding.emptyView.text = emptyText
        binding.listView.adapter = adapter.toListAdapter()
        binding.listView.choiceMode = choiceMode

        binding.listView.setMultiChoiceModeListener(ModeListener(binding.listView))
        // The position indexes data directly; an entry whose plan matches none of the three types
        // posts nothing.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            val entry = data[position].entry

            when (entry.get()) {
                is NaipsFileablePlan -> bus.post(FileablePlanClickEvent(PlanFilingProvider.NAIPS, entry.id))
                is IfisIfrFileablePlan -> bus.post(FileablePlanClickEvent(PlanFilingProvider.IFIS_IFR, entry.id))
                is IfisVfrFileablePlan -> bus.post(FileablePlanClickEvent(PlanFilingProvider.IFIS_VFR, entry.id))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so store changes made while the fragment was paused appear in
        // the list.
        data.refresh()
    }

    abstract val choiceMode: Int

    abstract val emptyText: String

    abstract val filterPredicate: Predicate<SavedFileablePlanItem>

    data class FileablePlanClickEvent(val planFilingProvider: PlanFilingProvider, val id: String)

    /**
     * Set by ModeListener whenever action mode starts or ends.
     */
    private var inActionMode = false

    private inner class ModeListener(listView: ListView) : MultiChoiceDeleteModeListener(listView) {
        override fun onActionModeChanged(actionMode: ActionMode?) {
            inActionMode = actionMode != null
        }

        /**
         * Works on a snapshot from toList and skips positions outside it. Each delete that throws
         * is logged and not counted, so with 3 selected and 1 failing the result is 2.
         */
        override fun deleteItemsAtPositions(positions: List<Int>): Int {
            var deleteCount = 0

            val dataList = data.toList()
            val entries = positions
                    .filter { it in 0 until dataList.size }
                    .map { dataList[it].entry }

            entries.forEach {
                try {
                    when (it.get() as BaseFileablePlan) {
                        is NaipsFileablePlan -> naipsStore.delete(it)
                        is IfisIfrFileablePlan -> ifisIfrStore.delete(it)
                        is IfisVfrFileablePlan -> ifisVfrStore.delete(it)
                    }

                    ++deleteCount
                } catch (e: Exception) {
                    log.error("Error deleting fileable plan.", e)
                }
            }

            log.info("Deleted $deleteCount FileablePlans.")

            return deleteCount
        }

         /**
          * Count is passed both as the plural selector and as the format argument.
          */
         override fun getModeTitleString(count: Int): String {
            return resources.getQuantityString(CoreR.plurals.filed_plans_selected, count, count)
        }

        /**
         * Refreshes first so removed rows disappear, then reports the count returned by
         * deleteItemsAtPositions.
         */
        override fun onItemsDeleted(count: Int) {
            data.refresh()
            toasts.showToast(resources.getQuantityString(CoreR.plurals.deleted_filed_plans, count, count))
        }
    }
}

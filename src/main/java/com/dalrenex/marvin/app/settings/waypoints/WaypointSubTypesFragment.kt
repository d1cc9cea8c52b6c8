/*
 * Shows a settings screen where each waypoint type in SELECTABLE_TYPES is an expandable group, and
 * that type's subtypes are checkable child rows. Checking or unchecking a row writes through
 * WaypointManager.setSubtypeEnabled. The screen refreshes only when enabledSubtypesChanged emits,
 * which calls the adapter's notifyDataSetChanged. The adapter keeps its own snapshot of enabled
 * subtypes, so rows and group counts follow the manager only after that refresh. The binding and
 * the adapter are attached between onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.app.settings.waypoints

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.annotation.LayoutRes
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.WaypointSubTypesFragmentBinding
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.ui.widget.CheckableTextView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class WaypointSubTypesFragment : BaseFragment() {

    /**
     * Set by inject; onViewCreated and the adapter's constructor both read it, so injection has to
     * happen first.
     */
    @Inject internal lateinit var waypointManager: WaypointManager

    private var adapter: ExpandableListAdapter? = null

    // region Lifecycle

    private var _binding: WaypointSubTypesFragmentBinding? = null
    /**
     * Throws if read outside the view lifecycle, because onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = WaypointSubTypesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(R.string.waypoint_sub_types)

        val availableOptions = SELECTABLE_TYPES.associateWith { type ->
            type.subtypes
        }

        // A new adapter is built for each view, so its enabled-subtype snapshot is taken fresh
        // here.
        adapter = ExpandableListAdapter(SELECTABLE_TYPES)
        with(binding.waypointSubTypesFragmentExpandableListview) {
            setAdapter(this@WaypointSubTypesFragment.adapter)
            // The transparent child divider together with the null group divider removes visible
            // separators between rows.
            setChildDivider(ColorDrawable(0))
            setDivider(null)
        }

        // Emissions are moved to the main thread because notifyDataSetChanged redraws views.
        // Scoping to viewLifecycleOwner ends the subscription with the view rather than with the
        // fragment.
        waypointManager.enabledSubtypesChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                adapter?.notifyDataSetChanged()
            }
    }

    override fun onDestroyView() {
        // Detaches the adapter before the binding is dropped. The cast picks the platform
        // ExpandableListAdapter overload of setAdapter, whose name the inner class shadows.
        binding.waypointSubTypesFragmentExpandableListview.setAdapter(null as android.widget.ExpandableListAdapter?)
        _binding = null
        super.onDestroyView()
    }

    // endregion

    private fun onSubtypeCheckedChanged(subtype: WaypointEntry.Subtype, checked: Boolean) {
        // Nothing local changes here; the row states and counts refresh when the manager emits
        // enabledSubtypesChanged.
        waypointManager.setSubtypeEnabled(subtype, checked)
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    /**
     * Inner class so it can reach waypointManager, the fragment's resources and
     * onSubtypeCheckedChanged.
     */
    private inner class ExpandableListAdapter(private val types: List<WaypointEntry.Type>) :
        BaseExpandableListAdapter() {

        /**
         * Snapshot read once at construction and replaced only in the notifyDataSetChanged
         * override.
         */
        private var enabledSubtypes = waypointManager.getEnabledSubtypes()

        override fun getChild(groupPosition: Int, childPosition: Int): WaypointEntry.Subtype {
            return types[groupPosition].subtypes[childPosition]
        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            // Ids come from the subtype's ordinal, which is what lets hasStableIds return true.
            return getChild(groupPosition, childPosition).ordinal.toLong()
        }

        override fun getChildView(
            groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?,
            parent: ViewGroup
        ): View {
            val child = getChild(groupPosition, childPosition)
            // A recycled convertView is reused as is; the inflated layout's root is expected to be
            // a CheckableTextView.
            return (convertView ?: createView(parent, com.dalrenex.marvin.R.layout.waypoint_sub_types_fragment_child_item)).apply {
                this as CheckableTextView
                val fragmentResources = this@WaypointSubTypesFragment.resources
                val name = fragmentResources.getString(child.nameResource)
                title = fragmentResources.getString(R.string.display_name_sub_type_format, child.key, name)
                // The old listener is cleared before isChecked is set. Otherwise a recycled row
                // would fire the previous subtype's listener and write a wrong state to the
                // manager.
                setOnCheckedChanged(null)
                isChecked = enabledSubtypes.contains(child)
                setOnCheckedChanged { checked ->
                    this@WaypointSubTypesFragment.onSubtypeCheckedChanged(child, checked)
                }
            }
        }

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

        override fun getChildrenCount(groupPosition: Int): Int =
            types[groupPosition].subtypes.size

        override fun getGroup(groupPosition: Int): WaypointEntry.Type =
            types[groupPosition]

        override fun getGroupCount(): Int = types.size

        override fun getGroupId(groupPosition: Int): Long =
            getGroup(groupPosition).ordinal.toLong()

        override fun getGroupView(
            groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup
        ): View {
            val group = getGroup(groupPosition)
            return (convertView ?: createView(parent, com.dalrenex.marvin.R.layout.waypoint_sub_types_fragment_group_item)).apply {
                this as WaypointTypeView

                // For example, a group with five subtypes, two of them in the snapshot, gets
                // setCounts(2, 5).
                val enabledCount = group.subtypes.count { enabledSubtypes.contains(it) }
                setCounts(enabledCount, group.subtypes.size)
                this.type = group
            }
        }

        override fun hasStableIds(): Boolean = true

        /**
         * Inflated with no parent, so no layout params are taken from the list.
         */
        private fun createView(parent: ViewGroup, @LayoutRes layoutId: Int): View =
            View.inflate(parent.context, layoutId, null)

        override fun notifyDataSetChanged() {
            // The snapshot is refreshed before super so that the redraw it triggers reads the new
            // enabled set.
            enabledSubtypes = waypointManager.getEnabledSubtypes()
            super.notifyDataSetChanged()
        }

    }

}

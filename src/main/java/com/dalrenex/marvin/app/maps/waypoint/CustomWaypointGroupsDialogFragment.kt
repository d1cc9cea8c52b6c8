/*
 * Shows a dialog listing the waypoint groups of the user-selected database, each with a checkable
 * toggle that turns the group on or off. The list is built from the database paired with
 * waypointManager.enabledCustomGroups(), so it is rebuilt whenever either source emits. A toggle
 * writes straight back through waypointManager.setCustomGroupEnabled. The binding exists from
 * onCreateContentView until onDestroyView, and the adapter and data layout are attached and
 * detached within that window.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.LoadType
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.CustomWaypointGroupsDialogFragmentBinding
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.ui.widget.CheckableTextView
import com.dalrenex.marvin.ui.widget.checkableTextViewBinder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class CustomWaypointGroupsDialogFragment() : BaseDialogFragment() {
    @Inject
    internal lateinit var ersaDBManager: ErsaDBManager

    @Inject
    internal lateinit var waypointManager: WaypointManager

    private val data: Data<CustomGroupEntry> = observableData(
        { _: LoadType ->
            Observable.defer {
                // switchMap drops the enabled-groups subscription of a previous database whenever
                // a new database is emitted, so entries never mix two databases.
                ersaDBManager.userSelectedDatabase()
                    .subscribeOn(Schedulers.io())
                    .switchMap { db ->
                        waypointManager.enabledCustomGroups().map { enabledCustomGroups ->
                            db to enabledCustomGroups
                        }
                    }
                    .map { (db, enabledGroups) ->
                        if (!db.isOpen) {
                            // A closed database yields an empty list rather than a read from it.
                            emptyList()
                        } else {
                            // A group is checked only if its name is in the enabled set, e.g.
                            // groups [A, B] with enabled {B} give A unchecked and B checked.
                            db.getWaypointGroups().map { groupName ->
                                CustomGroupEntry(
                                    groupName,
                                    enabledGroups.contains(groupName)
                                )
                            }
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
            }
        },
        diffStrategy = DiffStrategy.FineGrained<CustomGroupEntry>(
            { item1, item2 -> item1.name == item2.name },
            { item1, item2 -> item1.name == item2.name && item1.isEnabled == item2.isEnabled }
        ),
        diffComputation = DiffComputation.Synchronous
    )
    private val binder: Binder<CustomGroupEntry, CheckableTextView> = checkableTextViewBinder<CustomGroupEntry> { item ->
        title = item.name
        // The listener is cleared first so that setting isChecked on a reused view cannot call a
        // listener bound to an earlier item.
        onCheckedChanged = null
        isChecked = item.isEnabled
        onCheckedChanged = { isChecked -> waypointManager.setCustomGroupEnabled(item.name, isChecked) }
    }

    private var _binding: CustomWaypointGroupsDialogFragmentBinding? = null
    /**
     * Throws if read before onCreateContentView or after onDestroyView.
     */
    private val binding: CustomWaypointGroupsDialogFragmentBinding get() = _binding!!

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CustomWaypointGroupsDialogFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = data.toAdapter(binder).toRecyclerAdapter()
        binding.customWaypointGroupsDataLayout.addData(data)
        dialog?.setTitle(R.string.groups)
    }

    override fun onDestroyView() {
        // Runs before _binding is cleared, since the binding getter throws once it is null.
        binding.customWaypointGroupsDataLayout.removeData(data)
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: DialogFragmentInjector) = injector.inject(this)

    companion object {
        @JvmStatic
        fun create(): CustomWaypointGroupsDialogFragment {
            return CustomWaypointGroupsDialogFragment()
        }
    }
}

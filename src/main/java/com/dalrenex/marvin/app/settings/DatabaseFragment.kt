/*
 * Settings screen that summarizes the active regions and the selected database cycle, and for beta
 * testers the database environment. Each of these rows opens its own dialog on
 * parentFragmentManager. The summaries are written in onViewCreated and again in every onResume,
 * and also when an ErsaDBManager.DatabaseChangedEvent reaches the @Subscribe handler. The
 * environment row's summary follows selectedEnvironmentObservable from onStart onward. The binding
 * exists only between onCreateView and onDestroyView, so every update helper must run inside that
 * window.
 */
package com.dalrenex.marvin.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.show
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.DatabaseFragmentBinding
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.squareup.otto.Subscribe

class DatabaseFragment : BaseFragment() {

    private var _binding: DatabaseFragmentBinding? = null
    /**
     * This throws after onDestroyView clears _binding, so a late event or callback that touches a
     * view would crash.
     */
    private val binding get() = _binding!!

    internal lateinit var ersaDBManager: ErsaDBManager
    internal lateinit var ersaDBRegionManager: ErsaDBRegionManager
    internal lateinit var selectedDatabaseEnvironment: SelectedDatabaseEnvironment
    internal lateinit var subscriptionManager: SubscriptionManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DatabaseFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(R.string.database)

        binding.activeRegionButton.setOnClickListener {
            // The region dialog is shown on the parent's manager, so it outlives nothing tied to
            // this fragment's own child manager.
            ActiveRegionDialogFragment.create(
                R.string.active_region,
                true,
                true,
            ).show(parentFragmentManager)
        }
        binding.activeDatabaseButton.setOnClickListener {
            ActiveDatabaseDialogFragment().show(parentFragmentManager)
        }
        binding.databaseEnvironmentButton.setOnClickListener {
            DatabaseEnvironmentFragment.create().show(parentFragmentManager)
        }

        updateActiveRegionViews()
        updateActiveDatabaseViews()
        showOrHideBetaTesterSettings()
    }

    /**
     * Refreshing here picks up changes made while another screen or dialog was in front. On first
     * display this repeats the work of onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        updateActiveRegionViews()
        updateActiveDatabaseViews()
        showOrHideBetaTesterSettings()
    }

    override fun onStart() {
        super.onStart()
        // AutoDispose scoped to the view lifecycle ends this subscription at the matching ON_STOP.
        // Because of that, each onStart subscribes again without piling up listeners.
        selectedDatabaseEnvironment.selectedEnvironmentObservable()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { environment ->
                binding.databaseEnvironmentButton.summary = environment.displayName
            }
    }

    override fun onDestroyView() {
        // _binding is cleared before super runs, so anything in the teardown that reads binding
        // fails fast instead of holding the old views.
        _binding = null
        super.onDestroyView()
    }

    private fun updateActiveRegionViews() {
        val subtitle = formatActiveRegionSubtitle()
        binding.activeRegionButton.summary = subtitle
    }

    private fun formatActiveRegionSubtitle(): String {

        val activeRegions = ersaDBRegionManager.activeRegions

        // Labels come from getLabel with the activity as context and are joined with ", ". For
        // example, regions labelled A and B give "A, B". An empty list shows the placeholder
        // string instead.
        return if (activeRegions.isNotEmpty()) {
            activeRegions.joinToString(
                separator = ", ",
                truncated = "...",
                transform = {
                    it.getLabel(requireActivity())
                }
            )
        } else {
            getString(R.string.no_regions_available_yet)
        }
    }

    /**
     * Both summaries are refreshed here, the database row first and then the region row.
     */
    @Subscribe
    private fun onActiveDatabaseChanged(ev: ErsaDBManager.DatabaseChangedEvent) {
        updateActiveDatabaseViews()
        updateActiveRegionViews()
    }

    private fun updateActiveDatabaseViews() {
        val subtitle = formatActiveDatabaseSubtitle()
        binding.activeDatabaseButton.summary = subtitle
    }

    private fun formatActiveDatabaseSubtitle(): String {
        // With no available cycles, a placeholder string is shown. Otherwise userSelectedCycle's
        // label is combined with its cycle, formatted through airac_cycle_label, as "label (cycle
        // text)" inside using_database.
        return if (ersaDBManager.availableCycles.isEmpty())
            getString(R.string.no_database_available_yet)
        else
            with(ersaDBManager.userSelectedCycle) {
                getString(
                    R.string.using_database,
                    "${label} (${getString(R.string.airac_cycle_label, cycle)})"
                )
            }
    }

    private fun showOrHideBetaTesterSettings() {
        // GONE removes the row from the layout entirely. The check runs again on each onResume, so
        // a change in beta status shows up when the user returns to the screen.
        binding.databaseEnvironmentButton.visibility = if (subscriptionManager.isBetaTester) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

}

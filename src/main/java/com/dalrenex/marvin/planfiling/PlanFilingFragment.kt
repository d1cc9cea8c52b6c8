/*
 * Hosts the filed-plans screen. It shows a tab pager whose tabs depend on which flight-plan
 * services the user is logged in to, and it handles the clicks that open the plan editor. Tabs are
 * rebuilt in updateTabs on each resume and whenever either credentials stream emits a new value
 * while the view exists. Otto events from the child lists either open a saved plan directly or,
 * for a NAIPS active notification, fetch the plan, store it under AMEND_SAVE_ID and then open that
 * stored entry.
 */
package com.dalrenex.marvin.planfiling

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.DialogTask
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.widget.Tab
import com.dalrenex.marvin.app.widget.setupTabs
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.PlanFilingFragmentBinding
import com.dalrenex.marvin.ifis.IfisCredentials
import com.dalrenex.marvin.ifis.IfisIfrActiveFlightNotificationsFragment
import com.dalrenex.marvin.ifis.IfisVfrActiveFlightNotificationsFragment
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.naips.NaipsActiveFlightNotificationsFragment
import com.dalrenex.marvin.naips.NaipsClient
import com.dalrenex.marvin.naips.NaipsCredentials
import com.dalrenex.marvin.naips.NaipsFileablePlan
import com.squareup.otto.Subscribe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.time.Instant
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Fixed store id shared by the fetch and the editor launch below, so every amend fetch uses the
 * same entry id rather than a new one.
 */
const val AMEND_SAVE_ID = "AMEND"

class PlanFilingFragment : DatabaseSensitiveStackFragment() {
    private val log = LoggerFactory.getLogger(PlanFilingFragment::class.simpleName!!)

    private var _binding: PlanFilingFragmentBinding? = null
    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView; because
     * _binding is cleared there, any access outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject internal lateinit var errorHandler: ErrorHandler
    @Inject internal lateinit var naipsCredentials: NaipsCredentials
    @Inject internal lateinit var ifisCredentials: IfisCredentials
    @Inject internal lateinit var naipsClient: NaipsClient
    @Inject internal lateinit var naipsStore: FileStore<NaipsFileablePlan>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PlanFilingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(R.string.filed_plans)

        // Both credential streams are merged into one Any stream. distinctUntilChanged compares
        // consecutive items from either source, so it drops only a repeat of the immediately
        // previous value. Items are delivered on the main thread, and AutoDispose ends the
        // subscription with the view lifecycle, so updateTabs is not called after the binding is
        // cleared.
        Observable.merge<Any>(naipsCredentials.credentials(), ifisCredentials.credentials())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .to(autoDisposable(from(viewLifecycleOwner)))
                .subscribe {
                    updateTabs()
                }
    }

    override fun onResume() {
        super.onResume()

        // Re-reads the login state each time the fragment returns to the foreground, not only when
        // a credentials stream emits.
        updateTabs()
    }

    /**
     * History is always the first tab, and logged-in services add their tabs after it. For
     * example, logging in to IFIS only gives History, IFIS IFR and IFIS VFR, while logging in to
     * both services gives four tabs with NAIPS second.
     */
    private fun updateTabs() {
        val itemList = mutableListOf<Tab<out BaseFragment>>(
                Tab(SavedFileablePlansFragment::class.java, R.string.history)
        )

        if (naipsCredentials.isLoggedIn) {
            itemList += Tab(NaipsActiveFlightNotificationsFragment::class.java, R.string.naips)
        }

        if (ifisCredentials.isLoggedIn) {
            itemList += Tab(IfisIfrActiveFlightNotificationsFragment::class.java, R.string.ifis_ifr)
            itemList += Tab(IfisVfrActiveFlightNotificationsFragment::class.java, R.string.ifis_vfr)
        }

        // Passes an immutable copy of the list. This reads the view binding, so it must run only
        // while the view exists.
        setupTabs(requireContext(), viewLifecycleOwner.lifecycle, childFragmentManager, binding.tabLayout, binding.viewPager, itemList.toList())
    }

    /**
     * Otto calls this for a posted FileablePlanClickEvent. The saved plan is opened directly by
     * its provider and id, with no network fetch.
     */
    @Subscribe internal fun onFileablePlanClick(event: BaseSavedFileablePlansFragment.FileablePlanClickEvent) {
        EditFileablePlanActivity.startEditingFileablePlan(
                requireContext(), event.planFilingProvider, event.id,
        )
    }

    /**
     * Runs the fetch as a DialogTask: call() produces the plan, and onSuccess receives it
     * afterwards.
     */
    @Subscribe internal fun onNaipsActiveFlightNotificationClick(event: NaipsActiveFlightNotificationsFragment.NaipsActiveFlightNotificationClickEvent) {
        val activeFlightNotificationSummary = event.activeFlightNotificationSummary

        object : DialogTask<NaipsFileablePlan>(parentFragmentManager, errorHandler) {
            override fun getActivity(): Activity = requireActivity()

            @Throws(Exception::class)
            override fun call(): NaipsFileablePlan {
                // The save happens inside call(), before onSuccess runs, so the AMEND entry exists
                // by the time the editor is launched with that id.
                return naipsClient.getActiveFlightNotification(activeFlightNotificationSummary)
                        .also { fileablePlan ->
                            log.debug("FileablePlan from API:\n{}", fileablePlan)
                            // Store the fetched plan under the amend id so the editor can load it
                            naipsStore.save(FileStore.Entry(AMEND_SAVE_ID, fileablePlan, Instant.now()))
                        }
            }

            /**
             * Opens the editor on the stored AMEND entry under the NAIPS provider instead of
             * handing it the fetched object.
             */
            override fun onSuccess(fileablePlan: NaipsFileablePlan) {
                EditFileablePlanActivity.startEditingFileablePlan(
                        requireContext(), PlanFilingProvider.NAIPS, AMEND_SAVE_ID,
                )
            }
        }.execute()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not outlive the view; any later binding access
        // fails immediately.
        _binding = null
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}

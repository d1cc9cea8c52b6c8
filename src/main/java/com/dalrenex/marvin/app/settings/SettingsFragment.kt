/*
 * Builds the settings menu screen: it inflates a view binding and wires each row. Tapping a row
 * pushes a child screen onto the parent SettingsHostFragment, except data management, which starts
 * an activity. Several rows' summaries and visibility follow injected managers. Reactive streams
 * from the announcements checker, the subscription manager and the region manager are tied to the
 * view lifecycle, so they are disposed when the view is destroyed. The database and integration
 * rows are refreshed when the view is created, on every resume and on each database-changed bus
 * event. The scroll position is saved in the view model when the view is destroyed and restored
 * when it is rebuilt.
 */
package com.dalrenex.marvin.app.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.android.colorGreenOnSurface
import com.dalrenex.android.colorRedOnSurface
import com.dalrenex.android.colorToTintList
import com.dalrenex.android.openPlayStore
import com.dalrenex.marvin.announcements.AnnouncementResponse
import com.dalrenex.marvin.announcements.AnnouncementsChecker
import com.dalrenex.marvin.announcements.Urgency
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.settings.downloads.DownloadHostFragment
import com.dalrenex.marvin.app.settings.integrations.IntegrationsFragment
import com.dalrenex.marvin.app.settings.profiles.AircraftProfilesFragment
import com.dalrenex.marvin.app.settings.profiles.PilotProfilesFragment
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsFragment
import com.dalrenex.marvin.app.settings.traffic.TrafficSettingsFragment
import com.dalrenex.marvin.app.waypoints.UserWaypointCatalogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.SettingsFragmentBinding
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.flighthistory.FlightHistoryFragment
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.planfiling.PlanFilingFragment
import com.dalrenex.marvin.planfiling.PlanFilingProvider
import com.dalrenex.marvin.planfiling.shouldShowPlanFilingUi
import com.dalrenex.marvin.preflight.isPreFlightFeatureEnabled
import com.dalrenex.marvin.space.ManageSpaceActivity
import com.dalrenex.marvin.subscriptions.LoggedIn
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.ui.DEFAULT_TRANSITION
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.dalrenex.marvin.ui.widget.simpleListItemViewBinder
import com.squareup.otto.Subscribe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class SettingsFragment : BaseFragment() {

    /**
     * Backing field for the binding; it is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: SettingsFragmentBinding? = null

    @Inject internal lateinit var ersaDBManager: ErsaDBManager
    @Inject internal lateinit var ersaDBRegionManager: ErsaDBRegionManager
    @Inject internal lateinit var subscriptionManager: SubscriptionManager
    @Inject internal lateinit var announcementsChecker: AnnouncementsChecker

    /**
     * Throws if read outside the view's lifetime, so every caller here, including onResume and the
     * bus handler, depends on the view currently existing.
     */
    private val binding: SettingsFragmentBinding
        get() = _binding!!

    /**
     * The view model outlives view recreation, which is why the scroll offset is kept here rather
     * than in the fragment.
     */
    private val viewModel by viewModels<SettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(R.string.settings)

        // Restores the offset that onDestroyView stored the last time this fragment's view was
        // torn down.
        binding.settingsFragmentScrollView.scrollY = viewModel.scrollY

        // announcementsData and announcementsBinder are property initialisers that run at
        // construction, so they are ready here. The list contents and the visibility toggle below
        // both come from latestResponse.
        binding.settingsFragmentAnnouncements.adapter =
            announcementsData
                .toAdapter(announcementsBinder)
                .toRecyclerAdapter()

        // This subscription only controls visibility: an empty response hides the list, and the
        // delayed transition animates the layout change.
        announcementsChecker
            .latestResponse()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
            .subscribe { announcements ->
                TransitionManager.beginDelayedTransition(binding.root, DEFAULT_TRANSITION)
                binding.settingsFragmentAnnouncements.isVisible = announcements.isNotEmpty()
            }

        // Every navigation row casts parentFragment to SettingsHostFragment, so this fragment must
        // be hosted as that host's child. pushChild is the single route to sub-screens.
        binding.settingsFragmentSubscriptionsButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(SubscriptionsFragment.create())
        }

        // Emissions that are not LoggedIn are filtered out, so after logout the summary keeps the
        // last username shown instead of being cleared.
        subscriptionManager
            .loggedInState()
            .filter { it is LoggedIn }
            .map { it as LoggedIn }
            .map { it.subscriber.username }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
            .subscribe {
                binding.settingsFragmentSubscriptionsButton.summary = it
            }

        binding.settingsFragmentDatabaseButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(DatabaseFragment())
        }
        binding.settingsFragmentDownloadsButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(DownloadHostFragment())
        }
        binding.settingsFragmentDataManagementButton.setOnClickListener {
            startActivity(Intent(requireActivity(), ManageSpaceActivity::class.java))
        }
        binding.settingsFragmentInformationButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(InformationFragment())
        }
        binding.settingsFragmentIntegrationsButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(IntegrationsFragment())
        }
        binding.settingsFragmentPreferencesButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(PreferencesFragment())
        }
        binding.settingsFragmentHelpButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(HelpFragment())
        }
        binding.settingsFragmentAircraftButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(AircraftProfilesFragment())
        }
        binding.settingsFragmentFlightHistoryButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(FlightHistoryFragment.create())
        }
        binding.settingsFragmentUserWaypointCatalogueButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(UserWaypointCatalogFragment())
        }
        binding.settingsFragmentPilotsButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(PilotProfilesFragment())
        }
        binding.settingsFragmentFiledPlansButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(PlanFilingFragment())
        }

        // The emitted regions themselves are ignored. Each change just re-runs
        // shouldShowPlanFilingUi, and distinctUntilChanged drops repeated answers so visibility is
        // set only when it flips.
        ersaDBRegionManager.activeRegions()
            .map { ersaDBRegionManager.shouldShowPlanFilingUi() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
            .subscribe { shouldShowFiledPlansButton ->
                binding.settingsFragmentFiledPlansButton.isVisible = shouldShowFiledPlansButton
            }

        binding.settingsFragmentTrafficButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(TrafficSettingsFragment())
        }
        binding.settingsFragmentExternalDevicesButton.setOnClickListener {
            (parentFragment as SettingsHostFragment).pushChild(ExternalDevicesSettingsFragment())
        }

        // Initial fill. onResume and the bus handler repeat these two calls, so changes made while
        // this screen was not visible still show up.
        updateIntegrationView()
        updateActiveDatabaseViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned view to the
        // container itself.
        _binding = SettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        updateIntegrationView()
        updateActiveDatabaseViews()
    }

    override fun onDestroyView() {
        // Read before _binding is nulled, because the binding getter throws once it is null.
        viewModel.scrollY = binding.settingsFragmentScrollView.scrollY
        _binding = null
        super.onDestroyView()
    }

    /**
     * Otto bus handler for database changes. It writes through binding, so it assumes the view
     * exists when the event is delivered.
     */
    @Subscribe
    private fun onActiveDatabaseChanged(unused: ErsaDBManager.DatabaseChangedEvent) {
        updateIntegrationView()
        updateActiveDatabaseViews()
    }

    private fun updateActiveDatabaseViews() {
        binding.settingsFragmentDatabaseButton.summary = formatActiveDatabaseSubtitle()
    }

    private fun formatActiveDatabaseSubtitle(): String {
        // When no cycles are available there is nothing to label, so a placeholder string is shown
        // instead of reading userSelectedCycle.
        return if (ersaDBManager.availableCycles.isEmpty()) {
            getString(R.string.no_database_available_yet)
        } else {
            ersaDBManager.userSelectedCycle.label
        }
    }

    private fun updateIntegrationView() {
        // The row is visible if NAIPS filing, IFIS filing (either the IFR or the VFR provider) or
        // the pre-flight feature applies. The checks short-circuit from left to right.
        binding.settingsFragmentIntegrationsButton.isVisible = if (
            ersaDBRegionManager.shouldShowPlanFilingUi(PlanFilingProvider.NAIPS) ||
            ersaDBRegionManager.shouldShowPlanFilingUi(PlanFilingProvider.IFIS_IFR, PlanFilingProvider.IFIS_VFR) ||
            isPreFlightFeatureEnabled(ersaDBRegionManager)
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Uses the same latestResponse stream as the visibility toggle. FineGrained diffing treats two
     * responses with the same message as the same item, then uses full equality to decide whether
     * that item changed. For example, a response whose urgency changes but whose message stays the
     * same is rebound in place rather than removed and inserted.
     */
    private val announcementsData: Data<AnnouncementResponse> = observableData(
        { announcementsChecker.latestResponse() },
        diffStrategy = DiffStrategy.FineGrained<AnnouncementResponse>(
            { a, b -> a.message == b.message },
            { a, b -> a == b },
        ),
        diffComputation = DiffComputation.Synchronous,
    )

    /**
     * The lambda runs for each row with the SimpleListItemView as receiver, so context, resources,
     * title and icon refer to the view, while getString and startActivity resolve to the fragment.
     */
    private val announcementsBinder: Binder<AnnouncementResponse, SimpleListItemView> =
        simpleListItemViewBinder<AnnouncementResponse> {
            // Color and icon are both chosen by urgency. Each when is an exhaustive expression
            // with no else branch, so a new Urgency value must be added to both.
            val color = when (it.urgency) {
                Urgency.CRITICAL -> context.colorRedOnSurface
                Urgency.ROUTINE -> context.colorRedOnSurface
                Urgency.INFO -> context.colorGreenOnSurface
            }

            val icon = when (it.urgency) {
                Urgency.CRITICAL -> R.drawable.ic_warning
                Urgency.ROUTINE -> R.drawable.ic_refresh
                Urgency.INFO -> R.drawable.ic_campaign
            }

            val link = it.link

            // The link's text doubles as the row title; a response without a link gets the generic
            // announcement title.
            title = link?.text ?: getString(R.string.announcement)
            summary = it.message
            textColor = color.colorToTintList()
            this.icon = ResourcesCompat.getDrawable(resources, icon, context.theme)
            iconTint = color.colorToTintList()

            // Both branches set the chevron and clickability explicitly, so a recycled view does
            // not keep the previous announcement's state.
            val url = it.link?.url
            if (url != null) {
                showChevron = true
                setOnClickListener {
                    // Links to this app's store page open in the Play Store rather than the browser
                    if (url == "https://play.google.com/store/apps/details?id=com.dalrenex.marvin") {
                        requireContext().openPlayStore("com.dalrenex.marvin")
                    } else {
                        // Any other URL is handed to whichever activity resolves ACTION_VIEW for
                        // it.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            } else {
                showChevron = false
                isClickable = false
            }
        }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}

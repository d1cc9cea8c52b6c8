/*
 * Hosts the app's main screen: a navigation host with a tab bar, a toolbar and a status-bar scrim,
 * and it drives the startup checks that LaunchUpdates reports. onCreate wires up the tabs, the
 * settings badge, the fullscreen stream and the layout and inset listeners. onStart subscribes to
 * launch-update states, whose handler opens numbered dialogs built in onCreateDialog, and
 * registers the aircraft, traffic, frequency and airspace sources until stop.
 * calculateFullscreenDetails turns the current insets into margins for the toolbar and navigation
 * bar, and it reruns on every inset, layout or fullscreen change. Bus events switch tabs and then
 * act on the target fragment once it has resumed.
 */
package com.dalrenex.marvin.app

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from

import com.google.android.material.navigation.NavigationBarView
import com.lorlano.concurrent.Task
import com.dalrenex.android.doOnResumed
import com.dalrenex.android.getColorSurface
import com.dalrenex.android.adjustAlpha
import com.dalrenex.android.getDefaultTag
import com.dalrenex.android.show
import com.dalrenex.android.GlobalUiHandler
import com.dalrenex.android.isLandscape
import com.dalrenex.android.setOnBarInsetsListener
import com.dalrenex.android.startActivitySafely
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.airspaces.AirspacesManager
import com.dalrenex.marvin.airspaces.FrequencyManager
import com.dalrenex.marvin.announcements.AnnouncementsChecker
import com.dalrenex.marvin.app.airfields.AirfieldsFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.MapRecenterEvent
import com.dalrenex.marvin.app.maps.MapsFragment
import com.dalrenex.marvin.app.maps.waypoint.DoubleTapAirfieldDocumentEvent
import com.dalrenex.marvin.app.maps.waypoint.DoubleTapAirfieldEvent
import com.dalrenex.marvin.app.settings.ActiveRegionDialogFragment
import com.dalrenex.marvin.app.settings.FullscreenSettings
import com.dalrenex.marvin.app.settings.SettingsHostFragment
import com.dalrenex.marvin.app.widget.setBadgeVisible
import com.dalrenex.marvin.app.widget.setupTabs
import com.dalrenex.marvin.briefing.basicbrief.BriefTabFragment
import com.dalrenex.marvin.databinding.MainActivityBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.OriginDbRegion
import com.dalrenex.marvin.inject.ActivityInjector
import com.dalrenex.marvin.launch.LaunchUpdates
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.subscriptions.LoggedOut
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.traffic.NearbyTraffic
import com.radaee.pdf.Global
import com.squareup.otto.Subscribe

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MainActivity : TitleHostActivity() {

    /**
     * simpleName is non-null for a named class, so the assertion holds here.
     */
    private val log: Logger = LoggerFactory.getLogger(MainActivity::class.simpleName!!)

    private lateinit var binding: MainActivityBinding
    /**
     * Assigned in onCreate from the NavHostFragment and used for tab setup and up navigation.
     */
    private lateinit var navController: NavController

    @Inject internal lateinit var announcementsChecker: AnnouncementsChecker
    @Inject internal lateinit var fullscreenSettings: FullscreenSettings
    @Inject internal lateinit var dialogs: Dialogs
    @Inject internal lateinit var launchUpdates: LaunchUpdates
    @Inject internal lateinit var errorHandler: ErrorHandler
    @Inject internal lateinit var flightDirector: FlightDirector
    @Inject internal lateinit var myAircraft: MyAircraft
    @Inject internal lateinit var subscriptionManager: SubscriptionManager
    @Inject internal lateinit var frequencyManager: FrequencyManager
    @Inject internal lateinit var airspacesManager: AirspacesManager
    @Inject internal lateinit var nearbyTraffic: NearbyTraffic
    @Inject internal lateinit var ersaDBManager: ErsaDBManager

    /**
     * Set by either button of the date dialog. While true, DATE_IN_FUTURE states no longer open
     * it. The flag lives only as long as this activity instance and is not written to the
     * saved-state bundle.
     */
    private var dateIssueDialogAcknowledged = false
    /**
     * Set by either button of the location services dialog. While true, REQUIRE_LOCATION_SERVICES
     * states are ignored.
     */
    private var locationDialogAcknowledged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked before anything is inflated, so on abort the binding and all subscriptions below
        // are never set up.
        if (launchUpdates.shouldAbortStartup(this)) {
            finish()
            return
        }

        // Initialize Radaee PDF
        try {
            // The library init can throw UnsatisfiedLinkError if its native code cannot be loaded.
            // The error is logged, and startup continues.
            Global.Init(this, 2, "Example Licensee", "licensee@mail.example", "RADAEE_LICENSE_KEY_PLACEHOLDER")
            Global.g_readerview_bg_color = 0 // Transparent
            Global.g_auto_scale = true
        } catch (e: UnsatisfiedLinkError) {
            log.warn("Exception initialising Radaee PDF", e)
        }

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast assumes the container holds a NavHostFragment. Any other fragment there throws
        // ClassCastException.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = navHostFragment.navController
        val navigationView = navigationView

        // Binds the tab bar to navController using the tab list from createTabs.
        navigationView.setupTabs(navController, createTabs())

        // Shows or hides the badge on the settings tab. autoDisposable scoped from onCreate
        // disposes the subscription in onDestroy.
        announcementsChecker.announcementAvailable()
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(from(this)))
            .subscribe { available -> navigationView.setBadgeVisible(R.id.navigation_settings_host, available) }

        // Each emission recomputes margins and insets and refreshes the title. Results are
        // observed on the main thread because both steps touch views.
        fullscreenSettings.fullscreenEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(from(this)))
            .subscribe {
                calculateFullscreenDetails()
                invalidateTitle()
            }

        // The scrim uses the theme surface colour at 40% alpha, drawn behind the status bar.
        binding.statusBarScrim.setBackgroundColor(getColorSurface(this).adjustAlpha(0.4f))

        // Insets are handled in calculateFullscreenDetails instead.
        navigationView.fitsSystemWindows = false
        // With no inset listener and fitsSystemWindows off, the bar does not pad itself, so the
        // margins set in calculateFullscreenDetails are not applied twice.
        navigationView.setOnApplyWindowInsetsListener(null)

        // Reselecting the brief tab opens the brief mode dialog if that fragment is among the nav
        // host's children. Reselecting any other tab does nothing.
        navigationView.setOnItemReselectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.navigation_brief_host -> {
                    val frag = findFragment<BriefTabFragment>()
                    frag?.showBriefModeDialog()
                }
            }
        }

        // A one-shot listener that removes itself on the first layout. By then
        // navigationView.height is non-zero, so calculateFullscreenDetails gets past its early
        // return.
        navigationView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                calculateFullscreenDetails()
            }
        })
        // Later inset changes, such as bars appearing or rotation, rerun the layout calculation.
        binding.root.setOnBarInsetsListener { calculateFullscreenDetails() }

        // skip(1) ignores the first emitted state, so only a later switch to LoggedOut triggers
        // checkIfNecessary(false). The cast in map cannot fail because filter passes only
        // LoggedOut values.
        subscriptionManager.loggedInState()
            .skip(1)
            .filter { state -> state is LoggedOut }
            .map { loggedOut -> loggedOut as LoggedOut }
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(from(this)))
            .subscribe {
                launchUpdates.checkIfNecessary(false)
            }
    }

    /**
     * Runs on the main thread for each emitted state. If ensureLoggedIn returns false, the
     * activity finishes before any state-specific handling.
     */
    private fun onLaunchUpdatesStateChanged(state: LaunchUpdates.State) {
        log.debug("launch updates state: $state")
        if (!LaunchUpdates.ensureLoggedIn(this, state)) {
            finish()
            return
        }
        when (state) {
            // removeDialog drops the cached dialogs, so the next showDialog rebuilds them through
            // onCreateDialog. That keeps the date message current. The retry and traffic dialogs
            // are not removed here.
            LaunchUpdates.State.IDLE -> {
                removeDialog(DIALOG_LOCATION_SERVICES)
                removeDialog(DIALOG_LOCATION_PERMISSION)
                removeDialog(DIALOG_DATE_ISSUE)
                removeDialog(DIALOG_DATE_IN_THE_PAST)
            }
            LaunchUpdates.State.SUBSCRIPTION_UPDATED -> {
                // Nothing to do for subs
            }
            // The region picker is shown only if none is already attached under its default tag.
            // Repeated states therefore do not stack pickers.
            LaunchUpdates.State.REQUIRE_REGION_SELECT -> {
                val tag = getDefaultTag(ActiveRegionDialogFragment::class)
                val fragment = supportFragmentManager.findFragmentByTag(tag)
                if (fragment !is ActiveRegionDialogFragment) {
                    ActiveRegionDialogFragment.create(CoreR.string.please_select_regions, false, false)
                        .show(supportFragmentManager)
                }
            }
            LaunchUpdates.State.REQUIRE_RETRY -> showDialog(DIALOG_RETRY)
            LaunchUpdates.State.REQUIRE_RETRY_SIMPLE -> showDialog(DIALOG_SIMPLE_RETRY)
            LaunchUpdates.State.REQUIRE_LOCATION_SERVICES -> {
                if (!locationDialogAcknowledged) {
                    showDialog(DIALOG_LOCATION_SERVICES)
                }
            }
            // launchUpdates decides whether to explain first through a dialog or to request the
            // permission straight away.
            LaunchUpdates.State.REQUIRE_LOCATION_PERMISSION -> {
                val shouldShowDialog = launchUpdates.shouldShowLocationPermissionDialog(this)
                if (shouldShowDialog) {
                    // Explain and request permission
                    showDialog(DIALOG_LOCATION_PERMISSION)
                } else {
                    launchUpdates.tryRequestLocationPermission(this)
                }
            }
            LaunchUpdates.State.REQUIRE_TRAFFIC_DIALOG -> showDialog(DIALOG_TRAFFIC)
            // These four states, like SUBSCRIPTION_UPDATED, take no action in this activity.
            LaunchUpdates.State.NOT_SUBSCRIBED -> {
            }
            LaunchUpdates.State.SUBSCRIPTION_EXPIRED -> {
            }
            LaunchUpdates.State.DEVICE_NOT_REGISTERED -> {
            }
            LaunchUpdates.State.DEVICE_EXPIRED -> {
            }
            LaunchUpdates.State.DATE_IN_FUTURE -> {
                if (!dateIssueDialogAcknowledged) {
                    showDialog(DIALOG_DATE_ISSUE)
                }
            }
            LaunchUpdates.State.DATE_IN_PAST -> showDialog(DIALOG_DATE_IN_THE_PAST)
        }
    }

    /**
     * Subscribing in onStart with autoDisposable disposes the subscription in onStop, so each
     * start gets a fresh one. It is set up before checkIfNecessary(true), so states emitted by
     * that check reach the handler. Stream errors open an error dialog through errorHandler.
     */
    override fun onStart() {
        super.onStart()
        launchUpdates.launchUpdatesEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(from(this)))
            .subscribe(
                { state -> onLaunchUpdatesStateChanged(state) },
                { throwable -> errorHandler.showDialog(throwable, this) })
        launchUpdates.checkIfNecessary(true)
        nearbyTraffic.registerUntilStop(this)
        myAircraft.registerUntilStop(this)
        frequencyManager.registerUntilStop(this)
        airspacesManager.registerUntilStop(this)
    }

    /**
     * The cast is needed because the binding exposes the view under a more general type. A view of
     * another type throws ClassCastException.
     */
    private val navigationView: NavigationBarView
        get() = binding.navigationView as NavigationBarView

    /**
     * Requests system bars and display cutout together, which yields the larger value on each
     * side. For example, a status bar top of 24 and a cutout top of 32 give top 32. Returns null
     * when the root has no window insets yet.
     */
    private fun getSystemInsets(): Rect? = ViewCompat.getRootWindowInsets(binding.root)
        ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        ?.let { Rect(it.left, it.top, it.right, it.bottom) }

    /**
     * Needs both insets and a measured navigation bar. Otherwise it returns silently and relies on
     * the layout listener or the insets listener to call it again.
     */
    private fun calculateFullscreenDetails() {
        val insets = getSystemInsets() ?: return
        if (navigationView.height == 0) return // Too soon

        val landscape = isLandscape(resources)
        val rtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // Status bar
        val sb = binding.statusBarScrim
        val sbLayoutParams = sb.layoutParams as ViewGroup.MarginLayoutParams
        // The scrim is exactly as tall as the top inset, for example 24px, so it covers only the
        // status bar area.
        sbLayoutParams.height = insets.top
        sb.layoutParams = sbLayoutParams

        // Region covered by the toolbar and navigation view
        val activeRegion = Rect()
        activeRegion.top = binding.toolbar.height
        when {
            landscape -> {
                if (rtl) {
                    activeRegion.right = navigationView.width
                } else {
                    activeRegion.left = navigationView.width
                }
            }
            else -> {
                activeRegion.bottom = navigationView.height
            }
        }

        // Toolbar
        val tb = binding.toolbar
        val tbLayoutParams = tb.layoutParams as ViewGroup.MarginLayoutParams
        tbLayoutParams.topMargin = insets.top
        // In landscape the bar sits on the left for LTR and on the right for RTL. The toolbar
        // therefore takes the inset on the opposite side.
        if (landscape) {
            if (rtl) {
                tbLayoutParams.leftMargin = insets.left
            } else {
                tbLayoutParams.rightMargin = insets.right
            }
        }
        tb.layoutParams = tbLayoutParams

        // Navigation view
        val nv = navigationView
        val navLayoutParams = nv.layoutParams as ViewGroup.MarginLayoutParams
        when {
            landscape -> {
                // In landscape the bar gets top and side margins. In portrait it gets only a
                // bottom margin above the navigation inset.
                navLayoutParams.topMargin = insets.top
                if (rtl) {
                    navLayoutParams.rightMargin = insets.right
                } else {
                    navLayoutParams.leftMargin = insets.left
                }
            }
            else -> {
                navLayoutParams.bottomMargin = insets.bottom
            }
        }
        // Reassigning layoutParams is what makes the changed margins take effect through a new
        // layout pass.
        nv.layoutParams = navLayoutParams

        // Publishes the insets, the chrome region and the orientation so that other screens can
        // lay out around the toolbar and bar.
        fullscreenSettings.setFullscreenDetails(insets, activeRegion, landscape)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The PDF library cleanup runs even when onCreate finished early.
        Global.RemoveTmp()
    }

    /**
     * The order matters: a stacked fragment handles back first, then leaving fullscreen consumes
     * the press, and only then does the activity go back.
     */
    override fun onBackPressed() {
        if (StackFragment.delegateBackPressed()) {
            return
        }
        // Try ending fullscreen first before finishing
        val support = isFullscreenCurrentlySupported()
        if (support && fullscreenSettings.fullscreenEnabled) {
            // Turning the setting off emits on fullscreenEnabled(), which reruns
            // calculateFullscreenDetails through the onCreate subscription.
            fullscreenSettings.fullscreenEnabled = false
            return
        }
        super.onBackPressed()
    }

    /**
     * The toolbar hides whenever fullscreen applies, but the bar hides only if the setting is also
     * enabled. For example, fullscreen true with enabled false gives a hidden toolbar, a visible
     * bar and a visible scrim. INVISIBLE keeps the views measured, so their sizes stay available
     * for the inset math.
     */
    override fun updateFullscreenSupport(fullscreen: Boolean) {
        val enabled = fullscreenSettings.fullscreenEnabled
        binding.toolbarContainer.visibility = if (fullscreen) View.INVISIBLE else View.VISIBLE
        binding.navigationViewContainer.visibility = if (fullscreen && enabled) View.INVISIBLE else View.VISIBLE
        binding.statusBarScrim.visibility = if (fullscreen) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Searches the nav host's current child fragments and returns the first of type T, or null if
     * none has been added yet. It is reified so that the type check can be made at runtime.
     */
    private inline fun <reified T : Fragment> findFragment(): T? {
        val fragments = binding.navHostContainer.getFragment<Fragment>()?.childFragmentManager?.fragments
        return fragments?.firstOrNull { it is T } as T?
    }

    override fun onResume() {
        super.onResume()
        // Load the FlightDirector state if it's not loaded
        startLoadFlightDirectorStateIfNeeded()
    }

    /**
     * Called by showDialog the first time each id is shown. The dialog is then reused until
     * removeDialog drops it.
     */
    override fun onCreateDialog(id: Int, args: Bundle?): Dialog? {
        return when (id) {
            DIALOG_RETRY -> createRetryDialog(CoreR.string.regions_unavailable_dialog_message)
            DIALOG_SIMPLE_RETRY -> createRetryDialog(CoreR.string.error_message_connection_failed)
            DIALOG_DATE_ISSUE -> createDateIssueDialog(CoreR.string.error_date_time_set_in_future)
            DIALOG_DATE_IN_THE_PAST -> createDateIssueDialog(CoreR.string.error_date_time_set_in_past)
            DIALOG_LOCATION_SERVICES -> createLocationServicesDialog()
            DIALOG_LOCATION_PERMISSION -> createLocationPermissionDialog()
            DIALOG_TRAFFIC -> createTrafficExplanationDialog()
            else -> super.onCreateDialog(id, args)
        }
    }

    /**
     * The message embeds the current time in medium localized style, captured when the dialog is
     * built. The dialog is not cancelable, so the user must press a button, and both buttons set
     * the acknowledgement flag.
     */
    private fun createDateIssueDialog(@StringRes textRes: Int): Dialog {
        val dateFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)
        val dateTimeNow = ZonedDateTime.now()
        val dateTitle = dateFormatter.format(dateTimeNow)
        return dialogs.newBuilder(this, this)
            .setTitle(CoreR.string.error_check_date_settings)
            .setMessage(getString(textRes, dateTitle))
            .setCancelable(false)
            .setNeutralButton(CoreR.string.cancel) { _, _ ->
                dateIssueDialogAcknowledged = true
            }.setPositiveButton(CoreR.string.settings) { _, _ ->
                dateIssueDialogAcknowledged = true
                startActivitySafely(this, Intent(Settings.ACTION_DATE_SETTINGS))
            }.create()
    }

    /**
     * Both buttons set locationDialogAcknowledged, so later REQUIRE_LOCATION_SERVICES states stay
     * silent for this activity.
     */
    private fun createLocationServicesDialog(): Dialog {
        return dialogs.newBuilder(this, this)
            .setTitle(CoreR.string.location_services)
            .setMessage(CoreR.string.location_services_explanation)
            .setCancelable(false)
            .setNeutralButton(CoreR.string.close) { _, _ ->
                locationDialogAcknowledged = true
            }.setPositiveButton(CoreR.string.settings) { _, _ ->
                locationDialogAcknowledged = true
                startActivitySafely(this, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }.create()
    }

    /**
     * Close ends the activity. OK asks launchUpdates to request the permission, and the result
     * comes back through onRequestPermissionsResult.
     */
    private fun createLocationPermissionDialog(): Dialog {
        return dialogs.newBuilder(this, this)
            .setTitle(CoreR.string.location_permission)
            .setMessage(CoreR.string.location_permission_explanation)
            .setCancelable(false)
            .setNeutralButton(CoreR.string.close) { _, _ ->
                finish()
            }.setPositiveButton(CoreR.string.ok) { _, _ ->
                launchUpdates.tryRequestLocationPermission(this)
            }.create()
    }

    /**
     * Either button reports the choice to launchUpdates. Back cannot dismiss the dialog without an
     * answer.
     */
    private fun createTrafficExplanationDialog(): Dialog {
        return dialogs.newBuilder(this, this)
            .setTitle(CoreR.string.traffic_permission_dialog_title)
            .setMessage(CoreR.string.traffic_permission_dialog_message)
            .setCancelable(false)
            .setNegativeButton(CoreR.string.cancel) { _, _ -> launchUpdates.setTrafficExplanationResult(false) }
            .setPositiveButton(CoreR.string.enable) { _, _ -> launchUpdates.setTrafficExplanationResult(true) }
            .create()
    }

    /**
     * The only button is retry, and the dialog is not cancelable, so it stays until the user
     * retries.
     */
    private fun createRetryDialog(@StringRes textRes: Int): Dialog {
        return dialogs.newBuilder(this, this)
            .setTitle(CoreR.string.error)
            .setMessage(textRes)
            .setPositiveButton(CoreR.string.retry) { _, _ ->
                launchUpdates.retryCheckIfNecessary()
            }
            .setCancelable(false)
            .create()
    }

    /**
     * Checked on every resume. loadState runs inside a Task rather than directly in this call.
     */
    private fun startLoadFlightDirectorStateIfNeeded() {
        if (!flightDirector.isStateLoaded) {
            object : Task<Void>() {
                override fun call(): Void? {
                    flightDirector.loadState()
                    return null
                }
            }.execute()
        }
    }

    /**
     * Passes the outcome to launchUpdates, which issued the location permission request.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        launchUpdates.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * A bus subscriber. It selects the maps tab, then posts the recenter event only once
     * MapsFragment has resumed, so the map can receive it.
     */
    @Subscribe
    private fun onShowMapsEvent(event: ShowMapsEvent) {
        navigationView.selectedItemId = R.id.navigation_maps_host
        doOnFragmentResumed<MapsFragment> { frag ->
            bus.post(MapRecenterEvent(event.recenterMapLatLong))
        }
    }

    @Subscribe
    private fun onShowAirfieldEvent(event: ShowAirfieldEvent) {
        showAirfield(event.airfieldCode, event.airfieldRegion, event.wptRecordId)
    }

    @Subscribe
    private fun onDoubleTapAirfieldEvent(event: DoubleTapAirfieldEvent) {
        showAirfield(event.airfieldCode, event.airfieldRegion, event.wptRecordId)
    }

    /**
     * A null region is passed through as a null region value.
     */
    private fun showAirfield(airfieldCode: String, airfieldRegion: OriginDbRegion?, wptRecordId: Long) {
        navigationView.selectedItemId = R.id.navigation_airfields_host
        doOnFragmentResumed<AirfieldsFragment> { frag ->
            frag.showAirfield(airfieldCode, airfieldRegion?.value, wptRecordId)
        }
    }

    @Subscribe
    private fun onDoubleTapAirfieldFileEvent(event: DoubleTapAirfieldDocumentEvent) {
        navigationView.selectedItemId = R.id.navigation_airfields_host
        doOnFragmentResumed<AirfieldsFragment> {
            it.showAirfieldDocument(event.document)
        }
    }

    @Subscribe
    private fun onShowMoreHelpEvent(event: ShowMoreHelpEvent) {
        navigationView.selectedItemId = R.id.navigation_settings_host
        doOnFragmentResumed<SettingsHostFragment> { frag ->
            frag.showHelp()
        }
    }

    /**
     * Posting to the main thread defers the lookup until after the tab switch has been queued. If
     * no fragment of type T is found at that point, the action is dropped.
     */
    private inline fun <reified T : Fragment> doOnFragmentResumed(noinline action: (T) -> Unit) {
        GlobalUiHandler.postMainThread {
            val frag = findFragment<T>()
            if (frag != null) {
                frag.doOnResumed(action)
            }
        }
    }

    /**
     * Up navigation is delegated to the navigation graph.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    /** Injects this activity's dependencies. */
    override fun inject(injector: ActivityInjector) {
        injector.inject(this)
    }

    /**
     * Ids for showDialog and onCreateDialog. Each must be distinct, because the dialogs are cached
     * by id.
     */
    private companion object {
        const val DIALOG_RETRY = 1
        const val DIALOG_SIMPLE_RETRY = 2
        const val DIALOG_DATE_ISSUE = 3
        const val DIALOG_DATE_IN_THE_PAST = 4
        const val DIALOG_LOCATION_SERVICES = 5
        const val DIALOG_LOCATION_PERMISSION = 6
        const val DIALOG_TRAFFIC = 7
    }
}

/*
 * Tracks which activities and fragments are currently started or showing a view, using two list
 * relays fed by lifecycle callbacks, and publishes the pair as an ActiveComponents stream. The
 * activity hook returned here must be registered with the Application for this to work. That hook
 * also registers the fragment callbacks on each FragmentActivity, and it adds or removes a
 * floating DevToolsOverlay on AppCompat activities as the enabled and dismissed flags change. The
 * remaining provider methods build the dev tool groups and single tools: environment pickers, a
 * traffic server cycler, permanent dismissal and activity recreation.
 */
package com.dalrenex.marvin.devtools.runtime

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.getRootView
import com.dalrenex.android.show
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.settings.DatabaseEnvironmentFragment
import com.dalrenex.marvin.app.settings.NaipsEnvironmentFragment
import com.dalrenex.marvin.app.settings.DalreNexServerEnvironmentFragment
import com.dalrenex.marvin.app.settings.traffic.nextFrom
import com.dalrenex.marvin.devtools.core.ActiveComponents
import com.dalrenex.marvin.devtools.core.DevTool
import com.dalrenex.marvin.devtools.core.DevToolGroup
import com.dalrenex.marvin.devtools.core.SimpleDevToolGroup
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment
import com.dalrenex.marvin.rx.add
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.rx.remove
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment
import com.dalrenex.marvin.traffic.TrafficSettings
import com.dalrenex.marvin.util.SimpleActivityLifecycleCallbacks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import com.dalrenex.marvin.core.R as CoreR

class DevToolsModule {

    /**
     * Each activity is added both when created and when started, and removed both when stopped and
     * when destroyed. A stopped activity therefore drops out of the list until it starts again.
     */
    private val activityRelay = behaviorRelay(listOf<Activity>())
    /**
     * Mirrors activityRelay for fragments: a fragment is added when its view is created and when
     * it starts, and removed when it stops and when its view is destroyed.
     */
    private val fragmentRelay = behaviorRelay(listOf<Fragment>())

    /**
     * Shared by every FragmentActivity. Registration passes true, so fragments nested in child
     * fragment managers report here as well.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            fragmentRelay.add(f)
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            fragmentRelay.add(f)
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            fragmentRelay.remove(f)
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            fragmentRelay.remove(f)
        }
    }

    /**
     * The returned callbacks do nothing until the caller registers them with the Application. The
     * overlay and both relays depend on these events.
     */
    internal fun providesActivityLifecycleHook(
            devToolsController: DevToolsController,
            devToolsSettings: DevToolsSettings
    ): Application.ActivityLifecycleCallbacks {
        return object : SimpleActivityLifecycleCallbacks() {
            /**
             * The fragment callbacks are registered here so that fragments created during this
             * activity's onCreate are already seen.
             */
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityRelay.add(activity)
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
            }

            /**
             * Runs after the activity's own onCreate, so its root view can take the overlay. Only
             * AppCompatActivity instances get an overlay.
             */
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity !is AppCompatActivity) return

                // The overlay shows only when the controller is enabled and the settings are not
                // permanently dismissed. For example, (dismissed=false, enabled=true) gives true,
                // and dismissing later gives false. distinctUntilChanged drops repeats, so the
                // view tree is touched only on a real flip. AutoDispose ties the subscription to
                // this activity's lifecycle, so it ends with the activity.
                combineLatest(devToolsSettings.isPermanentlyDismissed(), devToolsController.isEnabled())
                        .map { (dismissed, enabled) -> enabled && !dismissed }
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                        .subscribe { shouldShowOverlay ->
                            // Add or remove the floating overlay so it matches the current state
                            val rootView = activity.getRootView()

                            // The existing overlay is found by type among the root's direct
                            // children. Because of this, a repeated true never adds a second
                            // overlay and a false with no overlay does nothing.
                            val view = rootView.children.firstOrNull { it is DevToolsOverlay }

                            if (shouldShowOverlay && view == null) {
                                rootView.addView(DevToolsOverlay(activity))
                            } else if (!shouldShowOverlay && view != null) {
                                rootView.removeView(view)
                            }
                        }

            }

            override fun onActivityStarted(activity: Activity) {
                activityRelay.add(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                activityRelay.remove(activity)
            }

            /**
             * The fragment callbacks are unregistered first, so the FragmentManager of a dead
             * activity no longer holds the shared callbacks object.
             */
            override fun onActivityDestroyed(activity: Activity) {
                (activity as? FragmentActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
                activityRelay.remove(activity)
            }
        }
    }

    /**
     * Emits a new ActiveComponents whenever either relay changes. Equal consecutive snapshots are
     * suppressed.
     */
    fun providesActiveComponentsFlow(): Observable<ActiveComponents> {
        return combineLatest(activityRelay, fragmentRelay)
                .map { (activities, fragments) -> ActiveComponents(activities, fragments) }
                .distinctUntilChanged()
    }

    /**
     * The default set is empty, so the Miscellaneous group holds only the tools contributed
     * elsewhere.
     */
    internal fun provideDefaultsTools(): Set<DevTool> = setOf()

    /**
     * Wraps every injected tool into one group in the set's iteration order, with priority -1.
     */
    internal fun provideCoreDevGroup(tools: Set<@JvmSuppressWildcards DevTool>): DevToolGroup {
        return SimpleDevToolGroup(
                title = "Miscellaneous",
                summary = "Various other developer related toggles.",
                iconRes = R.drawable.ic_misc,
                priority = -1,
                tools = tools.toList()
        )
    }

    /**
     * Each tool's refresh stream maps its source to Unit, so only the fact of a change matters. On
     * each emission the summary lambda re-reads the current value, such as the selected base URL
     * or the database filename. The three picker actions open a fragment on the
     * supportFragmentManager and return false.
     */
    internal fun provideEnvironmentsGroup(
            selectedNaipsEnvironment: SelectedNaipsEnvironment,
            selectedDalreNexServerEnvironment: SelectedDalreNexServerEnvironment,
            selectedDatabaseEnvironment: SelectedDatabaseEnvironment,
            trafficSettings: TrafficSettings
    ): DevToolGroup {

        // The traffic tool's summary joins hostname and port with a colon. Its Next action asks
        // nextFrom for the server after the current hostname and port and stores both values at
        // once. Its refresh uses combineLatest over hostname and port, so a change to either one
        // updates the summary.
        return SimpleDevToolGroup(
                title = "Environments",
                summary = "Configure backend environments.",
                iconRes = CoreR.drawable.ic_cloud,
                priority = 10,
                tools = listOf(
                        DevTool(
                                title = { getString(CoreR.string.naips_server) },
                                summary = { selectedNaipsEnvironment.selectedBaseUrl },
                                buttonLabel = { "Select" },
                                refresh = selectedNaipsEnvironment.selectedBaseUrl().map { },
                                action = {
                                    val fragment = NaipsEnvironmentFragment.create()
                                    fragment.show(supportFragmentManager)
                                    false
                                }
                        ),
                        DevTool(
                                title = { getString(CoreR.string.dalrenex_server) },
                                summary = { selectedDalreNexServerEnvironment.selectedBaseUrl },
                                buttonLabel = { "Select" },
                                refresh = selectedDalreNexServerEnvironment.selectedBaseUrl().map { },
                                action = {
                                    val fragment = DalreNexServerEnvironmentFragment.create()
                                    fragment.show(supportFragmentManager)
                                    false
                                }
                        ),
                        DevTool(
                                title = { getString(CoreR.string.database_environment) },
                                summary = { selectedDatabaseEnvironment.selectedEnvironment.filename },
                                buttonLabel = { "Select" },
                                refresh = selectedDatabaseEnvironment.selectedEnvironmentObservable()
                                        .map { },
                                action = {
                                    val fragment = DatabaseEnvironmentFragment.create()
                                    fragment.show(supportFragmentManager)
                                    false
                                }
                        ),
                        DevTool(
                                title = { getString(CoreR.string.traffic_settings_server) },
                                summary = { "${trafficSettings.getHostname()}:${trafficSettings.getPort()}" },
                                buttonLabel = { "Next" },
                                refresh = combineLatest(trafficSettings.hostname(), trafficSettings.port()).map { },
                                action = {
                                    val servers = nextFrom(trafficSettings.getHostname(), trafficSettings.getPort())
                                    trafficSettings.setHostnameAndPort(servers.hostname, servers.port)
                                    false
                                }
                        )
                )
        )
    }

    /**
     * Forwards each integer key event to the key combo detector.
     */
    internal fun providesKeyEventHook(devToolsKeyCombo: DevToolsKeyCombo): (Int) -> Unit {
        return { devToolsKeyCombo.onKeyEvent(it) }
    }

    /**
     * Writes the persisted dismissed flag and returns true. If the settings stream emits the new
     * value, the combined flag in onActivityPostCreated turns false and each subscribed activity
     * removes its overlay.
     */
    internal fun provideDismissDevTool(devToolsSettings: DevToolsSettings): DevTool {
        return DevTool(
                title = { "Dismiss" },
                summary = { "Permanently remove the floating dev tool button." },
                buttonLabel = { "Dismiss" },
                action = {
                    devToolsSettings.isPermanentlyDismissed = true
                    true
                }
        )
    }

    /**
     * Calls recreate() on the action's receiver and returns true, like the dismiss tool. The
     * settings argument is not read inside.
     */
    internal fun provideRecreateActivityDevTool(devToolsSettings: DevToolsSettings): DevTool {
        return DevTool(
                title = { "Recreate Activity" },
                summary = { "Force an activity.recreate() for testing purposes." },
                buttonLabel = { "Recreate" },
                action = {
                    recreate()
                    true
                }
        )
    }
}

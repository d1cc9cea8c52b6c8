/*
 * Shows a text briefing for one of three subjects taken from intent extras: an airfield, a full
 * area code or a NOTAM code. load() picks the subject, and trackLoadingAndErrors mirrors the Rx
 * stream into three relays for content, loading and error. Emitted items are assigned to briefing,
 * whose delegate renders them as HTML in a WebView. The relays are combined into the single
 * content view to show. Fragments such as the pre-flight page and GAF are added over the same
 * content container, and the bottom bar and menu switch between them.
 */
package com.dalrenex.marvin.briefing

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.google.android.material.navigation.NavigationBarView
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.android.booleanExtra
import com.dalrenex.android.fragmentById
import com.dalrenex.android.isFirebaseTestRunner
import com.dalrenex.android.isSideLoaded
import com.dalrenex.android.mainLooperHandler
import com.dalrenex.android.runInLooper
import com.dalrenex.android.setOnBarInsetsListener
import com.dalrenex.android.stringExtra
import com.dalrenex.marvin.R
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.analytics.AnalyticsEvents
import com.dalrenex.marvin.app.TitleHostActivity
import com.dalrenex.marvin.briefing.gaf.GAFFragment
import com.dalrenex.marvin.databinding.BriefingActivityBinding
import com.dalrenex.marvin.ersadb.AirfieldEntry
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.inject.ActivityInjector
import com.dalrenex.marvin.preflight.isPreFlightFeatureEnabled
import com.dalrenex.marvin.preflight.PreFlightHostActivity
import com.dalrenex.marvin.preflight.PreFlightWebFragment
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.smartbrief.ObservationTimeFormatter
import com.dalrenex.marvin.smartbrief.ObservationTimeParser
import com.dalrenex.marvin.subscriptions.SubscriptionManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.regex.Pattern

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import kotlinx.parcelize.Parcelize

import org.slf4j.LoggerFactory

/**
 * Extra keys read back by the delegated properties below; the start functions use the same strings
 * as literals, so both must stay in step.
 */
private const val EXTRA_AIRFIELD_DETAILS = "airfieldDetails"
private const val EXTRA_FULL_AREA_CODE = "fullAreaCode"
private const val EXTRA_NOTAM_CODE = "notamCode"
private const val EXTRA_SHOW_CHARTS_BUTTON = "showChartsButton"
private const val EXTRA_SHOW_PRE_FLIGHT_BUTTON = "showPreFlightButton"

/**
 * Formats the current instant as day then hours and minutes in UTC, e.g. the 5th at 14:30 UTC
 * gives "05 1430".
 */
private val UTC_DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("dd HHmm", Locale.ROOT).withZone(ZoneOffset.UTC)

class BriefingActivity : TitleHostActivity(), PreFlightHostActivity {
    companion object {
        @JvmStatic
        fun startForAirfield(context: Context, airfieldCode: String, recordId: Long, areaCode: String?, showChartsButton: Boolean = true) {
            context.startActivity(Intent(context, BriefingActivity::class.java)
                    .putExtra("airfieldDetails", AirfieldDetails(airfieldCode, recordId))
                    .putExtra("showChartsButton", showChartsButton)
                    .putExtra("showPreFlightButton", areaCode?.startsWith("NZ.") ?: false))
        }

        @JvmStatic
        fun startForArea(context: Context, fullAreaCode: String) {
            context.startActivity(Intent(context, BriefingActivity::class.java)
                .putExtra("fullAreaCode", fullAreaCode)
                .putExtra("showChartsButton", false)
                .putExtra("showPreFlightButton", false))
        }

        @JvmStatic
        fun startForNotam(context: Context, notamCode: String) {
            context.startActivity(Intent(context, BriefingActivity::class.java)
                .putExtra("notamCode", notamCode)
                .putExtra("showChartsButton", false)
                .putExtra("showPreFlightButton", false))
        }
    }

    override fun inject(injector: ActivityInjector) {
        // The injector is passed where BriefingBindings is expected, so it must provide every
        // binding listed there.
        DaggerBriefingComponent.factory().create(injector).inject(this)
    }

    // Reading any of these before they are assigned throws UninitializedPropertyAccessException.
    internal lateinit var briefingManager: BriefingManager
    internal lateinit var errorHandler: ErrorHandler
    internal lateinit var ersaDBManager: ErsaDBManager
    internal lateinit var subscriptionManager: SubscriptionManager
    internal lateinit var ersaDBRegionManager: ErsaDBRegionManager
    internal lateinit var analyticsEvents: AnalyticsEvents
    internal lateinit var observationTimeFormatter: ObservationTimeFormatter

    private val log = LoggerFactory.getLogger(BriefingActivity::class.simpleName!!)
    private lateinit var binding: BriefingActivityBinding
    // Assigning this property triggers a render through BriefingObserver.
    private var briefing: Briefing? by BriefingObserver()

    private inner class BriefingObserver : ObservableProperty<Briefing?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: Briefing?, newValue: Briefing?) {
            // An equal briefing, for example a cached copy followed by the same network result,
            // skips the reload, and null never clears the page.
            if (oldValue == newValue || newValue == null) return
            val briefing = newValue.briefing

            // process briefing text
            val html = StringBuilder()
            // Each line is copied through, and lines with a parseable observation time also get an
            // age label above them.
            val briefingLines = briefing.split("\n")
            for (line in briefingLines) {
                // find TAF, TTF, METAR or SPECI followed by a time in the line
                var utcTime: ZonedDateTime? = null
                // Example: "METAR YSSY 051430Z 18010KT" matches with group 2 "051430Z".
                val matcher = briefingImportantTimePattern.matcher(line)
                if (matcher.find() && matcher.groupCount() == 2) {
                    val dateTimeString = matcher.group(2)
                    try {
                        // A parse failure is only logged, leaving utcTime null so the line is
                        // copied without a label.
                        utcTime = if (dateTimeString != null) ObservationTimeParser.parseDateTime(ObservationTimeParser.ObservationTimeFormat.DEFAULT, dateTimeString, true) else null
                    } catch (t: Throwable) {
                        log.warn("Error parsing matched time in briefing, value: $dateTimeString.", t)
                    }
                }

                // add the line's leading spaces followed by the old time string on its own line, then the line itself
                if (utcTime != null) {
                    // When printTimeAgo returns null, the line is appended unchanged.
                    val oldString = observationTimeFormatter.printTimeAgo(this@BriefingActivity, utcTime.toInstant(), ObservationTimeFormatter.TimeAgoFormat.SHORT)
                    if (oldString != null) {
                        val oldTimeString = "($oldString OLD)".uppercase(Locale.ROOT)
                        // Copies the line's indentation onto the label, e.g. "   TAF ..." gives
                        // index 3 and a three-space prefix; with no non-space character, the whole
                        // line is the prefix.
                        val firstNonSpaceIndex = (line.indices).indexOfFirst { line[it] != ' ' }
                        val leading = if (firstNonSpaceIndex >= 0) line.substring(0, firstNonSpaceIndex) else line
                        html.append("$leading<b><font color=\"red\">$oldTimeString</font></b>\n")

                        html.append(line)
                    } else {
                        html.append(line)
                    }
                } else {
                    html.append(line)
                }
                // Every line, the last included, ends with a newline.
                html.append("\n")
            }

            // construct html content and replace paths with android asset directory path (aka "/android_asset/")
            binding.briefingActivityContent.contentWebView.loadDataWithBaseURL("file:///android_asset//", html.toString()
                    .replace("/bootstrap/", "/android_asset/bootstrap/"), "text/html", "UTF8", null)
            // Pinch zoom stays available without on-screen controls, and the wide viewport with
            // overview mode makes the page start zoomed out to fit its width.
            binding.briefingActivityContent.contentWebView.settings.apply {
                builtInZoomControls = true
                displayZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
            }
        }
    }

    // The lazy quantifiers take the first keyword, then the first six digits followed by Z that
    // come after it on the same line.
    private val briefingImportantTimePattern = Pattern.compile(".*?(TAF|TTF|METAR|SPECI).*?(\\d{6}Z).*?")
    // BehaviorRelays replay their latest value to new subscribers, so visibleView and the menu
    // always get the current state.
    private val contentRelay: BehaviorRelay<Optional<Any>> = optionalBehaviorRelay(null)
    private val loadingRelay: BehaviorRelay<Boolean> = behaviorRelay(false)
    private val errorRelay: BehaviorRelay<Optional<Throwable>> = optionalBehaviorRelay(null)
    // Lazy because binding is only assigned in onCreate.
    private val allViews: List<ViewGroup> by lazy { listOf(binding.briefingActivityContent.contentWebView, binding.briefingActivityContent.emptyViewGroup, binding.briefingActivityContent.loadingView, binding.briefingActivityContent.errorViewGroup) }
    // Relay updates from stream callbacks are routed through this main-looper handler.
    private val handler = mainLooperHandler()
    private var refreshMenuItem: MenuItem? = null
    private val showChartsButton: Boolean by booleanExtra("showChartsButton", true)
    private val showPreFlightButton: Boolean by booleanExtra("showPreFlightButton", false)
    // Each read calls getParcelableExtra on the current intent again.
    private val airfieldDetails: AirfieldDetails? by ParcelableExtra("airfieldDetails")
    private val fullAreaCode: String? by stringExtra("fullAreaCode")
    private val notamCode: String? by stringExtra("notamCode")

    // Registered only between onStart and onStop; ACTION_TIME_TICK arrives once a minute, which
    // keeps the UTC clock current.
    private val clockTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            updateUtcTime()
        }
    }

    // Priority is loading, then content, then error, then empty. On a refresh with content already
    // shown, loading wins until the stream terminates, and the content then stays visible even
    // after an error, since the content relay keeps its last value. The lambda reads binding, so
    // it must only be subscribed after onCreate inflates the layout.
    private val visibleView: Observable<ViewGroup> = Observable.combineLatest(
            contentRelay, loadingRelay, errorRelay, Function3<Optional<Any>, Boolean, Optional<Throwable>, ViewGroup> { optional, loading, error ->
        when {
            loading -> binding.briefingActivityContent.loadingView
            optional.isPresent -> binding.briefingActivityContent.contentWebView
            error.isPresent -> binding.briefingActivityContent.errorViewGroup
            else -> binding.briefingActivityContent.emptyViewGroup
        }
    }).distinctUntilChanged()

    // Makes the pre-flight analytics event fire at most once per activity instance.
    private var hasLoggedPreFlightClick = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BriefingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setup window insets listener
        binding.root.setOnBarInsetsListener { barInsets ->
            // pad toolbar container with top and horizontal bar insets
            binding.toolbarContainer.setPadding(barInsets.left, barInsets.top, barInsets.right, binding.toolbarContainer.paddingBottom)

            // pad navigation view container with bottom and horizontal bar insets
            binding.navigationViewContainer.setPadding(barInsets.left, binding.navigationViewContainer.paddingTop, barInsets.right, barInsets.bottom)
        }

        // The same order of precedence, airfield then area then NOTAM, is used by load() and by
        // the print title.
        val intentValue = airfieldDetails ?: fullAreaCode ?: notamCode

        // finish activity if the provided inputs are invalid
        if (isFirebaseTestRunner || isSideLoaded) {
            if (intentValue == null) {
                finish()
                return
            }
        } else {
            requireNotNull(intentValue)
        }

        // Retry starts a fresh load, which clears the error and shows loading again.
        binding.briefingActivityContent.errorView.onRetryListener = { load() }

        // refresh the menu when the content fragment changes
        supportFragmentManager.fragmentById(R.id.briefingActivityContent).distinctUntilChanged()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { invalidateMenu() }

        // show one content view at a time
        visibleView.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe { visibleView: ViewGroup ->
            TransitionManager.beginDelayedTransition(binding.briefingActivityContent.root)
            // INVISIBLE rather than GONE keeps each view's layout space, so the delayed transition
            // only fades views.
            allViews.forEach { it.visibility = if (it == visibleView) View.VISIBLE else View.INVISIBLE }
        }

        // The bottom bar appears only when the launcher asked for it and the pre-flight feature is
        // enabled for the region manager.
        binding.navigationView.isVisible = showPreFlightButton && isPreFlightFeatureEnabled(ersaDBRegionManager)
        (binding.navigationView as NavigationBarView).setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_pre_flight -> {
                    if (!hasLoggedPreFlightClick) {
                        analyticsEvents.logEvent("brief_nz_preflight_ad", mapOf("briefing_area" to airfieldDetails?.code))
                        hasLoggedPreFlightClick = true
                    }
                    showPreFlight()
                }
                R.id.navigation_quick_briefing -> showQuickBriefing()
            }
            // Returning true marks the tapped item as selected.
            true
        }

        // The loading subscription is made after load(), but the relay replays its current value.
        // refreshMenuItem stays null until onPrepareOptionsMenu runs, hence the safe call.
        load()
        loadingRelay.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { loading -> refreshMenuItem?.isEnabled = !loading }
    }

    override fun onStart() {
        super.onStart()

        // Set immediately, because the first tick only arrives at the next minute boundary.
        updateUtcTime()
        registerReceiver(clockTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
    }

    override fun onStop() {
        super.onStop()

        unregisterReceiver(clockTickReceiver)
    }

    private fun updateUtcTime() {
        val utcDateTimeString = UTC_DATE_TIME_FORMAT.format(Instant.now())
        binding.utcTimeView.text = getString(CoreR.string.briefing_utc_format, utcDateTimeString)
    }

    // Setting selectedItemId runs the item listener, which removes the pre-flight fragment through
    // showQuickBriefing.
    override fun dismissPreFlight() {
        (binding.navigationView as NavigationBarView).selectedItemId = R.id.navigation_quick_briefing
    }

    private fun showPreFlight() {
        // With no airfield details, the fragment is created with null arguments.
        val args = airfieldDetails?.let { PreFlightWebFragment.createArguments(it.code) }
        showContentView<PreFlightWebFragment>(args)
    }

    private fun toggleGAF() {
        val args = airfieldDetails?.let { GAFFragment.createArguments(it.recordId) }
        toggleContentView<GAFFragment>(args)
    }

    private fun showQuickBriefing() {
        // Removing whatever fragment sits in the container brings the briefing views back into
        // view.
        supportFragmentManager.findFragmentById(R.id.briefingActivityContent)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    // Adds a T tagged with its class name unless the container already holds one; an
    // IllegalArgumentException from the add is logged rather than thrown.
    private inline fun <reified T : Fragment> showContentView(args: Bundle?) {
        if (supportFragmentManager.findFragmentById(R.id.briefingActivityContent) !is T) {
            (supportFragmentManager.findFragmentById(R.id.briefingActivityContent) as? T)?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            } ?: run {
                try {
                    supportFragmentManager.beginTransaction().add(R.id.briefingActivityContent, T::class.java, args, T::class.java.name).commit()
                } catch (e: IllegalArgumentException) {
                    log.error("Error changing content to ${T::class.java.name}", e)
                }
            }
        }
    }

    // Removes the current T if present, otherwise adds one, so repeated calls switch it on and
    // off.
    private inline fun <reified T : Fragment> toggleContentView(args: Bundle?) {
        (supportFragmentManager.findFragmentById(R.id.briefingActivityContent) as? T)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        } ?: run {
            try {
                supportFragmentManager.beginTransaction().add(R.id.briefingActivityContent, T::class.java, args, T::class.java.name).commit()
            } catch (e: IllegalArgumentException) {
                log.error("Error changing content to ${T::class.java.name}", e)
            }
        }
    }

    // The error view always gets the throwable. When a briefing is already shown, the content view
    // outranks the error view, so a toast is the only visible sign.
    private fun presentError(error: Throwable) {
        log.warn("Presenting error message", error)
        if (briefing != null) {
            errorHandler.showToast(error)
        }
        binding.briefingActivityContent.errorView.throwable = error
    }

    // concat subscribes to the network request only after the cache stream completes, so a cached
    // copy is shown first; a null entry.code throws here.
    private fun locationBriefing(entry: AirfieldEntry): Observable<Briefing> = Observable.concat(
            briefingManager.cachedLocationBriefing(entry.code!!),
            briefingManager.worldWideLocationBriefing(entry))

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.briefing_activity, menu)
        return true
    }

    // Refresh and charts are hidden while GAF is shown; charts also need the launch flag, and
    // print is available only when no fragment covers the briefing. The refresh item is kept so
    // loading can disable it.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        (supportFragmentManager.findFragmentById(R.id.briefingActivityContent)).let {
            refreshMenuItem = menu.findItem(R.id.action_refresh)
            refreshMenuItem!!.isVisible = it !is GAFFragment
            menu.findItem(R.id.action_charts).isVisible = showChartsButton && it !is GAFFragment
            menu.findItem(R.id.action_print).isVisible = it == null
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            R.id.action_refresh -> {
                load()
                return true
            }
            R.id.action_charts -> {
                val db: ErsaDB = ersaDBManager.getUserSelectedDatabase()
                var entry: AirfieldEntry?
                try {
                    // Missing airfield details, a database error or a null result all land in the
                    // catch, which shows the toast and consumes the click.
                    entry = db.getAirfield(airfieldDetails!!.recordId)!!
                } catch (exception: Exception) {
                    log.error("Exception getting airfield {} from database {}", airfieldDetails, db, exception)
                    Toast.makeText(applicationContext, applicationContext.getString(CoreR.string.gaf_unavailable), Toast.LENGTH_LONG).show()
                    return true
                }
                // A zero arfor means no GAF for this airfield; otherwise GAF also needs the GAF
                // subscription.
                if (entry!!.arfor != 0) {
                    if (subscriptionManager.isGAF) {
                        toggleGAF()
                    } else {
                        Toast.makeText(this, CoreR.string.gaf_invalid_subscription, Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this, CoreR.string.gaf_unavailable_for_location, Toast.LENGTH_LONG).show()
                }
                return true
            }
            R.id.action_print -> {
                val title = airfieldDetails?.code ?: fullAreaCode ?: notamCode
                binding.briefingActivityContent.contentWebView.print(this, "${getString(CoreR.string.quick_briefing)} - $title")
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Each call makes a new subscription, which lives until ON_DESTROY. Items are assigned to
    // briefing, and errors go to presentError.
    private fun load() {
        // determine content source (location, area or NOTAM)
        if (airfieldDetails != null) {
            // take(1) uses the database selected at the time of the call, then looks up the
            // airfield by record id before requesting its briefing.
            trackLoadingAndErrors(ersaDBManager.userSelectedDatabase().take(1)
                    .switchMap(AirfieldLookup(airfieldDetails!!))
                    .switchMap { airfield -> locationBriefing(airfield) })
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({ briefing = it }, { presentError(it) })
        } else if (fullAreaCode != null) {
            trackLoadingAndErrors(Observable.concat(
                    briefingManager.cachedLocationBriefing(fullAreaCode!!),
                    briefingManager.areaBriefing(fullAreaCode!!)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({ briefing = it }, { presentError(it) })
        } else {
            trackLoadingAndErrors(Observable.concat(
                    briefingManager.cachedLocationBriefing(notamCode!!),
                    briefingManager.notamBriefing(notamCode!!)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({ briefing = it }, { presentError(it) })
        }
    }

    // Subscribing clears the error and sets loading, each item becomes content, and termination
    // clears loading. On error both doOnTerminate and doOnError fire, so loading ends and the
    // error is stored. Example: a cached briefing is stored as content while loading stays true,
    // so the loading view stays up until the network part completes.
    private fun <T : Any> trackLoadingAndErrors(observable: Observable<T>): Observable<T> =
            observable.doOnNext { handler.runInLooper { contentRelay.accept(it.toOptional()) } }
                    .doOnSubscribe { handler.runInLooper { errorRelay.accept(NONE); loadingRelay.accept(true) } }
                    .doOnTerminate { handler.runInLooper { loadingRelay.accept(false) } }
                    .doOnError { handler.runInLooper { errorRelay.accept(it.toOptional()) } }

    // The notes and pre-flight fragments consume Back when their onBackPressed returns true. GAF
    // is always closed by toggling, and anything else falls through to the default behaviour.
    override fun onBackPressed() {
        // handle back press for specific fragment content, otherwise call super
        when (val fragment = supportFragmentManager.findFragmentById(R.id.briefingActivityContent)) {
            is NzNotamsBriefingFragment -> if (fragment.onBackPressed()) return
            is PreFlightWebFragment -> if (fragment.onBackPressed()) return
            is GAFFragment -> {
                toggleGAF(); return
            }
        }
        super.onBackPressed()
    }

    // Maps the selected database to the airfield stream for the stored record id, for use with
    // switchMap.
    private class AirfieldLookup(private val details: AirfieldDetails) : Function<ErsaDB, ObservableSource<out AirfieldEntry>> {
        override fun apply(db: ErsaDB): ObservableSource<out AirfieldEntry> {
            return db.airfield(details.recordId)
        }
    }

    private class ParcelableExtra(private val key: String) : ReadWriteProperty<Activity, AirfieldDetails?> {
        override fun getValue(thisRef: Activity, property: KProperty<*>): AirfieldDetails? {
            // On API 33 and later the typed overload is used; earlier versions cast, so an extra
            // of another type reads as null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                thisRef.intent.getParcelableExtra(key, AirfieldDetails::class.java)
            } else {
                @Suppress("DEPRECATION")
                thisRef.intent.getParcelableExtra<Parcelable>(key) as? AirfieldDetails
            }
        }

        override fun setValue(thisRef: Activity, property: KProperty<*>, value: AirfieldDetails?) {
            // Writing the property stores the value back into the activity's intent under the same
            // key.
            thisRef.intent.putExtra(key, value)
        }
    }
}

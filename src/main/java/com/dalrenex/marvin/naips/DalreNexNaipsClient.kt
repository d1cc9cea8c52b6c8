/*
 * Talks to the NAIPS service over HTTP for login, filing and cancelling flight notifications,
 * reading active notifications, and watching restricted areas. login saves the credentials only on
 * success, and submitNotification and cancelNotification refuse to run until that has happened.
 * Both wrap the plan in a one-stage FlightNotification and hand it to postFnt. Any body that isn't
 * a valid reply goes through createAndCheckException, which logs the user out on an access
 * violation. Restricted areas come from one shared stream that polls legacyNaipsApi, which
 * restrictedArea then searches.
 */
package com.dalrenex.marvin.naips

import android.content.res.Resources
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.planfiling.ActiveFlightNotificationSummary
import com.dalrenex.marvin.planfiling.PlanFilingResult
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.flowableExponentialBackoff
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.tryFromCallable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.io.StringReader
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Scanner
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.slf4j.LoggerFactory

/**
 * Implementation of [NaipsClient] that talks to the NAIPS server.
 *
 * @param naipsCredentials Saved with the new username and password if the [login] method is
 * successful.
 */
class DalreNexNaipsClient(
    private val resources: Resources,
    private val httpClient: OkHttpClient,
    private val naipsCredentials: NaipsCredentials,
    private val legacyNaipsApi: LegacyNaipsApi,
    private val gson: Gson
) : NaipsClient {

    /**
     * The logger is named after the simple class name, so log lines show only the class name
     * without its package.
     */
    private val log = LoggerFactory.getLogger(this::class.java.simpleName)

    /**
     * This is read from naipsCredentials on every access, so it reflects the latest save or
     * logout.
     */
    override val userName
        get() = naipsCredentials.username

    override val serviceName: String
        get() = resources.getString(R.string.naips)

    /**
     * This adds the user and password as query parameters, used by the GET calls below; the values
     * are read when the URI is built, not when the client is created.
     */
    private fun Uri.Builder.appendNaipsCredentialsParams() = this
        .appendQueryParameter("user", naipsCredentials.username)
        .appendQueryParameter("password", naipsCredentials.password)

    /**
     * A 2xx response returns true and stores the pair, and a 401 returns false without storing
     * anything. Any other status throws IOException, so a 403 or 500 is not reported as bad
     * credentials.
     */
    override fun login(username: String, password: String): Boolean {
        val formBody = FormBody.Builder()
            .add("user", username)
            .add("password", password)
        val request = Request.Builder()
            .url("https://naips/account/login")
            .post(formBody.build())
            .build()
        // use closes the response on every path, including the early returns and the throw.
        httpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                // Login succeeded. Store the valid credentials.
                naipsCredentials.save(username, password)
                return true
            }
            if (response.code == 401) {
                // Login failed, bad credentials.
                return false
            }
            // Other error codes.
            throw IOException("Unable to login (HTTP ${response.code})")
        }
    }

    /**
     * getFirstLineTrimmed strips every character with code at or below a space, tabs and CR
     * included, so "  (OK)\r\nmore" gives "(OK)" and empty input gives "".
     */
    companion object {

        /**
         * Return the first line of the input string, trimmed, or the empty string if the input is empty.
         */
        private fun getFirstLineTrimmed(string: String): String = Scanner(string)
            .let { if (it.hasNextLine()) it.nextLine() else "" }
            // trim surrounding whitespace and control characters
            .trim { it <= ' ' }

        /**
         * These fixed values are sent by restrictedAreaDetails in place of the saved credentials.
         */
        private const val DEFAULT_NAIPS_USERNAME = "NAIPS_USERNAME_PLACEHOLDER"

        private const val DEFAULT_NAIPS_PASSWORD = "NAIPS_PASSWORD_PLACEHOLDER"
    }

    /**
     * The stages are serialised with gson and posted with revision "2". An id is added only when
     * it is non-blank, so "  " is left out. Success needs a 2xx status and a body whose first
     * trimmed line starts with "(". The result keeps the raw body.
     */
    private fun postFnt(notification: FlightNotification, id: String?): PlanFilingResult {
        val notificationJson = gson.toJson(notification.stages)
        log.trace("FlightNotification JSON string:\n{}", notificationJson)

        val formBody = FormBody.Builder()
            .add("user", naipsCredentials.username)
            .add("password", naipsCredentials.password)
            .add("revision", "2")
            .add("fnt", notificationJson)
            .apply { if (id != null && id.trim { it <= ' ' }.isNotEmpty()) add("id", id) }
        val request = Request.Builder()
            .url("https://naips/fnt")
            .post(formBody.build())
            .build()
        val response = httpClient.newCall(request).execute()
        // The body is read fully into a string once; the !! throws if the response has no body.
        val responseBody = response.body!!.string()
        if (!response.isSuccessful) {
            // A non-2xx body is thrown as a plain Exception and is not parsed, so this path never
            // logs the user out.
            throw Exception(responseBody)
        } else if (!getFirstLineTrimmed(responseBody).startsWith("(")) {
            // A 2xx reply such as "ERROR ..." fails the "(" test and is turned into a parsed
            // server message exception.
            throw createAndCheckException(responseBody)
        }
        // The filing time is taken from the device clock in UTC, not from the response.
        return PlanFilingResult(OffsetDateTime.now(ZoneOffset.UTC), serviceName, responseBody)
    }

    override fun submitNotification(fileablePlan: NaipsFileablePlan): PlanFilingResult {
        if (!naipsCredentials.isLoggedIn) throw IllegalStateException("Cannot submit while not logged in to NAIPS")
        val notification = FlightNotification()
        notification.addStage(fileablePlan)
        // When the plan was filed before, its submissionId goes out as the id; a plan with no
        // result is posted without one.
        return postFnt(notification, fileablePlan.planFilingResult?.submissionId)
    }

    override fun cancelNotification(fileablePlan: NaipsFileablePlan): PlanFilingResult {
        if (!naipsCredentials.isLoggedIn) throw IllegalStateException("Cannot cancel while not logged in to NAIPS")
        val notification = FlightNotification()
        notification.addStage(fileablePlan)
        // The single stage is marked cancelled before any id checks, but nothing is sent unless
        // both checks below pass.
        notification.cancelAllStages()
        return notification
            // The PlanFilingResult contains a submissionID, which uniquely identifies a
            // FileableFlightPlan submission, and is required to cancel notifications.
            // If a FileableFlightPlan has no PlanFilingResult, or if
            // PlanFilingResult.getSubmissionId() == null, then we don't know which
            // notification we're cancelling. So, that's an error.
            .let {
                // The checks run in this order: a missing result gives IllegalArgumentException
                // and a missing id gives NullPointerException, both before any network call.
                fileablePlan.planFilingResult ?: throw IllegalArgumentException(
                    "Cannot cancel a FileablePlan with no PlanFilingResult"
                )
            }
            .let {
                it.submissionId ?: throw NullPointerException(
                    "PlanFilingResult.getSubmissionId() == null"
                )
            }
            .let {
                // Post the notification containing a single cancelled stage,
                // and pass the submissionID as the id.
                postFnt(notification, it)
            }
    }

    /**
     * Ticks fire at once and then every 10 minutes, and ticks arriving while downstream is busy
     * are dropped. This must stay declared above restrictedAreas, because Kotlin initialises
     * properties in declaration order.
     */
    private val pollingInterval: Flowable<Long> =
        Flowable.interval(0, 10, TimeUnit.MINUTES).onBackpressureDrop()

    /**
     * The credentials travel in the query string. A non-2xx status throws with the body, and a 2xx
     * body that isn't a JSON array of summaries is treated as a server message.
     */
    override fun getActiveFlightNotifications(): List<ActiveFlightNotificationSummary> {
        val uri = Uri.parse("https://naips/fnt")
            .buildUpon()
            .appendNaipsCredentialsParams()
            .appendQueryParameter("prettyDates", "true")
            .build()
        val request = Request.Builder().url(uri.toString()).get().build()
        val response = httpClient.newCall(request).execute()
        val responseBody = response.body!!.string()
        log.trace("getActiveFlightNotifications got response body:\n{}", responseBody)
        if (!response.isSuccessful) {
            throw Exception(responseBody)
        }
        try {
            // The anonymous TypeToken subclass keeps the List element type, which gson needs to
            // build ActiveFlightNotificationSummary items.
            val type =
                object : TypeToken<List<ActiveFlightNotificationSummary>>() {}.type
            return gson.fromJson(responseBody, type)
        } catch (e: JsonSyntaxException) {
            // Because e is the last argument, slf4j fills the {} with the body and logs e's stack
            // trace separately.
            log.error(
                "Error parsing getActiveFlightNotifications response. " +
                        "Body:\n{}", responseBody, e
            )
            throw createAndCheckException(responseBody)
        }
    }

    override fun getActiveFlightNotification(
        activeFlightNotificationSummary: ActiveFlightNotificationSummary
    ): NaipsFileablePlan {
        val activeFlightPlanId = activeFlightNotificationSummary.id
        val uri = Uri.parse("https://naips/fnt")
            .buildUpon()
            .appendNaipsCredentialsParams()
            .appendQueryParameter("prettyDates", "true")
            .appendQueryParameter("id", activeFlightPlanId)
            .build()
        val request = Request.Builder().url(uri.toString()).get().build()
        val response = httpClient.newCall(request).execute()
        val responseBody = response.body!!.string()
        log.trace("getActiveFlightNotification got response body for id {}:\n{}", activeFlightPlanId, responseBody)
        if (!response.isSuccessful) {
            throw Exception(responseBody)
        }
        val stringReader = StringReader(responseBody)
        val jsonReader = JsonReader(stringReader)
        // Any exception from the adapter, not just bad JSON, becomes a server message exception,
        // and the original cause is dropped.
        val plan = try {
            NaipsActiveNotificationTypeAdapter()
                .read(jsonReader)
        } catch (
            @Suppress("SwallowedException")
            e: Exception
        ) {
            log.error("Error parsing active flight notification response:\n{}", responseBody)
            throw createAndCheckException(responseBody)
        }
        return plan
            .apply {
                // The plan gets a PlanFilingResult built from the summary, because
                // cancelNotification rejects plans without one.
                planFilingResult =
                    PlanFilingResult(serviceName, activeFlightNotificationSummary)
            }
            .also {
                log.trace(
                    "getActiveFlightNotification: Converted response to FileablePlan:\n{}", it
                )
            }
    }

    /**
     * This returns the exception instead of throwing it, so callers throw. An access violation
     * first logs out, making isLoggedIn false, so later submit and cancel calls fail until login
     * succeeds again.
     */
    private fun createAndCheckException(responseText: String): NaipsServerMessageException =
        LegacyNaipsParser.parseException(responseText).also {
            if (it is NaipsAccessViolationException) {
                // Invalidate credentials on an access violation exception
                naipsCredentials.logout()
            }
        }

    /**
     * Each tick starts a new legacyNaipsApi request, and switchMapSingle drops any request still
     * running when the next tick arrives.
     */
    private val restrictedAreas =
        pollingInterval
            .switchMapSingle { legacyNaipsApi.restrictedAreas() }
            .let {
                // Retry upon error with exponential backoff,
                // with an initial delay of 1 minute.
                it.flowableExponentialBackoff(initialDelay = 1, initialDelayUnit = TimeUnit.MINUTES)
            }
            .onErrorReturn {
                // An error that gets past the backoff emits one empty set, and then the stream
                // completes, so polling stops for that connection.
                log.error("Error retrieving restricted areas, returning empty set.", it)
                emptySet()
            }
            // Don't emit a new result set if it has the same elements as the previous one.
            .distinctUntilChanged()
            // Immediately return an empty set on subscription
            .startWithItem(emptySet())
            // Now we need to convert to an Observable, so that we can replay and share.
            .toObservable()
            // Finally, share the upstream so only one instance of the service is subscribed
            // regardless the number of active downstream consumers.
            // Downstream consumers will receive the most recent result first.
            // Note that we use 'replay(1).refCount(5, seconds)' here, instead of simple autoConnect().
            // The 'replay' feature guarantees that a single 'latest' result is always stored in memory,
            // so the subscriber will always receive an immediate value, even if it happens only once.
            // The 'refCount' feature allows for a 5 second 'grace period' before unsubscribing,
            // so we won't run the restrictedAreas service multiple times if our subscription quickly flickers up and down.
            .replay(1)
            .refCount(5, TimeUnit.SECONDS)

    /**
     * Every caller gets the same shared instance, so subscribers only add to its reference count
     * and never start another poll.
     */
    override fun restrictedAreas(): Observable<Set<RestrictedArea>> = restrictedAreas

    override fun restrictedArea(
        ident: String
        // switchMap could fire on upstream items faster then downstream can process.
        // We might as well run our search on a non-io thread, hence the Schedulers.computation().
    ): Observable<Optional<RestrictedArea>> =
        restrictedAreas()
            .switchMap { set ->
                tryFromCallable {
                    // This finds the first area whose id equals ident, or an empty Optional if
                    // none does. switchMap drops the search for an older set when a newer one
                    // arrives.
                    set.find { it.id == ident }.toOptional()
                }.subscribeOn(Schedulers.computation())
            }


    /**
     * The idents are copied to a list and sent in one request, and the result is a set, so
     * duplicates collapse.
     */
    override fun restrictedAreaDetails(idents: Iterable<String>): Observable<Set<RestrictedAreaDetails>> {
        return legacyNaipsApi.restrictedAreaDetails(DEFAULT_NAIPS_USERNAME, DEFAULT_NAIPS_PASSWORD, idents.toList())
            .toObservable()
    }

    /**
     * For a single ident the set holds at most the matches for it; firstOrNull takes one, or an
     * empty Optional when the set is empty.
     */
    override fun restrictedAreaDetails(ident: String): Observable<Optional<RestrictedAreaDetails>> =
        restrictedAreaDetails(setOf(ident)).map { it.firstOrNull().toOptional() }
}

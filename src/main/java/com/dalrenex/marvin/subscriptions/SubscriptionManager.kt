/*
 * Keeps this device's subscription state by posting form requests to the store server, decoding
 * the JSON subscription response and caching the last accepted one in encrypted preferences, which
 * is restored on construction. Sign-in, trial, profile edits and device checks pass their
 * responses to processSubscriptionUpdate. That method validates the response, records newly
 * appearing regions, rebuilds the product and feature lookups, persists the JSON and emits
 * LoggedIn on the relay. Entitlement queries read those lookups and subResponse, and device-bound
 * calls need an unexpired device guid from that response. All network calls use execute(), so they
 * block the calling thread.
 */
package com.dalrenex.marvin.subscriptions

import android.content.SharedPreferences
import android.text.TextUtils
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.marvin.naips.ServerResponse
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.subscriptions.model.DeleteAccountResponse
import com.dalrenex.marvin.subscriptions.model.JSONSubResponse
import com.dalrenex.marvin.subscriptions.model.Subscriber
import com.dalrenex.marvin.subscriptions.model.Subscription
import com.dalrenex.marvin.subscriptions.model.UsernameResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.IOException
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Locale

/**
 * The preferences hold the cached response under one key, and the server environment is only used
 * to build accountURL.
 */
class SubscriptionManager(

        private val httpClient: OkHttpClient,
        moshi: Moshi,
        private val identifiers: Identifiers,
        private val encryptedSharedPreferences: SharedPreferences,
        private val selectedDalreNexServerEnvironment: SelectedDalreNexServerEnvironment
) {

    companion object {
        private val ZULU = ZoneOffset.UTC

        /**
         * Collects the distinct lowercase region codes of non-expired subscriptions in first-seen
         * order; a null response or subscriber yields an empty list. Example: regions "US", "us",
         * null and an expired "CA" give ["us"]. Locale.US keeps lowercasing independent of the
         * device locale.
         */
        private fun getProductRegionsLowerCase(r: JSONSubResponse?): List<String> {
            val subscriber = r?.subscriber ?: return listOf()

            val result = ArrayList<String>()
            for (subscription in subscriber.subscriptions) {

                if (subscription.isExpired) {
                    continue
                }

                val region = subscription.product.regionCode?.lowercase(Locale.US)
                if (region != null && !TextUtils.isEmpty(region) && !result.contains(region)) {
                    result.add(region)
                }
            }
            return result
        }
    }

    private val log: Logger = LoggerFactory.getLogger(SubscriptionManager::class.simpleName!!)

    private val jSONSubResponseJsonAdapter: JsonAdapter<JSONSubResponse>
    private val usernameResponseAdapter: JsonAdapter<UsernameResponse>
    private val deleteAccountResponseAdapter: JsonAdapter<DeleteAccountResponse>
    private val responseAdapter: JsonAdapter<ServerResponse>

    /**
     * Starts as LoggedOut, then init replaces it from the cache; the relay replays the latest
     * state to each new subscriber.
     */
    private val loggedInState: BehaviorRelay<LoggedInState> = behaviorRelay(LoggedOut())

    /**
     * Regions present in the latest update but not in the previous one; set in
     * processSubscriptionUpdate and handed out once by popPendingRegions.
     */
    private var pendingRegions: Set<String>? = null

    /**
     * Keyed by product code. It is null before the first load and after signOut, and hasProduct
     * treats null as owning nothing.
     */
    private var productMap: Map<String?, Subscription>? = null
    private var featureMap: List<String?>? = null
    /**
     * The single source for subscriber, device guid, traffic key and auth domain; every query
     * reads it.
     */
    private var subResponse: JSONSubResponse? = null

    init {
        jSONSubResponseJsonAdapter = moshi.adapter(JSONSubResponse::class.java)
        usernameResponseAdapter = moshi.adapter(UsernameResponse::class.java)
        deleteAccountResponseAdapter = moshi.adapter(DeleteAccountResponse::class.java)
        responseAdapter = moshi.adapter(ServerResponse::class.java)

        // Must run after the adapters are assigned, because the reload decodes with the JSON
        // adapter.
        reloadFromPreferences()
    }

    fun loggedInState(): Flowable<LoggedInState> {
        // LATEST keeps only the newest state for a slow consumer, which suits a state stream.
        return loggedInState.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Returns true and emits LoggedIn only when the cached JSON decodes to a response with a
     * subscriber. A missing key, a decode error (logged) or a null subscriber falls through to
     * clearing subResponse and emitting LoggedOut.
     */
    private fun reloadFromPreferences(): Boolean {
        var subscriber: Subscriber? = null

        val json = encryptedSharedPreferences.getString("subscription.lastValidJsonResponse", null)
        if (json != null) {
            try {
                subResponse = jSONSubResponseJsonAdapter.fromJson(json)

                subscriber = subResponse?.subscriber

                if (subscriber != null) {
                    // The lookups are rebuilt before LoggedIn is emitted so observers reacting to
                    // it see matching entitlements.
                    updateFeatureMap()
                    updateProductMap()

                    loggedInState.accept(LoggedIn(subscriber))
                    return true
                }
            } catch (ex: Exception) {
                log.error("Error reloading subscription", ex)
            }
        }

        subResponse = null

        loggedInState.accept(LoggedOut())
        return false
    }

    private fun updateFeatureMap() {
        // Proceeds only when both subscriber and features are present. A feature counts only if
        // active is exactly true, so a null flag counts as inactive; features without a code are
        // then dropped.
        val featuresForUpdate = subResponse
                ?.takeIf { subResponse?.subscriber != null && subResponse!!.subscriber?.features != null }
                ?.let {
                    subResponse!!.subscriber!!.features!!.filter { f -> f.active == true }
                }
        val features = featuresForUpdate ?: listOf()


        featureMap = features.map { f -> f.code }.filterNotNull().toList()
    }

    private fun updateProductMap() {
        val subscriptions = subResponse
                ?.takeIf { sr -> sr.subscriber != null && sr.subscriber.subscriptions != null }
                ?.let {
                    subResponse!!.subscriber!!.subscriptions
                }
                ?: listOf()

        // If two subscriptions share a product code, associateBy keeps the later one.
        productMap = subscriptions.associateBy { s -> s.product.code }
    }

    /**
     * Removes the cache with an asynchronous apply(), then clears the in-memory state so every
     * entitlement query returns false.
     */
    fun signOut() {
        encryptedSharedPreferences.edit().remove("subscription.lastValidJsonResponse").apply()

        productMap = null
        featureMap = null

        subResponse = null

        loggedInState.accept(LoggedOut())
    }

    val subscriber: Subscriber?
        get() {
            val sr = subResponse
            return sr?.subscriber
        }

    /**
     * A failure to execute becomes "Error contacting server". A failure to read or decode the body
     * becomes "Error decoding server response". A decoded result goes to
     * processSubscriptionUpdate, which may throw its own SubscriptionException. use closes the
     * response on every path.
     */
    private fun executeRequest(request: Request): Subscriber {
        val response: Response
        try {
            response = httpClient.newCall(request).execute()
        } catch (ex: IOException) {
            throw SubscriptionException("ERROR", "Error contacting server", ex)
        }

        try {
            response.use {
                val r: JSONSubResponse?
                try {
                    val fromJson = jSONSubResponseJsonAdapter.fromJson(response.body!!.string())

                    r = fromJson
                } catch (ex: Exception) {
                    throw SubscriptionException("ERROR", "Error decoding server response", ex)
                }

                return processSubscriptionUpdate(r)
            }
        } catch (ex: IOException) {
            throw SubscriptionException("ERROR", "Error contacting server", ex)
        }

    }

    /**
     * Common device and app fields that start most request forms; note the OS version is sent
     * under the "ios" key.
     */
    private fun standardFormBuilder(): FormBody.Builder {
        return FormBody.Builder()
                .add("udid", identifiers.getUDID())
                .add("type", identifiers.type)
                .add("model", identifiers.model)
                .add("lang", identifiers.language)
                .add("ios", identifiers.getOSVersion())
                .add("version", identifiers.appVersion)
                .add("platform", "rwy")
    }

    /**
     * The password field is sent only when key is non-null. The returned subscriber is discarded
     * because its effect lands in cached state, preferences and the relay; failures surface as
     * SubscriptionException.
     */
    fun signIn(userId: String, key: String?) {
        val formBuilder = standardFormBuilder()
                .add("platform", "rwy")
                .add("user", userId)

        if (key != null) {
            formBuilder.add("password", key)
        }

        val form = formBuilder
                .build()

        val request = Request.Builder()
                .url("https://api/store/api/registerDevice.jsp")
                .header("Accept", "application/json")
                .post(form)
                .build()

        executeRequest(request)
    }

    /**
     * Same flow as signIn: success updates state through executeRequest, and a non-OK server code
     * throws.
     */
    fun startTrial(email: String, fullName: String) {
        val formBuilder = standardFormBuilder()
                .add("platform", "rwy")
                .add("email", email)
                .add("fullName", fullName)

        val form = formBuilder
                .build()

        val request = Request.Builder()
                .url("https://api/store/api/startTrial.jsp")
                .header("Accept", "application/json")
                .post(form)
                .build()

        executeRequest(request)
    }

    /**
     * Unlike the wrapped calls, an IOException propagates unchanged, and a null decode result
     * makes the cast throw. This call leaves the subscription state untouched.
     */
    fun recoverUserId(): UsernameResponse {
        val form = standardFormBuilder()
                .build()

        val request = Request.Builder()
                .url("https://api/store/api/usernameForDevice.jsp")
                .header("Accept", "application/json")
                .post(form)
                .build()

        val response = httpClient.newCall(request).execute()

        return response.use {
            val body = response.body!!.string()
            val adaptedValue = usernameResponseAdapter.fromJson(body)

            adaptedValue as UsernameResponse
        }
    }

    /**
     * Requires an unexpired device guid or throws IllegalStateException before any request. The
     * form starts from a plain builder, so only the guid and the non-null arguments are sent,
     * without the standard device fields.
     */
    fun editSubscriberDetails(username: String?, handle: String?, email: String?,
                              nextPassword: String?, password: String?) {
        val guid = validDeviceGuid
        if (guid == null) {
            throw IllegalStateException("Subscriber response did not contain a valid device")
        }

        val form = FormBody.Builder()
                .add("guid", guid)

        if (email != null)
            form.add("email", email)

        if (username != null)
            form.add("username", username)

        if (handle != null)
            form.add("handle", handle)

        if (nextPassword != null)
            form.add("newpassword", nextPassword)

        if (password != null)
            form.add("password", password)

        val request = Request.Builder()
                .url("https://api/store/api/updateSubscriber.jsp")
                .header("Accept", "application/json")
                .post(form.build())
                .build()

        executeRequest(request)
    }

    /**
     * Does not update subscription state; a response that is not OK throws with the server's own
     * result code and description.
     */
    fun createPassword(email: String, password: String) {
        val guid = validDeviceGuid
        if (guid == null) {
            throw IllegalStateException("Subscriber response did not contain a valid device")
        }

        val form = standardFormBuilder()
                .add("email", email)
                .add("password", password)
                .add("device", guid)
                .build()

        val request = Request.Builder()
                .url("https://api/store/api/setPassword")
                .header("Accept", "application/json")
                .post(form)
                .build()

        val response = httpClient.newCall(request).execute()

        response.use {
            val body = response.body!!.string()

            val subResponse = responseAdapter.fromJson(body) as ServerResponse
            if (!subResponse.isOk()) {
                throw SubscriptionException(subResponse.resultCode, subResponse.description)
            }
        }
    }

    /**
     * Null when there is no device or expiry, or when the expiry is not after the current UTC
     * time.
     */
    val validDeviceGuid: String?
        get() = getDeviceGuid(false)

    val deviceTrafficKey: String?
        get() = subResponse?.device?.trafficKey

    // ignoreInvalidGuid returns the device guid even when it has expired
    private fun getDeviceGuid(ignoreInvalidGuid: Boolean): String? {
        val row = subResponse
        val device = row?.device
        val expires = device?.guidExpires
        // guidExpires is compared as a UTC wall-clock time, so an expiry equal to now already
        // counts as invalid.
        val now = LocalDateTime.now(ZULU)
        // A missing expiry counts as invalid, so only ignoreInvalidGuid can return such a guid.
        val isValidGuid = expires?.isAfter(now) ?: false
        return if (device != null && (ignoreInvalidGuid || isValidGuid)) device.guid else null
    }

    /**
     * The only path that commits a server response. Validation happens first, so a rejected
     * response leaves the previous state, cache and relay value unchanged.
     */
    private fun processSubscriptionUpdate(subResponse: JSONSubResponse?): Subscriber {
        if (subResponse == null)
            throw SubscriptionException("ERROR", "Null Subscription Data")

        val subscriber = subResponse.subscriber
        // Example: code "ok" with no subscriber throws "Invalid Subscription Data"; code "EXPIRED"
        // throws with that code and the server description whether or not a subscriber exists.
        if (subscriber == null || !"OK".equals(subResponse.code, ignoreCase = true))
            if ("OK".equals(subResponse.code, ignoreCase = true))
                throw SubscriptionException("ERROR", "Invalid Subscription Data")
            else
                throw SubscriptionException(subResponse.code, subResponse.description)

        // remember regions that were not part of the previous response
        this.subResponse?.run {
            // Runs only when a previous response exists, so a first sign-in or a sign-in after
            // signOut leaves pendingRegions as it was. Example: old [us], new [us, ca] gives {ca}.
            val oldRegions = getProductRegionsLowerCase(this)
            val newRegions = getProductRegionsLowerCase(subResponse)
            val diff = mutableSetOf<String>().apply {
                newRegions.forEach { if (!oldRegions.contains(it) && !contains(it) ) add(it) }
            }
            // An update with no new regions resets this to null, which drops any set not yet
            // popped.
            pendingRegions = when {
                diff.isEmpty() -> null
                else -> diff
            }
        }

        // Assigned before the rebuilds because both update functions read the field rather than
        // the parameter.
        this.subResponse = subResponse

        updateFeatureMap()
        updateProductMap()

        // The cache stores the response re-encoded from the decoded model, not the raw body, and
        // it is written before LoggedIn is emitted.
        val json = jSONSubResponseJsonAdapter.toJson(subResponse)

        encryptedSharedPreferences.edit().putString("subscription.lastValidJsonResponse", json).apply()

        loggedInState.accept(LoggedIn(subscriber))
        return subscriber
    }

    /**
     * The body is read and discarded, so only transport or read failures are reported. The
     * SubscriptionException branch rethrows so a decode error is not re-wrapped as a contacting
     * error.
     */
    fun forgotPassword(username: String) {
        val form = standardFormBuilder()
                .add("username", username)
                .build()

        val request = Request.Builder()
                .url("https://api/store/api/forgot")
                .header("Accept", "application/json")
                .post(form)
                .build()

        try {
            val response = httpClient.newCall(request).execute()

            try {
                response.body!!.string()

            } catch (ex: Exception) {
                throw SubscriptionException("ERROR", "Error decoding server response", ex)
            } finally {
                response.close()
            }

        } catch (se: SubscriptionException) {
            throw se

        } catch (ex: Exception) {
            throw SubscriptionException("ERROR", "Error contacting server", ex)
        }
    }

    /**
     * Returns null without any request when there is no valid guid or authorization value;
     * otherwise it returns the server's description. Local state and the cache are left as they
     * are.
     */
    fun deleteAccount(): String? {
        val guid = validDeviceGuid ?: return null
        val authorizationValue = this.authorizationValue ?: return null
        val form = standardFormBuilder()
                .add("guid", guid)
                .build()

        val request = Request.Builder()
                .url("https://api/store/api/deleteAccount")
                .header("Accept", "application/json")
                .header("Authorization", authorizationValue)
                .post(form)
                .build()
        try {
            val response = httpClient.newCall(request).execute()

            try {
                val body = response.body!!.string()

                val deleteResponse = deleteAccountResponseAdapter.fromJson(body) as DeleteAccountResponse
                return deleteResponse.description
            } catch (ex: Exception) {
                throw SubscriptionException("ERROR", "Error decoding server response", ex)
            } finally {
                response.close()
            }

        } catch (se: SubscriptionException) {
            throw se

        } catch (ex: Exception) {
            throw SubscriptionException("ERROR", "Error contacting server", ex)
        }
    }

    /**
     * Passes ignoreInvalidGuid so an expired guid is still sent. With no device at all it returns
     * silently, and an accepted response is committed through processSubscriptionUpdate.
     */
    @Throws(SubscriptionException::class)
    fun checkDevice(foreground: Boolean) {
        val guid = getDeviceGuid(true) ?: return

        val form = standardFormBuilder()
                .add("guid", guid)
                .add("foreground", foreground.toString())
                .build()

        val request = Request.Builder()
                .url("https://api/store/api/checkDevice.jsp")
                .header("Accept", "application/json")
                .post(form)
                .build()

        try {
            val response = httpClient.newCall(request).execute()

            try {
                val body = response.body!!.string()

                val r = jSONSubResponseJsonAdapter.fromJson(body)

                log.info("Received checkDevice response (foreground = $foreground): ${r?.code}")

                processSubscriptionUpdate(r)

            } catch (ex: Exception) {
                // Rethrown as is so the server code from processSubscriptionUpdate survives
                // instead of becoming a decoding error.
                if (ex is SubscriptionException)
                    throw ex
                throw SubscriptionException("ERROR", "Error decoding server response", ex)
            } finally {
                response.close()
            }

        } catch (ex: SubscriptionException) {
            throw ex

        } catch (ex: Exception) {
            throw SubscriptionException("ERROR", "Error contacting server", ex)
        }

    }

    /**
     * Codes of non-expired subscriptions, read from the subscriber rather than productMap, so
     * duplicate codes can appear.
     */
    val subscribedProducts: List<String>
        get() {
            return subscriber?.subscriptions
                    ?.filter {
                        !it.isExpired
                    }?.map {
                        it.product.code
                    } ?: listOf()

        }

    /**
     * Null without a subscriber; otherwise the store key is URL-encoded so it fits the query
     * parameter.
     */
    val accountURL: String?
        get() {
            subscriber ?: return null

            val storeKey = subscriber?.storeKey
            val encodedKey = storeKey?.let { URLEncoder.encode(it, "UTF8") }

            return "${selectedDalreNexServerEnvironment.accountBaseUrl}store/go?k=$encodedKey"
        }

    /**
     * Read-and-clear, so each set of new regions is delivered to one caller only once.
     */
    fun popPendingRegions(): Set<String>? {
        val r = pendingRegions
        pendingRegions = null
        return r
    }

    /**
     * True when the custom database org matches the region ignoring case, or when the region is
     * non-null and the user is in trial, has "all", or has that region. The last check is
     * case-sensitive against lowercase codes, so "US" matches only via the first two routes.
     */
    fun hasProductRegion(region: String?): Boolean {
        val customDatabase = subscriber?.customDatabase
        return customDatabase != null && customDatabase.org.equals(region, ignoreCase = true) ||
                region != null && (isInTrial || isAllProducts || productRegionsLowerCase.contains(region))
    }

    /**
     * Only trial users get a region, derived from the subscriber's country.
     */
    val trialUserProductRegion: String?
        get() {
            val subscriber = subscriber
            return if (subscriber != null && isInTrial) {
                TrialCountry.regionForCountry(subscriber.country)
            } else {
                null
            }
        }

    /**
     * Recomputed from subResponse on every read rather than cached.
     */
    val productRegionsLowerCase: List<String>
        get() = Companion.getProductRegionsLowerCase(subResponse)

    fun hasFeature(feature: String): Boolean {
        return featureMap?.any { f -> f == feature } ?: false
    }

    /**
     * Falls back from the requested code to "trial" and then "all", and judges expiry on the first
     * entry found. Example: an expired "premium" with an active "trial" returns false, while no
     * "premium" entry with an active trial returns true. "nga" skips the fallback and needs its
     * own entry.
     */
    fun hasProduct(product: String): Boolean {
        if (product == "nga") {
            return actuallyHasProduct(product)
        }

        val pm = productMap ?: return false

        val p = pm[product] ?: pm["trial"] ?: pm["all"] ?: return false
        return !p.isExpired
    }

    /**
     * Exact lookup with no fallback; a missing map, a missing entry or an expired one gives false.
     */
    private fun actuallyHasProduct(product: String?): Boolean {
        return productMap?.get(product)?.let { !it.isExpired } ?: false
    }

    /**
     * Through the hasProduct fallback, an unexpired "all" entry also counts as trial when there is
     * no "trial" entry.
     */
    val isInTrial: Boolean
        get() = hasProduct("trial")

    private val isAllProducts: Boolean
        get() = actuallyHasProduct("all")

    val isBetaTester: Boolean
        get() = actuallyHasProduct("tester")

    val isInternalTester: Boolean
        get() = actuallyHasProduct("internal")

    fun hasPremiumFeatures(): Boolean {
        return hasProduct("premium")
    }

    /**
     * Uses hasProduct, so an active trial or "all" also satisfies it when no "pvt" entry exists.
     */
    val isGAF: Boolean
        get() = hasProduct("pvt")

    /**
     * Scans the subscriber directly and returns true on the first non-expired subscription that is
     * a base kind or the trial.
     */
    fun hasAnyBaseProducts(): Boolean {
        subscriber?.subscriptions?.forEach {
            val product = it.product
            val code = product.code
            if (!it.isExpired && (product.isBaseKind || code == "trial")) {
                return true
            }
        }

        return false
    }

    /**
     * Needs both an auth domain and an unexpired device guid, and returns null if either is
     * missing; deleteAccount relies on that null to skip its request.
     */
    val authorizationValue: String?
        get() {
            val authDomain = subResponse?.authDomain
            val deviceGuid = validDeviceGuid
            if (authDomain == null || deviceGuid == null) return null
            return "Bearer OzR/$authDomain/$deviceGuid"
        }
}

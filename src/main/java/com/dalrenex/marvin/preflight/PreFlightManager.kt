/*
 * Keeps a linked PreFlight account logged in. link sends the username and password to PreFlightApi
 * and, on success, stores them with the returned tier and expiry in PreFlightCredentials.
 * initialize builds a long-lived chain: while the app is in the foreground and the user is logged
 * in with a valid device guid, an hourly timer ticks. Each tick reads the stored credentials and
 * calls link again when a day has passed since the last success or the login has expired.
 * lastSuccessfulRefreshTime is shared between the success handler and the day check.
 */
package com.dalrenex.marvin.preflight

import android.app.Application

import com.dalrenex.marvin.app.ForegroundTracker
import com.dalrenex.marvin.dagger.Initializer
import com.dalrenex.marvin.naips.NaipsApiException
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.onErrorReturnNone
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.subscriptions.LoggedIn
import com.dalrenex.marvin.subscriptions.LoggedOut
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.schedulers.Schedulers

import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Singleton
class PreFlightManager @Inject constructor(
    private val subscriptionManager: SubscriptionManager,
    private val preFlightApi: PreFlightApi,
    private val preFlightCredentials: PreFlightCredentials,
    private val foregroundTracker: ForegroundTracker,
    @PreFlight private val moshi: Moshi
) : Initializer {

    private val log: Logger = LoggerFactory.getLogger(PreFlightManager::class.simpleName!!)

    private val loginRequestAdapter: JsonAdapter<PreFlightLoginRequest> = moshi.adapter(PreFlightLoginRequest::class.java)

    /**
     * Starts at LocalDateTime.MIN, so the first credentials to reach the day check always trigger
     * a login.
     */
    private var lastSuccessfulRefreshTime: LocalDateTime = LocalDateTime.MIN

    /**
     * Holds the latest login error description, or empty. The delegated property below reads and
     * writes this relay, so assigning it also notifies subscribers of authenticationError().
     */
    private val authenticationErrorRelay = optionalBehaviorRelay<String>(null)
    var authenticationError: String? by optionalPropertyDelegate(authenticationErrorRelay)
        private set

    fun authenticationError(): Observable<Optional<String>> = authenticationErrorRelay.hide()

    /**
     * Credentials are stored, and any earlier error cleared, only on success. A NaipsApiException
     * records the server's description as the error, while other failures keep the previous error;
     * in both cases the error still reaches the subscriber.
     */
    fun link(username: String, password: String): Single<PreFlightLoginResponse> {
        val preFlightLoginRequest = PreFlightLoginRequest(username, password)
        val requestBody =
            loginRequestAdapter.toJson(preFlightLoginRequest).toRequestBody("application/json".toMediaType())
        return preFlightApi.login(requestBody)
            .doOnSuccess {
                authenticationError = null
                preFlightCredentials.username = username
                preFlightCredentials.password = password
                preFlightCredentials.tier = it.tier
                preFlightCredentials.expires = it.expires
            }
            .doOnError { if (it is NaipsApiException) authenticationError = it.response.description }
    }

    /**
     * Local credentials are reset only after the logout call completes. If it fails, the stored
     * account stays as it was.
     */
    fun unlink(): Completable =
        preFlightApi.logout()
            .doOnComplete {
                authenticationError = null
                preFlightCredentials.username = ""
                preFlightCredentials.password = ""
                preFlightCredentials.tier = PreFlightTier.NONE
                preFlightCredentials.expires = LocalDateTime.MIN
            }

    override fun initialize(application: Application) {
        // Background states before the first foreground are skipped. Later, a switch to background
        // swaps in an empty stream, which disposes the login-state stream and any running timer.
        foregroundTracker.foreground()
            .skipWhile { !it }
            .switchMap { foreground ->
                if (foreground) subscriptionManager.loggedInState()
                    .map { loggedInState ->
                        when (loggedInState) {
                            is LoggedIn -> {
                                val validDeviceGuid = subscriptionManager.validDeviceGuid
                                if (validDeviceGuid != null) {
                                    log.info("User logged in and has a valid device guid.")
                                    true
                                } else {
                                    log.info("User logged in but no valid device guid.")
                                    false
                                }
                            }
                            is LoggedOut -> {
                                log.info("User not logged in.")
                                false
                            }
                        }
                    }
                    .distinctUntilChanged()
                    .toObservable()
                    .switchMap { start ->
                        if (start) {
                            log.info("PreFlight authentication timer started.")
                            // A zero initial delay means a tick comes at once, then hourly.
                            // Because the start flag is de-duplicated above, a repeated login
                            // state does not restart the timer.
                            Observable.interval(0, 1, TimeUnit.HOURS, Schedulers.io())
                        } else {
                            log.info("PreFlight authentication timer stopped.")
                            Observable.empty()
                        }
                    }
                else {
                    log.info("PreFlight authentication timer stopped.")
                    Observable.empty()
                }
            }
            .debounce(1, TimeUnit.SECONDS)
            .switchMap {
                // After the one-second debounce, each tick subscribes afresh to the stored
                // credentials. Read errors and empty values are dropped, so a tick without
                // credentials does nothing.
                preFlightCredentials.credentials()
                    .onErrorReturnNone()
                    .filterNotNull()
                    .distinctUntilChanged()
            }
            // Only pass credentials on when a daily refresh is due or the current login has expired.
            .map { credentials ->
                val now = LocalDateTime.now()
                // Example: with a last success at 08:00 on day one and a check at 09:00 on day
                // two, now minus one day is 09:00 on day one; 08:00 is before that, so a refresh
                // is due. At 07:00 on day two it is not, and the expiry decides.
                if (lastSuccessfulRefreshTime.isBefore(now.minusDays(1)))
                    credentials.toOptional()
                        .apply { log.info("PreFlight requires daily authentication. (now: $now, lastRefresh: $lastSuccessfulRefreshTime)") }
                else if (credentials.expires.isBefore(now))
                    // A refresh is needed here because the login expired, even though the last
                    // success was within a day. Any other case yields an empty value, which
                    // filterNotNull drops.
                    credentials.toOptional()
                        .apply { log.info("PreFlight requires re-authentication. (now: $now, expires: ${credentials.expires})") }
                else
                    null.toOptional<PreFlightCredentials.Credentials>()
                        .apply { log.info("PreFlight authentication up-to-date. (now: $now, expires: ${credentials.expires})") }
            }
            .filterNotNull()
            .switchMapMaybe { withCredentials ->
                link(withCredentials.username, withCredentials.password)
                    .doOnError { log.warn("PreFlight re-authentication failed.", it) }
                    .onErrorComplete()
                    .subscribeOn(Schedulers.io())
            }
            .unbounded()
            .subscribe(
                {
                    log.info("PreFlight re-authenticated, response: $it")
                    // This is the only place the time is set. A failed attempt is completed
                    // silently by onErrorComplete above, so the day check stays due and the next
                    // tick retries.
                    lastSuccessfulRefreshTime = LocalDateTime.now()
                },
                { log.warn("PreFlight re-authentication failed.", it) }
            )
    }
}

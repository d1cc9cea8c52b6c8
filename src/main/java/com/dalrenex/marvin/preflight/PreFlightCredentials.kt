/*
 * Stores PreFlight login details in the credentials preferences and exposes each one as a property
 * and as an observable stream. The setters are internal, so only this package writes them; the
 * header interceptor, for example, updates the tier. credentials() combines the four streams into
 * one optional value, which is present only when both username and password are non-empty.
 */
package com.dalrenex.marvin.preflight

import com.dalrenex.core.inject.CredentialsPrefs
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.toOptional

import com.squareup.moshi.Moshi

import io.reactivex.rxjava3.core.Observable

import java.time.LocalDateTime

class PreFlightCredentials(
    @CredentialsPrefs private val prefs: KxSharedPreferences,
    @PreFlight private val moshi: Moshi,
) {
    private val expiryAdapter = moshi.adapter(LocalDateTime::class.java)

    private val usernamePref = prefs[PREF_USERNAME, ""]
    var username by usernamePref.propertyDelegate()
        internal set

    private val passwordPref = prefs[PREF_PASSWORD, ""]
    var password by passwordPref.propertyDelegate()
        internal set

    private val tierPref = prefs[PREF_TIER, PreFlightTier.NONE, PreFlightTier::class.java]
    var tier by tierPref.propertyDelegate()
        internal set

    /**
     * Expiry defaults to LocalDateTime.MIN and is stored through the Moshi adapter above.
     */
    private val expiresPref = prefs[PREF_EXPIRY, LocalDateTime.MIN, expiryAdapter]
    var expires by expiresPref.propertyDelegate()
        internal set

    /**
     * Checks only username and password; tier and expiry are ignored.
     */
    val isLoggedIn: Boolean get() =
        username.isNotEmpty() && password.isNotEmpty()

    fun username(): Observable<String> = usernamePref.observable
    fun password(): Observable<String> = passwordPref.observable
    fun tier(): Observable<PreFlightTier> = tierPref.observable
    fun expires(): Observable<LocalDateTime> = expiresPref.observable

    /**
     * Emits an empty value when either username or password is empty. For example, a set username
     * with a blank password gives an empty value, so loggedIn emits false.
     */
    fun credentials(): Observable<Optional<Credentials>> =
        combineLatest(username(), password(), tier(), expires()).map { (username, password, tier, expires) ->
            if (username.isNotEmpty() && password.isNotEmpty()) {
                Credentials(
                    username = username,
                    password = password,
                    tier = tier,
                    expires = expires,
                )
            } else {
                null
            }.toOptional()
        }

    fun loggedIn(): Observable<Boolean> =
        credentials().map { it.isPresent }

    data class Credentials(
        val username: String,
        val password: String,
        val tier: PreFlightTier,
        val expires: LocalDateTime,
    )
}

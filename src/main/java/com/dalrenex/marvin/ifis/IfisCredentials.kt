/*
 * Stores the Ifis username and password in the credentials preferences and exposes them both as
 * current values and as reactive streams. login checks a pair against the server and saves it on
 * an OK response, while logout deletes both keys.
 */
package com.dalrenex.marvin.ifis

import android.content.SharedPreferences

import com.dalrenex.core.inject.CredentialsPrefs
import com.dalrenex.marvin.naips.ServerResponse
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.toOptional
import com.squareup.moshi.Moshi

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

private const val KEY_USERNAME = "ifis.username"
private const val KEY_PASSWORD = "ifis.password"

class IfisCredentials(
        moshi: Moshi,
        private val ifisApi: IfisApi,
        @CredentialsPrefs prefs: SharedPreferences
) {
    private val responseAdapter = moshi.adapter(ServerResponse::class.java)
    private val rxPrefs = KxSharedPreferences(prefs)
    private val usernamePref = rxPrefs.get(KEY_USERNAME, "")
    private val passwordPref = rxPrefs.get(KEY_PASSWORD, "")

    /**
     * zip pairs each username emission with the matching password emission. The result is present
     * only when both strings are non-empty.
     */
    fun credentials() = Observable
            .zip(
                    usernamePref.observable,
                    passwordPref.observable,
                    BiFunction { u: String, p: String ->
                        Credentials(u, p).takeIf { u.isNotEmpty() && p.isNotEmpty() }.toOptional()
                    }
            )

    /**
     * Error responses go through parseIfisResponseErrors without a login-failure callback, so a
     * rejected login surfaces as an IfisAccessViolationException. A non-OK success response yields
     * false.
     */
    fun login(username: String, password: String): Single<Boolean> {
        return ifisApi.login(username, password)
                .parseIfisResponseErrors(responseAdapter)
                .map {
                    if (it.isOk()) {
                        save(username, password)
                        true
                    } else {
                        false
                    }
                }
                .doOnSuccess { if (it) save(username, password) }
    }

    fun logout() {
        usernamePref.delete()
        passwordPref.delete()
    }

    /**
     * Synchronous check against the stored values, unlike loggedIn(), which emits on changes.
     */
    val isLoggedIn get() = username.isNotEmpty() && password.isNotEmpty()

    fun loggedIn() = credentials().map { it.isPresent }

    val username: String
        get() = usernamePref.value

    val password: String
        get() = passwordPref.value

    fun save(username: String, password: String) {
        usernamePref.value = username
        passwordPref.value = password
    }

    data class Credentials(val username: String, val password: String)
}

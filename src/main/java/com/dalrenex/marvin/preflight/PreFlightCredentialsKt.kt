/*
 * Preference keys under which PreFlightCredentials keeps each stored login value.
 */
package com.dalrenex.marvin.preflight

internal const val PREF_EXPIRY = "preflight.authExpiry"

internal const val PREF_PASSWORD = "preflight.password"

internal const val PREF_TIER = "preflight.currentTier"

internal const val PREF_USERNAME = "preflight.username"

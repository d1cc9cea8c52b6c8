/*
 * Tags Sentry with the current app version, the previously installed version and the version of
 * the previous launch, all kept in device-specific preferences. populateAndUpdate must run once
 * per launch: it first rotates the installed-version pair when the version changes, then sets the
 * tags, and only then records this launch.
 */
package com.dalrenex.marvin.sentry

import android.content.Context
import com.dalrenex.android.getVersionCode
import com.dalrenex.android.getVersionName
import com.dalrenex.android.isFirebaseTestRunner
import com.dalrenex.core.inject.DeviceSpecificPrefs
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import io.sentry.Sentry

class SentryVersionTracker(
    private val context: Context,
    @DeviceSpecificPrefs private val prefs: KxSharedPreferences
) {
    /**
     * Stored empty by default, and empty values are reported as "unknown".
     */
    private val previousInstalledVersionPref: KxPreference<String> = prefs.get("versionTracker.previousInstalledVersion", "")
    private val currentInstalledVersionPref: KxPreference<String> = prefs.get("versionTracker.currentInstalledVersion", "")
    private val previousLaunchedVersionPref: KxPreference<String> = prefs.get("versionTracker.previousLaunchedVersion", "")

    fun populateAndUpdate() {
        // Version name and code joined with "+", for example "2.1" and 210 give "2.1+210".
        val currentVersion = context.getVersionName() + "+" + context.getVersionCode()
        var currentInstalledVersion = currentInstalledVersionPref.value
        // Going from a stored "2.0+200" to "2.1+210" moves "2.0+200" into the previous-install
        // key; on a first run, the empty default moves there instead and is tagged "unknown".
        if (currentInstalledVersion != currentVersion) {
            previousInstalledVersionPref.value = currentInstalledVersionPref.value
            currentInstalledVersion = currentVersion
            currentInstalledVersionPref.value = currentVersion
        }
        val previousInstalledVersion = previousInstalledVersionPref.value
        // Read before being overwritten below, so the tag shows the version of the launch before
        // this one.
        val previousLaunchedVersion = previousLaunchedVersionPref.value

        Sentry.setTag("firebase.test.lab", context.isFirebaseTestRunner.toString())

        Sentry.setTag("release.version.currentInstall", currentInstalledVersion.orUnknown())
        Sentry.setTag("release.version.previousInstall", previousInstalledVersion.orUnknown())
        Sentry.setTag("release.version.previousLaunch", previousLaunchedVersion.orUnknown())

        // Written last, so the next launch reports this version as its previous launch.
        previousLaunchedVersionPref.value = currentVersion
    }

    private fun String?.orUnknown() = if (isNullOrEmpty()) "unknown" else this
}

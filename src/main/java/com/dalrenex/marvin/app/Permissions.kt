/*
 * Tracks runtime permission grants and stores, for each permission, whether it has been requested
 * before. That flag, the platform's rationale check and the current grant state together mark a
 * permission as permanently not granted, which chooses the request code. A relay fires when any
 * activity resumes or when a result carrying one of these request codes is forwarded in. Each
 * permission stream re-checks the grant every time the relay fires.
 */
package com.dalrenex.marvin.app

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.core.inject.DeviceSpecificPrefs
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.util.SimpleActivityLifecycleCallbacks
import io.reactivex.rxjava3.core.Observable
import org.slf4j.LoggerFactory

private const val PERMISSIONS_REQUEST = 100
const val PERMISSIONS_REQUEST_FALLBACK = 101

/**
 * Preference key per permission: for example, android.permission.CAMERA is stored under
 * permissionRequests.android.permission.CAMERA.
 */
private const val PREF_FORMAT = "permissionRequests.%s"

@Suppress("LateinitUsage")
class Permissions(private val application: Application,
        @DeviceSpecificPrefs private val prefs: SharedPreferences) {

    private val log = LoggerFactory.getLogger(Permissions::class.simpleName!!)

    /**
     * Assume permissions could have changed and need a refresh if an activity has been resumed.
     */
    private val refreshPermissionsRelay: PublishRelay<Unit> = publishRelay()

    /**
     * Refresh the permissions state as soon as an activity resumes to re-check permission results.
     */
    init {
        // Nothing in this class unregisters these callbacks, so every activity resume in the
        // application pushes a refresh.
        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                refreshPermissionsRelay.accept(Unit)
            }
        })
    }

    /**
     * startWithItem gives each subscriber the current state at once. distinctUntilChanged then
     * drops repeats, so resumes while a permission stays granted emit nothing after the first
     * true.
     */
    fun permission(permission: String): Observable<Boolean> = refreshPermissionsRelay.startWithItem(Unit)
            .map { hasPermission(permission) }
            .distinctUntilChanged()

    fun shouldShowExplanation(activity: Activity, permission: String) =
            !isPermanentlyNotGranted(activity, permission) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    fun tryRequestPermission(activity: Activity, permission: String) {
        tryRequestPermissions(activity, arrayOf(permission))
    }

    fun tryRequestPermissions(activity: Activity, permissions: Array<String>) {
        // True if any permission in the array is classified as permanently not granted. The
        // request is still sent, only with the fallback code.
        val fatal = isPermanentlyNotGranted(activity, permissions)
        ActivityCompat.requestPermissions(activity, permissions,
                if (fatal) PERMISSIONS_REQUEST_FALLBACK else PERMISSIONS_REQUEST)
        // Flags are set after the check, so a first request for a permission is never fatal: its
        // flag was still false when isPermanentlyNotGranted ran.
        for (permission in permissions) {
            setRequestedPermission(permission)
        }
        if (fatal) {
            log.debug("permission potentially permanently denied, attempted fallback request.")
        }
    }

    /*
     * [requestCode] is one of the request codes used by [tryRequestPermissions].
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result means the request was interrupted, so no refresh is pushed. Results with
        // other request codes are ignored.
        if (grantResults.isEmpty()) {
            log.debug("permissions request not answered")
        } else if (requestCode == PERMISSIONS_REQUEST || requestCode == PERMISSIONS_REQUEST_FALLBACK) {
            refreshPermissionsRelay.accept(Unit)
        }
    }

    private fun isPermanentlyNotGranted(activity: Activity, permissions: Array<String>): Boolean {
        return permissions.any { isPermanentlyNotGranted(activity, it) }
    }

    fun isPermanentlyNotGranted(activity: Activity, permission: String): Boolean {
        // The stored flag is needed because the rationale check also returns false before any
        // request. Without it, a permission that was never asked for would look permanently
        // denied.
        return hasRequestedPermission(permission) && !shouldShowRationale(activity, permission) &&
                !hasPermission(permission)
    }

    private fun hasRequestedPermission(permission: String): Boolean {
        return prefs.getBoolean(PREF_FORMAT.format(permission), false)
    }

    private fun setRequestedPermission(permission: String) {
        prefs.edit().putBoolean(PREF_FORMAT.format(permission), true).apply()
    }

    fun hasPermission(permission: String) =
            ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * With no arguments this returns true, since all holds on an empty array.
     */
    fun hasPermissions(vararg permissions: String) = permissions.all { hasPermission(it) }

    companion object {
        private fun shouldShowRationale(activity: Activity, permission: String) =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}

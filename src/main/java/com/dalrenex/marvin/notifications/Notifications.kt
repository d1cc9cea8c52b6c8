/*
 * Wraps the platform notification manager to create channels and to post and cancel notifications,
 * and runs the notification permission flow. requestPermissionIfNecessary asks only when the
 * permission is missing and not permanently refused. When the permission helper says an
 * explanation is due, it first shows the channel's explanation text and requests the permission
 * from that dialog's OK button. canNotify and isChannelVisible tell callers whether posted
 * notifications would show, and openNotificationSettings takes the user to the system screen where
 * this can be changed.
 */
package com.dalrenex.marvin.notifications

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.dalrenex.marvin.app.Permissions
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.dialogs.Dialogs

class Notifications(private val application: Application, private val dialogs: Dialogs, private val permissions: Permissions) {
    private val manager = NotificationManagerCompat.from(application)

    fun createChannel(channel: Channel) {
        val androidChannel = NotificationChannel(
            channel.id,
            application.getString(channel.nameRes),
            channel.importance,
        )
        // Every channel created here has vibration and lights turned off, whatever its importance.
        androidChannel.enableVibration(false)
        androidChannel.enableLights(false)
        manager.createNotificationChannel(androidChannel)
    }

    fun cancel(notificationId: Int) {
        manager.cancel(notificationId)
    }

    fun notify(notificationId: Int, notification: Notification) {
        manager.notify(notificationId, notification)
    }

    /**
     * POST_NOTIFICATIONS is an API 33 constant referenced on older releases too, and hasPermission
     * keeps it from mattering there.
     */
    @SuppressLint("InlinedApi")
    fun requestPermissionIfNecessary(fragment: Fragment, channel: Channel) {
        val activity = fragment.requireActivity()

        // Below API 33, hasPermission reports true, so nothing is ever asked.
        if (!hasPermission() && !permissions.isPermanentlyNotGranted(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            if (permissions.shouldShowExplanation(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                // The dialog follows the fragment's view lifecycle and cannot be cancelled, so the
                // only way out is OK, which fires the request.
                dialogs.newBuilder(activity, fragment.viewLifecycleOwner)
                    .setMessage(channel.explanationRes)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        permissions.tryRequestPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                    }
                    .show()
            } else {
                permissions.tryRequestPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Reads the app-wide switch only; a single channel can still be off while this is true.
     */
    fun canNotify() = manager.areNotificationsEnabled()

    /**
     * Earlier releases have no runtime permission for posting, so they count as granted.
     */
    private fun hasPermission() = Build.VERSION.SDK_INT < 33 || permissions.hasPermission(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * An unknown channel id falls back to importance 0, the same as IMPORTANCE_NONE, so it reads
     * as hidden just like a channel the user switched off.
     */
    fun isChannelVisible(channel: Channel) = manager.getNotificationChannel(channel.id)?.importance ?: 0 > NotificationManagerCompat.IMPORTANCE_NONE

    fun openNotificationSettings(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        // Needed because the settings screen is started outside this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}

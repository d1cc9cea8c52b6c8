/*
 * Shows a single notification that sums up overall download progress. Callers push status through
 * updateNotification, which remembers the latest status and then either fills a lazily built
 * builder with progress or completion details or cancels the notification. setShowNotification
 * feeds a relay whose changes redraw from that remembered status or cancel. A small state (NONE,
 * INDETERMINATE, ONGOING, COMPLETED) and the last percentage together decide whether the completed
 * form is posted once or suppressed.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.dalrenex.android.getBitmap
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.downloads.DOWNLOAD_NOTIFICATION_CHANNEL
import com.dalrenex.marvin.downloads.DownloadNotifier
import com.dalrenex.marvin.downloads.OverallDownloadProgressStatus
import com.dalrenex.marvin.notifications.Notifications
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.util.formatBytes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.text.NumberFormat
import kotlin.properties.Delegates
import org.slf4j.LoggerFactory

/**
 * A fixed ID means every post replaces the same notification and every cancel removes it.
 */
private const val NOTIFICATION_ID = 100

class AndroidDownloadNotifier(private val context: Application, private val notifications: Notifications) : DownloadNotifier {

    private val log = LoggerFactory.getLogger(AndroidDownloadNotifier::class.simpleName!!)

    /**
     * The builder is made once and changed on each update; tapping the notification opens
     * MainActivity as a launcher start.
     */
    private val notificationBuilder by lazy {
        NotificationCompat.Builder(context, DOWNLOAD_NOTIFICATION_CHANNEL.id)
            .setLargeIcon(context.resources.getBitmap(com.dalrenex.marvin.R.mipmap.ic_launcher))
            .setSmallIcon(com.dalrenex.marvin.core.R.drawable.ic_save)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    Intent(context, MainActivity::class.java).apply {
                        action = Intent.ACTION_MAIN
                        addCategory(Intent.CATEGORY_LAUNCHER)
                    },
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
    }

    /**
     * Only real transitions are logged; COMPLETED is what stops the completed notification from
     * being posted again.
     */
    private var notificationState: NotificationState by Delegates.observable(NotificationState.NONE) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            log.info("Notification state changed to $newValue, last progress status: $lastStatus")
        }
    }

    /**
     * This holds the last percentage shown, or -1 when no progress is live.
     */
    private var notificationProgress = -1
    private var lastStatus: OverallDownloadProgressStatus? = null
    /**
     * The flag starts as true, so the notification shows until a caller turns it off;
     * showNotification reads it synchronously.
     */
    private val showNotificationRelay = behaviorRelay(true)
    private val showNotification by propertyDelegate(showNotificationRelay)

    init {
        notifications.createChannel(DOWNLOAD_NOTIFICATION_CHANNEL)

        // On each distinct value, including the initial true, this redraws from the last status on
        // the main thread. It cancels instead when hidden, not permitted or with no status yet,
        // and it is never disposed.
        showNotificationRelay
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .unbounded()
            .subscribe {
                val status = lastStatus
                if (it && notifications.canNotify() && status != null) {
                    updateNotification(skipAutoHide = false, isInit = true, status = status)
                } else {
                    cancelNotification()
                }
            }
    }

    override fun setShowNotification(showNotification: Boolean) {
        showNotificationRelay.accept(showNotification)
    }

    /**
     * The status is stored first, so a later show toggle can redraw it even when this call only
     * cancels.
     */
    override fun updateNotification(skipAutoHide: Boolean, status: OverallDownloadProgressStatus) {
        lastStatus = status
        if (showNotification && notifications.canNotify()) {
            updateNotification(skipAutoHide, isInit = false, status = status)
        } else {
            cancelNotification()
        }
    }

    private fun updateNotification(skipAutoHide: Boolean, isInit: Boolean, status: OverallDownloadProgressStatus) {
        val show: Boolean

        // When no tasks are left, skipAutoHide applies the completed form, which is posted only if
        // not already COMPLETED; without it, the notification is cancelled and nothing is posted.
        if (status.tasksRemaining <= 0) {
            notificationProgress = -1
            show = if (skipAutoHide) {
                applyCompletedNotification(notificationBuilder)
            } else {
                cancelNotification()
                false
            }
        } else {
            val currentBytes: String = formatBytes(status.bytesProgress)

            val totalBytes = status.totalBytes
            val totalBytesString: String = totalBytes?.let { formatBytes(it) }
                ?: context.getString(R.string.unknown_size_bytes)

            // An unknown total size makes the progress bar indeterminate.
            when (totalBytes) {
                null -> notificationState = NotificationState.INDETERMINATE
                else -> notificationState = NotificationState.ONGOING
            }

            val title: String = context.resources.getQuantityString(
                R.plurals.download_notification_title,
                status.tasksRemaining,
                status.tasksRemaining,
            )

            val text: String
            val progress: Int
            when {
                // A percentage is computed only when total and progress are both positive, which
                // avoids dividing by zero; for example, 25 MB of 100 MB gives 25. Otherwise the
                // text is blank and the bar sits at 0.
                totalBytes != null && totalBytes > 0L && status.bytesProgress > 0L -> {
                    text = context.getString(R.string.download_notification_summary, currentBytes, totalBytesString)
                    progress = (status.bytesProgress.toFloat() * 100 / totalBytes.toFloat()).toInt()
                }
                else -> {
                    text = ""
                    progress = 0
                }
            }

            // This tests the previous update's percentage, so an update reaching 100 still shows
            // 100%, and only the next one switches to completed.
            if (notificationProgress >= 100) {
                // Do not update notification if its at 100%, but should not ever exceed 100%
                show = applyCompletedNotification(notificationBuilder)
            } else {
                notificationProgress = progress

                notificationBuilder
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentInfo(NumberFormat.getPercentInstance().format(notificationProgress / 100f))
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setProgress(100, notificationProgress, notificationState == NotificationState.INDETERMINATE)
                show = true
            }
        }

        // The show flag is checked again, and show is false when completion was already applied or
        // the notification was cancelled.
        if (showNotification && show) {
            notifications.notify(NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    private fun applyCompletedNotification(builder: NotificationCompat.Builder): Boolean {
        // Returning false when already COMPLETED posts the completed form at most once until the
        // state changes.
        return if (notificationState != NotificationState.COMPLETED) {
            notificationState = NotificationState.COMPLETED
            builder
                .setContentTitle(context.getString(R.string.download_notification_completed))
                .setContentText(null)
                .setOngoing(false)
                .setAutoCancel(true)
                .setProgress(0, 0, false)

            true
        } else {
            false
        }
    }

    /**
     * Resetting to NONE lets a later completion be posted again.
     */
    private fun cancelNotification() {
        notifications.cancel(NOTIFICATION_ID)
        notificationState = NotificationState.NONE
    }
}

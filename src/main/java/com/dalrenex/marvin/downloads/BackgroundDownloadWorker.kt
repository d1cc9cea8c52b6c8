/*
 * Runs one background update pass under WorkManager. It returns retry while the device is in use
 * or data is metered, and success if a pass already succeeded on this day of month. Otherwise it
 * hides normal download notifications and runs as a foreground service with an indeterminate
 * notification. It then updates ErsaDB, triggers a manual refresh and waits until RunningDownloads
 * reports nothing in progress. Each stage runs in a Sentry span within one transaction.
 */
package com.dalrenex.marvin.downloads

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.graphics.BitmapFactory
import android.os.Build
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.core.R as CORE_R
import com.dalrenex.marvin.ersadb.ErsaDBUpdater
import com.dalrenex.marvin.ersadb.UpdateResult
import com.dalrenex.marvin.notifications.Notifications
import com.dalrenex.marvin.sentry.SentryPerformance

import java.time.LocalDateTime

import org.slf4j.LoggerFactory

class BackgroundDownloadWorker(
    appContext: Context,
    params: WorkerParameters,
    private val sentryPerformance: SentryPerformance,
    private val powerManager: PowerManager,
    private val keyguardManager: KeyguardManager,
    private val notifications: Notifications,
    private val connectivity: Connectivity,
    private val downloadSystemManager: DownloadSystemManager,
    private val downloadSettings: DownloadSettings,
    private val runningDownloads: RunningDownloads,
    private val downloadNotifier: DownloadNotifier,
    private val ersaDBUpdater: ErsaDBUpdater
) : Worker(appContext, params) {

    private val log = LoggerFactory.getLogger(BackgroundDownloadWorker::class.simpleName!!)

    override fun doWork(): Result {

        // Don't run the background update if the device is being used right now.
        if (powerManager.isInteractive && !keyguardManager.isKeyguardLocked) {
            log.info("Not performing background update when device is in use, retry later.")
            return Result.retry()
        }

        // Only running this when connected to Wi-Fi, so let's double check we're not metered.
        if (connectivity.isRestrictedOrMeteredData()) {
            log.info("Not performing background update when data is restricted or metered, retry later.")
            return Result.retry()
        }

        val todayDayOfMonth = LocalDateTime.now().dayOfMonth

        // Don't run more than one update per day.
        if (todayDayOfMonth == downloadSettings.backgroundDownloadsLastSuccessDayOfMonth) {
            log.info("Already performed an update today, retry later.")
            return Result.success()
        }

        // Per-download notifications stay suppressed while the foreground notification is shown.
        // They are turned back on only after the whole pass.
        downloadNotifier.setShowNotification(false)

        sentryPerformance.transaction("Background Update") {

            log.info("Background update in progress.")

            sentryPerformance.span("Prepare Foreground Service") {

                notifications.createChannel(DOWNLOAD_NOTIFICATION_CHANNEL)

                val image = BitmapFactory.decodeResource(
                    applicationContext.resources, applicationContext.applicationInfo.icon
                )

                val notification = NotificationCompat.Builder(
                    applicationContext, DOWNLOAD_NOTIFICATION_CHANNEL.id
                )
                    .setContentTitle(
                        applicationContext.getString(CORE_R.string.download_system_update_in_progress_notification)
                    )
                    .setLargeIcon(image)
                    .setSmallIcon(R.drawable.ic_download)
                    .setAutoCancel(false)
                    .setProgress(100, 0, true)
                    .setOngoing(true)
                    .build()

                // The data sync foreground service type is passed only on Android Q and later.
                // Older versions use the two-argument ForegroundInfo.
                setForegroundAsync(

                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                            ForegroundInfo(
                                BACKGROUND_NOTIFICATION_ID, notification,
                                FOREGROUND_SERVICE_TYPE_DATA_SYNC
                            )
                        }
                        else -> {
                            ForegroundInfo(BACKGROUND_NOTIFICATION_ID, notification)
                        }
                    }
                )
            }

            sentryPerformance.span("Update ErsaDB") {
                try {
                    val updateResult = ersaDBUpdater.update()
                    // Records the result's name under ERSA_DB_UPDATE_RESULT. If update throws,
                    // SKIPPED is recorded instead and the pass still continues to the refresh.
                    this.setData(ERSA_DB_UPDATE_RESULT, updateResult.name)
                    log.info("ErsaDBUpdater result: $updateResult")
                } catch (throwable: Throwable) {
                    this.setData(ERSA_DB_UPDATE_RESULT, UpdateResult.SKIPPED)
                    log.error("Failed to update databases.", throwable)
                }
            }

            sentryPerformance.span("Ping Refresh") {
                downloadSystemManager.manualRefresh()
            }

            sentryPerformance.span("Await Download Completion") {

                // The do-while sleeps 5 seconds before the first check, giving the refresh time to
                // start downloads. It then rechecks every 5 seconds until none are running. The
                // wait has no upper bound.
                do {
                    Thread.sleep(5_000L)
                } while (runningDownloads.isAnyDownloadInProgress())

                log.debug("No running downloads, finishing.")
            }
        }

        log.info("Background update work finished.")

        // The day is saved only after the whole pass completes. An early retry or skip leaves the
        // previously stored day in place.
        downloadSettings.backgroundDownloadsLastSuccessDayOfMonth = todayDayOfMonth
        downloadNotifier.setShowNotification(true)

        return Result.success()
    }
}

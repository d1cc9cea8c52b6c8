/*
 * Keeps one periodic WorkManager job for background downloads in step with the download setting.
 * On initialize it first cancels jobs left under older unique names, then subscribes to the
 * setting. When the setting is true, the job is enqueued unless a run is already enqueued or
 * running. When it is false, the job is cancelled by JOB_UNIQUE_WORK_NAME.
 */
package com.dalrenex.marvin.downloads

import android.app.Application
import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.dagger.Initializer
import com.dalrenex.marvin.rx.autodispose.unbounded

import java.util.concurrent.TimeUnit

import org.slf4j.LoggerFactory

class BackgroundDownloadScheduler(
    private val context: Context,
    private val connectivity: Connectivity,
    private val downloadSettings: DownloadSettings
) : Initializer {

    private val log = LoggerFactory.getLogger(BackgroundDownloadScheduler::class.simpleName!!)

    private val workManager by lazy { WorkManager.getInstance(context) }

    /**
     * Unique names of earlier jobs, all cancelled on every initialize. JOB_UNIQUE_WORK_NAME must
     * never be added here, or the current job would be cancelled at each start.
     */
    private val legacyWorkUniqueNames = listOf(
        "backgroundUpdates",
        "backgroundUpdatesWork",
        "scheduledBackgroundUpdate",
        "backgroundUpdates-v2"
    )

    override fun initialize(application: Application) {

        // Remove legacy versions
        legacyWorkUniqueNames.forEach {
            workManager.cancelUniqueWork(it)
        }

        // distinctUntilChanged means a repeated value, such as true followed by true, causes no
        // second status check or cancel. The first emitted value is always acted on.
        downloadSettings
            .shouldScheduleBackgroundDownloads()
            .distinctUntilChanged()
            .unbounded()
            .subscribe { scheduleDownloads ->

                if (scheduleDownloads) {
                    if (isWorkScheduled()) {
                        log.debug("Periodic work already scheduled.")
                    } else {
                        schedule()
                    }
                } else {
                    log.debug("Cancelling periodic background updates.")
                    workManager.cancelUniqueWork(JOB_UNIQUE_WORK_NAME)
                }

            }
    }

    private fun schedule() {

        log.debug("Scheduling periodic background updates.")

        // The job runs only while charging, on an unmetered network and with storage not low. The
        // worker still rechecks device use and metered data itself.
        val constraints = Constraints.Builder()
            .setRequiresStorageNotLow(true)
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .setRequiresCharging(true)
            .build()

        val work = PeriodicWorkRequestBuilder<BackgroundDownloadWorker>(6, TimeUnit.HOURS)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 3, TimeUnit.HOURS) // Retries back off linearly in steps of 3 hours.
            .build()

        workManager
            .enqueueUniquePeriodicWork(
                JOB_UNIQUE_WORK_NAME,
                ExistingPeriodicWorkPolicy.REPLACE,
                work
            )
    }

    private fun isWorkScheduled(): Boolean {

        try {

            // get() blocks the calling thread until WorkManager answers. Any exception is logged
            // and treated as not scheduled, so the job is enqueued again.
            val statuses = workManager
                .getWorkInfosForUniqueWork(JOB_UNIQUE_WORK_NAME)
                .get()

            log.debug("Work statuses: ${statuses.map { it.state.name }}")

            if (statuses.isNotEmpty()) {
                return statuses.any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }
            }

        } catch (throwable: Throwable) {
            log.error("Error checking work status.", throwable)
        }

        return false
    }
}

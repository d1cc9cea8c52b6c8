/*
 * Creates BackgroundDownloadWorker instances for WorkManager. It combines dependencies injected
 * once into the factory with the Context and WorkerParameters given for each run. PowerManager and
 * KeyguardManager are looked up from that context on every create call rather than injected. The
 * worker class is passed to the ChildWorkerFactory constructor.
 */
package com.dalrenex.marvin.downloads

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager

import androidx.core.content.ContextCompat
import androidx.work.WorkerParameters

import com.dalrenex.dagger.ChildWorkerFactory
import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.ersadb.ErsaDBUpdater
import com.dalrenex.marvin.notifications.Notifications
import com.dalrenex.marvin.sentry.SentryPerformance

class BackgroundDownloadWorkerFactory(
    private val sentryPerformance: SentryPerformance,
    private val notifications: Notifications,
    private val connectivity: Connectivity,
    private val downloadSystemManager: DownloadSystemManager,
    private val downloadSettings: DownloadSettings,
    private val runningDownloads: RunningDownloads,
    private val downloadNotifier: DownloadNotifier,
    private val ersaDBUpdater: ErsaDBUpdater
) : ChildWorkerFactory<BackgroundDownloadWorker>(BackgroundDownloadWorker::class.java) {
    override fun create(
        appContext: Context,
        params: WorkerParameters
    ): BackgroundDownloadWorker {
        return BackgroundDownloadWorker(
            appContext = appContext,
            params = params,
            sentryPerformance = sentryPerformance,
            powerManager = ContextCompat.getSystemService(appContext, PowerManager::class.java)!!,
            keyguardManager = ContextCompat.getSystemService(
                appContext,
                KeyguardManager::class.java
            )!!,
            notifications = notifications,
            connectivity = connectivity,
            downloadSystemManager = downloadSystemManager,
            downloadSettings = downloadSettings,
            runningDownloads = runningDownloads,
            downloadNotifier = downloadNotifier,
            ersaDBUpdater = ersaDBUpdater
        )
    }
}

package com.dalrenex.marvin.downloads

import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.marvin.downloads.store.CacheDirectory
import com.dalrenex.marvin.downloads.store.Cancelled
import com.dalrenex.marvin.downloads.store.Completed
import com.dalrenex.marvin.downloads.store.DownloadRealmAuthManager
import com.dalrenex.marvin.downloads.store.DownloadState
import com.dalrenex.marvin.downloads.store.DownloadTask
import com.dalrenex.marvin.downloads.store.Failed
import com.dalrenex.marvin.downloads.store.InProgress
import com.dalrenex.marvin.downloads.store.Queued
import com.dalrenex.marvin.ersadb.CacheId
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.rx.autodispose.unbounded
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Keeps an eye on currently running downloads and reports back progress about them.
 *
 *
 * - Downloads are scheduled by using [startOrGetTask].
 * - Active downloads will keep going even if you unsubscribe from anyProgressRelay, finished, or any other Observable here.
 * - To *cancel* an on-going download, use [cancel].
 * - Finished or cancelled downloads will remove the task from memory.
 * - Failed downloads will remain in memory waiting for retries. See [failedTaskStates].
 */
class RunningDownloads(
    @param:Downloads private val okHttpClient: OkHttpClient,
    @param:Downloads private val executorService: ExecutorService,
    private val realmAuthManager: DownloadRealmAuthManager,
    private val downloadNotifier: DownloadNotifier
) {
    private val log: Logger = LoggerFactory.getLogger(RunningDownloads::class.simpleName!!)
    private val taskInfos = ConcurrentHashMap<CacheId, DownloadTaskInfo>()
    private val tasksLock = ReentrantLock()
    private val anyProgressRelay: PublishRelay<CacheId> = publishRelay()
    private val finishedTasksRelay: PublishRelay<DownloadTask> = publishRelay()

    init {
        // Notifications refresh at most once every 2 seconds however many tasks report. The
        // subscription lives as long as this object.
        anyProgressRelay.throttleLast(2, TimeUnit.SECONDS)
            .unbounded()
            .subscribe { updateNotification() }
    }

    /**
     * Like [finishedTasks] but only for tasks with state [Failed].
     */
    fun failedTaskStates(): Observable<Failed> {
        // Filter before the cast, so the cast cannot fail.
        return finishedTasksRelay.map { it.state }.filter { it is Failed }.map { it as Failed }
    }

    /**
     * Ids of downloads that made progress or finished.
     */
    val anyProgress: Observable<CacheId>
        get() = anyProgressRelay

    /**
     * Finished download tasks: state will be [Completed], [Cancelled] or [Failed].
     */
    fun finishedTasks(): Observable<DownloadTask> {
        return finishedTasksRelay
    }

    fun getTask(downloadableEntry: DownloadableEntry): DownloadTask? {
        tasksLock.withLock {
            val taskInfo = taskInfos[downloadableEntry.id]
            if (taskInfo != null) {
                return taskInfo.task
            }
            return null
        }
    }

    fun getDownloadState(downloadableEntry: DownloadableEntry): DownloadState? {
        val task = getTask(downloadableEntry)
        if (task != null) {
            return task.state
        }
        return null
    }

    /**
     * Starts the download or returns an existing one if it is still Queued, InProgress or Completed.
     */
    internal fun startOrGetTask(
        downloadableEntry: DownloadableEntry, destination: CacheDirectory,
        withNotification: Boolean
    ): DownloadTask {
        tasksLock.withLock {
            var taskInfo = taskInfos[downloadableEntry.id]
            val id = downloadableEntry.id

            if (taskInfo != null) {
                val state = taskInfo.task.state
                // These states are returned without submitting again. A Completed task can still
                // be found here until its worker removes it.
                if (state == Queued || state == InProgress || state == Completed) {
                    log.trace("Download task already in progress for $id, state: $state.")
                    return taskInfo.task
                } else if (state == Cancelled) {
                    log.trace("Prior download task cancelled for $id, state: $state.")
                    // Dropping the reference makes createTask replace the cancelled entry in
                    // taskInfos.
                    taskInfo = null
                } else if (state is Failed) {
                    log.trace("Prior download failed for $id, state: $state, retrying.")
                    // Keep this task!
                    taskInfo.task.resetFailedState()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            if (taskInfo == null) {
                taskInfo = createTask(downloadableEntry, destination, withNotification)
                log.info("New download task created for $id")
            }

            // Note that if we have a NEW task, it will still be queued...
            val taskWithProgress = taskInfo
            val task = taskInfo.task

            // Queue it
            executorService.submit {
                // Re-checked under the lock because the task may have been cancelled between
                // submit and run. Returning here skips the finally below, so no finished event is
                // sent from this path.
                tasksLock.withLock {
                    if (task.state != Queued) {
                        // Was maybe cancelled? Bail here...
                        log.warn("Download task for $id in unexpected state ${task.state}, aborting.")
                        return@submit
                    }
                }
                try {
                    try {
                        // Emits once before the blocking call so observers see the task start even
                        // before any byte arrives.
                        anyProgressRelay.accept(task.downloadableEntry.id)
                        // This blocks! Runs on background thread...
                        task.downloadBlocking(realmAuthManager, okHttpClient)
                    } catch (e: Exception) {
                        log.error("Unexpected exception in downloadBlocking (it should set failed state!)", e)
                        // Guarantees a terminal state if downloadBlocking throws instead of
                        // recording the failure itself.
                        task.setFailedState(e)
                    }
                } finally {
                    val state = task.state
                    // Failed tasks stay in taskInfos so the next startOrGetTask resets and
                    // resubmits the same task object.
                    if (state is Failed) {
                        // Keep this task!
                    } else if (state is Completed || state is Cancelled) {
                        // Done tasks are dropped and their progress subscription disposed, so a
                        // later start creates a fresh task.
                        tasksLock.withLock {
                            taskInfos.remove(id)
                            taskWithProgress.progressDisposable.dispose()
                        }
                    } else {
                        val ex = IllegalStateException("DownloadTask state " + task.state + " after downloading " + id)
                        log.error("Unexpected DownloadTask state", ex)
                    }
                    anyProgressRelay.accept(id)
                    // TODO: If there's no matching subscriber (anymore?!), Will not forward task! FIX!
                    finishedTasksRelay.accept(task)
                }
            }

            return task
        }
    }

    // This call is surrounded by lock which is re-entrant, so should be fine.
    private fun createTask(
        entry: DownloadableEntry, directory: CacheDirectory,
        withNotification: Boolean
    ): DownloadTaskInfo {
        // Must run under tasksLock so the map lookup and this insert in startOrGetTask stay
        // atomic.
        check(tasksLock.isHeldByCurrentThread)
        val id = entry.id
        val task = DownloadTask(entry, directory, withNotification)
        // Throttle progress updates to at most one per second.
        val progressDisposable = task.progress
            .throttleLatest(1, TimeUnit.SECONDS)
            .map { id }.subscribe(anyProgressRelay)
        val info = DownloadTaskInfo(
            task,
            progressDisposable
        )
        taskInfos[id] = info
        return info
    }

    private fun updateNotification() {
        val overallStatus = calculateOverallProgressForNotification()
        downloadNotifier.updateNotification(false, overallStatus)
    }

    /**
     * Cancels a running [DownloadTask].
     * Returns null if there is no task for [id].
     */
    fun cancel(id: CacheId): Unit? {
        tasksLock.withLock {
            val taskInfo = taskInfos[id]
            // Null when no task exists for id. Cancelling does not remove the entry; the worker
            // does that once the task ends.
            return taskInfo?.task?.cancelDownload()
        }
    }

    /**
     * Cancels running download tasks. See [cancel].
     */
    fun cancelAll(ids: Collection<CacheId>) {
        // Ids with no task are skipped.
        tasksLock.withLock { for (id in ids) taskInfos[id]?.task?.cancelDownload() }
    }

    /**
     * Cancels *all* running download tasks. See [cancel].
     */
    fun cancelAll() {
        tasksLock.withLock { for ((_, taskInfo) in taskInfos.iterator()) taskInfo.task.cancelDownload() }
    }

    fun isAnyDownloadInProgress(): Boolean {
        tasksLock.withLock {
            for (taskInfo in taskInfos.values) {
                val state = taskInfo.task.state
                // Failed tasks remain in taskInfos but do not count as active.
                if (state is InProgress || state is Queued) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Calculate progress of active downloads for notification
     */
    private fun calculateOverallProgressForNotification(): OverallDownloadProgressStatus {
        tasksLock.withLock {
            val activeDownloadTasks = taskInfos.values
                .map { it.task }
                .filter { it.withNotification }
                .filter { it.state is InProgress || it.state is Queued}
            val currentProgresses = activeDownloadTasks.map { it.currentProgress }
            val progressCount = currentProgresses.size

            if (currentProgresses.isNotEmpty()) {
                // Bytes always add up, but one unknown total makes the combined total unknown. For
                // example, 10 of 100 plus 5 of null gives 15 of null.
                val combined = currentProgresses.reduce { acc, x ->
                    DownloadProgress(
                        acc.bytesDownloaded + x.bytesDownloaded,
                        if (acc.totalBytes != null && x.totalBytes != null) acc.totalBytes!! + x.totalBytes!! else null
                    )
                }
                return OverallDownloadProgressStatus(progressCount, combined.bytesDownloaded, combined.totalBytes)
            } else {
                // No active notified tasks means a count of 0 and an unknown total.
                return OverallDownloadProgressStatus(0, 0, null)
            }
        }
    }
}

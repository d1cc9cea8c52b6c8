/*
 * Pairs a download task with the disposable for its progress subscription.
 */
package com.dalrenex.marvin.downloads

import com.dalrenex.marvin.downloads.store.DownloadTask
import io.reactivex.rxjava3.disposables.Disposable

internal data class DownloadTaskInfo(
    val task: DownloadTask, val progressDisposable: Disposable
)

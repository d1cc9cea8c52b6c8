package com.dalrenex.marvin.app.settings.downloads

import com.dalrenex.marvin.downloads.DownloadNotifier

abstract class DownloadScreenModule {
    /**
     * Provides AndroidDownloadNotifier wherever a DownloadNotifier is required.
     */
    abstract fun bindDownloadNotifier(notifier: AndroidDownloadNotifier): DownloadNotifier
}

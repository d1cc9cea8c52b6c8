package com.dalrenex.marvin.downloads

/**
 * Notifier that ignores every call, for setups where download progress shows no notification.
 */
class NoopDownloadNotifier : DownloadNotifier {
    override fun updateNotification(
        showNotification: Boolean,
        overallDownloadProgress: OverallDownloadProgressStatus
    ) {
    }

    override fun setShowNotification(showNotification: Boolean) {
    }
}

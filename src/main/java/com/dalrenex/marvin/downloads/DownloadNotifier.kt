package com.dalrenex.marvin.downloads

/**
 * Abstraction for displaying the download progress notification to the user.
 */
interface DownloadNotifier {
    fun setShowNotification(showNotification: Boolean)
    /**
     * The backgroundDownload flag is passed with every update, not set once.
     */
    fun updateNotification(backgroundDownload: Boolean, downloadProgressStatus: OverallDownloadProgressStatus)
}

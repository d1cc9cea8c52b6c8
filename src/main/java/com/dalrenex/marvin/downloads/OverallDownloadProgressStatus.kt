/*
 * Aggregate progress across downloads; totalBytes is null when the total is unknown.
 */
package com.dalrenex.marvin.downloads

data class OverallDownloadProgressStatus(
    val tasksRemaining: Int,
    val bytesProgress: Long,
    val totalBytes: Long?
)

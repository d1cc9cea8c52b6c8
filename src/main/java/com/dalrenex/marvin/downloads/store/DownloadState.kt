package com.dalrenex.marvin.downloads.store

/**
 * The possible status values for a specific file download.
 */
sealed class DownloadState

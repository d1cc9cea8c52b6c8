package com.dalrenex.marvin.downloads.store

/**
 * The completed state for a specific file.
 */
object Completed : DownloadState()

package com.dalrenex.marvin.downloads.store

/**
 * The cancelled state for a specific file.
 */
object Cancelled : DownloadState()

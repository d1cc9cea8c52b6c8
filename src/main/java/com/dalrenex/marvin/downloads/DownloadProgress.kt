/*
 * Holds the bytes downloaded so far and a total that may be null.
 */
package com.dalrenex.marvin.downloads

data class DownloadProgress(val bytesDownloaded: Long, val totalBytes: Long?)

/*
 * Pairs a downloadable entry with the exception recorded against it.
 */
package com.dalrenex.marvin.downloads

import com.dalrenex.marvin.ersadb.DownloadableEntry

data class DownloadError(val entry: DownloadableEntry, val exception: Exception)

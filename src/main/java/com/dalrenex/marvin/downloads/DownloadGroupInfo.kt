/*
 * Bundles one download group with its list of downloadable entries as a value.
 */
package com.dalrenex.marvin.downloads

import com.dalrenex.marvin.ersadb.DownloadGroup
import com.dalrenex.marvin.ersadb.DownloadableEntry

data class DownloadGroupInfo(val downloadGroup: DownloadGroup,
                                             val downloadableEntries: List<DownloadableEntry>)

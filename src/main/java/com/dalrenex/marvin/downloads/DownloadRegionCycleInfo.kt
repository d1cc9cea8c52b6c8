/*
 * Groups a region code and its AiracDate cycle with that region's sections and group infos.
 */
package com.dalrenex.marvin.downloads

import com.dalrenex.marvin.ersadb.AiracDate
import com.dalrenex.marvin.ersadb.DownloadSection

data class DownloadRegionCycleInfo(
    val code: String,
    val cycle: AiracDate,
    val sections: List<DownloadSection>,
    val groups: List<DownloadGroupInfo>,
)

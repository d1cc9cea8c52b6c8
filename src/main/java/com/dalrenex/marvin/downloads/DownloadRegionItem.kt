/*
 * Describes one download region with its current cycle and an optional pending cycle, and looks up
 * groups and sections by tag across both. Lookups check the current cycle first, so a tag present
 * in both resolves to the current entry.
 */
package com.dalrenex.marvin.downloads

import com.dalrenex.marvin.ersadb.AiracDate
import com.dalrenex.marvin.ersadb.DownloadSection

data class DownloadRegionItem(
    val code: String,
    val label: String,
    val customDatabaseLabel: String?,
    val userSelectedCycle: AiracDate,
    val currentCycleInfo: DownloadRegionCycleInfo,
    val pendingCycleInfo: DownloadRegionCycleInfo?
) {
    /**
     * Throws IllegalStateException via error() when neither cycle has the tag, so callers must
     * pass a known tag.
     */
    fun activeGroup(tag: String): DownloadGroupInfo {
        val group = currentCycleInfo.groups.firstOrNull { it.downloadGroup.tag == tag } ?:
            pendingCycleInfo?.groups?.firstOrNull { it.downloadGroup.tag == tag }
            ?: error("Group tag does not exist in either current or pending cycle.")

        return group
    }

    fun activeSection(tag: String): DownloadSection {
        val section = currentCycleInfo.sections.firstOrNull { it.tag == tag } ?:
            pendingCycleInfo?.sections?.firstOrNull { it.tag == tag }
            ?: error("Section tag does not exist in either current or pending cycle.")

        return section
    }

    /**
     * Rebuilt on each access; current entries come before pending ones, and a tag in both cycles
     * appears twice.
     */
    val flattenedGroups: List<DownloadGroupInfo>
        get() = currentCycleInfo.groups + (pendingCycleInfo?.groups ?: listOf())

    val flattenedSections: List<DownloadSection>
        get() = currentCycleInfo.sections + (pendingCycleInfo?.sections ?: listOf())
}

/*
 * Renders one download region row. Assigning item rebinds the inflated layout's title,
 * selected-groups label, current and pending cycle texts, error markers, progress bars and loading
 * spinners. All of this happens in the property's afterChange callback, so nothing is bound until
 * item is first set, and setting it to null leaves the previous content on screen. The current and
 * pending sections follow the same byte-sum progress, colour and spinner rules. The pending
 * section is worked out only when there is no custom database label, some groups are selected and
 * a pending cycle exists.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dalrenex.android.colorBlueOnBackground
import com.dalrenex.android.colorControlNormal
import com.dalrenex.android.colorError
import com.dalrenex.android.colorGreenOnBackground
import com.dalrenex.android.colorOrangeOnBackground
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.DownloadRegionViewBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DownloadRegionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated into this view during construction, so every child view exists before
     * item is first assigned.
     */
    private val binding = DownloadRegionViewBinding.inflate(context.layoutInflater, this)

    /**
     * The initial value is null, so the first non-null assignment always differs from the old
     * value and triggers a full bind.
     */
    internal var item: DownloadRegionListRegion? by object : ObservableProperty<DownloadRegionListRegion?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: DownloadRegionListRegion?,
            newValue: DownloadRegionListRegion?,
        ) {
            // Only rebind when the value actually changes
            if (oldValue == newValue) return
            newValue?.let {
                binding.apply {
                    titleView.text = it.regionItem.label

                    selectedGroupsView.setTextOrHide(it.selectedGroupsLabel)

                    // Groups count as selected exactly when the label is non-empty. This one flag
                    // gates the cycle texts, the pending section, the colours and the spinners.
                    val anyGroupsSelected = it.selectedGroupsLabel.isNotEmpty()
                    val customDatabaseLabel = it.regionItem.customDatabaseLabel
                    val currentCycle = it.regionItem.currentCycleInfo.cycle
                    val pendingCycle = it.regionItem.pendingCycleInfo?.cycle

                    // A custom database label replaces the formatted cycle text. With no groups
                    // selected, the "none selected" text wins even when a custom label exists.
                    val currentCycleText = when {
                        customDatabaseLabel != null && anyGroupsSelected -> customDatabaseLabel
                        customDatabaseLabel == null && anyGroupsSelected -> {
                            resources.getString(
                                R.string.download_region_current_cycle_format,
                                currentCycle.cycle,
                                currentCycle.label,
                            )
                        }
                        else -> resources.getString(R.string.no_download_groups_selected)
                    }
                    currentCycleView.setTextOrHide(currentCycleText)

                    val showPendingCycle = customDatabaseLabel == null && anyGroupsSelected && pendingCycle != null
                    // pendingCycle is checked again here so that Kotlin smart-casts it to non-null
                    // inside the branch.
                    val pendingCycleText = if (showPendingCycle && pendingCycle != null) {
                        resources.getString(
                            R.string.download_region_pending_cycle_format,
                            pendingCycle.cycle,
                            pendingCycle.label,
                        )
                    } else {
                        null
                    }
                    pendingCycleView.setTextOrHide(pendingCycleText, pendingLoadingView, pendingProgressView)

                    pendingErrorView.isVisible = showPendingCycle && it.pendingErrors.isNotEmpty()

                    val currentEntryCount = it.currentEntries.size
                    // Entries without a known size add 0 bytes. For example, sizes 100, null and
                    // 300 give a total of 400.
                    val currentTotalBytes = it.currentEntries.sumOf { it.version.size ?: 0L }
                    val currentTotalBytesDownloaded = it.currentProgress.sumOf { it.bytesDownloaded }
                    // A progress record counts as complete only when its downloaded bytes equal
                    // its total bytes.
                    val currentEntriesComplete = it.currentProgress.count { it.totalBytes == it.bytesDownloaded }
                    // The fraction is downloaded bytes over the summed entry sizes, so 150 of 400
                    // gives 0.375. An empty progress list or a zero total yields 0 instead of
                    // dividing by zero.
                    val currentProgressPercent = if (it.currentProgress.isEmpty() || currentTotalBytes == 0L) {
                        0f
                    } else {
                        currentTotalBytesDownloaded.toFloat() / currentTotalBytes.toFloat()
                    }
                    // When there are no entries and no complete records, 0 == 0 makes this true.
                    val currentEntriesDone = currentEntriesComplete == currentEntryCount

                    currentProgressView.progress = currentProgressPercent

                    // The first matching branch wins. For example, with groups selected, progress
                    // present, 2 of 3 entries complete, no errors and syncing, the colour is
                    // orange; the same case when not syncing falls through to the error colour.
                    val currentProgressColor = when {
                        !anyGroupsSelected -> context.colorBlueOnBackground
                        it.currentProgress.isEmpty() -> context.colorControlNormal
                        currentEntriesDone -> context.colorGreenOnBackground
                        it.currentErrors.isEmpty() && it.isSyncing -> context.colorOrangeOnBackground
                        else -> context.colorError
                    }

                    // The same colour is applied to the cycle text, the spinner and the bar, so
                    // all three signal the same state.
                    currentCycleView.setTextColor(currentProgressColor)

                    currentErrorView.isVisible = it.currentErrors.isNotEmpty()

                    currentLoadingView.setIndicatorColor(currentProgressColor)
                    currentProgressView.progressForegroundColor = currentProgressColor

                    // Because && binds tighter than ||, the spinner shows when groups are selected
                    // and there is either no progress yet or a sync still has unfinished entries.
                    val drawCurrentLoading = anyGroupsSelected && (
                        it.currentProgress.isEmpty() ||
                            it.isSyncing && !currentEntriesDone
                        )

                    currentLoadingView.isVisible = drawCurrentLoading
                    // The bar is hidden while the spinner shows, but its text is still drawn once
                    // any progress records exist.
                    currentProgressView.drawProgress = !drawCurrentLoading
                    currentProgressView.drawText = it.currentProgress.isNotEmpty() || !drawCurrentLoading

                    // This repeats the current-cycle calculations using the pending lists and
                    // pending errors, while the isSyncing flag is shared with the current section.
                    if (showPendingCycle && pendingCycle != null) {
                        val pendingEntryCount = it.pendingEntries.size
                        val pendingTotalBytes = it.pendingEntries.sumOf { it.version.size ?: 0L }
                        val pendingTotalBytesDownloaded = it.pendingProgress.sumOf { it.bytesDownloaded }
                        val pendingEntriesComplete = it.pendingProgress.count { it.totalBytes == it.bytesDownloaded }
                        val pendingProgressPercent = if (it.pendingProgress.isEmpty() || pendingTotalBytes == 0L) {
                            0f
                        } else {
                            pendingTotalBytesDownloaded.toFloat() / pendingTotalBytes.toFloat()
                        }
                        val pendingEntriesDone = pendingEntriesComplete == pendingEntryCount

                        pendingProgressView.progress = pendingProgressPercent

                        val pendingProgressColor = when {
                            !anyGroupsSelected -> context.colorBlueOnBackground
                            it.pendingProgress.isEmpty() -> context.colorControlNormal
                            pendingEntriesDone -> context.colorGreenOnBackground
                            it.pendingErrors.isEmpty() && it.isSyncing -> context.colorOrangeOnBackground
                            else -> context.colorError
                        }

                        pendingCycleView.setTextColor(pendingProgressColor)
                        pendingLoadingView.setIndicatorColor(pendingProgressColor)
                        pendingProgressView.progressForegroundColor = pendingProgressColor

                        val drawPendingLoading = anyGroupsSelected && (
                            it.pendingProgress.isEmpty() ||
                                it.isSyncing && !pendingEntriesDone
                            )

                        pendingLoadingView.isVisible = drawPendingLoading
                        pendingProgressView.drawProgress = !drawPendingLoading
                        pendingProgressView.drawText = it.pendingProgress.isNotEmpty() || !drawPendingLoading
                    }
                }
            }
        }
    }

}

/*
 * Renders the storage summary for the download folder: a graph, a used-of-total line, three
 * bulleted breakdown lines and an optional row about inaccessible files. Assigning item is the
 * only trigger for a redraw, and updateView reads everything from that value. The three click
 * callbacks are passed from the buttons to whatever the host sets. Used space is total minus
 * usable, and the other-content figure also subtracts requiredSpace, so the three breakdown lines
 * add up to the total.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.dalrenex.android.colorPrimary
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.setTextWithBulletSpan
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.DownloadStorageViewBinding
import com.dalrenex.marvin.downloads.InaccessibleEntryInfo
import com.dalrenex.marvin.util.formatBytes
import kotlin.properties.Delegates

private typealias ViewDetails = DownloadRegionListStorage

class DownloadStorageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DownloadStorageViewBinding.inflate(context.layoutInflater, this)
    /**
     * Resolved once at construction and used as the bullet colour of the other-content line; the
     * free line uses freeColor and the rwy line the theme's primary colour.
     */
    private val otherColor: Int = context.getColor(R.color.color_disabled_on_background)
    private val freeColor: Int = context.getColor(R.color.highlight_on_background)
    /**
     * Fades the inaccessible-files row out and in; addTarget limits it to that one view, so the
     * rest of the layout changes without animation when updateView runs.
     */
    private val inaccessibleInfoTransition = TransitionSet().apply {
        addTransition(Fade(Fade.OUT))
        addTransition(Fade(Fade.IN))
        addTarget(binding.inaccessibleItemView)
    }

    /**
     * Redraws only when the new value differs from the old one by equals, so reassigning an equal
     * value does nothing; assigning null also draws nothing because updateView returns early,
     * which leaves the last content on screen.
     */
    internal var item: ViewDetails? by Delegates.observable<ViewDetails?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateView()
        }
    }

    /**
     * Callbacks are read at click time, so they can be set or replaced after construction; while
     * one is null its click does nothing.
     */
    var onChangeStorageClick: (() -> Unit)? = null
    var onManageStorageClick: (() -> Unit)? = null
    var onCleanupInaccessibleClick: (() -> Unit)? = null

    init {
        binding.chooseStorageButton.setOnClickListener {
            onChangeStorageClick?.invoke()
        }
        binding.manageSpaceButton.setOnClickListener {
            onManageStorageClick?.invoke()
        }
        binding.inaccessibleItemView.setOnClickListener {
            onCleanupInaccessibleClick?.invoke()
        }
    }

    @Suppress("LongMethod")
    private fun updateView() {
        val item = item ?: return

        val folderDetails = item.details
        // Disabled unless the item reports more than one storage device.
        binding.chooseStorageButton.isEnabled = item.hasMultipleStorageDevices

        binding.storageGraphView.details = folderDetails

        binding.titleView.text = resources.getString(folderDetails.nameResId)
        // Used space is total minus usable: for example, 64 GB total and 20 GB usable shows 44 GB
        // of 64 GB used.
        binding.usedSpaceView.text = resources.getString(
            R.string.s_of_s_used,
            formatBytes(folderDetails.totalSpace - folderDetails.usableSpace, true),
            formatBytes(folderDetails.totalSpace, true)
        )

        // Used space minus requiredSpace; with 64 total, 20 usable and 4 required this gives 40,
        // so the other, rwy and free lines (40 + 4 + 20) add up to the 64 total.
        val otherSpace = folderDetails.totalSpace - folderDetails.usableSpace -
                folderDetails.requiredSpace
        val otherSpaceString =
            SpannableString(
                resources.getString(
                    R.string.download_storage_summary_other,
                    formatBytes(otherSpace, true)
                )
            )
        val rwySpaceString =
            SpannableString(
                resources.getString(
                    R.string.download_storage_summary_rwy,
                    formatBytes(folderDetails.requiredSpace, true)
                )
            )
        val freeSpaceString =
            SpannableString(
                resources.getString(
                    R.string.download_storage_summary_free,
                    formatBytes(folderDetails.usableSpace, true)
                )
            )
        binding.otherSummaryView.setTextWithBulletSpan(otherSpaceString, otherColor)

        binding.rwySummaryView.setTextWithBulletSpan(
            rwySpaceString,
            context.colorPrimary
        )

        binding.freeSummaryView.setTextWithBulletSpan(freeSpaceString, freeColor)

        // Must come before the visibility change below so the transition captures the row's before
        // and after states and fades between them.
        TransitionManager.beginDelayedTransition(this, inaccessibleInfoTransition)

        if (item.inaccessibleEntryInfo == InaccessibleEntryInfo.NONE) {
            // INVISIBLE rather than GONE keeps the row's space in the layout, so the surrounding
            // views do not shift when it appears or disappears.
            binding.inaccessibleItemView.visibility = INVISIBLE
        } else {
            binding.inaccessibleItemView.visibility = VISIBLE
            binding.inaccessibleItemView.text = resources.getString(
                R.string.download_storage_inaccessible_file_format,
                item.inaccessibleEntryInfo.fileCount,
                formatBytes(item.inaccessibleEntryInfo.totalBytes, true)
            )
        }
    }
}

/*
 * Renders one download group as a row with its title, description, file statistics, a progress bar
 * and loading indicator, and a selection switch. Assigning `item` rebuilds every text, colour and
 * listener from the new group, but only when it differs by equals from the previous one. User
 * toggles of the switch are reported through onCheckedChanged. updateView detaches that listener
 * while it sets the checked state itself, so re-rendering never reports a change. A click on the
 * row shows a dialog when the group cannot be saved or has errors, and otherwise toggles the
 * switch.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dalrenex.android.getColorBlueOnBackground
import com.dalrenex.android.getColorControlNormal
import com.dalrenex.android.getColorError
import com.dalrenex.android.getColorGreenOnBackground
import com.dalrenex.android.getColorOrangeOnBackground
import com.dalrenex.android.getHostLifecycleOwner
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.Errors
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.DownloadGroupViewBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.injector
import com.dalrenex.marvin.util.formatBytes
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DownloadGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    @Inject internal lateinit var dialogs: Dialogs
    @Inject lateinit var errors: Errors

    /**
     * Invoked with the new checked state for every switch change made after updateView re-attaches
     * its listener; when null, toggles are not reported anywhere.
     */
    var onCheckedChanged: ((Boolean) -> Unit)? = null

    // Re-render only when the bound group actually changes.
    internal var item: DownloadListGroup? by object : ObservableProperty<DownloadListGroup?>(null) {
        // DownloadListGroup values are compared with equals, so rebinding an equal copy, as the
        // list adapter may do, skips the whole re-render.
        override fun afterChange(property: KProperty<*>, oldValue: DownloadListGroup?, newValue: DownloadListGroup?) {
            if (oldValue != newValue) {
                updateView()
            }
        }
    }

    /**
     * Inflated while the view is constructed, so every binding field exists before any item can be
     * assigned.
     */
    private val binding: DownloadGroupViewBinding = DownloadGroupViewBinding.inflate(context.layoutInflater, this)

    init {
        injector.inject(this)
    }

    private fun updateView() {
        // A null item leaves whatever the views showed before.
        val item = item ?: return

        binding.titleView.setText(item.title)

        val fileCount = item.entries.count()
        // An entry with no known size counts as zero bytes, so sizes of 100, null and 50 give a
        // total of 150.
        val fileSize = item.entries.map { it.version.size ?: 0L }.sum()
        val bytesDownloaded = item.progress.sumOf { it.bytesDownloaded }
        // A file counts as complete only when its total is known and fully downloaded; a file
        // whose total is unknown never counts.
        val filesComplete = item.progress.count { it.totalBytes != null && it.totalBytes == it.bytesDownloaded }
        val fileStats = resources.getString(
            R.string.download_group_view_file_stats, filesComplete, fileCount, fileSize.formatBytes(true)
        )

        // Fraction of the group's total size already downloaded, for example 50 of 200 bytes gives
        // 0.25; it is 0 when progress has not loaded yet or the total size is zero, which avoids
        // dividing by zero.
        val progress = if (item.progress.isNotEmpty() && fileSize > 0L) bytesDownloaded.toFloat() / fileSize else 0f
        val filesAllComplete = filesComplete == fileCount

        // The first matching case wins. A selected group that is incomplete and not syncing falls
        // through to the error colour even if it has no errors.
        val progressColor = when {
            item.progress.isEmpty() -> binding.root.context.getColorControlNormal()
            !item.isSelected -> binding.root.context.getColorBlueOnBackground()
            filesAllComplete -> binding.root.context.getColorGreenOnBackground()
            item.errors.isEmpty() && item.isSyncing -> binding.root.context.getColorOrangeOnBackground()
            else -> binding.root.context.getColorError()
        }

        binding.progressView.progress = progress
        binding.fileStatsView.text = fileStats
        binding.fileStatsView.setTextColor(progressColor)
        binding.errorView.isVisible = item.errors.isNotEmpty()
        binding.loadingView.setIndicatorColor(progressColor)
        binding.progressView.progressForegroundColor = progressColor

        binding.descriptionView.setTextOrHide(item.description)

        // The spinner replaces the bar while progress has not loaded, and also while a selected,
        // incomplete group is syncing. The bar's text still shows as soon as progress exists.
        val isLoading = item.progress.isEmpty() || (item.isSyncing && item.isSelected && !filesAllComplete)
        binding.loadingView.isVisible = isLoading
        binding.progressView.drawProgress = !isLoading
        binding.progressView.drawText = item.progress.isNotEmpty()

        // If any single entry cannot be saved under the current cache removability, the whole
        // group's switch is disabled.
        val cantSave = item.entries.any { !it.canSaveToDevice(item.isCacheRemovable) }
        binding.selectedSwitch.isEnabled = !cantSave

        // Replaced on every update, so the handler always uses the current item and cantSave
        // values.
        binding.root.setOnClickListener {
            when {
                cantSave -> dialogs
                    .newBuilder(context, getHostLifecycleOwner())
                    .setMessage(R.string.download_system_cant_save_removable_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, null)
                    .show()

                item.errors.isNotEmpty() -> {
                    // Each error becomes "filename: message", and errors are separated by a blank
                    // line.
                    val s = item.errors.joinToString("\n\n") { "${it.entry.id.filename}: ${errors.getMessage(it.exception)}" }
                    dialogs
                        .newBuilder(context, getHostLifecycleOwner())
                        .setTitle(R.string.error)
                        .setMessage(s)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }

                else -> binding.selectedSwitch.toggle()
            }
        }

        // Without detaching first, setting isChecked below would call onCheckedChanged and write
        // the selection back as if the user had toggled it.
        binding.selectedSwitch.setOnCheckedChangeListener(null)
        // A group that cannot be saved always shows as unchecked, even when it is selected in
        // settings.
        binding.selectedSwitch.isChecked = !cantSave && item.isSelected
        binding.selectedSwitch.setOnCheckedChangeListener { _, isChecked -> onCheckedChanged?.invoke(isChecked) }
    }
}

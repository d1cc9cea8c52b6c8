/*
 * A row view for one document entry, inflated into itself, that shows the document's name, an icon
 * reflecting whether it is downloaded, and a progress value. Callers drive it entirely through its
 * setters.
 */
package com.dalrenex.marvin.app.documents

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dalrenex.android.colorControlNormal
import com.dalrenex.android.colorPrimary
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.DocumentEntryViewBinding

class DocumentEntryView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: DocumentEntryViewBinding = DocumentEntryViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Downloaded entries get the PDF icon tinted with the theme's primary color; all others get
     * the download icon tinted with the normal control color. The tint is replaced along with the
     * icon.
     */
    fun setDownloaded(downloaded: Boolean) {
        val iconId = if (downloaded) R.drawable.ic_pdf else com.dalrenex.marvin.downloads.R.drawable.ic_download
        val iconColor = if (downloaded) context.colorPrimary else context.colorControlNormal
        binding.docEntryIcon.setImageResource(iconId)
        binding.docEntryIcon.imageTintList = ColorStateList.valueOf(iconColor)
    }

    fun setProgressShown(shown: Boolean) {
        // Shows the switcher's second child when true and its first when false, so the layout's
        // child order decides which view stands for progress.
        binding.docEntryIconSwitcher.displayedChild = if (shown) 1 else 0
    }

    fun setProgress(progress: Float) {
        binding.docEntryProgress.progress = progress
    }

    fun setName(name: String?) {
        binding.docEntryName.text = name
    }

}

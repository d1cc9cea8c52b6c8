package com.dalrenex.marvin.smartbrief

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/**
 * Sets the header text colors once [binder] has been laid out and both titles' line counts are
 * known. If either title wraps onto more than one line, both get a fully transparent color;
 * otherwise both get the standard area header color.
 */
class AreaBinderLayoutListener(
    private val surfaceVisTitle: TextView,
    private val cloudTitle: TextView,
    private val binder: MaterialCardView,
    private val fragment: SmartBriefDetailsFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first makes this one-shot, so later layouts, including any caused by the
        // color change below, never rerun it.
        v.removeOnLayoutChangeListener(this)
        // A title not yet laid out has a null layout and counts as zero lines, so it cannot force
        // the transparent color.
        val textColor = if (maxOf(surfaceVisTitle.layout?.lineCount ?: 0, cloudTitle.layout?.lineCount ?: 0) > 1) {
            ColorStateList.valueOf(0)
        } else {
            binder.resources.getColorStateList(
                R.color.sb_area_header_text,
                fragment.requireContext().theme,
            )
        }
        surfaceVisTitle.setTextColor(textColor)
        cloudTitle.setTextColor(textColor)
    }
}

/*
 * A map drawer of SmartBrief buttons. Each click is forwarded to a nullable callback set by the
 * owner. The mode, info and fullscreen properties decide how the buttons are tinted and which icon
 * shows. Changes to those properties pass through updateViewIfChanged. updateView then re-derives
 * every button's look from the current values, rather than patching one button at a time.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.map.MapToggleDrawer
import com.dalrenex.marvin.smartbrief.databinding.SbModeToggleDrawerBinding

class SmartBriefModeToggleDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapToggleDrawer(context, attrs, defStyleAttr) {

    /**
     * Selects which of the NOTAM, GAF and GPWT buttons updateView tints green; null leaves all
     * three off.
     */
    var currentMode: SmartBriefMode? by updateViewIfChanged(null)

    /**
     * While true, the info button is hidden and the fullscreen button is green with the off icon.
     */
    var isFullscreenActive by updateViewIfChanged(false)

    var onNotamButtonClick: (() -> Unit)? = null

    var onGafButtonClick: (() -> Unit)? = null

    var onGpwtButtonClick: (() -> Unit)? = null

    var onChartButtonClick: (() -> Unit)? = null

    var onInfoClick: (() -> Unit)? = null

    /**
     * Controls only the info button's tint; the info button's visibility follows
     * isFullscreenActive instead.
     */
    var showInfoView: Boolean by updateViewIfChanged(false)

    var onFullscreenButtonClick: (() -> Unit)? = null

    /** The forecast switch, 24-hour toggle and time slider that SmartBriefFragment enables by selection. */
    val forecastSwitch: View get() = findViewById(R.id.forecastSwitch)

    val is24HourToggle: View get() = findViewById(R.id.is24HourToggle)

    val timeSlider: View get() = findViewById(R.id.timeSlider)

    /**
     * Inflated with this drawer as parent, so the layout's views become children of the drawer.
     */
    private val binding = SbModeToggleDrawerBinding.inflate(LayoutInflater.from(context),
                                                            this)

    /**
     * Lazy, so the list is read from the inflated content layout on first use; it holds that
     * layout's children in order, buttons included.
     */
    override val iconViews: List<View> by lazy {
        binding.sbModeContentLayout.children.toList()
    }

    /**
     * Each listener reads its callback at click time, so callbacks set after construction still
     * apply and a null one makes the click do nothing.
     */
    init {
        binding.notamButton.setOnClickListener { onNotamButtonClick?.invoke() }
        binding.gafButton.setOnClickListener { onGafButtonClick?.invoke() }
        binding.gpwtButton.setOnClickListener { onGpwtButtonClick?.invoke() }
        binding.chartsButton.setOnClickListener { onChartButtonClick?.invoke() }
        binding.infoButton.setOnClickListener { onInfoClick?.invoke() }
        binding.fullscreenButton.setOnClickListener { onFullscreenButtonClick?.invoke() }
    }

    override fun updateView() {
        binding.notamButton.imageTintList = if (currentMode == SmartBriefMode.NOTAM) toggleGreen
        else toggleOff
        binding.gafButton.imageTintList =
            if (currentMode == SmartBriefMode.GAF) toggleGreen else toggleOff
        binding.gpwtButton.imageTintList =
            if (currentMode == SmartBriefMode.GPWT) toggleGreen else toggleOff
        // The charts button is always blue, whatever the mode.
        binding.chartsButton.imageTintList = toggleBlue
        binding.infoButton.imageTintList = if (showInfoView) toggleGreen else toggleOff
        binding.infoButton.isVisible = !isFullscreenActive
        binding.fullscreenButton.imageTintList =
            if (isFullscreenActive) toggleGreen else toggleOff
        binding.fullscreenButton.setImageResource(
            if (isFullscreenActive) R.drawable.ic_fullscreen_off else R.drawable.ic_fullscreen_on)
        binding.sbModeContentLayout.requestLayout()
    }
}

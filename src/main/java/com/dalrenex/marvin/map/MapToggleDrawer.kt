/*
 * Base class for map overlay panels built on ConstraintLayout, with a rounded background that also
 * clips its child views. It offers lazily resolved tint lists and can scale its image icons and
 * change the background opacity. Subclasses supply iconViews and override updateView. Properties
 * made with updateViewIfChanged call updateView only when their value really changes. updateView
 * also runs on every attach to a window, so values set before attachment are still shown.
 */
package com.dalrenex.marvin.map

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalrenex.android.colorToTintList
import com.dalrenex.android.getColorAquaOnSurface
import com.dalrenex.android.getColorBlueOnSurface
import com.dalrenex.android.getColorGreenOnSurface
import com.dalrenex.android.getColorOnSurface
import com.dalrenex.android.getColorOrangeOnSurface
import com.dalrenex.android.getColorPurpleOnSurface
import com.dalrenex.android.getColorRedOnSurface
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

abstract class MapToggleDrawer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {

    init {
        // The outline provider below takes its shape from this background, so clipToOutline crops
        // the children to it.
        super.setBackgroundResource(R.drawable.map_overlay_background)
        isClickable = true
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
    }

    /**
     * Read once at construction, then multiplied by iconScale. For example, a 24 px base at scale
     * 1.5 gives 36 px.
     */
    private val iconBaseSize = resources.getDimensionPixelSize(R.dimen.map_toggle_drawer_icon_size)

    /**
     * updateIconSize resizes only the ImageView entries; it skips views of other types.
     */
    abstract val iconViews: List<View>

    /**
     * Delegate for subclass properties. Assigning a value equal to the old one does nothing; any
     * different value triggers updateView.
     */
    protected fun <T> updateViewIfChanged(initialValue: T): ReadWriteProperty<Any?, T> =
        Delegates.observable(initialValue) { _, oldValue, newValue ->
            if (oldValue != newValue) {
                updateView()
            }
        }

    /**
     * Each tint list is resolved from the context on first use, then reused.
     */
    protected val toggleGreen by lazy { colorToTintList(context.getColorGreenOnSurface()) }
    protected val toggleBlue by lazy { colorToTintList(context.getColorBlueOnSurface()) }
    protected val toggleAqua by lazy { colorToTintList(context.getColorAquaOnSurface()) }
    protected val toggleRed by lazy { colorToTintList(context.getColorRedOnSurface()) }
    protected val toggleOrange by lazy { colorToTintList(context.getColorOrangeOnSurface()) }
    protected val togglePurple by lazy { colorToTintList(context.getColorPurpleOnSurface()) }

    protected val toggleWhite by lazy { com.dalrenex.marvin.core.R.color.white.resToTintList() }
    protected val toggleOn by lazy { colorToTintList(context.getColorOnSurface()) }
    protected val toggleOff by lazy { com.dalrenex.marvin.core.R.color.color_disabled_on_surface.resToTintList() }

    private fun @receiver:ColorRes Int.resToTintList(): ColorStateList =
        colorToTintList(ContextCompat.getColor(context, this))

    /**
     * Changing it resizes every ImageView in iconViews and requests a layout. Setting the same
     * value again skips this work.
     */
    var iconScale: Float by Delegates.observable(1f) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateIconSize()
        }
    }

    /**
     * Uses the 0 to 255 range of Drawable alpha, where 255 is fully opaque.
     */
    var backgroundAlpha: Int by Delegates.observable(255) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateBackgroundAlpha()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Applies the current property values once attached, including values assigned while
        // detached.
        updateView()
    }

    open fun updateView() {
    }

    private fun updateIconSize() {
        // The cast truncates toward zero. For example, a 30 px base at scale 0.75 gives 22 px, not
        // 23.
        val size = (iconBaseSize * iconScale).toInt()
        iconViews.forEach { view ->
            when (view) {
                is ImageView -> view.layoutParams = view.layoutParams.apply {
                    width = size
                    height = size
                }
            }
        }
        requestLayout()
    }

    open fun updateBackgroundAlpha() {
        // Does nothing when there is no background drawable. It is open so subclasses can extend
        // it.
        background?.alpha = backgroundAlpha
    }
}

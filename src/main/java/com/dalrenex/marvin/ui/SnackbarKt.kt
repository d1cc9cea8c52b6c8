/*
 * Builds and shows Material snackbars with an optional background tint, text colour, leading icon,
 * line limit and action button. showInfoSnackbar and showErrorSnackbar are preset variants whose
 * buttons dismiss them; they stay on screen until dismissed, though the error variant's duration
 * can be overridden. showSnackbar styles the first TextView found inside the snackbar's view and
 * returns the snackbar, so callers can dismiss or change it later.
 */
@file:JvmName("SnackbarKt")

package com.dalrenex.marvin.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dalrenex.android.findChild
import com.dalrenex.android.getColorError
import com.dalrenex.android.getColorOnError
import com.dalrenex.android.getColorOnSurface
import com.dalrenex.android.getColorSurface
import com.dalrenex.marvin.core.R

fun View.showSnackbar(
    message: String,
    maxLines: Int = 4,
    @DrawableRes iconRes: Int? = null,
    @ColorInt background: Int? = null,
    @ColorInt foreground: Int? = null,
    duration: Int = Snackbar.LENGTH_SHORT,
    action: String? = null,
    onAction: ((Snackbar) -> Unit)? = null,
): Snackbar {

    val snackbar = Snackbar.make(this, message, duration)

    if (background != null) {
        snackbar.setBackgroundTint(background)
    }

    (snackbar.view as? ViewGroup)?.findChild { it is TextView }?.let {
        // The text colour, icon and maxLines are applied only when a TextView child is found;
        // otherwise none of them take effect.
        val textView = (it as TextView)

        if (foreground != null) {
            snackbar.setTextColor(foreground)
            snackbar.setActionTextColor(foreground)
        }

        if (iconRes != null) {
            val drawable = ContextCompat.getDrawable(snackbar.context, iconRes)
            // mutate keeps the tint from changing a drawable instance that other views share, and
            // the icon takes the found TextView's current text colour.
            drawable?.mutate()?.setTint(textView.currentTextColor)
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            textView.compoundDrawablePadding =
                resources.getDimensionPixelSize(R.dimen.snackbar_drawable_padding)
        }

        textView.maxLines = maxLines
    }

    // Tapping the action passes this snackbar to onAction; without an action string, onAction is
    // never used.
    action?.let {
        snackbar.setAction(it) { onAction?.invoke(snackbar) }
        if (foreground != null) {
            snackbar.setActionTextColor(foreground)
        }
    }

    // The snackbar is shown before it is returned, so the caller gets one that is already queued
    // for display.
    snackbar.show()

    return snackbar
}

fun View.showInfoSnackbar(
    message: String, @DrawableRes iconRes: Int = R.drawable.ic_info
) = showSnackbar(
    message = message,
    maxLines = 6,
    iconRes = iconRes,
    background = context.getColorSurface(),
    foreground = context.getColorOnSurface(),
    duration = BaseTransientBottomBar.LENGTH_INDEFINITE,
    action = resources.getString(R.string.ok),
) { it.dismiss() }

fun View.showErrorSnackbar(
    message: String, duration: Int = Snackbar.LENGTH_INDEFINITE
) = showSnackbar(
    message = message,
    maxLines = 6,
    iconRes = R.drawable.ic_warning,
    background = context.getColorError(),
    foreground = context.getColorOnError(),
    duration = duration,
    action = resources.getString(R.string.dismiss),
) { it.dismiss() }

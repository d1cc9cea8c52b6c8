/*
 * Hands out alert and date-time dialog builders that share one TouchIndicator, and adds extension
 * helpers for dialogs. dismissWhenLifecycleDestroyed closes a dialog that is still showing when
 * its owner's lifecycle ends. tintIcon and clickableLinks find the standard icon or message view
 * and return the same dialog, so calls can be chained.
 */
package com.dalrenex.marvin.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalrenex.android.getColorOnBackground
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator

/**
 * Entry point for the app's dialogs: every builder it hands out reports touches to the touch
 * indicator and ties shown dialogs to the given lifecycle.
 */
class Dialogs(private val touchIndicator: TouchIndicator) {

    /**
     * One factory per Dialogs instance, shared by every date-time builder it returns.
     */
    private val dateTimeDialogFactory = SimpleDateTimeDialogFactory(touchIndicator)

    fun newBuilder(context: Context, lifecycleOwner: LifecycleOwner): MaterialAlertDialogBuilder =
        MarvinAlertDialogBuilder(context, lifecycleOwner, touchIndicator)

    fun newDateTimeBuilder(context: Context, lifecycleOwner: LifecycleOwner): DateTimeDialogBuilder<Dialog> =
        DateTimeDialogBuilder(dateTimeDialogFactory, context, lifecycleOwner)
}

fun Dialog.dismissWhenLifecycleDestroyed(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Removing itself first makes the observer fire only once and drops the lifecycle's
            // reference to this dialog.
            owner.lifecycle.removeObserver(this)
            if (isShowing) {
                dismiss()
            }
            super.onDestroy(owner)
        }
    })
}

/**
 * The lookup is null until the dialog's views exist, and in that case nothing is tinted.
 */
fun AlertDialog.tintIcon(): AlertDialog = also {
    findViewById<ImageView?>(android.R.id.icon)?.setImageTintList(
        ColorStateList.valueOf(context.getColorOnBackground())
    )
}

/**
 * Without LinkMovementMethod, links in the message text are drawn but do not respond to taps.
 */
fun AlertDialog.clickableLinks(): AlertDialog = also {
    findViewById<TextView?>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
}

/*
 * A Material alert dialog builder that, when touch drawing is enabled at create time, sends every
 * touch on the dialog to the TouchIndicator. It also ties each dialog opened through show() to a
 * lifecycle. Touch listeners are installed once the dialog is shown, and again after each layout
 * change of the root decor view, so views laid out later are covered too. The listener returns
 * false, so touches still reach the views' normal handling.
 */
package com.dalrenex.marvin.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator

internal class MarvinAlertDialogBuilder(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val touchIndicator: TouchIndicator,
) : MaterialAlertDialogBuilder(context) {

    @SuppressLint("ClickableViewAccessibility")
    private fun setOnTouchListenerAllChildren(viewGroup: ViewGroup, listener: View.OnTouchListener) {
        // Each ViewGroup gets the listener as well, not only the leaf views, so touches on padding
        // or empty areas are tracked too.
        viewGroup.setOnTouchListener(listener)
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                setOnTouchListenerAllChildren(child, listener)
            } else {
                child.setOnTouchListener(listener)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun create(): AlertDialog {
        val dialog = super.create()

        // The setting is read once per create(), so changing it later does not affect dialogs that
        // already exist.
        if (touchIndicator.shouldDrawTouches) {
            val dialogFinal = dialog

            val touchListener = View.OnTouchListener { _, motionEvent ->
                touchIndicator.trackTouch(motionEvent)
                false
            }
            // The window and decor view are looked up at show time, when they are available.
            dialog.setOnShowListener {
                val dialogWindow = dialogFinal.window ?: return@setOnShowListener
                val mainView = dialogWindow.decorView?.rootView ?: return@setOnShowListener
                // This reruns on each layout pass, setting the same listener again on existing
                // views and reaching any new ones.
                mainView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                    (view as? ViewGroup)?.let { setOnTouchListenerAllChildren(it, touchListener) }
                }
            }
        }

        return dialog
    }

    override fun show(): AlertDialog {
        val dialog = super.show()
        // Only dialogs opened through this method are bound to the lifecycle; calling create() and
        // then showing the dialog yourself skips this step.
        dialog.dismissWhenLifecycleDestroyed(lifecycleOwner)
        return dialog
    }

}

package com.dalrenex.marvin.dialogs

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * build only creates the dialog. show takes a nullable lifecycle owner, but DateTimeDialogBuilder
 * always passes its own non-null one.
 */
interface DateTimeDialogFactory<T> {
    fun build(
        context: Context,
        builder: DateTimeDialogBuilder<T>
    ): T

    /**
     * Builds a dialog like [build] and shows it.
     *
     * @param context The context the dialog belongs to.
     * @param lifecycleOwner The lifecycle owner the dialog is associated with.
     * @param builder The builder holding the dialog's settings.
     *
     * @return The dialog.
     */
    fun show(
        context: Context,
        lifecycleOwner: LifecycleOwner?,
        builder: DateTimeDialogBuilder<T>
    ): T
}

/*
 * Applies a form item's resolved texts and combined enabled state to a view group; only
 * FormContainer views receive the texts.
 */
@file:JvmName("FormFragmentKt")

package com.dalrenex.marvin.app.forms

import android.view.ViewGroup
import com.dalrenex.android.setEnabledAllChildren

internal fun ViewGroup.bindItem(item: FormItem, enabled: Boolean) {
    (this as? FormContainer)?.run {
        label = item.labelRes?.let { context.getString(it) }
        summary = item.summaryRes?.let { context.getString(it) }
        helpText = item.helpTextRes?.let { context.getString(it) }
    }

    // Enabled only when both the item and the passed flag are true.
    setEnabledAllChildren(item.isEnabled && enabled)
}

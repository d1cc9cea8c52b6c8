/*
 * Builds a poweradapters binder that inflates switchable_text_view_item and runs bind with the
 * view as receiver.
 */
@file:JvmName("SwitchableTextViewKt")

package com.dalrenex.marvin.ui.widget

import com.lorlano.poweradapters.binder
import com.dalrenex.marvin.core.R

fun <T> switchableTextViewBinder(bind: SwitchableTextView.(T) -> Unit) =
        binder<T, SwitchableTextView>(R.layout.switchable_text_view_item) { _, item, _ ->
            bind(item)
        }

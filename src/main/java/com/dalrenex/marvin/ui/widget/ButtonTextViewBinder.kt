/*
 * Builds a Binder for button_text_view_item that runs the caller's bind block on the
 * ButtonTextView for each item.
 */
@file:JvmName("ButtonTextViewKt")

package com.dalrenex.marvin.ui.widget

import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.dalrenex.marvin.core.R

fun <T> buttonTextViewBinder(
        bind: ButtonTextView.(item: T) -> Unit
): Binder<T, ButtonTextView> = binder(R.layout.button_text_view_item) { _, item: T, _ ->
    bind(item)
}

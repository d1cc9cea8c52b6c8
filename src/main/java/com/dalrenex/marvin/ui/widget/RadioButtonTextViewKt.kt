@file:JvmName("RadioButtonTextViewKt")

package com.dalrenex.marvin.ui.widget

import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.dalrenex.marvin.core.R

/** Ease-of-use builder. */
fun <T : Any> radioButtonTextViewBinder(bind: RadioButtonTextView.(T) -> Unit): Binder<T, RadioButtonTextView> =
    binder<T, RadioButtonTextView>(R.layout.radio_button_text_view_item) { _, item, _ -> bind(item) }

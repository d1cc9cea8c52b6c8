/*
 * Builds a list-item binder that inflates the checkable row item layout and runs the caller's bind
 * lambda on the CheckableTextView for each item.
 */
package com.dalrenex.marvin.ui.widget

import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.dalrenex.marvin.core.R

fun <T : Any> checkableTextViewBinder(bind: CheckableTextView.(T) -> Unit): Binder<T, CheckableTextView> =
    binder(R.layout.checkable_text_view_item) { _: Container, item: T, _: Holder ->
        bind(this, item)
    }

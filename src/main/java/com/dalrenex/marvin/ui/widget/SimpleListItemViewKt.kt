@file:JvmName("SimpleListItemViewKt")

package com.dalrenex.marvin.ui.widget

import com.lorlano.poweradapters.binder
import com.dalrenex.marvin.core.R

/**
 * Basic implementation of a [SimpleListItemView] [com.lorlano.poweradapters.Binder]
 */
fun <T> simpleListItemViewBinder(bind: SimpleListItemView.(T) -> Unit) = binder<T, SimpleListItemView>(
    R.layout.simple_list_item_view_item
) { _, item, _ -> bind(item) }

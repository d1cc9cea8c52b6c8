package com.lorlano.poweradapters.data

import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.binding.Mapper

/**
 * Every item is shown with the one binder.
 */
fun <T> Data<out T>.toAdapter(binder: Binder<in T, *>): PowerAdapter = DataBindingAdapter(binder, this)

/**
 * Each item is shown with the binder the mapper picks for it.
 */
fun Data<*>.toAdapter(mapper: Mapper): PowerAdapter = DataBindingAdapter<Any?>(mapper, this)

/**
 * A Data of this list's items as they are now; it never changes.
 */
fun <T> List<T>.toData(): Data<T> = ListData(toList())

val Data<*>.size: Int get() = size()

private class ListData<T>(private val items: List<T>) : Data<T>() {
    override fun get(position: Int, flags: Int): T = items[position]

    override fun size(): Int = items.size
}

package com.lorlano.poweradapters

import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.lorlano.poweradapters.binding.Binder

/**
 * Inflates the layout, whose root must be a V, and binds with the view as receiver.
 */
fun <T, V : View> binder(
        @LayoutRes layoutRes: Int,
        binder: V.(container: Container, item: T, holder: Holder) -> Unit
): Binder<T, V> = binder(layoutRes) { container, item, holder, _ -> binder(container, item, holder) }

/**
 * As above, with the payloads of a partial rebind.
 */
fun <T, V : View> binder(
        @LayoutRes layoutRes: Int,
        binder: V.(container: Container, item: T, holder: Holder, payloads: MutableList<Any>) -> Unit
): Binder<T, V> = LayoutBinder(layoutRes) { view, container, item, holder, payloads ->
    view.binder(container, item, holder, payloads)
}

/**
 * As above, with the view as the first argument.
 */
fun <T, V : View> binder(@LayoutRes layoutRes: Int, binder: ViewBindFunction<T, V>): Binder<T, V> =
        LayoutBinder(layoutRes, binder)

fun interface ViewBindFunction<T, V : View> {
    fun bind(view: V, container: Container, item: T, holder: Holder, payloads: MutableList<Any>)
}

private class LayoutBinder<T, V : View>(
        private val layoutResource: Int,
        private val bindFunction: ViewBindFunction<T, V>
) : Binder<T, V>() {
    override fun newView(parent: ViewGroup): View = ViewFactories.asViewFactory(layoutResource).create(parent)

    override fun bindView(container: Container, t: T, v: V, holder: Holder, payloads: MutableList<Any>) =
            bindFunction.bind(v, container, t, holder, payloads)
}

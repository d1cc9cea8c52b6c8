/*
 * Backs BaseAdapter with a fixed list, serving items by index and the list size as the count.
 */
package com.dalrenex.marvin.poweradapters

class ListAdapter<T : Any>(
        binders: List<Binder<out T, *>>,
        private val data: List<T>
) : BaseAdapter<T>(binders) {

    override fun getItem(position: Int): T = data[position]

    override fun getItemCount(): Int = data.size

}

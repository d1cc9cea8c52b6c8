/*
 * Small helpers over the PowerAdapters library: an index range for Data, tree nesting of child
 * adapters, and visibility driven by an RxJava Boolean stream.
 */
@file:JvmName("PowerAdaptersExtensionsKt")

package com.dalrenex.marvin.poweradapters

import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.TreeAdapter
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.rxjava3.RxCondition

import io.reactivex.rxjava3.core.Observable

/**
 * The range is empty when size() is zero.
 */
val Data<*>.indices get() = 0 until size()

fun PowerAdapter.nest(getChildAdapter: (childPosition: Int) -> PowerAdapter): PowerAdapter {
    return TreeAdapter(this) { i -> getChildAdapter(i) }.apply {
        autoExpand = true
    }
}

fun PowerAdapter.showOnlyWhile(observable: Observable<Boolean>): PowerAdapter =
        showOnlyWhile(RxCondition.observableCondition(observable))

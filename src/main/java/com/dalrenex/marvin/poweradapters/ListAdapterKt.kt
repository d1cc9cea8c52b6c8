/*
 * Wraps a list in a ListAdapter that uses a single binder.
 */
@file:JvmName("ListAdapterKt")

package com.dalrenex.marvin.poweradapters

import kotlin.collections.listOf

fun <T : Any> List<T>.toAdapter(binder: Binder<T, *>) = ListAdapter(listOf(binder), this)

package com.lorlano.poweradapters.rxjava3

import com.lorlano.poweradapters.PowerAdapter

/** Items of the adapter changed in place. */
data class ChangeEvent(val adapter: PowerAdapter, val positionStart: Int, val itemCount: Int, val payload: Any?)

data class InsertEvent(val adapter: PowerAdapter, val positionStart: Int, val itemCount: Int)

data class RemoveEvent(val adapter: PowerAdapter, val positionStart: Int, val itemCount: Int)

data class MoveEvent(val adapter: PowerAdapter, val fromPosition: Int, val toPosition: Int, val itemCount: Int)

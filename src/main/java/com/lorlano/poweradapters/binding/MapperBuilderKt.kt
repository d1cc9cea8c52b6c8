package com.lorlano.poweradapters.binding

/**
 * A builder for lists of any items, for callers that give no item type.
 */
fun MapperBuilder(): MapperBuilder<Any> = MapperBuilder<Any>()

/*
 * Set of key-code callbacks that DaggerActivity invokes on key release.
 */
package com.dalrenex.marvin.inject

typealias KeyPressHooks = Set<@JvmSuppressWildcards (Int) -> Unit>

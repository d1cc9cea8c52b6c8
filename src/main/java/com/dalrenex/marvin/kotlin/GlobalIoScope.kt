package com.dalrenex.marvin.kotlin

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * A global IO scope tied to the application's lifetime. This scope should only be used as a last resort, usually in
 * cases where the launched coroutine needs to execute outside the lifetime of the normal scopes that are available.
 * For example,
 *
 * ```
 * class SomeLogoutAction {
 *     fun logout() {
 *         // We want to first set values in local storage.
 *         coroutineScope.launch {
 *             authTokenRepository.clearValues()
 *         }.invokeOnCompletion {
 *            // Then disconnect the user from the websocket.
 *            // This would immediately cancel coroutineScope and the clearValues() coroutine
 *            websocket.disconnect()
 *         }
 *     }
 * }
 * ```
 */
object GlobalIoScope : CoroutineScope {
    /**
     * The context holds no Job, so each launch starts a root coroutine: nothing cancels it, and
     * one failing never cancels the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO
}

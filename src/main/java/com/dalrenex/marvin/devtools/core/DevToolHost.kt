/*
 * Callback a menu view uses to collapse its host.
 */
package com.dalrenex.marvin.devtools.core

interface DevToolHost {
    fun collapse()
}

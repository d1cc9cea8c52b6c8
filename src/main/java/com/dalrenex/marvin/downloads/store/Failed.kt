/*
 * A DownloadState that carries the exception behind the failure.
 */
package com.dalrenex.marvin.downloads.store

class Failed(val exception: Exception) : DownloadState() {
    /**
     * Shows only the exception's class name, not its message.
     */
    override fun toString(): String {
        return "Failed(${exception::class.java.simpleName})"
    }
}

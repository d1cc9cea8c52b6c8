package com.dalrenex.marvin.io

/**
 * A listener for reporting progress.
 */
fun interface OnProgressListener {
    /**
     * Called when progress is made.
     *
     * @param progress The amount of progress.
     * @param length   The total.
     */
    fun onProgress(progress: Long, length: Long)
}

package com.dalrenex.marvin.documents

/**
 * How a delegate view (image, PDF or HTML) reports its state to the [DocumentView] holding it.
 */
interface DelegateViewListener {
    /** The document is loaded and shown. */
    fun onLoad()

    /** Work on the shown document (such as a search) has started. */
    fun onUpdateStart()

    /** The work reported by [onUpdateStart] has finished. */
    fun onUpdateFinish()

    fun onError(e: Throwable)
}

package com.dalrenex.marvin.documents

/**
 * A delegate view that holds work or resources to release when [DocumentView] drops it.
 */
interface Disposable {
    fun dispose()
}

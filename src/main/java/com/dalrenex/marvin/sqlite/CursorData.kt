/*
 * Exposes a Cursor as list Data: a background Task calls loadCursor, and the result is swapped in
 * with change, remove and insert notifications derived from old and new row counts. Loading only
 * happens while at least one data observer is registered, and a dirty flag plus the single running
 * task decide when to start one. Changes reported by the cursor call refresh, which cancels any
 * load and starts a fresh one; removing the last observer cancels loading and closes the cursor.
 */
package com.dalrenex.marvin.sqlite

import com.lorlano.concurrent.Task
import com.lorlano.poweradapters.data.Data

abstract class CursorData<T> protected constructor() : Data<T>() {
    var cursor: Cursor<T>? = null
        private set
    /**
     * Non-null exactly while a load is running, which is what isLoading reports.
     */
    private var task: Task<*>? = null
    /**
     * Starts true so the first registered observer triggers a load.
     */
    private var dirty = true
    /**
     * Held once so the same function object is given to addObserver and later removeObserver.
     */
    private val observer = ::refresh

    /**
     * The second index is ignored, and a cursor must already be loaded.
     */
    override operator fun get(i: Int, j: Int): T = cursor!![i]

    override fun size(): Int {
        return cursor?.size() ?: 0
    }

    override fun refresh() {
        dirty = true
        cancelTask()
        loadCursorIfAppropriate()
    }

    override fun reload() {
        // Drops the current cursor first, so observers see all rows removed before new ones
        // arrive.
        changeCursor(null)
        refresh()
    }

    /**
     * Only marks stale; nothing loads until refresh or a finishing load checks the flag.
     */
    override fun invalidate() {
        dirty = true
    }

    fun close() {
        cursor?.close()
    }

    override fun isLoading(): Boolean {
        return task != null
    }

    override fun available(): Int {
        // Reports 0 once a cursor is loaded and unbounded before that.
        return if (cursor != null) 0 else Integer.MAX_VALUE
    }

    override fun onFirstDataObserverRegistered() {
        super.onFirstDataObserverRegistered()
        cursor?.addObserver(observer)
        refresh()
    }

    override fun onLastDataObserverUnregistered() {
        super.onLastDataObserverUnregistered()
        cancelTask()
        cursor?.also {
            it.removeObserver(observer)
            it.close()
            cursor = null
        }
    }

    @Throws(Throwable::class)
    protected abstract fun loadCursor(): Cursor<T>

    private fun changeCursor(newCursor: Cursor<T>?) {
        val oldCursor = cursor
        if (oldCursor != newCursor) {
            // Net change in row count between the old and new cursor
            var diff = 0
            val oldCount: Int = oldCursor?.run {
                val count = this.size()
                diff = 0 - this.size()
                this.removeObserver(observer)
                // The old cursor is closed before onCursorChange receives it.
                this.close()
                count
            } ?: 0
            cursor = newCursor
            val newCount: Int = newCursor?.let { cursor ->
                if (dataObserverCount > 0) {
                    cursor.addObserver(observer)
                }
                diff += cursor.size()
                cursor.size()
            } ?: 0
            val changedCount = minOf(oldCount, newCount)
            if (changedCount > 0) {
                notifyItemRangeChanged(0, changedCount, null)
            }
            if(diff < 0) {
                notifyItemRangeRemoved(oldCount + diff, Math.abs(diff))
            } else if(diff > 0) {
                notifyItemRangeInserted(oldCount, Math.abs(diff))
            }
            notifyAvailableChanged()
            onCursorChange(oldCursor, newCursor)
        }
    }

    private fun loadCursorIfAppropriate() {
        if (dirty && task == null && dataObserverCount > 0) {
            val task = object : Task<Cursor<T>>() {
                override fun call(): Cursor<T> {
                    return this@CursorData.loadCursor()
                }

                override fun onSuccess(cursor: Cursor<T>) {
                    // Clears dirty and task before swapping, so an invalidate during the swap's
                    // notifications leaves dirty true and the recheck below starts another load.
                    dirty = false
                    this@CursorData.task = null
                    changeCursor(cursor)
                    notifyLoadingChanged()
                    loadCursorIfAppropriate()
                }

                override fun onCanceled() {
                    this@CursorData.task = null
                    notifyLoadingChanged()
                }

                override fun onFailure(e: Throwable) {
                    this@CursorData.task = null
                    notifyLoadingChanged()
                    // Dirty stays true, but no retry starts until the next refresh.
                    notifyError(e)
                }
            }
            this.task = task
            notifyLoadingChanged()
            task.execute()
        }
    }

    private fun cancelTask() {
        if (task != null) {
            task!!.cancel()
            task = null
            notifyLoadingChanged()
        }
    }

    protected fun onCursorChange(oldCursor: Cursor<T>?, newCursor: Cursor<T>?) {}
}

/*
 * Wraps an Android database cursor so each row is read as a T through the RowMapper, and forwards
 * content-change notifications to registered callbacks. The iteration position and closed flag are
 * guarded by one lock, while get moves the underlying cursor directly and leaves the position
 * alone. Instances come only from wrapAndroidCursor, which registers the content observer at
 * construction; close unregisters it and closes the wrapped cursor.
 */
package com.dalrenex.marvin.sqlite

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import com.dalrenex.marvin.util.HandlerUtils
import java.io.Closeable
import java.util.concurrent.CopyOnWriteArraySet
import org.slf4j.LoggerFactory

class Cursor<T> private constructor(
    private val cursor: android.database.Cursor,
    private val rowMapper: RowMapper<T>
) : Closeable {
    private val log = LoggerFactory.getLogger(Cursor::class.simpleName!!)
    private val handler = Handler(Looper.getMainLooper())
    private val lock = Object()
    private var _position: Int = 0
    private var _closed: Boolean = false

    val position get() = synchronized(lock) { _position }
    operator fun hasNext(): Boolean = synchronized(lock) { _position < size() }
    /**
     * Reads the current row, then advances, so the first call after moveToFirst returns row 0 and
     * hasNext turns false once position reaches size.
     */
    operator fun next(): T = synchronized(lock) { get(_position++) }
    fun moveToFirst() = synchronized(lock) {
        _position = 0
    }

    /**
     * Does not take the lock or touch _position; an index outside 0 until size, such as size
     * itself, makes moveToPosition fail and throws.
     */
    operator fun get(index: Int): T = cursor.let {
        if (!it.moveToPosition(index)) {
            throw RuntimeException("Failed to move cursor to position $index")
        }
        rowMapper.map(it)
    }

    fun size() = cursor.count
    fun isEmpty() = size() == 0
    override fun close() {
        synchronized(lock) {
            // Guards against a second close, making repeated calls no-ops.
            if (!_closed) {
                _closed = true
                observers.clear()
                cursor.unregisterContentObserver(contentObserver)
                cursor.close()
            }
        }
    }

    fun isClosed() = synchronized(lock) { _closed }

    /**
     * Maps every index from 0 to size minus 1 into a list, and use closes this wrapper even if a
     * mapping throws.
     */
    fun toListAndClose(): List<T> = synchronized(lock) {
        this.let { cursor ->
            cursor.use {
                MutableList(size()) { cursor[it] }
            }
        }
    }

    /**
     * Resets the shared position to 0, so every iterator on this wrapper moves the same position
     * and starting a new loop restarts any running one.
     */
    operator fun iterator(): Iterator<T> = apply { moveToFirst() }.let { cursor ->
        object : Iterator<T> {
            override fun next(): T = cursor.next()
            override fun hasNext(): Boolean = cursor.hasNext()
        }
    }

    /**
     * A set, so adding the same lambda twice registers it once; forEach walks a snapshot, so a
     * callback may remove itself while being notified.
     */
    private val observers = CopyOnWriteArraySet<() -> Unit>()
    fun addObserver(observer: () -> Unit) {
        observers.add(observer)
    }

    fun removeObserver(observer: () -> Unit) {
        observers.remove(observer)
    }

    private val contentObserver = object :
        ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            dispatchDataChanged()
        }
    }

    init {
        cursor.registerContentObserver(contentObserver)
    }

    private fun dispatchDataChanged() {
        HandlerUtils.runOnSameLooper(handler) {
            observers.forEach {
                // Each callback runs in its own try, so one failing listener is logged and the
                // rest are still notified.
                try {
                    it()
                } catch (e: Throwable) {
                    log.error("Error dispatching data changed notification to listener", e)
                }
            }
        }
    }

    protected fun finalize() {
        if (!_closed) {
            // Only logs; the wrapped cursor is not closed here.
            log.warn("Cursor wasn't closed; created here:", Throwable())
        }
    }

    companion object {
        @JvmStatic
        fun <T> android.database.Cursor.wrapAndroidCursor(rowMapper: RowMapper<T>): Cursor<T> {
            return Cursor<T>(this, rowMapper)
        }
    }
}

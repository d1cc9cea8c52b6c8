package com.dalrenex.marvin.app.maps

import android.graphics.Canvas

import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.model.Transformation

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.Closeable

/**
 * Constants for zOrder; airspace takes a lower value than KML.
 */
const val Z_ORDER_AIRSPACE: Int = 0
const val Z_ORDER_KML: Int = 1

/**
 * Base class for renderers that draw map tiles. Closing it runs [onClose] once
 * and clears the disposables registered with [autoDispose].
 */
abstract class BakedTileRenderer : Closeable {

    private val closeLock: Any = Any()

    private val disposables = CompositeDisposable()

    /**
     * Invoked by [notifyChanged], if set.
     */
    var onChangeListener: (() -> Unit)? = null

    /**
     * Invokes [onChangeListener], if set.
     */
    fun notifyChanged() {
        onChangeListener?.let { it() }
    }

    /**
     * Automatically disposed of when closed.
     */
    protected fun Disposable.autoDispose(): Disposable {
        disposables.add(this)
        return this
    }

    final override fun close() {
        // Only the first close, from any thread, runs onClose and clears the disposables. The lock
        // guards just the check-and-set, and cleanup runs outside it.
        val doClose: Boolean
        synchronized(closeLock) {
            if (!closed) {
                closed = true
                doClose = true
            } else {
                doClose = false
            }
        }
        if (doClose) {
            onClose()
            // onClose runs before the disposables are cleared, so registered subscriptions are
            // still live during onClose.
            disposables.clear()
        }
    }

    abstract val zOrder: Int

    abstract val isReady: Boolean

    abstract fun render(
        boundingBox: GeoBoundingBox,
        zoom: Int,
        canvas: () -> Canvas,
        transformation: Transformation
    )

    protected open fun onClose() {}

    private var closed: Boolean = false
}

/*
 * Base class for tile sources that keeps the name, a listener set and a group of disposables tied
 * to the source's lifetime. Subclasses call notifyChanged to reach listeners on the main thread,
 * register subscriptions with autoDispose, and put their own cleanup in onClose, which close runs
 * once before disposing them all.
 */
package com.dalrenex.marvin.map

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

abstract class AbstractTileSource protected constructor(private val name: String) : TileSource {

    /**
     * Posts change dispatches to the main thread when notifyChanged is called from another thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Copy-on-write, so dispatch can iterate while listeners are added or removed on other
     * threads.
     */
    private val onChangeListeners = CopyOnWriteArraySet<TileSource.OnChangeListener>()

    private val closeLock = Object()

    private var closed = false

    private val disposables = CompositeDisposable()

    override fun isReady(): Boolean {
        return true
    }

    override fun getName(): String {
        return name
    }

    override fun getLowestDynamicMaxZoom(): Int {
        return maxZoom
    }

    override fun addOnChangeListener(onChangeListener: TileSource.OnChangeListener) {
        onChangeListeners.add(onChangeListener)
    }

    override fun removeOnChangeListener(onChangeListener: TileSource.OnChangeListener) {
        onChangeListeners.remove(onChangeListener)
    }

    protected fun notifyChanged() {
        // Listeners therefore always run on the main thread, and a caller already on the main
        // thread gets them synchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchChanged()
        } else {
            handler.post { dispatchChanged() }
        }
    }

    private fun dispatchChanged() {
        for (onChangeListener in onChangeListeners) {
            onChangeListener.onChange()
        }
    }

    @Throws(IOException::class)
    override fun close() {
        // Handle case where our tile source is closed twice.
        val closedOnce = synchronized(closeLock) {
            if (closed) {
                false
            } else {
                closed = true
                true
            }
        }

        if(closedOnce) {
            // If onClose throws, clear is skipped, and later calls return early because closed is
            // already set.
            onClose()
            disposables.clear()
        }
    }

    @Throws(IOException::class)
    protected open fun onClose() { }

    protected fun Disposable.autoDispose(): Disposable {
        disposables.add(this@autoDispose)
        return this
    }

    override fun toString(): String {
        return name
    }
}

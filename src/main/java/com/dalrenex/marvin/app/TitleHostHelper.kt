/*
 * Keeps an ordered list of title providers where the last one added supplies the title, and runs
 * the callback after every change. A provider can be bound to a lifecycle through a
 * LifecycleContainer kept per provider. Registering the same provider again first detaches its
 * previous observer, so each provider has at most one observer.
 */
package com.dalrenex.marvin.app

import android.annotation.SuppressLint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.util.concurrent.CopyOnWriteArrayList

class TitleHostHelper(private val onInvalidateTitleCallback: Runnable) {

    private val titleProviders = CopyOnWriteArrayList<TitleProvider>()
    private val providerToLifecycleContainers = HashMap<TitleProvider, LifecycleContainer>()

    fun title(): String {
        // The last provider wins; with none registered the title is "" and fullscreen is false.
        return titleProviders.lastOrNull()?.title() ?: ""
    }

    fun subtitle(): String? {
        return titleProviders.lastOrNull()?.subtitle()
    }

    fun supportsFullscreen(): Boolean {
        return titleProviders.lastOrNull()?.supportsFullscreen() ?: false
    }

    fun addTitleProvider(titleProvider: TitleProvider) {
        // Duplicates are allowed, and remove() drops only the first occurrence, so a provider
        // added twice stays listed after one removal.
        titleProviders.add(titleProvider)
        onInvalidateTitleCallback.run()
    }

    fun addTitleProvider(titleProvider: TitleProvider, owner: LifecycleOwner) {
        addTitleProvider(titleProvider)

        val lifecycle = owner.lifecycle
        // Detaches any observer from an earlier registration of the same provider before
        // installing a new one.
        providerToLifecycleContainers.remove(titleProvider)?.clearObservers()

        val lifecycleContainer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeTitleProvider(titleProvider)
            }
        }.let {
            LifecycleContainer(lifecycle, it)
        }

        providerToLifecycleContainers[titleProvider] = lifecycleContainer
    }

    @SuppressLint("LambdaLast")
    fun addTitleProvider(
        titleProvider: TitleProvider,
        owner: LifecycleOwner,
        atState: Lifecycle.State
    ) {
        val lifecycle = owner.lifecycle
        providerToLifecycleContainers.remove(titleProvider)?.clearObservers()

        val lifecycleContainer = LifecycleEventObserver { _, event ->
            when (event) {
                // With atState STARTED, ON_START adds the provider and ON_STOP only takes it out
                // of the list, keeping the observer so the next ON_START adds it again;
                // addObserver replays events up to the current state, so an already started owner
                // adds it at once.
                Lifecycle.Event.upTo(atState) -> {
                    addTitleProvider(titleProvider)
                }
                Lifecycle.Event.ON_DESTROY -> {
                    removeTitleProvider(titleProvider)
                }
                Lifecycle.Event.downFrom(atState) -> {
                    titleProviders.remove(titleProvider)
                    onInvalidateTitleCallback.run()
                }
                else -> {}
            }
        }.let {
            LifecycleContainer(lifecycle, it)
        }

        providerToLifecycleContainers[titleProvider] = lifecycleContainer
    }

    fun removeTitleProvider(titleProvider: TitleProvider) {
        titleProviders.remove(titleProvider)
        // Removing the container from the map before clearing it means each container is cleared
        // once, since clearObservers needs a non-null observer.
        providerToLifecycleContainers.remove(titleProvider)?.clearObservers()
        onInvalidateTitleCallback.run()
    }

    private class LifecycleContainer(
        val lifecycle: Lifecycle,
        observer: LifecycleEventObserver
    ) {
        private var observer: LifecycleEventObserver? = observer

        init {
            lifecycle.addObserver(observer)
        }

        fun clearObservers() {
            lifecycle.removeObserver(observer!!)
            observer = null
        }
    }
}

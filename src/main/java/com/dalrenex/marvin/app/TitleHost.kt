/*
 * Contract for a host that collects title providers, optionally tied to a lifecycle owner, and
 * refreshes its displayed title on invalidateTitle.
 */
package com.dalrenex.marvin.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface TitleHost {
    fun addTitleProvider(titleProvider: TitleProvider)
    fun addTitleProvider(titleProvider: TitleProvider, owner: LifecycleOwner)
    fun addTitleProvider(
        titleProvider: TitleProvider,
        owner: LifecycleOwner,
        atState: Lifecycle.State
    )

    fun removeTitleProvider(titleProvider: TitleProvider)
    fun invalidateTitle()
}

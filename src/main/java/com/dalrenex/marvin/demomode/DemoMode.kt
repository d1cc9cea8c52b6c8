package com.dalrenex.marvin.demomode

import io.reactivex.rxjava3.core.Observable

interface DemoMode {
    fun isEnabled(): Observable<Boolean>
    /**
     * A plain snapshot; unlike isEnabled() it cannot signal later changes.
     */
    val isEnabled: Boolean
}

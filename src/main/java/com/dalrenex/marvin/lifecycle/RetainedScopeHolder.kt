/*
 * Exposes viewModelScope, which AndroidX cancels when this ViewModel is cleared, as a retained
 * coroutine scope.
 */
package com.dalrenex.marvin.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope

internal class RetainedScopeHolder : ViewModel() {
    val retainedCoroutineScope: CoroutineScope get() = viewModelScope
}

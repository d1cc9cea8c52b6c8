/*
 * Base stack fragment that clears its back stack when the selected cycle or the active region
 * codes change after the view is created. Each change sets a pending flag. The clear runs at once
 * if the fragment is resumed, and otherwise on the next onResume. So the back stack is only
 * cleared while the fragment is resumed.
 */
package com.dalrenex.marvin.app

import android.os.Bundle
import android.view.View
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import javax.inject.Inject

abstract class DatabaseSensitiveStackFragment : StackFragment() {

  @Inject
  internal lateinit var ersaDBManager: ErsaDBManager

  @Inject
  internal lateinit var ersaDBRegionManager: ErsaDBRegionManager

  /**
   * Set by any change and reset just before the clear runs, so several changes while paused cause
   * one clear.
   */
  private var clearBackStack = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // distinctUntilChanged drops repeats, including a repeat of the first emission, and skip(1)
    // then drops the first, so only later cycle changes clear the stack.
    ersaDBManager.userSelectedCycle()
        .distinctUntilChanged()
        .skip(1)
        .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe {
          clearBackstackIfResumed()
        }

    ersaDBRegionManager.activeRegionCodes()
        .distinctUntilChanged()
        .skip(1)
        .to(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe {
          clearBackstackIfResumed()
        }
  }

  override fun onResume() {
    super.onResume()
    clearBackstackIfNecessary()
  }

  private fun clearBackstackIfResumed() {
    clearBackStack = true
    clearBackstackIfNecessary()
  }

  private fun clearBackstackIfNecessary() {
    // Example: a cycle change while paused sets the flag, then onResume finds it and clears once.
    if (isResumed && clearBackStack) {
      clearBackStack = false
      clearBackstack()
    }
  }
}

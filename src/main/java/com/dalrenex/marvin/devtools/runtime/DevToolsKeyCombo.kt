package com.dalrenex.marvin.devtools.runtime

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent

private const val KEY_PRESS_DELAY_MILLIS = 1000L

/**
 * Listens for a very particular combination of key presses:
 *
 * Volume Down, Volume Down, Volume Up, Volume Down
 *
 * Upon successful combination, the developer tools are no longer dismissed.
 */
class DevToolsKeyCombo internal constructor(private val devToolsSettings: DevToolsSettings) {
  private val uiHandler = Handler(Looper.getMainLooper())

  /**
   * Resets progress if no key arrives within KEY_PRESS_DELAY_MILLIS.
   */
  private val clearStepRunnable = Runnable { currentStep = 0 }

  private var currentStep = 0
  private val keycodeSteps = arrayOf(
    KeyEvent.KEYCODE_VOLUME_DOWN,
    KeyEvent.KEYCODE_VOLUME_DOWN,
    KeyEvent.KEYCODE_VOLUME_UP,
    KeyEvent.KEYCODE_VOLUME_DOWN,
  )

  fun onKeyEvent(keyCode: Int) {
    // Every key press cancels the pending reset, which restarts the one-second window.
    uiHandler.removeCallbacks(clearStepRunnable)

    if (keyCode == keycodeSteps[currentStep]) {
      currentStep++
    } else {
      // A wrong key is not rechecked as a new first step. For example, in Down, Down, Down the
      // third Down fails at step 2 and restarts from zero.
      currentStep = 0
    }

    if (currentStep >= keycodeSteps.size) {
      // Key combination complete!
      currentStep = 0
      onComboEntered()
    } else {
      uiHandler.postDelayed(clearStepRunnable, KEY_PRESS_DELAY_MILLIS)
    }
  }

  private fun onComboEntered() {
    devToolsSettings.isPermanentlyDismissed = false
  }
}

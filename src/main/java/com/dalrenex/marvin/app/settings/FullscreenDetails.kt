package com.dalrenex.marvin.app.settings

import android.graphics.Rect

/**
 * This value object encapsulates details about the Fullscreen mode of the device.
 */
data class FullscreenDetails(
  /**
   * The Insets applied by the system environment.
   */
  val systemInsets: Rect,
  /**
   * The Insets applied by the App.
   */
  val appInsets: Rect,
  val isLandscape: Boolean
) {
  /**
   * The sum of the system and App Insets.
   */
  val totalInsets = Rect(
    systemInsets.left + appInsets.left,
    systemInsets.top + appInsets.top,
    systemInsets.right + appInsets.right,
    systemInsets.bottom + appInsets.bottom
  )
}

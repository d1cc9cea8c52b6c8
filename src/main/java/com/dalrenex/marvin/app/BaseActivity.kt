/*
 * Base for the app's activities, with an Otto bus, theme settings and a touch indicator injected
 * into fields. In onPreCreate it applies the user's chosen theme and matches the edge-to-edge
 * system bar icons to it. It also keeps the screen on and passes each dispatched touch to the
 * touch indicator. It holds the bus registration only between onResume and onPause.
 */
package com.dalrenex.marvin.app

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator
import com.dalrenex.marvin.inject.DaggerActivity
import com.dalrenex.marvin.ui.theme.ThemeItem
import com.dalrenex.marvin.ui.theme.ThemeSettings
import com.squareup.otto.Bus
import javax.inject.Inject

abstract class BaseActivity : DaggerActivity() {

  @Inject
  internal lateinit var bus: Bus

  @Inject
  internal lateinit var themeSettings: ThemeSettings

  @Inject
  internal lateinit var touchIndicator: TouchIndicator

  /**
   * Subclasses override this with false to skip the stored theme and get default edge-to-edge
   * bars.
   */
  open val useThemePreference = true

  override fun onPreCreate(savedInstanceState: Bundle?) {
    super.onPreCreate(savedInstanceState)
    if (useThemePreference) {
      setTheme(themeSettings.userSelectedTheme.styleRes)

      // Tells the bars whether to use dark styling: DAY_NIGHT follows the night-mode bits of the
      // current configuration, DARK is always dark and LIGHT never is.
      val detectDarkMode = { resources: Resources ->
        when (themeSettings.userSelectedTheme) {
          ThemeItem.DAY_NIGHT -> {
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
          }
          ThemeItem.DARK -> {
            true
          }
          ThemeItem.LIGHT -> {
            false
          }
        }
      }
      // Both scrims are transparent in light and dark mode, so the lambda only decides the icon
      // contrast.
      enableEdgeToEdge(
          statusBarStyle = SystemBarStyle.auto(
              android.graphics.Color.TRANSPARENT,
              android.graphics.Color.TRANSPARENT,
              detectDarkMode
          ),
          navigationBarStyle = SystemBarStyle.auto(
              android.graphics.Color.TRANSPARENT,
              android.graphics.Color.TRANSPARENT,
              detectDarkMode
          )
      )
    } else {
      enableEdgeToEdge()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar's up button acts like Back.
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()
    // Paired with unregister in onPause, so the activity is registered at most once and only while
    // resumed.
    bus.register(this)
  }

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    touchIndicator.trackTouch(ev)
    return super.dispatchTouchEvent(ev)
  }

  override fun onPause() {
    super.onPause()
    bus.unregister(this)
  }
}

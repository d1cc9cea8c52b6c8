/*
 * Base for dialog fragments with an injected Otto bus and touch indicator. It registers on the bus
 * only while resumed, passes dialog touches to the indicator and ignores dismiss calls while not
 * added.
 */
package com.dalrenex.marvin.app

import android.view.MotionEvent
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator
import com.dalrenex.marvin.inject.DaggerDialogFragment
import com.squareup.otto.Bus
import javax.inject.Inject

abstract class BaseDialogFragment : DaggerDialogFragment() {

  @Inject
  internal lateinit var bus: Bus

  @Inject
  internal lateinit var touchIndicator: TouchIndicator

  override fun onResume() {
    super.onResume()
    bus.register(this)
  }

  override fun onPause() {
    super.onPause()
    bus.unregister(this)
  }

  override fun dispatchDialogTouchEvent(ev: MotionEvent): Boolean {
    touchIndicator.trackTouch(ev)
    return super.dispatchDialogTouchEvent(ev)
  }

  override fun dismiss() {
    // This guard, repeated for all three dismiss variants, turns a late dismiss on a fragment that
    // is not added into a no-op.
    if (isAdded) {
      super.dismiss()
    }
  }

  override fun dismissNow() {
    if (isAdded) {
      super.dismissNow()
    }
  }

  override fun dismissAllowingStateLoss() {
    if (isAdded) {
      super.dismissAllowingStateLoss()
    }
  }
}

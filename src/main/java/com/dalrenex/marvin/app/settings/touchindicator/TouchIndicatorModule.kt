/*
 * Shows one overlay window per touch pointer while any activity of the app is started. The
 * lifecycle callbacks count started activities. On the first start, they subscribe to
 * TouchIndicator.pointers(). When the count returns to zero, they schedule a detach, which a new
 * start cancels. Each emission creates a fading-in view for each new pointer id and moves every
 * view to its pointer. Views whose id is gone fade out and are removed. touchPointers and
 * touchDisposable are shared between attach, the subscription and detach, all on the main thread.
 */
package com.dalrenex.marvin.app.settings.touchindicator

import android.app.Activity
import android.app.Application
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.dalrenex.android.windowManager
import com.dalrenex.marvin.app.settings.FullscreenSettings
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.util.SimpleActivityLifecycleCallbacks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger

/**
 * This delay lets another activity start, for example during a transition, before the indicators
 * are torn down.
 */
private const val TOUCH_INDICATOR_EXIT_DELAY_MILLIS = 500L
private const val TOUCH_INDICATOR_FADE_IN_DURATION_MILLIS = 100L
private const val TOUCH_INDICATOR_FADE_OUT_DURATION_MILLIS = 250L

class TouchIndicatorModule {

  private val handler = Handler(Looper.getMainLooper())

  private val activityCount = AtomicInteger()
  /**
   * One entry for each pointer id that has a view. Only the id of the stored pointer is read
   * later.
   */
  private val touchPointers = ArrayList<ActiveTouchPointer>()
  private var touchDisposable: Disposable? = null

  fun provideActivityLifecycleCallbacks(
    touchIndicator: TouchIndicator,
    fullscreenSettings: FullscreenSettings
  ): Application.ActivityLifecycleCallbacks = object : SimpleActivityLifecycleCallbacks() {
    override fun onActivityStarted(activity: Activity) {
      super.onActivityStarted(activity)

      // Only the change from zero to one started activity attaches. Clearing the handler cancels a
      // pending detach, because that is the only thing this handler posts.
      if (activityCount.incrementAndGet() == 1 && touchIndicator.shouldDrawTouches) {
        handler.removeCallbacksAndMessages(null)
        attachTouchIndicator(activity.application, fullscreenSettings, touchIndicator)
      }
    }

    override fun onActivityStopped(activity: Activity) {
      super.onActivityStopped(activity)

      // A detach is scheduled only when the count drops to zero while drawing is allowed.
      if (activityCount.decrementAndGet() == 0 && touchIndicator.shouldDrawTouches) {
        handler.postDelayed({ detachTouchIndicatorViews(activity.application) }, TOUCH_INDICATOR_EXIT_DELAY_MILLIS)
      }
    }
  }

  private fun attachTouchIndicator(application: Application, settings: FullscreenSettings, indicator: TouchIndicator) {
    val viewSize = application.resources.getDimensionPixelSize(R.dimen.touch_indicator_size)
    // All views share this one params object, which is mutated before each layout update. The
    // window is not touchable or focusable, so touches reach the app underneath.
    val layoutParams =
      WindowManager.LayoutParams(
        viewSize,
        viewSize,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
      ).apply {
        // Top-left gravity makes x and y offsets from the top-left corner.
        gravity = Gravity.START or Gravity.TOP
      }
    // Emissions are moved to the main thread because they add and update views.
    touchDisposable = indicator.pointers()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { pointers ->
          pointers.forEach { updatedPointer ->
            val view = touchPointers.firstOrNull { it.pointer.pointerId == updatedPointer.pointerId }?.view
                ?: TouchIndicatorView(application).apply {
                  touchPointers.add(ActiveTouchPointer(updatedPointer, this))
                  application.windowManager.addView(this, layoutParams)
                  // A new view starts at 30% alpha and 60% scale, then grows to full size over the
                  // fade-in.
                  alpha = 0.3f
                  scaleX = 0.6f
                  scaleY = 0.6f
                  animate().setInterpolator(DecelerateInterpolator()).alpha(1f).scaleX(1f).scaleY(1f).setDuration(TOUCH_INDICATOR_FADE_IN_DURATION_MILLIS).start()
                }

            val fsInsets = settings.systemInsets
            // This centers the view on the touch. Example: a rawX of 540, a viewSize of 60 and a
            // left inset of 0 give x = 510.
            layoutParams.x = updatedPointer.rawX.toInt() - viewSize / 2 - fsInsets.left
            layoutParams.y = updatedPointer.rawY.toInt() - viewSize / 2 - fsInsets.top
            application.windowManager.updateViewLayout(view, layoutParams)
          }

          // Entries whose id is absent from the emitted list are copied out first, then removed
          // from touchPointers.
          touchPointers.filterTo(ArrayList()) { pointers.none { pointer -> pointer.pointerId == it.pointer.pointerId } }.also { removedPointers ->
            touchPointers.removeAll(removedPointers)
            removedPointers.forEach { removedPointer ->
              removedPointer.view.apply {
                // Any fade-in still running is stopped before the fade-out starts.
                clearAnimation()
                animate().cancel()
                animate()
                    .setInterpolator(AccelerateInterpolator())
                    .alpha(0f)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(TOUCH_INDICATOR_FADE_OUT_DURATION_MILLIS)
                    .withEndAction {
                      visibility = View.GONE
                      // The window is removed only after the fade-out ends. The entry has already
                      // left touchPointers by then.
                      application.windowManager.removeView(removedPointer.view)
                    }
                    .start()
              }
            }
          }
        }
  }

  /**
   * Removes every view still tracked and ends the subscription, so later emissions add no views.
   * Views in the middle of a fade-out are no longer tracked and remove themselves when it ends.
   */
  private fun detachTouchIndicatorViews(application: Application) {
    touchPointers.forEach { touchPointer ->
      if (touchPointer.view.parent != null) {
        application.windowManager.removeView(touchPointer.view)
      }
    }
    touchPointers.clear()
    touchDisposable?.dispose()
    touchDisposable = null
  }
}

/*
 * Keeps the latest screen position of each finger on the screen, for drawing as touch indicators,
 * and publishes that list through a relay. trackTouch updates the list from each MotionEvent, and
 * lifted pointers are dropped only after a short delay on the main looper. pointers() gates the
 * relay behind the stored preference. It emits an empty list while that preference is off.
 */
package com.dalrenex.marvin.app.settings.touchindicator

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.behaviorRelay
import io.reactivex.rxjava3.core.Observable

/**
 * A lifted pointer remains visible for this long. A later down or move event for the same id keeps
 * it alive.
 */
private const val POINTER_REMOVE_DELAY_MILLIS = 100L

/**
 * Tracks touch pointers so they can be displayed as touch indicators
 */
class TouchIndicator(
  private val context: Context,
  @SmallPrefs prefs: KxSharedPreferences
) {
  private val handler = Handler(Looper.getMainLooper())

  private val visualTouchesEnabledPref: KxPreference<Boolean> = prefs.get("touchIndicator.enabled", false)

  /**
   * The latest position for each pointer id, kept in the order the ids first appeared.
   */
  private val activePointers = ArrayList<TouchPointer>()
  /**
   * Pointers that have been lifted but not yet dropped. Each one is also present in
   * activePointers.
   */
  private val inactivePointers = ArrayList<TouchPointer>()
  /**
   * The relay is seeded with the list itself, and every accept pushes that same mutable list
   * object again.
   */
  private val pointersRelay = behaviorRelay(activePointers)

  /**
   * Removes the lifted pointers and republishes the list. Pointers that went down again before the
   * delay ended were already taken out of inactivePointers, so they are not removed.
   */
  private val clearInactiveRunnable = Runnable {
    activePointers.removeAll(inactivePointers)
    inactivePointers.clear()
    pointersRelay.accept(activePointers)
  }

  fun setVisualTouchesEnabled(enabled: Boolean) {
    visualTouchesEnabledPref.value = enabled
  }

  fun visualTouchesEnabled(): Observable<Boolean> {
    return visualTouchesEnabledPref.observable
  }

  /**
   * Both the preference and the overlay permission are read again on every call.
   */
  val shouldDrawTouches: Boolean
    get() = visualTouchesEnabledPref.value && Settings.canDrawOverlays(context)

  /**
   * Turning the preference off switches the stream to a single empty list, so subscribers remove
   * every indicator. The map widens the relay's type to List.
   */
  internal fun pointers(): Observable<List<TouchPointer>> = visualTouchesEnabled()
      .switchMap { enabled ->
        if (enabled) pointersRelay.map<List<TouchPointer>> { it } else Observable.just(emptyList<TouchPointer>())
      }

  fun trackTouch(event: MotionEvent?) {
    // Null events and events arriving while drawing is not allowed are ignored, and the lists are
    // left as they are.
    if (event != null && shouldDrawTouches) {
      when (event.actionMasked) {
        MotionEvent.ACTION_DOWN,
        MotionEvent.ACTION_MOVE,
        MotionEvent.ACTION_POINTER_DOWN -> {
          for (i in 0 until event.pointerCount) {
            // A pointer whose coordinates cannot be read is skipped.
            val pointer = event.touchPointerAt(i) ?: continue
            val activePointer = activePointers.firstOrNull { it.pointerId == pointer.pointerId }
            if (activePointer != null) {
              inactivePointers.remove(activePointer)
              val index = activePointers.indexOf(activePointer)
              // The pointer is replaced in place, so it keeps its position in the list.
              activePointers[index] = pointer
            } else {
              activePointers.add(pointer)
            }
          }
        }

        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL,
        MotionEvent.ACTION_POINTER_UP -> {
          // Every pointer in the event is marked, not only the lifted one. Pointers still down are
          // revived if a move event arrives within the delay.
          for (i in 0 until event.pointerCount) {
            val pointer = event.touchPointerAt(i) ?: continue
            val activePointer = activePointers.firstOrNull { it.pointerId == pointer.pointerId }
            if (activePointer != null) {
              inactivePointers.add(activePointer)
              handler.postDelayed(clearInactiveRunnable, POINTER_REMOVE_DELAY_MILLIS)
            }
          }
        }
      }
      // The list is published after any event that passes the check above, including actions that
      // neither branch handles.
      pointersRelay.accept(activePointers)
    }
  }

  /**
   * Returns null if reading the pointer throws.
   */
  private fun MotionEvent.touchPointerAt(index: Int): TouchPointer? {
    return runCatching {
      val pointerId = getPointerId(index)
      if (Build.VERSION.SDK_INT >= 29) {
        TouchPointer(pointerId, getRawX(index), getRawY(index))
      } else {
        // Older APIs lack a raw position per pointer, so the primary pointer's raw offset is added
        // to local coordinates. Example: rawX 500 and x 100 give an offset of 400, so a local x of
        // 150 becomes 550.
        val offsetX = rawX - x
        val offsetY = rawY - y
        TouchPointer(pointerId, offsetX + getX(index), offsetY + getY(index))
      }
    }.getOrNull()
  }
}

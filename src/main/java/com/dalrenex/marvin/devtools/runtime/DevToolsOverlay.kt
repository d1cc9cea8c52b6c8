/*
 * Shows a floating button that can be dragged over the activity and stays where it was left.
 * Springs animate the button's position and scale. Once the overlay has a size, the saved side and
 * vertical fraction from DevToolsSettings are turned into starting positions and the drag listener
 * is attached. A drag moves the springs' targets, and a release snaps to the nearer side edge and
 * saves the new position. A press that never turns into a drag opens DevToolsFragment.
 */
package com.dalrenex.marvin.devtools.runtime

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.dalrenex.android.getDefaultTag
import com.dalrenex.java.distance
import com.dalrenex.marvin.databinding.FeaturesDevtoolsOverlayBinding
import com.dalrenex.marvin.inject.injector
import com.dalrenex.rebound.Config
import com.dalrenex.rebound.scaleSpring
import com.dalrenex.rebound.spring
import javax.inject.Inject

/**
 * A touch must move more than this, measured by distance on raw coordinates, to count as a drag; a
 * movement of 15 followed by a lift still counts as a tap.
 */
private const val DRAG_TOLERANCE = 20f

/**
 * A persistent floating action button that lets you open the developer tools menu from within any
 * activity.
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class DevToolsOverlay(private val activity: AppCompatActivity) : FrameLayout(activity) {
  @Inject
  internal lateinit var devToolsSettings: DevToolsSettings

  /**
   * Inflating with this as the parent attaches the button layout to the overlay right away.
   */
  private val binding = FeaturesDevtoolsOverlayBinding.inflate(LayoutInflater.from(activity), this)

  private val springX = binding.devToolsFab.spring(Config.POSITION, { _, value -> x = value })
  private val springY = binding.devToolsFab.spring(Config.POSITION, { _, value -> y = value })
  private val springScale = binding.devToolsFab.scaleSpring(initialValue = 1.0)

  init {
    injector.inject(this)

    // Placing the button needs the overlay's width and height and the button's height. If layout
    // has not happened yet, the same work waits for the first layout change. Example: with
    // buttonSize 100, width 1080 and isLeft false, x is 1080-100+25=1005, so a quarter of the
    // button hangs past the right edge.
    if (isLaidOut && !isLayoutRequested) {
      val buttonSize = binding.devToolsFab.height
      val horizontalInset = buttonSize / 4.0
      val verticalInset = buttonSize / 2.0
      springX.currentValue = if (devToolsSettings.isLeft) -horizontalInset else width - buttonSize + horizontalInset
      springY.currentValue = coerceY(devToolsSettings.yPosition * (height - buttonSize.toDouble()), verticalInset, this, buttonSize)
      binding.devToolsFab.setOnTouchListener(DragTouchListener(horizontalInset, buttonSize, verticalInset))
    } else {
      addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
          // The listener removes itself so that the saved position is restored only once, on the
          // first layout.
          v.removeOnLayoutChangeListener(this)
          val buttonSize = binding.devToolsFab.height
          val horizontalInset = buttonSize / 4.0
          val verticalInset = buttonSize / 2.0
          springX.currentValue = if (devToolsSettings.isLeft) -horizontalInset else width - buttonSize + horizontalInset
          springY.currentValue = coerceY(devToolsSettings.yPosition * (height - buttonSize.toDouble()), verticalInset, this@DevToolsOverlay, buttonSize)
          binding.devToolsFab.setOnTouchListener(DragTouchListener(horizontalInset, buttonSize, verticalInset))
        }
      })
    }
  }

  private companion object {
    /**
     * Lets the button sit up to horizontalInset past either side edge, which is the same range the
     * snap-to-edge targets use.
     */
    fun coerceX(value: Double, horizontalInset: Double, overlay: DevToolsOverlay, buttonSize: Int): Double {
      return value.coerceIn(-horizontalInset, overlay.width - buttonSize + horizontalInset)
    }

    /**
     * Keeps verticalInset (half a button) clear of the top and bottom. Because coerceIn throws
     * when the range is empty, the overlay must be at least twice the button's height. Example:
     * height 1920 and buttonSize 100 give the range 50..1770.
     */
    fun coerceY(value: Double, verticalInset: Double, overlay: DevToolsOverlay, buttonSize: Int): Double {
      return value.coerceIn(verticalInset, overlay.height - buttonSize - verticalInset)
    }
  }

  /**
   * Records where the button and the finger were at ACTION_DOWN, and tracks whether the gesture
   * has become a drag.
   */
  private inner class DragTouchListener(private val horizontalInset: Double, private val buttonSize: Int, private val verticalInset: Double) : View.OnTouchListener {
    private var initialViewX = 0f
    private var initialViewY = 0f
    private var initialTouchX = 0f
    private var initialTouchY = 0f
    private var moving = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          // Enlarges the button while it is pressed; the release branch returns it to 1.0.
          springScale.endValue = 1.1
          moving = false
          initialViewX = binding.devToolsFab.x
          initialViewY = binding.devToolsFab.y
          initialTouchX = event.rawX
          initialTouchY = event.rawY
        }
        MotionEvent.ACTION_MOVE -> {
          // Once set, moving stays true for the rest of the gesture, so the finger coming back
          // near its start point does not turn the gesture into a tap.
          if (!moving && distance(initialTouchX, event.rawX, initialTouchY, event.rawY) > DRAG_TOLERANCE) {
            moving = true
          }

          if (moving) {
            // The target is the button's starting position plus the finger's raw movement,
            // clamped. Example: a start x of 500 and a finger movement of -600 give -100, which is
            // clamped to -25 when buttonSize is 100.
            springX.endValue = coerceX(initialViewX.toDouble() + (event.rawX - initialTouchX), horizontalInset, this@DevToolsOverlay, buttonSize)
            springY.endValue = coerceY(initialViewY.toDouble() + (event.rawY - initialTouchY), verticalInset, this@DevToolsOverlay, buttonSize)
          }
        }
        // Cancel is handled like an up event, so a cancelled gesture that never passed the
        // tolerance also opens the menu.
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          springScale.endValue = 1.0
          if (!moving) {
            // This was not a move event - tapping should bring up the full dev tools menu.
            val devToolsFragment = DevToolsFragment()
            devToolsFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            devToolsFragment.show(activity.supportFragmentManager, getDefaultTag(devToolsFragment))
          } else {
            // The side is chosen from the drag target rather than from the animated value. The
            // comparison uses integer width/2, so with width 1080, a target of 500 snaps left.
            if (springX.endValue < width / 2) {
              springX.endValue = -horizontalInset
              devToolsSettings.isLeft = true
            } else {
              springX.endValue = width - buttonSize + horizontalInset
              devToolsSettings.isLeft = false
            }
            // Saved as a fraction of the free height, which matches the restore in init. Example:
            // a target of 910 with height 1920 and buttonSize 100 gives 910/1820 = 0.5.
            devToolsSettings.yPosition = (springY.endValue / (height - buttonSize)).toFloat()
          }
        }
      }
      // Consuming every event keeps the button's own click handling from receiving this gesture.
      return true
    }
  }
}

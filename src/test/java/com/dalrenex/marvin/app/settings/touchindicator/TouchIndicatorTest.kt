package com.dalrenex.marvin.app.settings.touchindicator

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import com.dalrenex.marvin.rx.KxSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TouchIndicatorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val indicator = TouchIndicator_Factory.newInstance(app, KxSharedPreferences(app.getSharedPreferences("small", 0)))
    private val pointers = indicator.pointers().test()

    private fun enable(enabled: Boolean) {
        indicator.setVisualTouchesEnabled(enabled)
        // The preference's changes pass a 50 ms throttle on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun touch(action: Int, x: Float, y: Float) =
        MotionEvent.obtain(0L, 0L, action, x, y, 0).also { indicator.trackTouch(it); it.recycle() }

    @Test
    fun tracksATouchAndDropsItShortlyAfterRelease() {
        ShadowSettings.setCanDrawOverlays(true)
        enable(true)
        touch(MotionEvent.ACTION_DOWN, 10f, 20f)
        touch(MotionEvent.ACTION_MOVE, 30f, 40f)
        assertEquals(listOf(TouchPointer(0, 30f, 40f)), pointers.values().last())
        touch(MotionEvent.ACTION_UP, 30f, 40f)
        assertEquals(1, pointers.values().last().size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(emptyList<TouchPointer>(), pointers.values().last())
    }

    @Test
    fun nothingIsTrackedWithoutTheSettingOrTheOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false)
        enable(true)
        touch(MotionEvent.ACTION_DOWN, 10f, 20f)
        assertEquals(emptyList<TouchPointer>(), pointers.values().last())
        ShadowSettings.setCanDrawOverlays(true)
        enable(false)
        touch(MotionEvent.ACTION_DOWN, 10f, 20f)
        assertEquals(emptyList<TouchPointer>(), pointers.values().last())
    }
}

package com.dalrenex.marvin.devtools.runtime

import android.app.Application
import android.view.KeyEvent.KEYCODE_VOLUME_DOWN
import android.view.KeyEvent.KEYCODE_VOLUME_UP
import com.dalrenex.marvin.rx.KxSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevToolsKeyComboTest {
    private val settings = DevToolsSettings(KxSharedPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("small", 0)))
    private val combo = DevToolsKeyCombo_Factory.newInstance(settings)

    private fun press(vararg keys: Int) = keys.forEach { combo.onKeyEvent(it) }

    @Test
    fun comboBringsBackDismissedTools() {
        settings.isPermanentlyDismissed = true
        press(KEYCODE_VOLUME_DOWN, KEYCODE_VOLUME_DOWN, KEYCODE_VOLUME_UP, KEYCODE_VOLUME_DOWN)
        assertEquals(false, settings.isPermanentlyDismissed)
    }

    @Test
    fun wrongKeyOrPauseRestartsTheCombo() {
        settings.isPermanentlyDismissed = true
        // A third Down fails step 2 and restarts from zero, so the rest does not complete it.
        press(KEYCODE_VOLUME_DOWN, KEYCODE_VOLUME_DOWN, KEYCODE_VOLUME_DOWN, KEYCODE_VOLUME_UP, KEYCODE_VOLUME_DOWN)
        assertEquals(true, settings.isPermanentlyDismissed)
        // More than a second between keys resets the progress too.
        press(KEYCODE_VOLUME_DOWN, KEYCODE_VOLUME_DOWN, KEYCODE_VOLUME_UP)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        press(KEYCODE_VOLUME_DOWN)
        assertEquals(true, settings.isPermanentlyDismissed)
        press(KEYCODE_VOLUME_DOWN, KEYCODE_VOLUME_UP, KEYCODE_VOLUME_DOWN)
        assertEquals(false, settings.isPermanentlyDismissed)
    }
}

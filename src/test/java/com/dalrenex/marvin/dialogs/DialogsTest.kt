package com.dalrenex.marvin.dialogs

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator_Factory
import com.dalrenex.marvin.rx.KxSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dialogs = Dialogs_Factory.newInstance(
        TouchIndicator_Factory.newInstance(app, KxSharedPreferences(app.getSharedPreferences("small", 0)))
    )

    @Test
    fun shownDialogsCloseWithTheirScreenButCreatedOnesAreLeftToTheCaller() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Core_DayNight)
        val activity = controller.setup().get()

        val shown = dialogs.newBuilder(activity, activity).setTitle("Shown").setMessage("one").show()
        val created = dialogs.newBuilder(activity, activity).setTitle("Created").create()
        created.show()
        assertTrue(shown.isShowing)
        assertEquals("one", shown.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString())

        controller.pause().stop().destroy()

        assertFalse(shown.isShowing)
        assertTrue(created.isShowing)
    }
}

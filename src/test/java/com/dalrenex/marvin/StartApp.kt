package com.dalrenex.marvin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.MarvinApplication
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.host.AndroidKeyStoreStandIn
import stubs.server.DalreNexApiStub
import stubs.server.NaipsGatewayStub

/**
 * The README's start command: the host (Robolectric) creates the real MarvinApplication, which builds the
 * Dagger component; the launcher MainActivity then starts, with the app's two servers pointed at the
 * stand-ins on this machine. Prints each screen's view tree and saves a PNG of it under target/start/.
 * Not a test of the suite (its name matches none of surefire's patterns).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MarvinApplication::class)
class StartApp {

    companion object {
        /** The host has no Android Keystore; the device's stand-in is there before the app is created. */
        @JvmStatic @BeforeClass
        fun host() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun start() {
        val api = DalreNexApiStub()
        val naips = NaipsGatewayStub()
        val apiUrl = api.start(0)
        val naipsUrl = naips.start(0)
        try {
            val app = org.robolectric.RuntimeEnvironment.getApplication()
            app.getSharedPreferences("marvin", Context.MODE_PRIVATE).edit()
                .putString("dalrenex.server", apiUrl)
                .putString("naips.server", naipsUrl)
                .commit()
            println("dalrenex.server=$apiUrl naips.server=$naipsUrl")
            // As on a device, an activity that finishes in onCreate is not started; the screen it
            // hands over to (the start-up gates: EULA, then sign-in) is followed.
            var activity = launch(Intent(app, MainActivity::class.java))
            while (activity.isFinishing) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                activity = launch(next)
            }
        } finally {
            api.stop()
            naips.stop()
        }
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).create()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        ShadowLooper.idleMainLooper()
        show(controller.get())
        return controller.get()
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        print(root, 0)
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start/${activity.javaClass.simpleName}.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("saved $file")
        }
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}

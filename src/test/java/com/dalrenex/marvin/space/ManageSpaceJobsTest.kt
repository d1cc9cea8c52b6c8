package com.dalrenex.marvin.space

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.app.settings.subscriptions.Screens
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.host.AndroidKeyStoreStandIn

/**
 * Manage space, as the system's storage settings open it: the cleaning rows and the usage browser. The
 * subscriber (stored as a sign-in stores it) is an internal tester, the gate of a folder's delete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class ManageSpaceJobsTest {

    companion object {
        @JvmStatic @BeforeClass
        fun host() {
            AndroidKeyStoreStandIn.install()
            SignedInMarvinApplication.products = listOf("au:base:au", "internal:addon")
        }

        @JvmStatic @AfterClass
        fun reset() {
            SignedInMarvinApplication.products = listOf("au:base:au")
        }
    }

    @Test
    fun cleansTheTileCacheAndDeletesAFoldersContentsFromTheUsageBrowser() {
        val app = RuntimeEnvironment.getApplication()
        val tiles = File(app.cacheDir, "maptiles/abc").apply { mkdirs() }
        File(tiles, "1").writeBytes(ByteArray(3000))
        File(tiles, "2").writeBytes(ByteArray(2000))
        val notes = File(app.filesDir, "notes").apply { mkdirs() }
        File(notes, "a.txt").writeBytes(ByteArray(4000))
        File(notes, "b.txt").writeBytes(ByteArray(1000))
        val screen = Robolectric.buildActivity(ManageSpaceActivity::class.java).setup().get()

        // The tile row shows the cached size and can be cleaned; the empty download cache can't.
        val rows = Screens.await("rows with the tiles") {
            views(screen.window.decorView, ManageSpaceItemView::class.java).takeIf { r -> r.size == 4 }
        }
        assertEquals(app.getString(CoreR.string.clear_tile_cache_message, "5.00 kB"), message(rows[0]))
        assertFalse(rows[1].findViewById<View>(R.id.manageSpaceItemViewButton).isEnabled)
        rows[0].findViewById<View>(R.id.manageSpaceItemViewButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.await("tiles cleaned") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); true.takeIf { tiles.listFiles().isNullOrEmpty() } }

        // The usage browser lists the folders by size; a long press deletes a folder's contents.
        rows[3].findViewById<View>(R.id.manageSpaceItemViewButton).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<AdvancedUsageDialogFragment>().single()
        val folder = Screens.await("notes row") {
            views(dialog.requireDialog().window!!.decorView, SimpleListItemView::class.java).firstOrNull { it.title.toString() == "files/notes" }
        }
        folder.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.await("notes emptied") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); true.takeIf { notes.listFiles().isNullOrEmpty() } }
        assertTrue(notes.isDirectory)
    }

    private fun message(row: ManageSpaceItemView) = row.findViewById<TextView>(R.id.manageSpaceItemViewMessage).text.toString()

    /** The views of a type in a window, laid out as the window lays them out. */
    private fun <T : View> views(root: View, type: Class<T>): List<T> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        fun collect(v: View): List<T> = when {
            type.isInstance(v) -> listOf(type.cast(v))
            v is ViewGroup -> (0 until v.childCount).flatMap { collect(v.getChildAt(it)) }
            else -> emptyList()
        }
        return collect(root)
    }
}

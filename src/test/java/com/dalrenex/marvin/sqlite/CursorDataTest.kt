package com.dalrenex.marvin.sqlite

import android.app.Application
import com.lorlano.poweradapters.SimpleDataObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The documents list's data: a load is reported as started, then as ended. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CursorDataTest {

    @Test
    fun aLoadIsSeenAsLoadingWhenItStarts() {
        val seen = mutableListOf<Boolean>()
        val data = object : CursorData<String>() {
            override fun loadCursor(): Cursor<String> = error("no database")
        }
        data.registerLoadingObserver { seen += data.isLoading }
        data.registerDataObserver(object : SimpleDataObserver() {
            override fun onChanged() {}
        })
        val end = System.currentTimeMillis() + 5_000
        while (seen.size < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf(true, false), seen)
    }
}

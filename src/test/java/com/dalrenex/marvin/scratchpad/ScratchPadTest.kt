package com.dalrenex.marvin.scratchpad

import androidx.room.Room
import android.content.Context
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScratchPadTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val converter = ScratchPadTypeConverter(Moshi.Builder().build())
    // Built as ScratchPadModule_ScratchPadDatabaseFactory builds it.
    private val database = ScratchPadModule().scratchPadDatabase(context, converter)

    @After
    fun close() {
        database.close()
        context.deleteDatabase("scratch-pad")
    }

    private fun stroke(brush: Brush, vararg xy: Float) =
        DrawCommand(xy.toList().chunked(2).map { CommandPoint(it[0], it[1]) }, brush, 1.5f)

    @Test
    fun savesUpdatesAndDeletesPads() = Executors.newSingleThreadExecutor().submit {
        // Room refuses the main thread, as the fragment's io scheduler does.
        val dao = database.scratchPadDao()
        val first = dao.new().blockingGet()
        val second = dao.new().blockingGet()
        assertEquals(setOf(first.id, second.id), dao.all().blockingFirst().map { it.id }.toSet())

        val drawn = first.copy(drawCommands = DrawCommands(listOf(
            stroke(Brush.RED, 0.1f, 0.1f, 0.5f, 0.5f, 0.9f, 0.2f),
            stroke(Brush.ERASE, 0.2f, 0.8f, 0.3f, 0.7f, 0.4f, 0.6f),
        )))
        dao.upsert(drawn).blockingAwait()
        assertEquals(listOf(drawn), dao.get(first.id).blockingFirst())

        dao.deleteById(first.id).blockingAwait()
        assertEquals(listOf(second), dao.all().blockingFirst())
        // An id that matches nothing deletes nothing and gives an empty list.
        dao.deleteById("missing").blockingAwait()
        assertEquals(emptyList<ScratchPad>(), dao.get("missing").blockingFirst())
    }.get().let { }

    @Test
    fun converterKeepsTheJsonKeysAndRejectsBrokenJson() {
        val commands = DrawCommands(listOf(stroke(Brush.BLUE, 0f, 0f, 1f, 1f, 0.5f, 0.5f)))
        val json = converter.drawCommandsToString(commands)!!
        assertTrue(json, json.startsWith("{\"drawCommands\":[{\"touchPath\":"))
        assertEquals(commands, converter.drawCommandsToList(json))
        assertEquals(null, converter.drawCommandsToList(null))
        assertTrue(runCatching { converter.drawCommandsToList("{\"drawCommands\":") }.isFailure)
    }

    @Test
    fun viewModelUndoRedoAndClear() {
        val vm = ScratchPadViewModel()
        vm.setScratchPad(ScratchPad("pad", 0L, DrawCommands(emptyList())))
        fun draw(vararg points: Pair<Float, Float>) {
            vm.startTouch(points[0].first, points[0].second)
            points.drop(1).dropLast(1).forEach { vm.moveTouch(it.first, it.second) }
            vm.endTouch(points.last().first, points.last().second)
        }
        fun count() = vm.liveScratchPad!!.drawCommands.entries.size
        // A tap (two points) makes no stroke; three points do.
        draw(0f to 0f, 0.1f to 0.1f)
        assertEquals(0, count())
        draw(0f to 0f, 0.1f to 0.1f, 0.2f to 0.2f)
        draw(0.5f to 0.5f, 0.6f to 0.6f, 0.7f to 0.7f)
        assertEquals(2, count())
        vm.undo(); assertEquals(1, count())
        vm.redo(); assertEquals(2, count())
        vm.clear(); assertEquals(0, count())
        // Undo after a clear brings every cleared stroke back.
        vm.undo(); assertEquals(2, count())
    }
}

package com.dalrenex.marvin.documents.pdf

import android.app.Application
import com.dalrenex.marvin.documents.AbstractDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Needs Android's PDF classes only, not the app's start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PdfDocumentTest {

    /** A document over bytes in memory, with its own read position. */
    private class BytesDocument(private val bytes: ByteArray) : AbstractDocument() {
        private var position = 0L
        var closeCount = 0

        override fun seek(offset: Long) {
            position = offset
        }

        override fun position() = position

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            if (position >= bytes.size) return -1
            val count = minOf(length.toLong(), bytes.size - position).toInt()
            System.arraycopy(bytes, position.toInt(), buffer, offset, count)
            position += count
            return count
        }

        override fun length() = bytes.size.toLong()

        override fun onClose() {
            closeCount++
        }
    }

    @Test
    fun streamsReadFromTheStartWithoutMovingTheDocumentOrEachOther() {
        val document = BytesDocument("%PDF-1.4 body".toByteArray())
        document.seek(5)

        assertEquals("%PDF-1.4 body", String(document.openStream().use { it.readBytes() }))
        assertEquals(5L, document.position())

        val first = document.openStream()
        val second = document.openStream()
        assertEquals('%'.code, first.read())
        assertEquals('%'.code, second.read())
        assertEquals('P'.code, first.read())

        document.close()
        document.close()
        assertEquals(1, document.closeCount)
    }

    @Test
    fun radaeeStreamReportsSizePositionAndEndWithoutErrors() {
        val stream = DocumentStream(BytesDocument(ByteArray(10) { it.toByte() }))
        assertEquals(10, stream.get_size())

        stream.seek(8)
        val buffer = ByteArray(4)
        assertEquals(2, stream.read(buffer))
        assertEquals(10, stream.tell())
        // The document's -1 at the end reaches the PDF engine as 0 bytes read.
        assertEquals(0, stream.read(buffer))
    }
}

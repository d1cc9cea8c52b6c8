package com.dalrenex.marvin.documents

import com.dalrenex.marvin.io.OnProgressListener
import java.io.IOException
import java.io.InputStream

/**
 * Base for documents: streams read through [read] at their own position, progress goes to
 * [onProgressListener], and [close] runs [onClose] once.
 */
abstract class AbstractDocument : Document {
    @Volatile
    var onProgressListener: OnProgressListener? = null

    private var closed = false

    protected fun dispatchProgress(bytesRead: Long, totalBytes: Long) {
        onProgressListener?.onProgress(bytesRead, totalBytes)
    }

    @Throws(IOException::class)
    override fun openStream(): InputStream = DocumentInputStream()

    @Throws(IOException::class)
    override fun close() {
        val wasClosed = synchronized(this) {
            closed.also { closed = true }
        }
        if (!wasClosed) onClose()
    }

    /**
     * Releases what the document holds. Called once, from the first [close].
     */
    @Throws(IOException::class)
    protected open fun onClose() {
    }

    /**
     * Keeps its own position: each read seeks there and then back to where the document was, so a
     * stream and direct readers of the same document do not move each other's place.
     */
    private inner class DocumentInputStream : InputStream() {
        private var streamPosition = 0L

        @Throws(IOException::class)
        override fun read(): Int {
            val single = ByteArray(1)
            return if (read(single, 0, 1) == 1) single[0].toInt() and 0xff else -1
        }

        @Throws(IOException::class)
        override fun read(b: ByteArray, off: Int, len: Int): Int {
            if (len == 0) return 0
            val document = this@AbstractDocument
            return synchronized(document) {
                val readerPosition = document.position()
                document.seek(streamPosition)
                val count = document.read(b, off, len)
                if (count > 0) streamPosition += count
                document.seek(readerPosition)
                count
            }
        }

        @Throws(IOException::class)
        override fun available(): Int =
            (length() - streamPosition).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
    }
}

package com.dalrenex.marvin.documents

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/**
 * Random access to the bytes of a document, wherever they come from (download cache, resource
 * database or memory). Closing releases what the document holds; it cannot be read afterwards.
 */
interface Document : Closeable {
    @Throws(IOException::class)
    fun seek(offset: Long)

    @Throws(IOException::class)
    fun position(): Long

    /**
     * Reads up to [length] bytes at the current position into [buffer] from [offset], advancing
     * the position. Returns the count read, or -1 at the end of the document.
     */
    @Throws(IOException::class)
    fun read(buffer: ByteArray, offset: Int, length: Int): Int

    @Throws(IOException::class)
    fun length(): Long

    /**
     * A stream over the whole document from its first byte. Closing the stream leaves the
     * document open.
     */
    @Throws(IOException::class)
    fun openStream(): InputStream
}

/*
 * Counts the bytes pulled through a wrapped stream and, after each successful read, reports the
 * running total against the given length.
 */
package com.dalrenex.marvin.io

import java.io.FilterInputStream
import java.io.InputStream
import java.util.concurrent.atomic.AtomicLong

class ProgressInputStream(
    input: InputStream,
    val length: Long,
    private val onProgressListener: OnProgressListener?,
) : FilterInputStream(input) {

    private val atomicProgress = AtomicLong()

    val progress: Long
        get() = atomicProgress.get()

    override fun read(): Int {
        val read = super.read()
        afterRead(if (read == -1) -1 else 1)
        return read
    }

    override fun read(b: ByteArray): Int {
        // Bypasses super, whose read(b) delegates to read(b, off, len) here and would count the
        // bytes twice.
        val read = `in`.read(b)
        afterRead(read)
        return read
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val read = super.read(b, off, len)
        afterRead(read)
        return read
    }

    private fun afterRead(count: Int) {
        // End of stream (-1) and empty reads are neither counted nor reported.
        if (count < 1) {
            return
        }
        atomicProgress.addAndGet(count.toLong())
        onProgressListener?.onProgress(atomicProgress.get(), length)
    }

}

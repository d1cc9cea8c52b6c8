/*
 * Copies all remaining bytes, closing the output then the input, even if copying throws.
 */
package com.dalrenex.marvin.io

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Throws(IOException::class)
fun InputStream.copyToAndCloseBoth(outputStream: OutputStream) {
    use {
        outputStream.use {
            copyTo(outputStream)
        }
    }
}

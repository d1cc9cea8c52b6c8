/*
 * Contract for detecting a stream's media type; the result may be null.
 */
package com.dalrenex.marvin.io

import okhttp3.MediaType
import java.io.IOException
import java.io.InputStream

interface MediaTypeIdentifier {
    @Throws(IOException::class)
    fun identify(input: InputStream): MediaType?
}

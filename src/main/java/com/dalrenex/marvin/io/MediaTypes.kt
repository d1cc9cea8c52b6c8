package com.dalrenex.marvin.io

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * The media types the app opens or serves. MediaType equality compares the whole type string, so
 * a type with parameters (such as a charset) does not equal these.
 */
object MediaTypes {
    val PDF: MediaType = "application/pdf".toMediaType()
    val PNG: MediaType = "image/png".toMediaType()
    val JPEG: MediaType = "image/jpeg".toMediaType()
    val HTML: MediaType = "text/html".toMediaType()
}

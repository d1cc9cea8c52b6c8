/*
 * Derives a display file name from a Uri: content URIs query the provider's display-name column,
 * file URIs take the path's last segment, and other schemes give null.
 */
package com.dalrenex.android

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

import java.io.File

fun ContentResolver.getFileName(uri : Uri) : String? {
    var fileName : String? = null
    uri.scheme?.let {
        when (it) {
            "content" -> fileName = getContentFileName(uri)
            "file" -> uri.path?.let { fileName = File(it).name }
        }
    }
    return fileName
}

/**
 * Any query or column failure becomes null.
 */
fun ContentResolver.getContentFileName(uri : Uri) : String? = runCatching {
    query(uri, null, null, null, null)?.use { cursor ->
        cursor.moveToFirst()
        val columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
        cursor.getString(columnIndex)
    }
}.getOrNull()

/*
 * Identifies a stream's media type by matching its content against a magic-number database parsed
 * from an app asset. Parsing happens once, on the first identify call, and the parsed database is
 * reused for every later stream.
 */
package com.dalrenex.marvin.simplemagic

import android.content.res.AssetManager
import com.j256.simplemagic.ContentInfo
import com.j256.simplemagic.ContentInfoUtil
import com.dalrenex.marvin.io.MediaTypeIdentifier
import java.io.InputStream
import java.io.InputStreamReader
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class SimpleMagicIdentifier(
    assetManager: AssetManager,
    assetPath: String
) : MediaTypeIdentifier {
    private val contentInfoUtil by lazy {
        assetManager.open(assetPath).use { stream ->
             ContentInfoUtil(InputStreamReader(stream, Charsets.UTF_8))
        }
    }

    override fun identify(input: InputStream): MediaType? {
        val contentInfo: ContentInfo? = contentInfoUtil.findMatch(input)

        // Null when nothing matches, the match carries no MIME type, or that string does not parse
        // as a media type.
        return contentInfo?.mimeType?.let { it.toMediaTypeOrNull() }
    }
}

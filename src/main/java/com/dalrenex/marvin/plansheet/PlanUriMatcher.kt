/*
 * Maps content URIs of the plan provider authority to MIME types. The bare plan path gets the
 * directory type and plan/<segment> gets the item type, or PDF when the segment ends in .pdf.
 * Other URIs get null.
 */
package com.dalrenex.marvin.plansheet

import android.content.UriMatcher
import android.net.Uri
import com.dalrenex.marvin.io.MediaTypes
import okhttp3.MediaType.Companion.toMediaType

internal val MEDIA_TYPE_PLAN_ITEM = "vnd.android.cursor.item/vnd.com.dalrenex.marvin.planprovider.plan".toMediaType()
internal val MEDIA_TYPE_PLAN_DIR = "vnd.android.cursor.dir/vnd.com.dalrenex.marvin.planprovider.plan".toMediaType()

class PlanUriMatcher : UriMatcher(NO_MATCH) {
  init {
    addURI("com.dalrenex.marvin.planprovider", "plan", 1)
    addURI("com.dalrenex.marvin.planprovider", "plan/*", 2)
  }

  fun getType(uri: Uri): String? = when (match(uri)) {
    1 -> MEDIA_TYPE_PLAN_DIR.toString()
    2 -> when {
        uri.lastPathSegment?.endsWith(".pdf") == true -> MediaTypes.PDF.toString()
        else -> MEDIA_TYPE_PLAN_ITEM.toString()
    }
    else -> null
  }

  // Only a filter equal to MediaTypes.PDF returns a stream type; a wildcard filter parses but gets
  // null.
  fun getStreamTypes(mimeTypeFilter: String) = when (mimeTypeFilter.toMediaType()) {
    MediaTypes.PDF -> arrayOf(MediaTypes.PDF.toString())
    else -> null
  }
}

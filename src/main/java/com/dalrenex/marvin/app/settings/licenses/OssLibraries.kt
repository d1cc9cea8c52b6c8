/*
 * Builds the library list from the packaged `artifacts.json` asset, deferred inside a `Single` so
 * each subscription reads the file again. The JSON is parsed into `OssLibrary` objects and
 * deduplicated by group and artifact, keeping the first entry. Entries without a license URL are
 * removed, and the rest are sorted by display name.
 */
package com.dalrenex.marvin.app.settings.licenses

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.rxjava3.core.Single
import java.io.IOException

class OssLibraries(
    private val context: Context,
    moshi: Moshi
) {
    private val libraryAdapter = moshi.adapter<List<OssLibrary>>(
        Types.newParameterizedType(List::class.java, OssLibrary::class.java))

    fun ossLibraries(): Single<List<OssLibrary>> = Single.fromCallable {
        try {
            context.resources.assets.open("artifacts.json")
                .bufferedReader()
                .use { it.readText() }
                .run { libraryAdapter.fromJson(this).orEmpty() }
                .distinctBy { "${it.groupId}:${it.artifactId}" }
                .filter { !it.licenseUrl.isNullOrEmpty() }
                .sortedBy { it.displayName }
        } catch (e: IOException) {
            // An IO failure gives an empty list, so the screen shows no rows instead of an error.
            emptyList()
        }
    }
}

package com.dalrenex.marvin.ersadb.web

import android.content.Context
import com.dalrenex.core.inject.ErsaDbPrefs
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import java.io.File

class WebRootModule {

    /**
     * This is the location ensureAllExtracted() will save ALL Webroot
     * content to in the file system, if files already exist, they will be
     * overwritten.
     *
     * @param context Context whose cache dir holds the web root
     * @return A full path to web root
     */
    @ExtractedWebroot
    fun extractedWebRootPath(context: Context): File {
        // Lives under the cache dir, so the system may clear it; the stored manifest is then left
        // stale until the next mkdir() in WebrootExtractor.
        return File(context.cacheDir, WEB_ROOT_SUBDIR)
    }


    /**
     * Newline-separated "path:mtime" lines recorded after the last extraction; compared with the
     * open database to skip unchanged files.
     */
    @ExtractedWebroot
    fun extractedWebRootManifestPreference(@ErsaDbPrefs prefs: KxSharedPreferences): KxPreference<String> {
        return prefs.get(
            "webrootFilesManifest",
            ""
        )
    }

}

/*
 * Copies the web root files of the user-selected database into a directory on disk, and keeps a
 * stored manifest of "path:mtime" lines so unchanged files can be skipped. ensureAllExtracted
 * reads the database entries, builds a new manifest with buildManifestString and compares it with
 * the stored one. It writes only the entries whose mtime differs and then saves the new manifest.
 * Creating the output directory afresh clears the stored manifest, so every file is written again.
 */
package com.dalrenex.marvin.ersadb.web

import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.WebrootEntry
import com.dalrenex.marvin.rx.KxPreference
import java.io.File
import java.io.IOException

class WebrootExtractor(
    private val ersaDBManager: ErsaDBManager,
    @ExtractedWebroot
    val outputPath: File,
    @ExtractedWebroot
    private val extractionManifest: KxPreference<String>
) {


    private fun deleteAllData() {
        if (outputPath.exists()) {
            outputPath.delete()
            log.info("Deleted data directory: {}", outputPath)
        }
    }

    /**
     * Extract the web root files of the user selected database to the filesystem at
     * [outputPath]. Files whose mtime matches the stored manifest are skipped, all
     * others are written, overwriting existing files.
     */
    @Throws(IOException::class)
    fun ensureAllExtracted() {
        val startTime = System.currentTimeMillis()
        val db = ersaDBManager.userSelectedDatabase
        if (db.isOpenHint) {
            // mkdir returns true only when the directory did not exist yet, so the stored manifest
            // would describe files that are not there; deleting it forces a full extraction.
            if (outputPath.mkdir()) {
                extractionManifest.delete()
            }
            if (!outputPath.isDirectory) {
                log.warn("Webroot path not a directory extraction impossible")
            } else {
                val existingManifestStr = extractionManifest.value
                val webRootFileEntries = db.getWebrootFileEntries()
                val newManifestStr = buildManifestString(webRootFileEntries)

                if (newManifestStr == existingManifestStr) {
                    log.debug("Manifests equal, early exit")
                } else {
                    // A stored line such as "css/app.css:1700" becomes the pair css/app.css to
                    // "1700", so each file can be checked against its own previous mtime.
                    val manifestEntries = existingManifestStr.split('\n')
                        .map { it.substringBefore(':') to it.substringAfter(':') }.toMap()

                    // Extract missing or updated webroot file contents to the filesystem
                    webRootFileEntries.forEach {
                        val path = it.path
                        // A path with no slash, such as index.html, gets subdir "." and lands
                        // directly in outputPath, while "css/app.css" gives subdir css and file
                        // name app.css.
                        val subdir = path.substringBeforeLast('/', ".")
                        val fileName = path.substringAfterLast('/')
                        if (manifestEntries[path] == it.mtime.toString()) {
                            log.debug("Skipping (same mtime) $path")
                        } else {
                            val parent = File(outputPath, subdir)
                            val outputFile =
                                File(parent, fileName)
                            val data =
                                db.getWebrootDataByPath(path)
                            if (data != null) {
                                log.debug("Saving {}", path)
                                parent.mkdirs()
                                // If writeBytes throws an IOException, the manifest below is not
                                // updated, so the next call compares against the old manifest and
                                // tries these files again.
                                outputFile.writeBytes(data)
                            }
                        }
                    }
                    // Update manifest
                    extractionManifest.value = newManifestStr
                }
            }
        } else {
            log.warn("Database not open, early exit")
        }
        val elapsedTime = System.currentTimeMillis() - startTime
        log.debug("ensureAllExtracted took {} ms to execute", elapsedTime)
    }

    /**
     * Entry order is part of the string, so the same files listed in another order fail the
     * equality check and fall through to the per-file mtime comparison.
     */
    private fun buildManifestString(entries: List<WebrootEntry>): String {
        return entries.joinToString("\n") { "${it.path}:${it.mtime}" }
    }

}

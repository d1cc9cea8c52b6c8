/*
 * Deletes an old extraction directory under the app's external files directory. The stored
 * extraction manifest preference is deleted as well, but only when that directory was found.
 */
package com.dalrenex.marvin.migrations

import android.app.Application
import android.content.Context
import com.dalrenex.marvin.ersadb.web.ExtractedWebroot
import com.dalrenex.marvin.rx.KxPreference
import java.io.File
import org.slf4j.LoggerFactory

private val log = LoggerFactory.getLogger("DeleteLegacyExtractedWebRoot")

class DeleteLegacyExtractedWebRoot(
    @ExtractedWebroot private val extractionManifest: KxPreference<String>,
) : Migration {

    override fun performMigration(app: Application) {
        if (deleteLegacyExtractionDirectory(app)) {
            extractionManifest.delete()
        }
    }

    private fun deleteLegacyExtractionDirectory(context: Context): Boolean {
        // getExternalFilesDir returns null when shared storage is unavailable; the method then
        // reports false and the manifest is kept.
        val rootPath = context.getExternalFilesDir(null)

        if (rootPath != null) {
            val oldExtractionDir = File(rootPath, "com.dalrenex.marvin.oz_airfield_data")

            if (oldExtractionDir.isDirectory) {
                log.info("Deleting Legacy extracted webroot directory at {}", oldExtractionDir)

                oldExtractionDir.deleteRecursively()

                return true
            }
        }

        return false
    }
}

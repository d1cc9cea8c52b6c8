/*
 * Deletes files starting with logback and ending in xml, except logback.xml, from the JVM temp
 * directory, or from the working directory when that property is missing; a null listing is
 * skipped.
 */
package com.dalrenex.marvin.migrations

import android.app.Application
import java.io.File

private const val TMPDIR_DEFAULT = "."

class LogbackOldFilesMigration : Migration {
    override fun performMigration(app: Application) {
        File(System.getProperty("java.io.tmpdir", TMPDIR_DEFAULT) ?: TMPDIR_DEFAULT).listFiles { _, name ->
            name.startsWith("logback") && name.endsWith("xml") && name != "logback.xml"
        }?.forEach(File::delete)
    }
}

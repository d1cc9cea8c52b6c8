package com.dalrenex.marvin.downloads.store

import app.cash.sqldelight.db.SqlDriver

import java.io.FileNotFoundException

/**
 * Creates a driver for the named database.
 */
interface SqlDriverFactory {
    /**
     * Declared so Java callers must handle FileNotFoundException from create.
     */
    @Throws(FileNotFoundException::class)
    fun create(name: String): SqlDriver
}

/*
 * A one-time upgrade step that is run with the Application instance.
 */
package com.dalrenex.marvin.migrations

import android.app.Application

interface Migration {
    fun performMigration(app: Application)
}

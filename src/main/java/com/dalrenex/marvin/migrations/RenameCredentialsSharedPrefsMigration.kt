/*
 * Moves credentials from two older SharedPreferences files into the injected credentials
 * preferences. NAIPS entries are copied first, and then their username and password keys are
 * renamed with a naips. prefix. Velocity weather entries are copied with the prefix argument
 * velocityWeather. passed to copyTo. Each old file is cleared or deleted right after its copy, and
 * both are deleted once more at the end.
 */
package com.dalrenex.marvin.migrations

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.dalrenex.android.clearOrDeleteSharedPreferences
import com.dalrenex.android.copyTo
import com.dalrenex.android.rename
import com.dalrenex.core.inject.CredentialsPrefs
import javax.inject.Inject

class RenameCredentialsSharedPrefsMigration @Inject constructor(
    @CredentialsPrefs private val credentialsPrefs: SharedPreferences
) : Migration {
    override fun performMigration(app: Application) {
        val naipsPrefs = app.getSharedPreferences("naipsCredentials", Context.MODE_PRIVATE)
        naipsPrefs.copyTo(credentialsPrefs)
        app.clearOrDeleteSharedPreferences("naipsCredentials")
        // Rename keys to include source.
        credentialsPrefs.rename("username", "naips.username")
        credentialsPrefs.rename("password", "naips.password")

        val velocityWeatherPrefs = app.getSharedPreferences("velocityWeatherCredentials", Context.MODE_PRIVATE)
        velocityWeatherPrefs.copyTo(credentialsPrefs, "velocityWeather.")
        app.clearOrDeleteSharedPreferences("velocityWeatherCredentials")

        app.deleteSharedPreferences("naipsCredentials")
        app.deleteSharedPreferences("velocityWeatherCredentials")
    }
}

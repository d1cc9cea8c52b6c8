/*
 * Stores the chosen DatabaseEnvironment in shared preferences under one key, defaulting to
 * PRODUCTION, and exposes it both as a current value and as an Observable through KxPreference.
 * Setting a new value writes it and then restarts the whole process with ProcessPhoenix, so the
 * choice takes effect only in the new process.
 */
package com.dalrenex.marvin.ersadb

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.jakewharton.processphoenix.ProcessPhoenix
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import io.reactivex.rxjava3.core.Observable

private const val PREF_KEY = "selectedDatabaseEnvironment.active"

class SelectedDatabaseEnvironment
constructor(private val context: Context, @SmallPrefs private val prefs: SharedPreferences) {
  private val selectedEnv: KxPreference<DatabaseEnvironment> =
    KxSharedPreferences(prefs)
      .get(PREF_KEY, DatabaseEnvironment.PRODUCTION, DatabaseEnvironment::class.java)

  var selectedEnvironment: DatabaseEnvironment
    get() = selectedEnv.value
    @SuppressLint("ApplySharedPref")
    set(environment) {
      // commit() writes synchronously, so the value is saved before triggerRebirth kills the
      // process. The enum name is stored under the same key that selectedEnv reads.
      prefs.edit().putString(PREF_KEY, environment.name).commit()
      ProcessPhoenix.triggerRebirth(context)
    }

  fun selectedEnvironmentObservable(): Observable<DatabaseEnvironment> = selectedEnv.observable
}

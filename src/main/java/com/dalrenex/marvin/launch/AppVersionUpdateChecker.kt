/*
 * Keeps the latest AppVersionResponse in a preference that uses the Moshi adapter and defaults to
 * NO_RESPONSE, and compares its version code with the installed one. Assigning appVersionResponse
 * writes the preference, and the observable forms emit when the stored value changes.
 */
package com.dalrenex.marvin.launch

import android.content.Context

import com.dalrenex.android.getVersionCode
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.propertyDelegate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import io.reactivex.rxjava3.core.Observable

class AppVersionUpdateChecker(
    private val context: Context,
    moshi: Moshi,
    @SmallPrefs prefs: KxSharedPreferences
) {
  private val adapter: JsonAdapter<AppVersionResponse> = moshi.adapter(AppVersionResponse::class.java)

  private val appVersionResponsePref: KxPreference<AppVersionResponse> = prefs.get(
      key = "appVersionUpdateChecker.latestResponse",
      default = AppVersionResponse.NO_RESPONSE,
      adapter = adapter)

  var appVersionResponse by appVersionResponsePref.propertyDelegate()

  val isUpdateAvailable: Boolean
      get() = appVersionResponse.latestVersionCode > context.getVersionCode()

  val isUpdateAvailable_obs: Observable<Boolean>
    get() = latestResponse()
        .map { it.latestVersionCode > context.getVersionCode() }
        .distinctUntilChanged()

  fun latestResponse(): Observable<AppVersionResponse> {
    return appVersionResponsePref.observable.distinctUntilChanged()
  }
}

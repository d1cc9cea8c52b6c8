/*
 * Holds dev mode debug flags in the small preferences store. The baked tiles flag is exposed as an
 * Observable for watching and as a delegated property, which the Baked Tiles dev tool reads and
 * flips.
 */
package com.dalrenex.marvin.devtools.runtime.devmode

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DevModeSettings @Inject constructor(
  @SmallPrefs
  prefs: KxSharedPreferences
) {
  private val isBakedTilesEnabledPref = prefs.get("devModeSettings.isBakedTilesEnabled", false)
  internal fun isBakedTilesEnabled(): Observable<Boolean> = isBakedTilesEnabledPref.observable
  internal var isBakedTilesEnabled by propertyDelegate(isBakedTilesEnabledPref)
}

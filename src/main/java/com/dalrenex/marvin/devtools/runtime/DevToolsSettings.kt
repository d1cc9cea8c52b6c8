/*
 * Persists dev tools state in the small preferences store: the permanent dismissal flag, the
 * isLeft flag and a y position. Each value is one preference exposed two ways, as an Observable
 * for watching and as a delegated property for direct reads and writes.
 */
package com.dalrenex.marvin.devtools.runtime

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DevToolsSettings @Inject constructor(
  @SmallPrefs
  prefs: KxSharedPreferences
) {
  private val isPermanentlyDismissedPref = prefs.get("devTools.permanentlyDismissed", false)
  internal fun isPermanentlyDismissed(): Observable<Boolean> = isPermanentlyDismissedPref.observable
  internal var isPermanentlyDismissed by propertyDelegate(isPermanentlyDismissedPref)

  private val isLeftPref = prefs.get("devTools.isLeft", false)
  internal fun isLeft(): Observable<Boolean> = isLeftPref.observable
  internal var isLeft by propertyDelegate(isLeftPref)

  private val yPositionPref = prefs.get("devTools.yPosition", -Float.MAX_VALUE)
  internal fun yPosition(): Observable<Float> = yPositionPref.observable
  internal var yPosition by propertyDelegate(yPositionPref)
}

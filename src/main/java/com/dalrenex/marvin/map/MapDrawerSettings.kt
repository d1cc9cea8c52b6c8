/*
 * Keeps three map drawer preferences in a KxSharedPreferences store: toggle icon scale (default
 * 1.0), drawer transparency (default 0.1) and help button visibility (default true). Each one can
 * be read and written through a property or observed as a stream of values.
 */
package com.dalrenex.marvin.map

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.core.Observable

class MapDrawerSettings(
    @SmallPrefs prefs: KxSharedPreferences
) {
    private val toggleIconScalePref = prefs.get("mapDrawers.toggleIconScale", 1.0f)
    var toggleIconScale by propertyDelegate(toggleIconScalePref)

    private val drawerTransparencyPref = prefs.get("mapDrawers.drawerTransparency", 0.1f)
    var drawerTransparency by propertyDelegate(drawerTransparencyPref)

    private val showHelpButtonPref = prefs.get("mapDrawers.showHelpButton", true)
    var showHelpButton by propertyDelegate(showHelpButtonPref)

    fun toggleIconScale(): Observable<Float> = toggleIconScalePref.getObservable()

    fun drawerTransparency(): Observable<Float> = drawerTransparencyPref.getObservable()

    fun showHelpButton(): Observable<Boolean> = showHelpButtonPref.getObservable()
}

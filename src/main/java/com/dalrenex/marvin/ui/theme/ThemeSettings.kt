/*
 * Exposes three theme preferences from the injected preference store. Each appears twice: as a
 * read-write property delegated to one KxPreference, and as that same preference's Observable, so
 * both forms share one stored value.
 */
package com.dalrenex.marvin.ui.theme

import android.os.Build
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.core.Observable

class ThemeSettings(@SmallPrefs prefs: KxSharedPreferences) {

    /**
     * Falls back to DAY_NIGHT when no theme is stored.
     */
    private val userSelectedThemePref: KxPreference<ThemeItem> =
            prefs.get("theme.userSelectedTheme", ThemeItem.DAY_NIGHT, ThemeItem::class.java)

    var userSelectedTheme: ThemeItem by userSelectedThemePref.propertyDelegate()

    fun userSelectedTheme(): Observable<ThemeItem> = userSelectedThemePref.observable

    /**
     * Defaults to true only on API 33 or higher; toneCurveFilter uses the same rule.
     */
    private val darkModeFilterPref: KxPreference<Boolean> =
            prefs.get("theme.darkModeFilter", Build.VERSION.SDK_INT >= 33)

    var darkModeFilter: Boolean by darkModeFilterPref.propertyDelegate()

    fun darkModeFilter(): Observable<Boolean> = darkModeFilterPref.observable

    private val toneCurveFilterPref: KxPreference<Boolean> =
            prefs.get("theme.toneCurveFilter", Build.VERSION.SDK_INT >= 33)

    var toneCurveFilter: Boolean by toneCurveFilterPref.propertyDelegate()

    fun toneCurveFilter(): Observable<Boolean> = toneCurveFilterPref.observable
}

/*
 * Lets a fragment property read and write a PilotProfile kept under one key in the fragment's
 * arguments bundle.
 */
package com.dalrenex.marvin.app.settings.profiles

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PilotProfileArgumentDelegate(private val key: String) : ReadWriteProperty<Fragment, PilotProfile> {

    @Suppress("DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>) =
        thisRef.requireArguments().let {
            // Throws when the key is absent or holds another type; below API 33 the untyped read
            // is safely cast so it reaches this check.
            requireNotNull(
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable(key, PilotProfile::class.java)
                } else {
                    it.getParcelable<Parcelable>(key) as? PilotProfile
                }
            )
        }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: PilotProfile) {
        thisRef.requireArguments().putParcelable(key, value)
    }
}

/*
 * A property delegate that keeps an AirfieldDocument in a fragment's arguments bundle under the
 * given key. Reads use the typed getParcelable on API 33 and later, and the deprecated call with a
 * cast below that. A missing or wrongly typed value throws IllegalArgumentException.
 */
package com.dalrenex.marvin.app.airfields

import android.os.Build
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ParcelableArgument(private val key: String) : ReadWriteProperty<Fragment, AirfieldDocument> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): AirfieldDocument {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            thisRef.requireArguments().getParcelable(key, AirfieldDocument::class.java)
        } else {
            @Suppress("DEPRECATION")
            thisRef.requireArguments().getParcelable(key) as? AirfieldDocument
        } ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Writes into the existing bundle, so arguments must already be set, or requireArguments
     * throws IllegalStateException.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: AirfieldDocument) {
        thisRef.requireArguments().putParcelable(key, value)
    }
}

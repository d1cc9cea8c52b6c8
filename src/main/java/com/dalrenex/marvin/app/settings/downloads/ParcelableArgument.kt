/*
 * Exposes a Folder kept in a fragment's arguments Bundle as a delegated property, reading and
 * writing it under one fixed key.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.dalrenex.marvin.downloads.Folder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ParcelableArgument(private val key: String) : ReadWriteProperty<Fragment, Folder> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Folder {
        val args = thisRef.requireArguments()
        val argValue: Folder?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            argValue = args.getParcelable(key, Folder::class.java)
        } else {
            argValue = args.getParcelable<Parcelable>(key) as? Folder
        }
        // Throws IllegalArgumentException when the key is missing or holds a non-Folder value.
        return requireNotNull(argValue)
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Folder) {
        // `requireArguments` throws if the fragment has no arguments Bundle, so a setter does not
        // create one.
        thisRef.requireArguments().putParcelable(key, value)
    }
}

/*
 * Property delegate that keeps a DocumentFolderEntry in a fragment's arguments bundle under one
 * key. It uses the typed getParcelable on API 33 and later and a cast on older versions.
 */
package com.dalrenex.marvin.app.documents

import android.os.Build
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.dalrenex.marvin.ersadb.DocumentFolderEntry

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ParcelableArgumentDelegate(private val key: String) :
    ReadWriteProperty<Fragment, DocumentFolderEntry> {

    private fun Fragment.getArgument(): DocumentFolderEntry {
        val arguments = requireArguments()

        val entry = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(key, DocumentFolderEntry::class.java)
        } else {
            arguments.getParcelable<Parcelable>(key) as? DocumentFolderEntry
        }
        // A missing key or a value of another type yields null and throws
        // IllegalArgumentException; requireArguments itself throws if no bundle is set.
        return entry
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): DocumentFolderEntry {
        return thisRef.getArgument()
    }

    /**
     * Writes into the existing arguments bundle, so arguments must already be set.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: DocumentFolderEntry) {
        thisRef.requireArguments().putParcelable(key, value)
    }
}

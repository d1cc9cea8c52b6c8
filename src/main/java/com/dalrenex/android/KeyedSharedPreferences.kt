/*
 * Stores every key read, written, removed or observed through this wrapper in the delegate as
 * "<desiredKey>.<key>", so several callers can share one preferences file without clashes. Reads
 * add the prefix and forward to the delegate. edit() returns an editor that adds the prefix on
 * each change and batches the changes in one delegate editor until commit or apply. Listeners are
 * wrapped so that they see only changes under the prefix, with the prefix removed.
 */
package com.dalrenex.android

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

class KeyedSharedPreferences(
    private val desiredKey: String,
    private val delegate: SharedPreferences,
) : SharedPreferences {

    /**
     * Keys are joined with a dot, so desiredKey "a" and key "b" become delegate key "a.b".
     */
    private val prefix = "$desiredKey."

    override fun getAll(): MutableMap<String, *> {
        // Returned keys keep their full delegate form with the prefix; this filter tests
        // desiredKey without the dot.
        return delegate.all.filterKeys { it.startsWith(desiredKey) }.toMutableMap()
    }

    override fun getString(key: String, defValue: String?): String? {
        return delegate.getString(prefix + key, defValue)
    }

    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? {
        // toSet() copies the delegate's set, so the caller gets its own instance.
        return delegate.getStringSet(prefix + key, defValues)?.toSet()
    }

    override fun getInt(key: String, defValue: Int): Int {
        return delegate.getInt(prefix + key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return delegate.getLong(prefix + key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return delegate.getFloat(prefix + key, defValue)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return delegate.getBoolean(prefix + key, defValue)
    }

    override fun contains(key: String): Boolean {
        return delegate.contains(prefix + key)
    }

    override fun edit(): SharedPreferences.Editor {
        return KeyedEditor()
    }

    /**
     * Maps each caller's listener to the wrapper registered with the delegate, because
     * unregistering needs that same wrapper instance.
     */
    private val listeners = mutableMapOf<OnSharedPreferenceChangeListener, KeyedListener>()

    override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        val newListener = KeyedListener(listener)
        listeners[listener] = newListener
        delegate.registerOnSharedPreferenceChangeListener(newListener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        listeners[listener]?.let {
            delegate.unregisterOnSharedPreferenceChangeListener(it)
            listeners.remove(listener)
        }
    }

    private inner class KeyedEditor : SharedPreferences.Editor {

        /**
         * Each KeyedEditor has one delegate editor, so all of its puts and removes take effect
         * together in a single commit or apply.
         */
        private val editor = delegate.edit()

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            editor.putString(prefix + key, value)
            return this
        }

        override fun putStringSet(key: String, values: MutableSet<String?>?): SharedPreferences.Editor {
            editor.putStringSet(prefix + key, values)
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            editor.putInt(prefix + key, value)
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            editor.putLong(prefix + key, value)
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            editor.putFloat(prefix + key, value)
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            editor.putBoolean(prefix + key, value)
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            editor.remove(prefix + key)
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            // all is the outer getAll(), whose keys already carry the prefix, so they are removed
            // from the delegate as they are. Keys of other namespaces are kept; for example, with
            // prefix "a." the key "b.x" survives.
            all.keys.filter { it.startsWith(prefix) }.forEach { editor.remove(it) }
            return this
        }

        override fun commit(): Boolean {
            return editor.commit()
        }

        override fun apply() {
            return editor.apply()
        }

    }

    private inner class KeyedListener(
        private val delegate: OnSharedPreferenceChangeListener,
    ) : OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            // A null key is passed on unchanged. With prefix "a.", the key "a.b" arrives as "b",
            // and keys from other namespaces are dropped.
            if (key == null || key.startsWith(prefix))
                delegate.onSharedPreferenceChanged(sharedPreferences, key?.removePrefix(prefix))
        }
    }

}

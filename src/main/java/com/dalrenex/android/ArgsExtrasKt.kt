/*
 * Property delegates that keep typed values in a Fragment's arguments Bundle or an Activity's
 * launch Intent, plus change-only observable delegates and a lazy dimension lookup. Each factory
 * returns an anonymous ReadWriteProperty that reads or writes the Bundle or Intent on every access
 * and caches nothing itself, so that storage is the only state. Fragment delegates go through
 * requireArguments, which throws IllegalStateException while no arguments Bundle is attached, so
 * arguments must be set before the first get or set. Parcelable and Serializable reads use the
 * typed getter on API 33 and later and a cast on older versions.
 */
package com.dalrenex.android

import android.app.Activity
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Parcelable
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * getInt returns 0 for a missing key, so an absent argument reads the same as a stored 0. The
 * float, double, long and boolean delegates below behave the same way, with 0f, 0.0, 0L and false.
 */
public inline fun intArgument(key: String) =
        object : ReadWriteProperty<Fragment, Int> {
            // Writes into the Bundle already attached to the fragment. It does not create one, so
            // assigning before setArguments throws.
            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int) {
                thisRef.requireArguments().putInt(key, value)
            }

            override fun getValue(thisRef: Fragment, property: KProperty<*>): Int =
                    thisRef.requireArguments().getInt(key)
        }

public inline fun floatArgument(key: String) =
        object : ReadWriteProperty<Fragment, Float> {
            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Float) {
                thisRef.requireArguments().putFloat(key, value)
            }

            override fun getValue(thisRef: Fragment, property: KProperty<*>): Float =
                    thisRef.requireArguments().getFloat(key)
        }

public inline fun doubleArgument(key: String) =
        object : ReadWriteProperty<Fragment, Double> {
            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Double) {
                thisRef.requireArguments().putDouble(key, value)
            }

            override fun getValue(thisRef: Fragment, property: KProperty<*>): Double =
                    thisRef.requireArguments().getDouble(key)
        }

public inline fun longArgument(key: String) =
        object : ReadWriteProperty<Fragment, Long> {
            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Long) {
                thisRef.requireArguments().putLong(key, value)
            }

            override fun getValue(thisRef: Fragment, property: KProperty<*>): Long =
                    thisRef.requireArguments().getLong(key)
        }

public inline fun stringArgument(key: String) =
        object : ReadWriteProperty<Fragment, String> {
            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
                thisRef.requireArguments().putString(key, value)
            }

            // requireNotNull throws IllegalArgumentException when the key is absent or holds null,
            // so this delegate only suits arguments that are always supplied.
            override fun getValue(thisRef: Fragment, property: KProperty<*>): String =
                    requireNotNull(thisRef.requireArguments().getString(key))
        }

/**
 * A missing key reads as null instead of throwing. Assigning null stores a null mapping under the
 * key.
 */
public inline fun nullableStringArgument(key: String) =
        object : ReadWriteProperty<Fragment, String?> {
            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
                thisRef.requireArguments().putString(key, value)
            }

            override fun getValue(thisRef: Fragment, property: KProperty<*>): String? =
                    thisRef.requireArguments().getString(key)
        }

public inline fun boolArgument(key: String) =
        object : ReadWriteProperty<Fragment, Boolean> {
            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Boolean) {
                thisRef.requireArguments().putBoolean(key, value)
            }

            override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean =
                    thisRef.requireArguments().getBoolean(key)
        }

public inline fun <reified S : Serializable> serializableArgument(key: String) =
        object : ReadWriteProperty<Fragment, S> {
            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: S) {
                thisRef.requireArguments().putSerializable(key, value)
            }

            // The suppression covers the untyped getSerializable call, which is deprecated from
            // API 33.
            @Suppress("DEPRECATION")
            override fun getValue(thisRef: Fragment, property: KProperty<*>): S =
                    requireNotNull(
                            thisRef.requireArguments().run {
                                // Because S is reified, `as S?` in the older branch is a checked
                                // cast. A value of another Serializable type throws
                                // ClassCastException, while null or a missing key reaches
                                // requireNotNull.
                                if (SDK_INT >= TIRAMISU) {
                                    getSerializable(key, S::class.java)
                                } else {
                                    getSerializable(key) as S?
                                }
                            }
                    )
        }

public inline fun <reified P : Parcelable> parcelableArgument(key: String) =
        object : ReadWriteProperty<Fragment, P> {
            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: P) {
                thisRef.requireArguments().putParcelable(key, value)
            }

            @Suppress("DEPRECATION")
            override fun getValue(thisRef: Fragment, property: KProperty<*>): P =
                    requireNotNull(
                            thisRef.requireArguments().run {
                                // On older versions `as? P` turns a Parcelable of another class
                                // into null. For example, storing a type A and reading it as B
                                // fails in requireNotNull with IllegalArgumentException, not
                                // ClassCastException.
                                if (SDK_INT >= TIRAMISU) {
                                    getParcelable(key, P::class.java)
                                } else {
                                    getParcelable<Parcelable>(key) as? P
                                }
                            }
                    )
        }

/**
 * A missing key, a stored null, or (below API 33) a value of another Parcelable type all read as
 * null. Nothing throws beyond requireArguments.
 */
public inline fun <reified P : Parcelable> nullableParcelableArgument(key: String) =
        object : ReadWriteProperty<Fragment, P?> {
            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: P?) {
                thisRef.requireArguments().putParcelable(key, value)
            }

            @Suppress("DEPRECATION")
            override fun getValue(thisRef: Fragment, property: KProperty<*>): P? =
                    thisRef.requireArguments().run {
                        if (SDK_INT >= TIRAMISU) {
                            getParcelable(key, P::class.java)
                        } else {
                            getParcelable<Parcelable>(key) as? P
                        }
                    }
        }

/**
 * Reads and writes go to whatever thisRef.intent is at access time. After setIntent, later reads
 * see the new Intent, and a set changes that Intent object in place.
 */
public inline fun <reified P : Parcelable> parcelableExtra(key: String) =
        object : ReadWriteProperty<Activity, P?> {
            override fun setValue(thisRef: Activity, property: KProperty<*>, value: P?) {
                thisRef.intent.putExtra(key, value)
            }

            @Suppress("DEPRECATION")
            override fun getValue(thisRef: Activity, property: KProperty<*>): P? =
                    thisRef.intent.run {
                        if (SDK_INT >= TIRAMISU) {
                            getParcelableExtra(key, P::class.java)
                        } else {
                            getParcelableExtra<Parcelable>(key) as? P
                        }
                    }
        }

/**
 * Returns defaultValue whenever the extra is absent. The value is stored through the Long overload
 * of putExtra, so getLongExtra finds it.
 */
public fun longExtra(key: String, defaultValue: Long) =
        object : ReadWriteProperty<Activity, Long> {
            override fun setValue(thisRef: Activity, property: KProperty<*>, value: Long) {
                thisRef.intent.putExtra(key, value)
            }

            override fun getValue(thisRef: Activity, property: KProperty<*>): Long =
                    thisRef.intent.getLongExtra(key, defaultValue)
        }

/**
 * Returns null when the extra is absent or was stored under this key with another type.
 */
public fun stringExtra(key: String) =
        object : ReadWriteProperty<Activity, String?> {
            override fun setValue(thisRef: Activity, property: KProperty<*>, value: String?) {
                thisRef.intent.putExtra(key, value)
            }

            override fun getValue(thisRef: Activity, property: KProperty<*>): String? =
                    thisRef.intent.getStringExtra(key)
        }

public fun booleanExtra(key: String, defaultValue: Boolean) =
        object : ReadWriteProperty<Activity, Boolean> {
            override fun setValue(thisRef: Activity, property: KProperty<*>, value: Boolean) {
                thisRef.intent.putExtra(key, value)
            }

            override fun getValue(thisRef: Activity, property: KProperty<*>): Boolean =
                    thisRef.intent.getBooleanExtra(key, defaultValue)
        }

/**
 * Returns null when the extra is absent. The array is stored and returned as given, and no copy is
 * made here.
 */
public fun byteArrayExtra(key: String) =
        object : ReadWriteProperty<Activity, ByteArray?> {
            override fun setValue(thisRef: Activity, property: KProperty<*>, value: ByteArray?) {
                thisRef.intent.putExtra(key, value)
            }

            override fun getValue(thisRef: Activity, property: KProperty<*>): ByteArray? =
                    thisRef.intent.getByteArrayExtra(key)
        }

/**
 * ObservableProperty holds the value and calls afterChange after every assignment, but onChange
 * runs only when the old and new values differ by equals. For example, with initial 1, assigning 1
 * calls nothing and assigning 2 calls onChange(2). The initial value never triggers onChange, and
 * arrays compare by reference.
 */
public fun <T> observableIfChanged(initial: T, onChange: (T) -> Unit): ReadWriteProperty<Any?, T> =
        object : ObservableProperty<T>(initial) {
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                if (oldValue != newValue) onChange(newValue)
            }
        }

/**
 * As [observableIfChanged], with the property and the old value also handed to [onChange].
 */
public inline fun <T> Delegates.observableIfChanged(
        initialValue: T,
        crossinline onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit
): ReadWriteProperty<Any?, T> =
        object : ObservableProperty<T>(initialValue) {
            // onChange is crossinline because it is called from inside the anonymous object's
            // method, not from the inline function body.
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                if (oldValue != newValue) onChange(property, oldValue, newValue)
            }
        }

/**
 * The package-qualified name picks the top-level function, so this call cannot resolve back to
 * this extension.
 */
public fun <T> Delegates.observableIfChanged(initial: T, onChange: (T) -> Unit): ReadWriteProperty<Any?, T> =
        com.dalrenex.android.observableIfChanged(initial, onChange)

/**
 * The lookup runs on the first access to the Lazy and is then cached, holding context until then.
 * getDimension returns a float already scaled by the display metrics. The default NONE mode has no
 * synchronization, so pass SYNCHRONIZED if the first access may come from several threads.
 */
public fun dimensionResource(context: Context,
                             @DimenRes resId: Int,
                             mode: LazyThreadSafetyMode = NONE) = lazy(mode) { context.resources.getDimension(resId) }

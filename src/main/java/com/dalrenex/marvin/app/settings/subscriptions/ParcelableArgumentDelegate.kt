/*
 * Exposes a Subscriber stored under a fixed key in a Fragment's arguments Bundle as a delegated
 * property. On API 33 and later it uses the typed getParcelable overload. Older versions read an
 * untyped Parcelable and cast it safely, so an entry of another type is treated as absent.
 */
package com.dalrenex.marvin.app.settings.subscriptions

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.dalrenex.marvin.subscriptions.model.Subscriber
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A delegate for getting/setting a [Parcelable] argument.
 */
internal class ParcelableArgumentDelegate(private val key: String) :
	ReadWriteProperty<Fragment, Subscriber> {

	override fun getValue(thisRef: Fragment, property: KProperty<*>): Subscriber {
		// requireArguments throws if the fragment was never given a Bundle, so arguments must be
		// set before first access.
		val args = thisRef.requireArguments()
		val arg =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelable(
				key,
				Subscriber::class.java,
			)
			else args.getParcelable<Parcelable>(key) as? Subscriber

		// Both a missing key and a wrong-typed entry end here as an exception rather than a null.
		return arg ?: throw IllegalArgumentException("Required value was null.")
	}

	override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Subscriber) {
		// Writing also needs an existing Bundle; it replaces any Subscriber already stored under
		// the key.
		val args = thisRef.requireArguments()
		args.putParcelable(key, value)
	}
}

/*
 * Property delegate that stores a Subscriber in a Fragment's arguments under a fixed key and reads
 * it back, throwing when the arguments or the value are missing.
 */
package com.dalrenex.marvin.app.settings.subscriptions

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.dalrenex.marvin.subscriptions.model.Subscriber
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SubscriberArgument(private val key: String) : ReadWriteProperty<Fragment, Subscriber> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): Subscriber {
        val arguments = thisRef.requireArguments()
        // The typed lookup is only available from API 33 on
        val value = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(key, Subscriber::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(key) as? Subscriber
        }
        // Throws IllegalArgumentException when no Subscriber was read under the key.
        return requireNotNull(value)
    }

    /**
     * requireArguments throws unless the fragment already has an arguments bundle.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Subscriber) =
        thisRef.requireArguments().putParcelable(key, value)
}

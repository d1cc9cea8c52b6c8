package com.dalrenex.marvin.velocityweather

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private const val HMAC_SHA1_ALGORITHM = "HmacSHA1"

private const val API_KEY_PATH_SEGMENT_IDX = 1

/**
 * Creates a property delegate that calls [onChange] with the old and the new value after
 * each assignment.
 */
fun <T> observableOnChange(initialValue: T, onChange: (oldValue: T, newValue: T) -> Unit): ReadWriteProperty<Any?, T> =
        object : ObservableProperty<T>(initialValue) {
            // This runs after every assignment, including one that stores a value equal to the old
            // one.
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) =
                    onChange(oldValue, newValue)
        }

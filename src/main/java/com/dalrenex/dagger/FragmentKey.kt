/*
 * Map key annotation for provider functions, keying a Dagger map by Fragment class.
 */
package com.dalrenex.dagger

import androidx.fragment.app.Fragment
import dagger.MapKey
import kotlin.reflect.KClass

@MapKey
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
annotation class FragmentKey(val value: KClass<out Fragment>)

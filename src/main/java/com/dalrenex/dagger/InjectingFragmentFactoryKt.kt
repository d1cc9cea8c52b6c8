/*
 * Shows a DialogFragment created through the FragmentManager's own fragmentFactory, so an
 * injecting factory can supply its dependencies, and sets bundle as its arguments, null included.
 */
@file:JvmName("InjectingFragmentFactoryKt")

package com.dalrenex.dagger

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalrenex.android.showSafely

fun FragmentManager.showDialogFragment(clazz: Class<out DialogFragment>, bundle: Bundle? = null) {
    fragmentFactory
        .instantiate(clazz.classLoader!!, clazz.name)
        .run { this as DialogFragment }
        .apply { arguments = bundle }
        .showSafely(this)
}

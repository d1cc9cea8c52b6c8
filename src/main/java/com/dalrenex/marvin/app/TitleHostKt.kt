/*
 * Fragment helpers that find the nearest TitleHost and register a fixed title, subtitle and
 * fullscreen flag for as long as the fragment's view is started.
 */
@file:JvmName("TitleHostKt")

package com.dalrenex.marvin.app

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.dalrenex.android.findParent

fun Fragment.findTitleHost(): TitleHost? {
    // A parent fragment implementing TitleHost takes precedence over the activity; null is
    // returned if neither is one.
    val findParent = findParent { it is TitleHost } as? TitleHost
    return if (findParent != null) {
        findParent
    } else {
        requireActivity() as? TitleHost
    }
}

@JvmOverloads
fun Fragment.setFragmentTitle(
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int? = null,
    supportsFullscreen: Boolean = false,
) = setFragmentTitle(getString(titleRes), subtitleRes?.let { getString(it) }, supportsFullscreen)

/**
 * Binding to viewLifecycleOwner at STARTED shows the title while the view is started and removes
 * it when the view is destroyed; viewLifecycleOwner requires the view to exist.
 */
@JvmOverloads
fun Fragment.setFragmentTitle(
    title: String,
    subtitle: String? = null,
    supportsFullscreen: Boolean = false
) = findTitleHost()?.addTitleProvider(
    object : TitleProvider {
        override fun title() = title
        override fun subtitle() = subtitle
        override fun supportsFullscreen() = supportsFullscreen
    },
    viewLifecycleOwner,
    Lifecycle.State.STARTED
)

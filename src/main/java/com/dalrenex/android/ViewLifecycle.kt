/*
 * Resolves the LifecycleOwner that hosts a view, preferring the fragment's view lifecycle and
 * otherwise looking through the view's context.
 */
package com.dalrenex.android

import android.view.View

import androidx.lifecycle.LifecycleOwner

val View.hostLifecycleOwner: LifecycleOwner
    get() {
        // Fragment and context lookup are only done once the view is attached, and a detached view
        // fails fast here.
        check(isAttachedToWindow) { "View must be attached to window before retrieving host lifecycle owner." }
        // The fragment's view lifecycle comes first, since it ends when the fragment's view is
        // destroyed rather than when the activity does.
        return findFragment()?.viewLifecycleOwner
            ?: context.unwrap { it is LifecycleOwner } as? LifecycleOwner
            ?: throw IllegalStateException("View has no host lifecycle available.")
    }

/*
 * Function forms of hostLifecycleOwner, for callers that use the getter name.
 */
@JvmName("hostLifecycleOwnerOf") fun View.getHostLifecycleOwner(): LifecycleOwner = hostLifecycleOwner
@JvmName("hostLifecycleOwnerFor") fun getHostLifecycleOwner(view: View): LifecycleOwner = view.hostLifecycleOwner

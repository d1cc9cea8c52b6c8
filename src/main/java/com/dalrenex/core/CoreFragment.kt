/*
 * Base for UI fragments that makes sure an argument bundle exists from onCreate on, and stops
 * view-group layout transitions from animating the parent hierarchy. The extensions create the
 * bundle on first use, so arguments can be merged in chained calls.
 */
package com.dalrenex.core

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Base class for UI fragments. */
abstract class CoreFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        ensureArguments()
        super.onCreate(savedInstanceState)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as? ViewGroup)?.let {
            it.layoutTransition?.setAnimateParentHierarchy(false)
        }
    }
}

fun <T : Fragment> T.ensureArguments(): Bundle {
    if (arguments == null) arguments = Bundle()
    return arguments!!
}

fun <T : Fragment> T.withArguments(vararg args: Pair<String, Any?>): T {
    val arguments = ensureArguments()
    val prospectiveArguments = bundleOf(*args)
    // Keys already present are overwritten; other keys stay.
    arguments.putAll(prospectiveArguments)
    return this
}

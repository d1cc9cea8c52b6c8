package com.dalrenex.marvin.app

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.dalrenex.android.findParent

fun Fragment.findMenuHost(): MenuHost? {
    // Walks parent fragments for a MenuHost, then falls back to the activity. requireActivity()
    // throws when the fragment is detached, so a null result is unlikely in practice.
    return findParent(this) { it is MenuHost } as? MenuHost ?: requireActivity()
}

/**
 * Add a menu to an AndroidX fragment, tied to the fragment's view lifecycle. Calls to this
 * function should be made once the fragment's view has been created.
 *
 * @return null if no menu host could be found, otherwise Unit.
 */
@JvmOverloads
fun Fragment.addMenu(@MenuRes menuRes: Int,
        onMenuItemSelected: ((MenuItem) -> Boolean)? = null,
        onPrepareMenu: ((Menu) -> Unit)? = null,
        onMenuClosed: ((Menu) -> Unit)? = null,
        lifecycleState: Lifecycle.State = Lifecycle.State.RESUMED): Unit? {
    // Bound to viewLifecycleOwner, so the provider is removed when the view is destroyed. Calling
    // this before the view exists throws.
    return findMenuHost()?.addMenuProvider(object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(menuRes, menu)
            // Running the prepare callback right after inflation lets it adjust a freshly inflated
            // menu before the first prepare pass.
            onPrepareMenu?.invoke(menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            onPrepareMenu?.invoke(menu)
        }

        // Returning false for unhandled items lets other providers handle them.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = onMenuItemSelected?.invoke(menuItem) ?: false

        override fun onMenuClosed(menu: Menu) {
            onMenuClosed?.invoke(menu)
        }
    }, viewLifecycleOwner, lifecycleState)
}

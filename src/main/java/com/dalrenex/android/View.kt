/*
 * Extensions on View and ViewGroup for keyboard dismissal, posting actions, walking the view tree
 * up and down, enabling subtrees and finding an owning fragment. The upward search checks the view
 * itself and then each ViewGroup parent. The downward search checks only descendants, depth-first.
 * The reified overloads wrap the predicate forms with a type check and a cast.
 */
package com.dalrenex.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun View.hideKeyboard() {
    // The !! throws if no InputMethodManager is returned for this context.
    ContextCompat.getSystemService(context, InputMethodManager::class.java)!!
        .hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}


inline fun <T : View> T.postAction(crossinline action: T.() -> Unit): Boolean {
    // Returns the result of post, and the action runs later on the UI thread with the view as its
    // receiver.
    return post { action() }
}

fun View.findParent(predicate: (View) -> Boolean): View? {
    if (predicate(this)) {
        return this
    } else {
        // The climb stops when the parent is not a ViewGroup, such as at the root, and then gives
        // null.
        return (parent as? ViewGroup)?.let { it.findParent(predicate) }
    }
}

inline fun <reified T : View> View.findParent(): T? {
    return findParent { it is T } as? T
}


/**
 * A delegate for view fields, so setting a different value redraws the view and setting an equal
 * one does not.
 */
fun <T> View.invalidateIfChanged(initialValue: T): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            if (oldValue != newValue) invalidate()
        }
    }


/**
 * Each child is tested before its own subtree, so a nearer match in an earlier branch wins over
 * later siblings.
 */
fun ViewGroup.findChild(predicate: (View) -> Boolean): View? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (predicate(child)) return child
        if (child is ViewGroup) {
            val childChild = child.findChild(predicate)
            if (childChild != null) return childChild
        }
    }
    return null
}

inline fun <reified T : View> ViewGroup.findChild(): T? {
    return findChild { it is T } as? T
}


/**
 * The receiver's own enabled state is left unchanged, and only its descendants are set.
 */
fun ViewGroup.setEnabledAllChildren(enabled: Boolean) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        child.isEnabled = enabled
        if (child is ViewGroup) {
            child.setEnabledAllChildren(enabled)
        }
    }
}


fun View.findFragment(): Fragment? {
    return try {
        // Any failure, including a view that has no fragment, becomes null.
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: Throwable) {
        null
    }
}

/**
 * The activity's content frame, the view group that holds its layout.
 */
fun Activity.getRootView(): ViewGroup = findViewById(android.R.id.content)

@JvmName("setEnabledAllChildrenFor") fun setEnabledAllChildren(viewGroup: ViewGroup, enabled: Boolean) = viewGroup.setEnabledAllChildren(enabled)

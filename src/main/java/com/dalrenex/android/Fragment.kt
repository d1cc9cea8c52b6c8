/*
 * Extension helpers for fragments: tags, parent-chain searches and dialog showing. Every
 * defaultTag variant resolves to the fragment's Java class name, taken from the runtime class for
 * an instance. Because of this, show, showSafely and findByTag all agree on one tag per type. All
 * parent searches go through findParent, which walks parentFragment links starting at the fragment
 * itself.
 */
package com.dalrenex.android

import android.app.Activity

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import kotlin.reflect.KClass

val Fragment.defaultTag: String
  get() = javaClass.defaultTag

val KClass<out Fragment>.defaultTag: String
  get() = java.defaultTag

val Class<out Fragment>.defaultTag: String
  get() = name

/*
 * Function forms of the defaultTag properties, for callers that use the getter name.
 */
@JvmName("defaultTagOf") fun Fragment.getDefaultTag(): String = defaultTag
@JvmName("defaultTagFor") fun getDefaultTag(fragment: Fragment): String = fragment.defaultTag
@JvmName("defaultTagOf") fun KClass<out Fragment>.getDefaultTag(): String = defaultTag
@JvmName("defaultTagFor") fun getDefaultTag(kClass: KClass<out Fragment>): String = kClass.defaultTag
inline fun <reified T : Fragment> getDefaultTag(): String = T::class.defaultTag

/**
 * Tests the receiver first, then recurses up through each ancestor, and returns null once the
 * chain ends without a match.
 */
fun Fragment.findParent(predicate: (Fragment) -> Boolean): Fragment? {
  return when {
    predicate.invoke(this) -> this
    parentFragment != null -> parentFragment!!.findParent(predicate)
    else -> null
  }
}

@Suppress("UNCHECKED_CAST")
fun <T : Activity> Fragment.hostActivity() = requireActivity() as T

inline fun <reified T> Fragment.findParent() = findParent { it is T } as? T

/**
 * Matches only a T that has no parent, so a T nested under another fragment is skipped.
 */
inline fun <reified T> Fragment.findRootParent() = findParent { it is T && it.parentFragment == null } as? T

fun Fragment.findTopmostParent() = findParent { it.parentFragment == null }

fun <T : DialogFragment> T.show(fm: FragmentManager) = showSafely(fm, defaultTag)

@JvmOverloads
fun <T : DialogFragment> T.showSafely(fm: FragmentManager, tag: String = defaultTag): T = this.apply {
  // Once state is saved, the dialog is not shown at all, but the receiver is still returned.
  if (!fm.isStateSaved) {
    this.show(fm, tag)
  }
}

inline fun <reified T : Fragment> findByTag(fragmentManager: FragmentManager) =
    fragmentManager.findFragmentByTag(T::class.defaultTag) as? T

@JvmName("findParentFor") fun findParent(fragment: Fragment, predicate: (Fragment) -> Boolean): Fragment? = fragment.findParent(predicate)

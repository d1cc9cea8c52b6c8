package com.dalrenex.marvin.smartbrief

import androidx.fragment.app.Fragment

/** Matches the SmartBrief host fragment when searching a fragment's parents. */
object HostFragmentFilter : (Fragment) -> Boolean {
    /**
     * This is a type check only, so subclasses of SmartBriefHostFragment also match.
     */
    override fun invoke(fragment: Fragment): Boolean = fragment is SmartBriefHostFragment
}

/*
 * Hosts one child fragment in a container and swaps it either as a plain replacement or as a
 * back-stack step with slide animations. Every instance joins a shared list when attached and
 * leaves it when detached. The companion routes system back presses through that list. While the
 * view exists, each change of the container's child invalidates the host menu.
 */
package com.dalrenex.marvin.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.android.fragmentById
import com.dalrenex.marvin.R
import com.dalrenex.marvin.rx.Optional

import io.reactivex.rxjava3.core.Observable

abstract class StackFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun delegateBackPressed(): Boolean {
            // any() stops at the first stack that consumes the press, and onAttach inserts at
            // index 0, so the most recently attached visible, resumed stack gets first chance; if
            // none pops, this returns false and the caller handles back itself.
            return attachedFragments
                .any { !it.isHidden && it.isResumed && it.onBackPressed() }
        }

        /**
         * Shared by all instances, with the newest attachment first.
         */
        private val attachedFragments = mutableListOf<StackFragment>()
    }

    open fun onBackPressed(): Boolean {
        // Pops synchronously and returns false when the child back stack is empty; only pushChild
        // adds entries, so children set with setChild are never popped here.
        return childFragmentManager.popBackStackImmediate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedFragments.add(0, this)
    }

    override fun onDetach() {
        attachedFragments.remove(this)
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.stack_fragment, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Invalidate menu on fragment change
         * This can come from
         *  1. Backstack addition
         *  2. Child fragment replacement
         */
        child()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                // The subscription is disposed with the view lifecycle, and distinctUntilChanged
                // skips repeat emissions of the same child, so the menu is invalidated once per
                // actual change.
                findMenuHost()?.invalidateMenu()
            }
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry, asynchronously, which leaves the
     * container showing whatever child was set before the first push.
     */
    fun clearBackstack() = childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

    val child: Fragment? get() {
        return childFragmentManager.findFragmentById(R.id.fragmentContainerLayout)
    }

    fun child(): Observable<Optional<Fragment>> {
        return childFragmentManager.fragmentById(R.id.fragmentContainerLayout)
    }

    fun setChild(fragment: Fragment) {
        // Replaces without animation or back-stack entry, so back does not return to the previous
        // child.
        push(isNavigation = false) { replace(R.id.fragmentContainerLayout, fragment) }
    }

    fun setChild(fragmentClass: Class<out Fragment>, arguments: Bundle?) {
        push(isNavigation = false) { replace(R.id.fragmentContainerLayout, fragmentClass, arguments) }
    }

    fun pushChild(fragment: Fragment) {
        push(isNavigation = true) { replace(R.id.fragmentContainerLayout, fragment) }
    }

    fun pushChild(fragmentClass: Class<out Fragment>, arguments: Bundle?) {
        push(isNavigation = true) { replace(R.id.fragmentContainerLayout, fragmentClass, arguments) }
    }

    fun pushChild(fragment: Fragment, tag: String?) {
        push(isNavigation = true) { replace(R.id.fragmentContainerLayout, fragment, tag) }
    }

    private fun backStackEntryCount() = childFragmentManager.backStackEntryCount

    /**
     * Animations are set before the block because they apply only to operations added after them;
     * navigation pushes go on the back stack so popping replays the pop animations, and the commit
     * id is returned.
     */
    private fun push(isNavigation: Boolean, block: FragmentTransaction.() -> Unit): Int {
        return childFragmentManager.beginTransaction()
            .apply {
                if (isNavigation) {
                    setCustomAnimations(
                        R.anim.slide_in_from_right,  //enter
                        R.anim.slide_out_to_left,    //exit
                        R.anim.slide_in_from_left,   //popEnter
                        R.anim.slide_out_to_right    //popExit
                    )
                }
            }
            .apply(block)
            .apply {
                if (isNavigation) {
                    addToBackStack(null)
                }
            }
            .commit()
    }
}

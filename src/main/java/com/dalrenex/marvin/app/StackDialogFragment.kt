/*
 * Hosts a stack of child pages inside a dialog. A root page is added once to its own container,
 * and each pushed page replaces the previous one in a second container, with slide animations and
 * a back-stack entry. The back button and back presses pop the top page, or dismiss the dialog
 * when nothing is left to pop. Each time the current child changes, the subclass updates the
 * title, and the child's view is made opaque and clickable so the page beneath cannot show through
 * or take touches.
 */
package com.dalrenex.marvin.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.fragmentById
import com.dalrenex.android.getColorBackgroundFloating
import com.dalrenex.android.GlobalUiHandler
import com.dalrenex.android.observableIfChanged
import com.dalrenex.android.setImageDrawableOrInvisible
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.StackDialogFragmentBinding
import com.dalrenex.marvin.rx.Optional
import io.reactivex.rxjava3.core.Observable
import kotlin.properties.Delegates
import kotlin.reflect.KClass

abstract class StackDialogFragment : BaseDialogFragment() {

    private var _binding: StackDialogFragmentBinding? = null
    /**
     * Valid only between onCreateContentView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Title, button icons and the title click handler write to the view in their callbacks, so set
     * them only while the view exists.
     */
    internal var title: String? by Delegates.observableIfChanged<String?>(null) { _, _, newValue ->
        binding.titleView.text = newValue
    }

    /**
     * A null resource id turns into a null drawable rather than a lookup.
     */
    internal var backButtonResource: Int? by Delegates.observableIfChanged<Int?>(null) { _, _, newValue ->
        val drawable = newValue?.let { ResourcesCompat.getDrawable(resources, it, requireContext().theme) }
        binding.backButton.setImageDrawableOrInvisible(drawable)
    }

    internal var actionButtonResource: Int? by Delegates.observableIfChanged<Int?>(null) { _, _, newValue ->
        val drawable = newValue?.let { ResourcesCompat.getDrawable(resources, it, requireContext().theme) }
        binding.actionButton.setImageDrawableOrInvisible(drawable)
    }

    /**
     * A null handler also clears clickability, so the title stops reacting to taps.
     */
    var onTitleClick: (() -> Unit)? by Delegates.observableIfChanged<(() -> Unit)?>(null) { _, _, newValue ->
        if (newValue != null) {
            binding.titleView.setOnClickListener { newValue() }
            binding.titleView.isClickable = true
        } else {
            binding.titleView.setOnClickListener(null)
            binding.titleView.isClickable = false
        }
    }

    /**
     * Read at each tap, so it can be swapped at any time without touching the view.
     */
    var onActionButtonClick: (() -> Unit)? = null

    /*
     * Subclass overrides
     */

    abstract fun updateTitle()

    /**
     * Called only on first creation; after a restore, the fragment manager brings the root page
     * back itself.
     */
    abstract fun createRootFragment(): Fragment

    /*
     * Child management
     */

    val child: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.fragmentContainerLayout)

    fun child(): Observable<Optional<Fragment>> =
        childFragmentManager.fragmentById(R.id.fragmentContainerLayout)

    /**
     * Every overload replaces only the pushed-page container, so the root page in its own
     * container stays underneath.
     */
    fun pushChild(fragment: Fragment) {
        push { replace(R.id.fragmentContainerLayout, fragment) }
    }

    fun pushChild(fragmentClass: KClass<out Fragment>, args: Bundle? = null) {
        push { replace(R.id.fragmentContainerLayout, fragmentClass.java, args) }
    }

    fun pushChild(fragment: Fragment, tag: String?) {
        push { replace(R.id.fragmentContainerLayout, fragment, tag) }
    }

    fun popChild() {
        val manager = childFragmentManager
        // The returned flag is dropped; with an empty back stack nothing happens.
        manager.popBackStackImmediate()
    }

    fun clearBackStack() {
        // A null name with the inclusive flag pops every entry, leaving only the root page.
        childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /*
     * Back-press handling
     */

    override fun onBackPressed(): Boolean {
        // If a pushed page was popped, the press is consumed; otherwise the base class decides.
        return childFragmentManager.popBackStackImmediate() || super.onBackPressed()
    }

    /*
     * Lifecycle
     */

    final override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StackDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            // Nothing to pop and the base class declined the press, so the back button closes the
            // dialog.
            if (!onBackPressed()) {
                dialog?.dismiss()
            }
        }

        binding.actionButton.setOnClickListener {
            onActionButtonClick?.invoke()
        }

        // Tied to the view lifecycle, so the subscription ends with the view.
        child()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { child ->
                val fragment = child.value

                // Also runs when the child becomes empty, so the subclass can show the root page's
                // title.
                updateTitle()

                GlobalUiHandler.postMainThread {
                    val fragmentView = fragment?.view

                    // A clickable view consumes touches, so they do not fall through to the root
                    // page below.
                    fragmentView?.isClickable = true
                    if (fragmentView != null && fragmentView.background == null) {
                        fragmentView.setBackgroundColor(requireContext().getColorBackgroundFloating())
                    }
                }
            }

        // The root is not on the back stack, so popping can never remove it.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.rootFragmentContainerLayout, createRootFragment(), null)
                .commitNowAllowingStateLoss()
        }

        val window = dialog?.window
        // When the window wraps its content, the root container must wrap too, or the dialog would
        // not size to it; it stays below the title and within the dialog, where a long root page
        // scrolls, so a pushed page covers it whole.
        if (window != null && layout.dimensions(window).height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            ConstraintSet().apply {
                clone(binding.root)
                constrainHeight(R.id.rootFragmentContainerLayout, ViewGroup.LayoutParams.WRAP_CONTENT)
                constrainedHeight(R.id.rootFragmentContainerLayout, true)
            }.applyTo(binding.root)
        }
    }

    override fun onDestroyView() {
        _binding = null

        super.onDestroyView()
    }

    /*
     * Animations
     */

    private fun push(block: FragmentTransaction.() -> Unit): Int {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        transaction.block()
        transaction.addToBackStack(null)
        return transaction.commit()
    }
}

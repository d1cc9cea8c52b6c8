/*
 * Hosts the settings screens as child fragments. Injection installs the injecting factory on the
 * child fragment manager, the settings screen is placed only on first creation, and the view's
 * padding follows the fullscreen insets for as long as the view lives.
 */
package com.dalrenex.marvin.app.settings

import android.os.Bundle
import android.view.View
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.isLandscape
import com.dalrenex.dagger.InjectingFragmentFactory
import com.dalrenex.marvin.app.StackFragment
import com.dalrenex.marvin.inject.FragmentInjector
import javax.inject.Inject

class SettingsHostFragment : StackFragment() {

    @Inject
    lateinit var fragmentFactory: InjectingFragmentFactory

    @Inject
    internal lateinit var fullscreenSettings: FullscreenSettings

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)

        // This is set during injection, so that children the child manager creates or restores are
        // built by the injecting factory.
        childFragmentManager.fragmentFactory = fragmentFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After a restore, the child manager brings back its own children, so placing settings
        // again here would duplicate it.
        if (savedInstanceState == null) {
            showSettings()
        }

        fullscreenSettings
            .fullscreenDetails(resources.isLandscape)
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { insets ->
                view.setPadding(
                    insets.totalInsets.left,
                    insets.totalInsets.top,
                    insets.totalInsets.right,
                    insets.totalInsets.bottom,
                )
            }
    }

    private fun showSettings() {
        setChild(SettingsFragment::class.java, null)
    }

    fun showHelp() {
        clearBackstack()
        pushChild(HelpFragment())
    }
}

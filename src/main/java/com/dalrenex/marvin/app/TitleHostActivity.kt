/*
 * Activity that keeps title providers in a TitleHostHelper whose callback calls invalidateTitle.
 * Every add or removal therefore pushes the current provider's title, subtitle and fullscreen flag
 * through overridable update hooks. When content changes, a view with id toolbar, if the layout
 * has one, becomes the support action bar.
 */
package com.dalrenex.marvin.app

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.dalrenex.marvin.R

abstract class TitleHostActivity : BaseActivity(), TitleHost {

    /**
     * The lambda calls this activity's invalidateTitle, so the helper refreshes the action bar
     * after each provider change.
     */
    private val titleHostHelper = TitleHostHelper { invalidateTitle() }

    fun isFullscreenCurrentlySupported() = titleHostHelper.supportsFullscreen()

    override fun onContentChanged() {
        super.onContentChanged()

        // Make sure any base activities have the opportunity to establish their content / views first.
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun addTitleProvider(titleProvider: TitleProvider) = titleHostHelper.addTitleProvider(titleProvider)

    override fun addTitleProvider(titleProvider: TitleProvider, owner: LifecycleOwner) = titleHostHelper.addTitleProvider(titleProvider, owner)

    override fun addTitleProvider(
        titleProvider: TitleProvider,
        owner: LifecycleOwner,
        atState: Lifecycle.State
    ) = titleHostHelper.addTitleProvider(titleProvider, owner, atState)

    override fun removeTitleProvider(titleProvider: TitleProvider) = titleHostHelper.removeTitleProvider(titleProvider)

    override fun invalidateTitle() {
        updateTitle(titleHostHelper.title())
        updateSubtitle(titleHostHelper.subtitle())
        updateFullscreenSupport(titleHostHelper.supportsFullscreen())
    }

    open fun updateTitle(title: String) {
        setTitle(title)
    }

    open fun updateSubtitle(subtitle: String?) {
        // When there is no action bar the safe call does nothing, so the subtitle is silently
        // dropped.
        supportActionBar?.subtitle = subtitle
    }

    /**
     * Subclasses that can go fullscreen override this; the base activity ignores the flag.
     */
    open fun updateFullscreenSupport(supportsFullscreen: Boolean) {
        // Left intentionally blank
    }
}

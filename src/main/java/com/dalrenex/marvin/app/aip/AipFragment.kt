/*
 * Hosts the AIP screen as a stack of child fragments. It shows the AIP list first, and when an
 * AipEntryClickEvent arrives on the Otto bus it pushes a document fragment for the clicked entry.
 */
package com.dalrenex.marvin.app.aip

import android.os.Bundle
import android.view.View
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.inject.FragmentInjector
import com.squareup.otto.Subscribe

class AipFragment : DatabaseSensitiveStackFragment() {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(R.string.aip)

        // On restore the child fragments come back from saved state, so setting the list again
        // would add a duplicate.
        if (savedInstanceState == null) {
            setChild(AipListFragment())
        }
    }

    @Subscribe
    private fun onAipEntryClick(clickEvent: AipListFragment.AipEntryClickEvent) {
        pushChild(AipDocumentFragment.create(clickEvent.aipEntry))
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}

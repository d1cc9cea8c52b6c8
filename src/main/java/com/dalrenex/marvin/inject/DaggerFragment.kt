package com.dalrenex.marvin.inject

import android.content.Context

import com.dalrenex.core.CoreFragment

abstract class DaggerFragment : CoreFragment() {

    protected abstract fun inject(target: FragmentInjector)

    /**
     * Injects from the host DaggerActivity's retained component before super.onAttach, so fields
     * are set before any other callback of the fragment runs.
     */
    override fun onAttach(context: Context) {
        inject((requireActivity() as DaggerActivity).fragmentInjector)
        super.onAttach(context)
    }
}

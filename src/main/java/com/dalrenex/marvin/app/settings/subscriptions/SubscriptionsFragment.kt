package com.dalrenex.marvin.app.settings.subscriptions

import android.os.Bundle
import androidx.fragment.app.Fragment

private const val ARG_REASON = "reason"

class SubscriptionsFragment() : Fragment() {

    companion object {
        /**
         * The reason is kept in arguments so it survives fragment recreation. It may be null.
         */
        fun create(reason: String?): SubscriptionsFragment {
            return SubscriptionsFragment().apply {
                arguments = Bundle(1).apply {
                    putString(ARG_REASON, reason)
                }
            }
        }
    }
}

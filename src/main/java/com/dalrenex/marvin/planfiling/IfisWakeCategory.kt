package com.dalrenex.marvin.planfiling

import com.dalrenex.marvin.ui.Named

/**
 * A limited wake category enum used for IFIS plans, each value delegating to a profile
 * [WakeCategory]. There is no IFIS equivalent of [WakeCategory.J], which maps to [H].
 */
enum class IfisWakeCategory(
        internal val delegate: WakeCategory
) : Named {
    L(WakeCategory.L),
    M(WakeCategory.M),
    H(WakeCategory.H);

    override val nameResId: Int
        get() = delegate.nameResId

    internal companion object {
        internal fun WakeCategory.toIfis(): IfisWakeCategory {
            // This when has no else branch, so adding a WakeCategory constant will not compile
            // until it is mapped here.
            return when (this) {
                WakeCategory.L -> L
                WakeCategory.M -> M
                WakeCategory.H -> H
                // IFIS has no J, so J becomes H. Converting back gives WakeCategory.H, so J is
                // lost in a round trip.
                WakeCategory.J -> H
            }
        }

        fun IfisWakeCategory.toProfile(): WakeCategory {
            return delegate
        }
    }
}

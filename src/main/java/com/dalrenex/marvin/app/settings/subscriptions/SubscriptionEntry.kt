/*
 * Defines the kinds of rows the subscriptions list can show. Every kind carries a label and an
 * optional value, and Section passes a null value. The adapter picks each row's layout and click
 * action from its kind alone.
 */
package com.dalrenex.marvin.app.settings.subscriptions

sealed class SubscriptionEntry(
    open val label: String,
    open val value: String?
) {
    data class Section(override val label: String) : SubscriptionEntry(label, null)

    data class Detail(
        override val label: String,
        override val value: String?
    ) : SubscriptionEntry(label, value)

    data class Subscription(
        override val label: String,
        override val value: String?
    ) : SubscriptionEntry(label, value)

    data class SupportInfo(
        override val label: String,
        override val value: String?
    ) : SubscriptionEntry(label, value)

    data class SecureAccount(
        override val label: String,
        override val value: String?
    ) : SubscriptionEntry(label, value)
}

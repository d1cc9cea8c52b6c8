/*
 * Shared constants for the active-flight service: its cancel broadcast action, notification ID and
 * notification channel.
 */
@file:JvmName("ActiveFlightServiceKt")

package com.dalrenex.marvin.flighthistory

import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.notifications.Channel

/**
 * The same string builds the cancel PendingIntent and the receiver's IntentFilter, so both must
 * stay identical.
 */
internal const val ACTION_CANCEL = "com.dalrenex.marvin.action.ACTIVE_FLIGHT_CANCEL"
/**
 * One fixed ID makes every notify call replace the same notification.
 */
internal const val NOTIFICATION_ID = 101
val ACTIVE_FLIGHT_NOTIFICATION_CHANNEL = Channel(
    id = "activeFlight",
    nameRes = R.string.active_flight,
    explanationRes = R.string.active_flight_notification_explanation,
)

/*
 * Logged-in state carrying the subscriber; its loggedIn flag is true.
 */
package com.dalrenex.marvin.subscriptions

import com.dalrenex.marvin.subscriptions.model.Subscriber

data class LoggedIn(
    val subscriber: Subscriber
) : LoggedInState(true)

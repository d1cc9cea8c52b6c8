/*
 * Logged-out state with no data; instances compare by identity, not value.
 */
package com.dalrenex.marvin.subscriptions

class LoggedOut : LoggedInState(false)

/*
 * Sealed base of login states; subclasses fix the loggedIn flag.
 */
package com.dalrenex.marvin.subscriptions

sealed class LoggedInState(val loggedIn: Boolean)

/*
 * Private keys naming a message and a message resource.
 */
package com.dalrenex.marvin.app

private const val KEY_MESSAGE = "message"
private const val KEY_MESSAGE_RESOURCE = "messageResource"

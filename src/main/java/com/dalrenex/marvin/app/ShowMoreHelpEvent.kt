package com.dalrenex.marvin.app

/**
 * An event to indicate that a fragment appropriate to
 * show more instructions on a particular page should
 * be opened.
 */
object ShowMoreHelpEvent

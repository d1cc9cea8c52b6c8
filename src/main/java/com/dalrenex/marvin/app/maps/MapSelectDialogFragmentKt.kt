/*
 * Holds a bundle key that is private, so it is visible only within this file.
 */
@file:JvmName("MapSelectDialogFragmentKt")

package com.dalrenex.marvin.app.maps

private const val ARG_LOCATION = "location"

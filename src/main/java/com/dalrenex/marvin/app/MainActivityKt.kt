/*
 * Distinct integer ids, 1 through 7, for the dialogs named below; being private and top level,
 * they are visible only within this file.
 */
package com.dalrenex.marvin.app

////////////////////////////////////////////////////////////////////////////////////////////////////
// Constants and Enums
////////////////////////////////////////////////////////////////////////////////////////////////////

private val DIALOG_RETRY = 1
private val DIALOG_RETRY_SIMPLE = 2
private val DIALOG_DATE_IN_FUTURE = 3
private val DIALOG_DATE_IN_PAST = 4
private val DIALOG_ENABLE_LOCATION = 5
private val DIALOG_ENABLE_LOCATION_PERMISSION = 6
private val DIALOG_EXPLAIN_TRAFFIC = 7

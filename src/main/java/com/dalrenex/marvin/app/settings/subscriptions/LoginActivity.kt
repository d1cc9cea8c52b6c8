package com.dalrenex.marvin.app.settings.subscriptions

private const val EXTRA_REASON = "reason"

private const val KEY_USER_ID = "userId"

private const val KEY_LAST_ATTEMPTED_USER_ID = "lastAttemptedUserId"

private const val KEY_MESSAGE = "message"

/**
 * Dialog ids. Each must stay distinct from the others in this set.
 */
private const val DIALOG_SIGN_IN = 1
private const val DIALOG_BEGIN_TRIAL = 2
private const val DIALOG_ERROR = 3
private const val DIALOG_USER_ID_RECOVERED = 4
private const val DIALOG_PASSWORD_REQUIRED = 5

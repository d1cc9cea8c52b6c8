/*
 * Constants shared by the background download scheduler and worker.
 */
package com.dalrenex.marvin.downloads

internal const val BACKGROUND_NOTIFICATION_ID = 99
internal const val ERSA_DB_UPDATE_RESULT = "ersaDbUpdateResult"
internal const val JOB_UNIQUE_WORK_NAME = "backgroundUpdates-v3"

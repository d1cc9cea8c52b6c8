/*
 * Defines the downloads notification channel, whose title and explanation come from string
 * resources.
 */
@file:JvmName("DownloadsKt")

package com.dalrenex.marvin.downloads

import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.notifications.Channel

val DOWNLOAD_NOTIFICATION_CHANNEL = Channel(
    "downloads",
    R.string.downloads,
    R.string.downloads_notification_explanation
)

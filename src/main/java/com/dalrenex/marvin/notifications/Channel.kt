/*
 * Notification channel settings: id, name and explanation string resources, and an importance that
 * defaults to low.
 */
package com.dalrenex.marvin.notifications

import android.app.NotificationManager

data class Channel(val id: String, val nameRes: Int, val explanationRes: Int, val importance: Int = NotificationManager.IMPORTANCE_LOW)

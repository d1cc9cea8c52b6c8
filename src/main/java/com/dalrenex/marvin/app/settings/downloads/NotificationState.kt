/*
 * Enumerates four states: NONE, INDETERMINATE, ONGOING and COMPLETED.
 */
package com.dalrenex.marvin.app.settings.downloads

internal enum class NotificationState {
    NONE,
    INDETERMINATE,
    ONGOING,
    COMPLETED,
}

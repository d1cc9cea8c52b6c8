package com.dalrenex.marvin.smartbrief

/**
 * A user's rating of a NOTAM, each with a [priority].
 */
enum class NotamRating(val priority: Int) {
    /**
     * NONE, UNREAD and READ share priority 0. HIDDEN and THUMBS_DOWN share -1.
     */
    STAR(1),
    NONE(0),
    HIDDEN(-1),
    UNREAD(0),
    READ(0),
    THUMBS_DOWN(-1);
}

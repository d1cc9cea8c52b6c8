package com.dalrenex.marvin.announcements

import java.io.IOException

/**
 * Because this is an IOException, it flows through OkHttp and Retrofit as an I/O failure. Its
 * message is the server's description.
 */
class AnnouncementsApiException(private val err: ErrorResponse) : IOException() {
    override val message: String
        get() = err.description
}

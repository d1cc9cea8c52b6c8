package com.dalrenex.marvin.announcements

import retrofit2.http.GET

interface AnnouncementsApi {

    @GET(ANNOUNCEMENTS_PATH)
    suspend fun announcements(): List<AnnouncementResponse>
}

const val ANNOUNCEMENTS_PATH = "/store/api/announcements"

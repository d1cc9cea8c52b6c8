package com.dalrenex.marvin.ersadb.web

// The webroot dir found inside the app cache dir
internal const val WEB_ROOT_SUBDIR = "webroot"

package com.dalrenex.marvin.downloads.store

/**
 * Exception we can throw if we didn't get all the content we wanted.
 */
class UnexpectedDownloadSizeException(message: String) : Exception(message)

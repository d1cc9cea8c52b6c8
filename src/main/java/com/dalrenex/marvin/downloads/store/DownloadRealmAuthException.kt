package com.dalrenex.marvin.downloads.store

import java.io.IOException

/**
 * Exception holding any issues with download realm authorization e.g. retrieving auth headers from network.
 *
 * @param cause The underlying cause, e.g. a network or parsing exception.
 */
class DownloadRealmAuthException internal constructor(cause: Throwable) :
  IOException("Exception retrieving realm auth.", cause)

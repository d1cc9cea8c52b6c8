/*
 * An IOException subtype that carries only a detail message.
 */
package com.dalrenex.marvin.downloads

import java.io.IOException

class DownloadNotAvailableException(detailMessage: String) : IOException(detailMessage)

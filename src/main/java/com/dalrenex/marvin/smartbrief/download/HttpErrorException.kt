/*
 * IOException that carries the failing HTTP status code.
 */
package com.dalrenex.marvin.smartbrief.download

import java.io.IOException

class HttpErrorException(val statusCode: Int) : IOException("HTTP error $statusCode")

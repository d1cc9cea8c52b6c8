/*
 * IOException thrown when a request needs authorisation but no token exists.
 */
package com.dalrenex.marvin.okhttp

import java.io.IOException

class InvalidAuthException(message: String) : IOException(message)

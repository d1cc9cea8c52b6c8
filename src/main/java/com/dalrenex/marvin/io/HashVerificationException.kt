package com.dalrenex.marvin.io

import java.io.IOException

/**
 * Exception thrown when a hash verification problem occurs.
 */
class HashVerificationException
/**
 * Creates a new exception.
 *
 * @param expected Expected hash.
 * @param actual   Actual hash.
 */(detail: String?, expected: String, actual: String) : IOException(String.format("Expected: %s Actual: %s (%s)", expected, actual, detail))

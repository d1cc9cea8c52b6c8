/*
 * Contract for producing a text digest of a string or a file's contents.
 */
package com.dalrenex.marvin.io

import java.io.File

interface HashAlgorithm {
    fun hash(string: String): String
    fun hash(file: File): String
}

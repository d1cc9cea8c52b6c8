/*
 * Computes lowercase hex digests with a JDK MessageDigest, reading files in 8192-byte chunks.
 */
package com.dalrenex.marvin.io

import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest

private const val HASH_BUFFER_SIZE = 8192

/**
 * Hashing implementation using java.security.MessageDigest
 */
internal class HashMessageDigestAlgorithm(private val algorithm: String) : HashAlgorithm {
    /**
     * Each access returns a new MessageDigest, so separate hash calls never share digest state.
     */
    private val digest: MessageDigest
        get() = MessageDigest.getInstance(algorithm)

    override fun hash(string: String): String {
        // Held once so that the update and the final digest run on the same instance.
        val digest = digest
        val bytes = digest.digest(string.toByteArray())
        return toHash(bytes)
    }

    @Throws(IOException::class)
    override fun hash(file: File): String {
        val digest = digest
        val buffer = ByteArray(HASH_BUFFER_SIZE)
        var count: Int
        SentryFileInputStream.Factory.create(FileInputStream(file), file).use { fin ->
            while (fin.read(buffer).also { count = it } != -1) {
                digest.update(buffer, 0, count)
            }
        }
        val bytes = digest.digest()
        return toHash(bytes)
    }

    private fun toHash(bytes: ByteArray): String {
        // Two lowercase hex digits per byte, so SHA-1's 20 bytes give 40 characters.
        return bytes.joinToString("") { "%02x".format(it) }
    }
}

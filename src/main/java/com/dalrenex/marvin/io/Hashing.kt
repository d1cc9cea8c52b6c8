/*
 * Shared SHA-1 and MD5 instances of the MessageDigest-backed hasher.
 */
package com.dalrenex.marvin.io

object Hashing {

    val SHA1: HashAlgorithm = HashMessageDigestAlgorithm("SHA-1")
    val MD5: HashAlgorithm = HashMessageDigestAlgorithm("MD5")

}

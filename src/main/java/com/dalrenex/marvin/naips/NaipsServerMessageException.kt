/*
 * A runtime error holding a NAIPS server status and detail, both placed in its message.
 */
package com.dalrenex.marvin.naips

open class NaipsServerMessageException(val status: String, val detail: String)
    : RuntimeException("NAIPS: $status\n$detail")

/*
 * Holds per-connection receive state: a decoder, a message count and the last receive time.
 */
package com.dalrenex.marvin.traffic.gdl90

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

internal class Connection {
    val hdlcDecoder = HdlcDecoder()
    val receivedMessagesCounter = AtomicInteger()
    val lastReceivedAt = AtomicLong()
    /**
     * Until lastReceivedAt is first set it is 0, so this returns the current epoch milliseconds.
     */
    val lastReceivedMillisAgo get() = System.currentTimeMillis() - lastReceivedAt.get()
}

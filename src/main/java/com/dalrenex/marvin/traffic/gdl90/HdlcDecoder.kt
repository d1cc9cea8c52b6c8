/*
 * Turns a raw byte stream into checked frames. addBytes runs each byte through an escape state
 * machine that unescapes 7D sequences into dataBuffer. Each flag byte triggers tryDecodeFrame,
 * which splits off the two-byte FCS, verifies it and queues the payload. Callers drain the queue
 * through pendingMessages and popMessage. State persists across addBytes calls, so a frame may
 * arrive split over several chunks.
 */
package com.dalrenex.marvin.traffic.gdl90

import okio.Buffer
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.ArrayDeque
import kotlin.experimental.xor

class HdlcDecoder {

    companion object {
        private val log: Logger = LoggerFactory.getLogger(HdlcDecoder::class.java)
    }

    private var controlEscape = false
    private val dataBuffer = Buffer()
    private val messages = ArrayDeque<Buffer>()

    var validFrames = 0
        private set
    var abortedFrames = 0
        private set
    var invalidFcsFrames = 0
        private set
    val pendingMessages
        get() = messages.size

    /**
     * Throws NoSuchElementException on an empty queue, so check pendingMessages first.
     */
    fun popMessage(): Buffer = messages.removeFirst()

    fun addBytes(bytes: ByteArray) {
        bytes.forEach {
            addByte(it)
        }
    }

    private fun addByte(b: Byte) {
        when {
            b == ESCAPE_BYTE -> controlEscape = true
            b == FLAG_BYTE -> {
                // 7D then 7E is an abort: the partial frame is dropped and counted.
                if (controlEscape) {
                    dataBuffer.clear()
                    abortedFrames++
                    controlEscape = false
                } else {
                    tryDecodeFrame()
                }
            }
            else -> {
                val actualByte: ControlEscapeMultiplier = if (controlEscape) {
                    b.xor(0x20.toByte())
                } else {
                    b
                }
                controlEscape = false
                dataBuffer.writeByte(actualByte.toInt())
            }
        }
    }

    private fun tryDecodeFrame() {
        val frameSize = dataBuffer.size
        // Back-to-back flags give frameSize 0 and are skipped.
        if (frameSize > 2) {
            // FCS is stored little-endian in the last two bytes of the frame
            val givenFcs: Int = dataBuffer[frameSize - 2].toUByte().toInt() + 256 * dataBuffer[frameSize - 1].toUByte().toInt()
            val payload = Buffer()
            dataBuffer.copyTo(payload, 0, frameSize - 2)
            dataBuffer.clear()

            val expectedFcs: Int = gdl90FrameCheckSequence(payload.peek())
            if (givenFcs == expectedFcs) {
                validFrames++
                messages.add(payload)
            } else {
                invalidFcsFrames++
                log.debug("Got FCS mismatch: fcs=$givenFcs expectedFcs=$expectedFcs")
            }
        }
    }
}

package com.dalrenex.marvin.map.tcmap

import com.dalrenex.marvin.map.TokyoCabinetDbReader
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel

private const val RECORD_PARTIAL_HEADER_SIZE = 20
private const val VALID_MAGIC_NUMBER: Byte = -56

/**
 * Reads a number of at most four bytes, least significant group first. A negative byte carries
 * seven bits and continues the number, a non-negative byte ends it.
 */
internal fun getVariableEncodedNumber(buffer: ByteBuffer): Int {
    var num = 0
    var base = 1
    // At most four bytes are read; if all four are negative, the sum so far is returned without a
    // terminating byte.
    for (i in 4 downTo 1) {
        val value = buffer.get().toInt()
        if (value >= 0) {
            num += value * base
            break
        }
        // A negative byte v adds (-v - 1) times the current base, so -128 adds 127 and -1 adds 0.
        // For example, bytes -1, 1 give 0 + 1 * 128 = 128.
        num += (value + 1) * base * -1
        base = base shl 7
    }
    return num
}

/** Returns the bucket index of [key] among [buckets] and the one-byte hash stored with its record. */
fun getRecordIndexAndHash(key: ByteArray, buckets: ULong): Pair<ULong, Byte> {
    var index: ULong = 19780211u
    var hash: UInt = 751u
    val indexMultiplier: ULong = 37u
    for (b in key) {
        index = index * indexMultiplier + b.toUByte().toULong()
    }
    val hashMultiplier: UInt = 31u
    // The hash walks the key from the last byte to the first. Both accumulators wrap on overflow.
    for (b in key.reversed()) {
        hash = hash * hashMultiplier xor b.toUInt()
    }
    // Zero buckets throws ArithmeticException. Only the low byte of the hash is kept.
    return (index % buckets) to hash.toByte()
}

/** Size of the file header; the bucket array starts right after it. */
private const val HEADER_SIZE = 256
private const val HEADER_MAGIC = "ToKyO CaBiNeT"
private const val OFFSET_ALIGNMENT_POWER = 34
private const val OFFSET_OPTIONS = 36
private const val OFFSET_BUCKET_COUNT = 40
/** Option bit for 64-bit bucket and record offsets. */
private const val OPTION_LARGE = 1
/** Option bits for compressed values (deflate, bzip2, tcbs, external codec). */
private const val OPTIONS_COMPRESSED = 0x1e

/**
 * Reads values from a Tokyo Cabinet hash database file. The header gives the bucket count, the
 * offset alignment and the options; numbers are big-endian. A key is hashed to its bucket,
 * whose chain is a binary tree ordered by the record hash byte and then by key (length first, then
 * bytes). Compressed databases are rejected, as are files that do not start with the magic text.
 *
 * @param filename names the database in log and error messages.
 */
class TokyoCabinetKotlinDbReader @Throws(IOException::class) constructor(
    private val filename: String,
    file: File,
) : TokyoCabinetDbReader {
    private val channel: FileChannel = RandomAccessFile(file, "r").channel
    private val buckets: ULong
    private val alignmentPower: Int
    private val largeOffsets: Boolean

    init {
        try {
            val header = read(0, HEADER_SIZE)
            if (header.remaining() < HEADER_SIZE ||
                String(ByteArray(HEADER_MAGIC.length) { header.get(it) }, Charsets.US_ASCII) != HEADER_MAGIC
            ) {
                throw IOException("$filename is not a Tokyo Cabinet database")
            }
            alignmentPower = header.get(OFFSET_ALIGNMENT_POWER).toInt()
            val options = header.get(OFFSET_OPTIONS).toInt()
            if (options and OPTIONS_COMPRESSED != 0) {
                throw IOException("$filename uses compressed records (options $options)")
            }
            largeOffsets = options and OPTION_LARGE != 0
            buckets = header.getLong(OFFSET_BUCKET_COUNT).toULong()
            if (buckets == 0uL) throw IOException("$filename has no buckets")
        } catch (e: IOException) {
            channel.close()
            throw e
        }
    }

    /**
     * Returns the value stored under [key], or null if there is none.
     */
    @Throws(IOException::class)
    override fun getBytes(key: ByteArray): ByteArray? {
        val (index, hash) = getRecordIndexAndHash(key, buckets)
        val offsetSize = if (largeOffsets) 8 else 4
        var offset = readOffset(read(HEADER_SIZE + index.toLong() * offsetSize, offsetSize))
        while (offset > 0) {
            val record = read(offset, RECORD_PARTIAL_HEADER_SIZE + 2 * (offsetSize - 4))
            if (record.get() != VALID_MAGIC_NUMBER) {
                throw IOException("Bad record at $offset in $filename")
            }
            val recordHash = record.get().toUByte()
            val left = readOffset(record)
            val right = readOffset(record)
            record.getShort() // padding size
            val keySize = getVariableEncodedNumber(record)
            val valueSize = getVariableEncodedNumber(record)
            val keyOffset = offset + record.position()
            val comparison = hash.toUByte().compareTo(recordHash).let {
                if (it != 0) it else compareKeys(key, read(keyOffset, keySize))
            }
            offset = when {
                comparison > 0 -> left
                comparison < 0 -> right
                else -> return ByteArray(valueSize).also { read(keyOffset + keySize, valueSize).get(it) }
            }
        }
        return null
    }

    @Throws(IOException::class)
    override fun onClose() {
        channel.close()
    }

    /** Reads a bucket or child offset; stored values are shifted right by the alignment power. */
    private fun readOffset(buffer: ByteBuffer): Long {
        val stored = if (largeOffsets) buffer.getLong() else buffer.getInt().toUInt().toLong()
        return stored shl alignmentPower
    }

    /** Reads up to [size] bytes at [position]; fewer are returned only at the end of the file. */
    private fun read(position: Long, size: Int): ByteBuffer {
        val buffer = ByteBuffer.allocate(size).order(ByteOrder.BIG_ENDIAN)
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) break
        }
        buffer.flip()
        return buffer
    }

    /** A longer key sorts after a shorter one; keys of equal length compare byte by byte, unsigned. */
    private fun compareKeys(a: ByteArray, b: ByteBuffer): Int {
        if (a.size != b.remaining()) return a.size.compareTo(b.remaining())
        for (i in a.indices) {
            val c = a[i].toUByte().compareTo(b.get(i).toUByte())
            if (c != 0) return c
        }
        return 0
    }
}

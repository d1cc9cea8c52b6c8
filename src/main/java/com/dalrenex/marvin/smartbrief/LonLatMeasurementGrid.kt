/*
 * Holds one byte per longitude × latitude grid point in a flat array and converts it to Int on
 * read, with a reserved byte per signedness (0x7F signed, 0xFF unsigned) marking a missing point,
 * reported as null. The factories keep the passed array itself, so writes through set or
 * fillMissingValuesInPlace change it, while copyOf duplicates it. get, set,
 * forEachDataPointIndexed and toString share the index latIndex * lonCount + lonIndex.
 * bilinearInterpolationAt reads through get; linearInterpolateWith and fillMissingValuesInPlace
 * combine this grid byte by byte with another of the same layout.
 */
package com.dalrenex.marvin.smartbrief

import kotlin.math.roundToInt

/**
 * This class stores gridded data at regular longitude × latitude coordinates as described in
 * [params]. The data at the grid points is encoded as unsigned or signed-value bytes and
 * can only depict integer values between -128 (or 0) and 126 (or 254).
 *
 * This class models the concept of a 2-dimensional function (i.e. longitude and latitude being the
 * dimensions) with restricted codomain.
 */
class LonLatMeasurementGrid private constructor(
    val params: GridParameters,

    private val isSigned: Boolean,
    /**
     * Row-major by latitude: the value at (lonIndex, latIndex) is stored at
     * `latIndex * lonCount + lonIndex`.
     */
    private val data: ByteArray,
) {
    companion object {
        // Note, that java bytes are signed.
        //              7 6 5 4 3 2 1 0
        private const val MISSING_DATA_SIGNED: Byte = 0b01111111
        /**
         * 0xFF as a Byte is -1; it is the unsigned sentinel and would otherwise read as 255.
         */
        private const val MISSING_DATA_UNSIGNED: Byte = 0b11111111.toByte()

        fun ofSignedData(
            params: GridParameters,
            data: ByteArray,
        ): LonLatMeasurementGrid = LonLatMeasurementGrid(params, true, data)

        fun ofUnsignedData(
            params: GridParameters,
            data: ByteArray,
        ): LonLatMeasurementGrid = LonLatMeasurementGrid(params, false, data)

        /**
         * All params.size bytes start as the sentinel, so every point reads as null until set.
         */
        fun emptySigned(
            params: GridParameters,
        ): LonLatMeasurementGrid = LonLatMeasurementGrid(params, true, ByteArray(params.size) {
            MISSING_DATA_SIGNED
        })

        fun emptyUnsigned(
            params: GridParameters,
        ): LonLatMeasurementGrid = LonLatMeasurementGrid(params, false, ByteArray(params.size) {
            MISSING_DATA_UNSIGNED
        })
    }

    /**
     * Chosen once from isSigned; every read, write and merge compares raw bytes against it.
     */
    private val missingValue: Byte = if (isSigned) MISSING_DATA_SIGNED else MISSING_DATA_UNSIGNED

    val minLon: Double get() = params.minLon
    val minLat: Double get() = params.minLat
    val maxLon: Double get() = params.maxLon
    val maxLat: Double get() = params.maxLat
    val lonIncrement: Double get() = params.lonIncrement
    val latIncrement: Double get() = params.latIncrement
    val lonCount: Int get() = params.lonCount
    val latCount: Int get() = params.latCount

    /**
     * Whether [data] includes points of [missingValue].
     */
    val hasMissingDataPoint: Boolean
        get() = data.any { it == missingValue }

    /**
     * Duplicates the byte array but shares params, so set on the copy leaves this grid unchanged.
     */
    fun copyOf() = LonLatMeasurementGrid(
        params,
        isSigned,
        data = data.copyOf(),
    )

    operator fun get(
        lonIndex: Int,
        latIndex: Int,
    ): Int? {
        // Each index is checked against its count before the flat index is formed.
        if (lonIndex >= params.lonCount) throw GridIndexOutOfBoundsException("Longitude index $lonIndex exceeds bound=${params.lonCount}")
        if (latIndex >= params.latCount) throw GridIndexOutOfBoundsException("Latitude index $latIndex exceeds bound=${params.latCount}")
        return valueOfByte(data[latIndex * lonCount + lonIndex])
    }

    internal operator fun set(
        lonIndex: Int,
        latIndex: Int,
        data: Int?,
    ) {
        // Signed grids accept -128..126 and unsigned grids 0..254, since 127 and 255 are the
        // sentinels; null passes the range check as 0 and stores the sentinel. An unsigned 200 is
        // stored as the byte -56.
        val dataByte: Byte = if (isSigned) {
            if ((data ?: 0) !in Byte.MIN_VALUE until Byte.MAX_VALUE) {
                throw IllegalArgumentException("Value $data outside of representable range for signed data")
            }
            data?.toByte() ?: MISSING_DATA_SIGNED
        } else {
            if ((data ?: 0) !in (0x00 until 0xff)) {
                throw IllegalArgumentException("Value $data outside of representable range for unsigned data")
            }
            data?.toByte() ?: MISSING_DATA_UNSIGNED
        }
        this.data[latIndex * lonCount + lonIndex] = dataByte
    }

    /**
     * Reverses set: the unsigned byte -56 masked with 0xff reads back as 200, and the sentinel
     * reads as null.
     */
    private fun valueOfByte(byte: Byte): Int? {
        return if (isSigned) {
            if (byte == MISSING_DATA_SIGNED) null
            else byte.toInt()
        } else {
            if (byte == MISSING_DATA_UNSIGNED) null
            else (byte.toInt() and 0xff) // Unsigned as signed is off by 256
        }
    }

    fun forEachDataPointIndexed(operation: (
        lonIndex: Int,
        latIndex: Int,
        data: Int?,
    ) -> Unit) {
        // Latitude is the outer loop, so points arrive in the same order as the flat array.
        for (latIndex in 0 until latCount) {
            for (lonIndex in 0 until lonCount) {
                val dataByte = data[latIndex * lonCount + lonIndex]
                operation(
                    lonIndex,
                    latIndex,
                    valueOfByte(dataByte),
                )
            }
        }
    }

    /**
     * Formats the grid as an [ofSignedData] or [ofUnsignedData] call.
     */
    override fun toString(): String {
        val builder = if (isSigned)
            StringBuilder("LonLatMeasurementGrid.ofSignedData($params, byteArrayOf(")
        else
            StringBuilder("LonLatMeasurementGrid.ofUnsignedData($params, byteArrayOf(")
        for (latIndex in 0 until latCount) {
            builder.append("\n  ")
            for (lonIndex in 0 until lonCount) {
                // Raw signed bytes are printed, so an unsigned 200 appears as -56, which
                // ofUnsignedData turns back into the same byte.
                val dataString = String.format(
                    "%3d, ",
                    data[latIndex * lonCount + lonIndex]
                )
                builder.append(dataString)
            }
        }
        // The two deletions drop the trailing comma and space of the last value; a signed 2 × 1
        // grid of 5 and -3 ends with the line "    5,  -3))".
        builder.deleteCharAt(builder.length - 1)
        builder.deleteCharAt(builder.length - 1)
        return builder
            .append("))\n")
            .toString()
    }

    fun bilinearInterpolationAt(lon: Double, lat: Double): Double? {
        // Fractional grid positions: with minLon 0 and lonIncrement 0.5, lon 1.2 gives 2.4, so
        // lonIndex1 is 2 and the weight lonIndexDiff is 0.4.
        val preciseLonIndex = (lon - minLon) / lonIncrement
        val preciseLatIndex = (lat - minLat) / latIncrement

        val lonIndex1 = preciseLonIndex.toInt()
        val lonIndexDiff = preciseLonIndex - lonIndex1
        val latIndex1 = preciseLatIndex.toInt()
        val latIndexDiff = preciseLatIndex - latIndex1

        // On the last column or row the second neighbour is the same point, so the weight has no
        // effect there; positions past the last index make get throw.
        val lonIndex2 = if (lonIndex1 < lonCount - 1) lonIndex1 + 1 else lonIndex1
        val latIndex2 = if (latIndex1 < latCount - 1) latIndex1 + 1 else latIndex1

        // Each latitude line is interpolated along longitude: values 10 and 20 at weight 0.4 give
        // 14. If one neighbour is missing the other is used alone, and the line is null only when
        // both are missing.
        var interpolatedLatLine1 = this[lonIndex1, latIndex1]?.toDouble()
        val latLine1Interpolant = this[lonIndex2, latIndex1]?.toDouble()
        if (interpolatedLatLine1 != null && latLine1Interpolant != null) {
            interpolatedLatLine1 += (latLine1Interpolant - interpolatedLatLine1) * lonIndexDiff
        } else if (interpolatedLatLine1 == null) {
            interpolatedLatLine1 = latLine1Interpolant
        }

        var interpolatedLatLine2 = this[lonIndex1, latIndex2]?.toDouble()
        val latLine2Interpolant = this[lonIndex2, latIndex2]?.toDouble()
        if (interpolatedLatLine2 != null && latLine2Interpolant != null) {
            interpolatedLatLine2 += (latLine2Interpolant - interpolatedLatLine2) * lonIndexDiff
        } else if (interpolatedLatLine2 == null) {
            interpolatedLatLine2 = latLine2Interpolant
        }

        // The two lines are blended by latIndexDiff under the same missing-value rule, so the
        // result is null only when all four corners are missing.
        var result = interpolatedLatLine1
        if (result != null && interpolatedLatLine2 != null) {
            result += (interpolatedLatLine2 - result) * latIndexDiff
        } else if (result == null) {
            result = interpolatedLatLine2
        }
        return result
    }

    /**
     * Linearly interpolate between [this] and [other] at a given [portion].
     *
     * @param portion 0 for [this], 1 for [other]
     * @param other to interpolate against
     * @throws IllegalArgumentException when [params] not equal
     * @throws IllegalArgumentException if data types differ
     */
    fun linearInterpolateWith(
        other: LonLatMeasurementGrid,
        portion: Double,
    ): LonLatMeasurementGrid {
        require(params == other.params) {
            "GridParameters need to be equal"
        }
        require(isSigned == other.isSigned) {
            "isSigned needs to be equal (this=$isSigned, other=${other.isSigned}"
        }
        val result =
            LonLatMeasurementGrid(
                params,
                isSigned,
                data = ByteArray(params.size),
            )
        // Bytes are merged index by index. A missing side takes the other's byte unchanged
        // whatever the portion, and present values 10 and 20 at portion 0.3 give 13 after
        // rounding.
        for (i in data.indices) {
            var byte = data[i]
            val other = other.data[i]
            if (byte == missingValue) {
                byte = other
            } else if (other != missingValue) {
                // Neither byte is the sentinel here, so valueOfByte cannot return null.
                val thisValue = valueOfByte(byte)!!
                val otherValue = valueOfByte(other)!!
                val interpolant = (otherValue - thisValue) * portion
                byte = (thisValue + interpolant).roundToInt().toByte()
            }
            result.data[i] = byte
        }
        return result
    }

    /**
     * Set missing values in [this] (i.e. [this] == [missingValue]) to corresponding [other] value
     * (may be missing, too).
     *
     * @return `true` if [this] still has missing values
     */
    fun fillMissingValuesInPlace(other: LonLatMeasurementGrid): Boolean {
        // Callers must pass a grid with the same params and signedness, since its raw bytes are
        // copied and tested against this grid's sentinel.
        var stillHasMissingValues = false
        for (i in data.indices) {
            if (data[i] == missingValue) {
                val otherByte = other.data[i]
                if (otherByte != missingValue) {
                    data[i] = otherByte
                } else {
                    stillHasMissingValues = true
                }
            }
        }
        return stillHasMissingValues
    }
}

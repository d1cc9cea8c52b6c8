package com.dalrenex.marvin.sensor.xplane

/**
 * Represents an X-Plane message which isn't handled by Marvin yet
 */
internal data class UnhandledXPlaneMessage(val typeCode: String, val data: ByteArray) : XPlaneMessage() {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnhandledXPlaneMessage

        if (typeCode != other.typeCode) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        // Content-based hash, so messages that are equal under equals() also share a hash code,
        // which data-class defaults would not give for arrays.
        return typeCode.hashCode() * 31 + data.contentHashCode()
    }
}

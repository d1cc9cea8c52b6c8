/*
 * Carries one orientation reading: the azimuth, pitch and roll angles together with the
 * acceleration, magnetic field and rotation vector arrays. A data class compares arrays by
 * reference by default, so equals and hashCode are overridden here to use array contents instead.
 */
package com.dalrenex.marvin.sensor

data class Orientation(
    val azimuth: Float,
    val pitch: Float,
    val roll: Float,
    val acceleration: FloatArray,
    val magneticField: FloatArray,
    val rotationVector: FloatArray) {

    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Orientation

        if (azimuth != other.azimuth) return false
        if (pitch != other.pitch) return false
        if (roll != other.roll) return false
        if (!acceleration.contentEquals(other.acceleration)) return false
        if (!magneticField.contentEquals(other.magneticField)) return false
        if (!rotationVector.contentEquals(other.rotationVector)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = azimuth.hashCode()
        result = 31 * result + pitch.hashCode()
        result = 31 * result + roll.hashCode()
        // contentHashCode pairs with the contentEquals checks above, so two readings that are
        // equal also get equal hashes.
        result = 31 * result + acceleration.contentHashCode()
        result = 31 * result + magneticField.contentHashCode()
        result = 31 * result + rotationVector.contentHashCode()
        return result
    }

    companion object {
        /**
         * This is an all-zero reading, with each array holding three zeros.
         */
        val NONE = Orientation(0f, 0f, 0f, FloatArray(3), FloatArray(3), FloatArray(3))
    }
}

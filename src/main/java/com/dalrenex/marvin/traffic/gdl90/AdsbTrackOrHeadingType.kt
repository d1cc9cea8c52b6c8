package com.dalrenex.marvin.traffic.gdl90

/**
 * What the track/heading byte of a GDL90 traffic or ownship report holds, from the two low bits
 * ("tt") of its misc field.
 */
enum class AdsbTrackOrHeadingType(val field: Int) {
    NOT_VALID(0),
    TRUE_TRACK(1),
    MAGNETIC_HEADING(2),
    TRUE_HEADING(3);

    companion object {
        /**
         * Only the two low bits count, so every value maps to a type.
         */
        fun fromField(field: Int): AdsbTrackOrHeadingType {
            val bits = field and 0x03
            return entries.first { it.field == bits }
        }
    }
}

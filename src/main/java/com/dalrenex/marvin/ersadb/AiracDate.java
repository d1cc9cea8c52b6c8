/*
 * Holds one AIRAC cycle: its number and the zoned date-time at which it takes effect. Ordering
 * uses only the cycle number, while equality and hashing use both fields. As a result, two values
 * with the same cycle but different effective times compare as 0 yet are not equal. getLabel
 * renders the start time in the device's default zone.
 */
package com.dalrenex.marvin.ersadb;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class AiracDate implements Comparable<AiracDate> {

    /**
     * The pattern puts a space before the literal T, so the output reads as the date, a space, T,
     * then hour and minute.
     */
    private static final DateTimeFormatter ISO_DATE_TIME_FORMATTER =
            DateTimeFormatter.ofPattern("yyyy-MM-dd 'T'HH:mm");

    private final int mCycle;
    private final ZonedDateTime mEffectiveDateTime;

    AiracDate(ZonedDateTime effectiveDateTime, int cycle) {
        mCycle = cycle;
        mEffectiveDateTime = effectiveDateTime;
    }

    public String getLabel() {
        LocalDateTime etsiDateTime =
                mEffectiveDateTime.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();

        // At hour 0 local time the label is just the ISO date, and any other hour appends the
        // time, so hour 8 gives the date followed by " T08:00". Only the hour is tested, so a
        // start at 00:30 local still shows the date alone.
        return etsiDateTime.getHour() == 0 ? etsiDateTime.toLocalDate().toString() :
                ISO_DATE_TIME_FORMATTER.format(etsiDateTime);
    }

    @Override
    public int compareTo(AiracDate airacDate) {
        int otherCycle = airacDate.mCycle;
        return mCycle < otherCycle ? -1 : mCycle == otherCycle ? 0 : 1;
    }

    ZonedDateTime getEffectiveDateTime() {
        return mEffectiveDateTime;
    }

    public int getCycle() {
        return mCycle;
    }

    @Override
    public String toString() {
        return "AiracDate(effectiveDateTime=" + mEffectiveDateTime + ", cycle=" + mCycle + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AiracDate)) return false;
        AiracDate other = (AiracDate) o;
        if (mEffectiveDateTime == null ? other.mEffectiveDateTime != null : !mEffectiveDateTime
                .equals(other.mEffectiveDateTime)) {
            return false;
        }
        if (mCycle != other.mCycle) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Uses 43 for a null time and 59 as the multiplier, mirroring the null handling in equals
        // so that equal objects hash alike.
        result = result * PRIME + (mEffectiveDateTime == null ? 43 : mEffectiveDateTime.hashCode());
        result = result * PRIME + mCycle;
        return result;
    }

}

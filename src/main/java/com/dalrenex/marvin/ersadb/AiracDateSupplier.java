package com.dalrenex.marvin.ersadb;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for accessing known AIRAC cycle date-times based on location on earth
 */
public class AiracDateSupplier {

    private static final Logger log = LoggerFactory.getLogger(AiracDateSupplier.class);

    /**
     * Every cycle is exactly 28 days, so cycle starts are found by stepping from the base time.
     */
    private static final int DAYS_PER_CYCLE = 28;
    // Subtract 8 hours from UTC times to convert to current effective local times
    private static final int AUSTRALIA_OFFSET_HOURS = -8;
    private static final String AUSTRALIA_REGION_CODE = "au";

    private final ErsaDBRegionManager mErsaDBRegionManager;
    private final Bus mBus;
    private ZonedDateTime mBaseTime;

    /**
     * Create a new available AIRAC date supplier
     */
    public AiracDateSupplier(ErsaDBRegionManager ersaDBRegionManager, Bus bus) {
        mErsaDBRegionManager = ersaDBRegionManager;
        mBus = bus;
        // Registering on the bus lets active-region changes move the base time after construction.
        bus.register(this);
        // mBaseTime must be set before any lookup, since every cycle calculation reads it.
        updateBaseTime(ersaDBRegionManager.getActiveRegionCodes());
    }

    /**
     * Clock used by currentCycle(); kept protected so it can be overridden.
     * isCurrentDateTimeUnsupported() reads the system clock directly instead.
     */
    protected ZonedDateTime currentDateTime() {
        return ZonedDateTime.now(ZoneOffset.UTC);
    }

    /**
     * Returns the AIRAC cycle for the currently active regions. If the current system time is
     * before 1401, a warning is logged and cycle 1401 is returned
     *
     * @return the {@link AiracDate} representing the current AIRAC cycle
     */
    public AiracDate currentCycle() {
        if (isCurrentDateTimeUnsupported()) {
            log.warn("Current date is before cycle 1401; returning cycle 1401");
            // Falls back to cycle 1401 at the base time rather than throwing, as the lookup below
            // would.
            return new AiracDate(mBaseTime, 1401);
        }
        // A time exactly at a cycle start belongs to the new cycle.
        return getAiracDateForUtcDateTime(currentDateTime());
    }

    /**
     * Get the next airac date
     *
     * @param currentDate The current airac date
     * @return the airac date for the next cycle
     */
    public AiracDate nextDate(AiracDate currentDate) {
        // The cycle number is recomputed from the base, so stepping across a year boundary
        // restarts the count at 01.
        ZonedDateTime nextZonedDateTime = currentDate.getEffectiveDateTime()
                .plusDays(DAYS_PER_CYCLE);

        return getAiracDateForUtcDateTime(nextZonedDateTime);
    }

    /**
     * Get the previous airac date
     *
     * @param currentDate The current airac date
     * @return the airac date for the previous cycle
     */
    public AiracDate previousDate(AiracDate currentDate) {
        ZonedDateTime previousZonedDateTime = currentDate.getEffectiveDateTime()
                .minusDays(DAYS_PER_CYCLE);

        // Throws IllegalArgumentException when called with cycle 1401, because the result falls
        // before the base time.
        return getAiracDateForUtcDateTime(previousZonedDateTime);
    }

    /**
     * Get the airac cycle for the specified zoned date and time; the corresponding field in the
     * cycle is the cycle start applied to the year in which it begins (eg the first cycle of
     * 2017 is 1701)
     *
     * @param zonedDateTime The date-time to get the airac cycle for
     * @return an AiracDate object with the airac cycle number and effective date-time
     * @throws IllegalArgumentException if zonedDateTime is before 1401
     */
    AiracDate getAiracDateForUtcDateTime(ZonedDateTime zonedDateTime) {
        if (zonedDateTime.isBefore(mBaseTime)) {
            throw new IllegalArgumentException("Cycles before 1401 are not supported");
        }

        // Walks forward from the base in 28-day steps, one step per cycle since 2014. The cost
        // grows with the distance from the base.
        int cyclesPerYear = 1;
        int effectiveYear = mBaseTime.getYear();
        ZonedDateTime currentStartOfCycle = mBaseTime;
        ZonedDateTime nextStartOfCycle = mBaseTime.plusDays(DAYS_PER_CYCLE);

        while (!nextStartOfCycle.isAfter(zonedDateTime)) {
            ++cyclesPerYear;
            // A cycle starting in a new calendar year, judged in the base time's UTC zone,
            // restarts numbering. Example: 13 steps give 364 days, so 2014-01-09 + 364 days =
            // 2015-01-08, which is cycle 1501.
            if (currentStartOfCycle.getYear() != nextStartOfCycle.getYear()) {
                ++effectiveYear;
                cyclesPerYear = 1;
            }
            currentStartOfCycle = nextStartOfCycle;
            nextStartOfCycle = currentStartOfCycle.plusDays(DAYS_PER_CYCLE);
        }

        // Only the last two digits of the year are kept: the first cycle of 2017 gives 17 * 100 +
        // 1 = 1701.
        AiracDate airacDate = new AiracDate(currentStartOfCycle,
                (effectiveYear % 100) * 100 + cyclesPerYear);

        log.debug("created airac date: {} for local time", airacDate);

        return airacDate;
    }

    /**
     * Get the {@link AiracDate} for an airac cycle from 1401 onwards
     *
     * @param airacCycle the airac cycle number, eg 1701
     * @return the airac date for the airac cycle specified
     * @throws IllegalArgumentException if the cycle number cannot be found
     */
    public AiracDate getAiracDateForCycle(int airacCycle) {

        // Splits the cycle number into year and cycle, e.g. 1703 gives year 17 and cycle 3.
        int airacCycleYear = airacCycle / 100;
        int airacCycleNumber = airacCycle % 100;

        int cycleNumber = 1;
        // Counting starts at cycle 1401, which begins at mBaseTime.
        int cycleYear = 14;

        ZonedDateTime currentStartOfCycle = mBaseTime;
        ZonedDateTime nextStartOfCycle;

        while (cycleYear < airacCycleYear || cycleNumber < airacCycleNumber) {

            // Passing the requested year means the cycle number is larger than the number of
            // cycles in that year.
            if (cycleYear > airacCycleYear) {
                // cannot have been found
                throw new IllegalArgumentException("Invalid cycle number " + airacCycle);
            }

            nextStartOfCycle = currentStartOfCycle.plusDays(DAYS_PER_CYCLE);
            cycleNumber += 1;
            if (currentStartOfCycle.getYear() != nextStartOfCycle.getYear()) {
                cycleYear += 1;
                cycleNumber = 1;
            }
            currentStartOfCycle = nextStartOfCycle;
        }

        AiracDate airacDate = new AiracDate(currentStartOfCycle, airacCycle);
        log.debug("created airac date: {} for cycle", airacDate);
        return airacDate;
    }

    public boolean isCurrentDateTimeUnsupported() {
        return ZonedDateTime.now(ZoneOffset.UTC).isBefore(mBaseTime);
    }

    @Subscribe
    public void onActiveRegionsChanged(ErsaDBRegionManager.ActiveRegionsChangedEvent event) {
        updateBaseTime(mErsaDBRegionManager.getActiveRegionCodes());
    }

    /**
     * Re-reads the regions from the manager, so the event's contents are not used.
     */
    void updateBaseTime(Set<String> activeRegions) {
        // setup the base time in Zulu based on the active regions
        // default to 0z
        int hourOffset = 0;
        // An empty set leaves the offset at 0. Any region equal to "au", ignoring case, shifts the
        // base to 2014-01-08T16:00Z.
        for (String activeRegion : activeRegions) {
            // if we are using the Australia region, move the base time back 8 hours
            if (activeRegion.equalsIgnoreCase(AUSTRALIA_REGION_CODE)) {
                hourOffset = AUSTRALIA_OFFSET_HOURS;
                break;
            }
        }
        // AiracDate objects created before this call keep their old effective times.
        mBaseTime = ZonedDateTime.of(2014, 1, 9, 0, 0, 0, 0, ZoneOffset.UTC)
                .plusHours(hourOffset);
        log.debug("new base time: {}, local offset: {}", mBaseTime, hourOffset);
    }
}

package com.dalrenex.marvin.ersadb;

import android.content.Context;

import com.dalrenex.marvin.kotlin.GuavaShimKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Defines ERSA Database files that the app works with on disk; the naming
 * scheme of these files is centralised here.
 */
public class DatabaseFiles {

    /**
     * Specifies that all cycles are desired when querying the database map.
     */
    private static final int ALL_CYCLES = -1;

    /**
     * Region "VY" with cycle 1212 gives "db-1212-vy". The legacy form for cycle 1308 is "db-1308".
     */
    private static final String DB_FILENAME_TEMPLATE = "db-%s-%s";
    private static final String LEGACY_FILENAME_TEMPLATE = "db-%s";

    static final String LEGACY_KEY = "legacy";

    /**
     * Regular expression for looking up databases in the form of 'db-1212-vy'
     * into fields (1) and (2) respectively.
     */
    static final Pattern DATABASE_FILENAME_PATTERN =
            Pattern.compile("db-([0-9]{4})-([a-zA-Z]+)");

    /**
     * Regular expression for looking up legacy databases such as 'db-1308' into
     * field (1).
     */
    private final Pattern LEGACY_FILENAME_PATTERN =
            Pattern.compile("db-([0-9]{4})");

    private final Context mContext;

    @Inject
    public DatabaseFiles(Context context) {
        this.mContext = context;
    }

    static String getDatabaseFilename(String region, int cycle) {
        return getDatabaseFilename(region, String.valueOf(cycle));
    }

    static String getDatabaseFilename(String region, String cycle) {
        // legacy databases carry no region suffix; region codes are lowercased
        return region.equalsIgnoreCase(LEGACY_KEY) ?
                String.format(Locale.US, LEGACY_FILENAME_TEMPLATE, cycle) :
                String.format(Locale.US, DB_FILENAME_TEMPLATE, cycle,
                        region.toLowerCase(Locale.US));
    }

    /**
     * Returns a set of region codes for which there is at least one downloaded,
     * possibly expired database.
     */
    public Set<String> getDownloadedRegionCodes() {
        return getDownloadedRegionCodes(ALL_CYCLES);
    }

    /**
     * Returns a set of region codes for which there is at least one downloaded,
     * possibly expired database for the specified cycle.
     */
    public Set<String> getDownloadedRegionCodes(int cycle) {
        // Legacy names such as "db-1308" never match here, so legacy databases add no region code.
        Set<String> regions = new HashSet<>();
        for (String database : mContext.databaseList()) {
            Matcher matcher = DATABASE_FILENAME_PATTERN.matcher(database);
            // The cycle group is compared as text, so only a four-digit cycle can ever match. For
            // example, 1212 matches "db-1212-vy".
            if (!matcher.matches() ||
                    (cycle != ALL_CYCLES && !matcher.group(1).equals(
                            String.valueOf(cycle)))) {
                continue;
            }
            // The code keeps the case found in the file name. The pattern accepts upper-case
            // letters, though getDatabaseFilename writes lower case.
            String regionCode = matcher.group(2);
            regions.add(regionCode);
        }
        return regions;
    }

    /**
     * The path is resolved inside the app's database directory. The file may not exist.
     */
    File getFile(String region, String cycle) {
        return mContext.getDatabasePath(getDatabaseFilename(region, cycle));
    }

    /**
     * Returns the downloaded cycles of each region code (or
     * {@link #LEGACY_KEY}), latest cycle first.
     */
    public Map<String, List<String>> createDatabaseMap() {
        return createDatabaseMap(mContext.databaseList());
    }

    /**
     * An empty array gives an empty map.
     */
    Map<String, List<String>> createDatabaseMap(String[] databases) {
        Map<String, List<String>> map = new HashMap<>();

        for (String database : databases) {
            Matcher matcher = DATABASE_FILENAME_PATTERN.matcher(database);
            // Both patterns must match the whole name, so one file name can match at most one of
            // them.
            if (matcher.matches()) {
                addEntry(map, matcher.group(2), matcher.group(1));
                continue;
            }
            matcher = LEGACY_FILENAME_PATTERN.matcher(database);
            if (matcher.matches()) {
                addEntry(map, LEGACY_KEY, matcher.group(1));
            }
        }

        // Reverse string order equals reverse numeric order here because every cycle is exactly
        // four digits. For example, ["1213","1301"] becomes ["1301","1213"].
        for (List<String> entryList : map.values()) {
            // sort in canonical order from latest cycle to earliest
            Collections.sort(entryList, Collections.<String>reverseOrder());
        }

        return GuavaShimKt.immutableMapOfKt(map);
    }

    private static void addEntry(Map<String, List<String>> map, String key,
            String cycle) {
        // Duplicate cycles are appended as they come and are not merged.
        List<String> entryList = map.get(key);
        if (entryList == null) {
            entryList = new ArrayList<>();
            map.put(key, entryList);
        }
        entryList.add(cycle);
    }

}
